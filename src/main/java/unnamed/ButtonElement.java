package unnamed;

import android.graphics.RectF;

import com.zk.adengine.lk_view.GroupElement;

import org.xmlpull.v1.XmlPullParser;

/**
 * A touch area of a scene. Its x/y are relative to the group it is bound to; the group keeps it in
 * its buttons list (not its children) and calls refresh when its position changes. Attributes and
 * nested tags are parsed as for a group.
 */
public class ButtonElement extends GroupElement {
    private GroupElement boundGroup;
    private final RectF bounds = new RectF();

    public ButtonElement(EngineUtil engineUtil) {
        super(engineUtil);
    }

    public void bind(GroupElement group) {
        boundGroup = group;
        group.addButton(this);
    }

    @Override
    public boolean parseElement(XmlPullParser parser, String tag) {
        if (!super.parseElement(parser, tag)) {
            return false;
        }
        // Set once after a successful parse; later moves of the bound group update it through
        // refresh.
        refresh();
        return true;
    }

    /** Recomputes the absolute touch area from the bound group's total position. */
    public void refresh() {
        if (x == null || y == null) {
            return; // the parse stopped before the position was read
        }
        // Unbound, the touch area uses the button's own x and y alone.
        float left = x.getValue() + (boundGroup != null ? boundGroup.getTotalX() : 0f);
        float top = y.getValue() + (boundGroup != null ? boundGroup.getTotalY() : 0f);
        bounds.set(left, top, left + width.getValue(), top + height.getValue());
    }

    public RectF getBounds() {
        return bounds;
    }
}
