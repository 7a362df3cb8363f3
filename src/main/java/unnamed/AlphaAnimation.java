package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Keyframes {@code <Alpha a="0..255" time="ms"/>} drive the group's extra alpha. */
public class AlphaAnimation extends Animation {

    public AlphaAnimation(GroupElement group) {
        // Unscaled; a keyframe without "a" defaults to 255, the top of the range.
        super(group, "AlphaAnimation", "Alpha", 255f, false, "a");
    }

    @Override
    protected void apply(float[] values) {
        group.setExtraAlpha(values[0]);
    }
}
