package unnamed;

import com.zk.adengine.lk_view.GroupElement;

/** Keyframes {@code <Rotation angle="degrees" time="ms"/>} drive the group's extra rotation. */
public class RotationAnimation extends Animation {

    public RotationAnimation(GroupElement group) {
        // Unscaled degrees; a keyframe without "angle" defaults to 0.
        super(group, "RotationAnimation", "Rotation", 0f, false, "angle");
    }

    @Override
    protected void apply(float[] values) {
        group.setExtraRotation(values[0]);
    }
}
