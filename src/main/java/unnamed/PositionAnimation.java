package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Keyframes {@code <Position x="" y="" time="ms"/>} drive the group's translation. */
public class PositionAnimation extends Animation {

    public PositionAnimation(GroupElement group) {
        // Scaled: x and y are multiplied by the engine scale; an absent coordinate defaults to 0.
        super(group, "PositionAnimation", "Position", 0f, true, "x", "y");
    }

    @Override
    protected void apply(float[] values) {
        group.setTranslation(values[0], values[1]);
    }
}
