/*
 * GroupElement is a container element built from XML: it reads its own layout attributes, then
 * dispatches each nested start tag to a per-tag parser that builds the child element or animation
 * and links it back to this group. Position, alpha, rotation and visibility are stored locally and
 * combined with every ancestor's values on demand through the recursive getTotal methods. When a
 * bound property, offset, translation or extra value changes, the group tells its children which
 * property to recompute, refreshes its buttons, and on visibility changes starts or stops its
 * animations and shows or hides its sliders. parseElement must succeed before the property getters
 * are used, because the Property fields stay null until then.
 */
package com.zk.adengine.lk_view;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

import unnamed.AlphaAnimation;
import unnamed.Animation;
import unnamed.ButtonElement;
import unnamed.Element;
import unnamed.EngineUtil;
import unnamed.EventTarget;
import unnamed.ParserCallback;
import unnamed.PositionAnimation;
import unnamed.Property;
import unnamed.RotationAnimation;
import unnamed.SliderElement;

public class GroupElement implements Property.PropertyListener, Element, EventTarget {
    protected String name;
    protected Property x;
    protected Property y;
    protected Property width;
    protected Property height;
    protected Property alpha;
    protected Property visibility;
    /**
     * Only the value 1 marks the group as layered; parseImage uses it to decide where each image
     * goes.
     */
    private Property layered;
    protected Property clip;
    private Property rotation, rotationX, rotationY;
    /**
     * Null for a top-level group, which ends the recursion in every getTotal method.
     */
    private GroupElement parentGroup;
    protected Object tag;

    /**
     * Translation and offset are both added to this group's x and y in getTotalX and getTotalY, so
     * descendants inherit them too.
     */
    private float translationX;
    protected float translationY;
    private float offsetX, offsetY;

    /**
     * Multiplied into getTotalAlpha alongside the parsed alpha; the default of 255 leaves the
     * alpha unchanged.
     */
    private float extraAlpha;
    private float extraRotation, extraRotationX, extraRotationY;
    /**
     * Multiplied into getTotalVisibility, so a value of 0 hides the group even when its visibility
     * property is 1.
     */
    private float activeValue;

    protected ArrayList<Element> children;
    protected EngineUtil engineUtil;

    /**
     * Holds the images that parseImage keeps apart from the children list instead of giving them
     * this group as parent.
     */
    protected ArrayList<ImageElement> images;
    private ArrayList<Animation> animations;
    private ArrayList<SliderElement> sliders;
    private ArrayList<ButtonElement> buttons;


    /**
     * Maps an XML tag name to the callback that consumes that element; parseElement ignores tags
     * that have no entry.
     */
    protected HashMap<String, ParserCallback<XmlPullParser, Void>> parsers;

    public GroupElement(EngineUtil engineUtil) {
        this.engineUtil = engineUtil;
        this.children = new ArrayList<Element>();
        extraAlpha = 255f;
        animations = new ArrayList<>();
        sliders = new ArrayList<>();
        buttons = new ArrayList<>();
        images = new ArrayList<>();

        // Runs in the constructor, so the map exists before parseElement can be called;
        // initParsers is protected and can be overridden.
        initParsers();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    protected void initParsers() {
        parsers = new HashMap<>();
        parsers.put("Image", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseImage(object);
                return null;
            }
        });
        parsers.put("Frame", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseFrame(object);
                return null;
            }
        });
        parsers.put("Text", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseText(object);
                return null;
            }
        });
        parsers.put("ImageNumber", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseImageNumber(object);
                return null;
            }
        });
        parsers.put("Slider", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseSlider(object);
                return null;
            }
        });
        parsers.put("Button", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseButton(object);
                return null;
            }
        });
        parsers.put("Group", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseGroup(object);
                return null;
            }
        });
        parsers.put("PositionAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parsePositionAnimation(object);
                return null;
            }
        });
        parsers.put("AlphaAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseAlphaAnimation(object);
                return null;
            }
        });
        parsers.put("RotationAnimation", new ParserCallback<XmlPullParser, Void>() {
            @Override
            public Void parse(XmlPullParser object) {
                parseRotationAnimation(object);
                return null;
            }
        });
    }

    /**
     * The nested group receives this group's tag before parsing, and is attached as a child only
     * if its own parse reaches the matching end tag; a group without a name is linked but not
     * added to the engine's element map.
     */
    private void parseGroup(XmlPullParser parser) {
        GroupElement group = new GroupElement(engineUtil);
        group.setTag(tag);
        if (group.parseElement(parser, "Group")) {
            group.setParentGroup(this);
            if (group.getName() != null) {
                engineUtil.elements.put(group.getName(), group);
            }
        }
    }

    private void parseImageNumber(XmlPullParser parser) {
        ImageNumberElement imageNumber = new ImageNumberElement(engineUtil);
        if (imageNumber.parseElement(parser, "ImageNumber")) {
            imageNumber.setTag(tag);
            imageNumber.setParentGroup(this);
            if (imageNumber.getName() != null) {
                engineUtil.elements.put(imageNumber.getName(), imageNumber);
            }
        }
    }

    private void parseFrame(XmlPullParser parser) {
        FrameElement frame = new FrameElement(engineUtil);
        if (frame.parseElement(parser, "Frame")) {
            frame.setTag(tag);
            frame.setParentGroup(this);
            if (frame.getName() != null) {
                engineUtil.elements.put(frame.getName(), frame);
            }
        }
    }

    /**
     * The animation targets this group and is registered both with the engine and in the local
     * list, which start, play and stop walk through.
     */
    private void parseAlphaAnimation(XmlPullParser parser) {
        AlphaAnimation animation = new AlphaAnimation(this);
        if (animation.parse(parser)) {
            engineUtil.addAnimation(animation);
            animations.add(animation);
        }
    }

    private void parseText(XmlPullParser parser) {
        TextElement text = new TextElement(engineUtil);
        if (text.parseElement(parser, "Text")) {
            text.setTag(tag);
            text.setParentGroup(this);
            if (text.getName() != null) {
                engineUtil.elements.put(text.getName(), text);
            }
        }
    }

    /**
     * The button is bound to this group before parsing; this method never adds it to the buttons
     * list, which is filled only through addButton.
     */
    private void parseButton(XmlPullParser parser) {
        ButtonElement button = new ButtonElement(engineUtil);
        button.bind(this);
        if (button.parseElement(parser, "Button")) {
            engineUtil.interactives.add(button);
            if (button.getName() != null) {
                engineUtil.elements.put(button.getName(), button);
            }
        }
    }

    private void parseRotationAnimation(XmlPullParser parser) {
        RotationAnimation animation = new RotationAnimation(this);
        if (animation.parse(parser)) {
            engineUtil.addAnimation(animation);
            animations.add(animation);
        }
    }

    private void parsePositionAnimation(XmlPullParser parser) {
        PositionAnimation animation = new PositionAnimation(this);
        if (animation.parse(parser)) {
            engineUtil.addAnimation(animation);
            animations.add(animation);
        }
    }

    /**
     * A slider is registered as an interactive and kept in the sliders list so that visibility
     * changes can show or hide it; it is not given this group as parent here.
     */
    private void parseSlider(XmlPullParser parser) {
        SliderElement slider = new SliderElement(engineUtil);
        if (slider.parseElement(parser, "Slider")) {
            engineUtil.interactives.add(slider);
            if (slider.getName() != null) {
                engineUtil.elements.put(slider.getName(), slider);
            }
            sliders.add(slider);
        }
    }

    private void parseImage(XmlPullParser parser) {
        ImageElement image = new ImageElement(engineUtil);
        if (image.parseElement(parser, "Image")) {
            // In a layered group, images without an xfermode are kept in the group's own list
            if (layered.getValue() != 1.0f || !TextUtils.isEmpty(image.getXfermode())) {
                registerImage(image);
            } else {
                addPlainImage(image);
            }
        }
    }

    private void addPlainImage(ImageElement image) {
        images.add(image);
    }

    /**
     * setTag is called before setParentGroup, matching the order used for the other child element
     * types.
     */
    private void registerImage(ImageElement image) {
        image.setTag(tag);
        image.setParentGroup(this);
        if (image.getName() != null) {
            engineUtil.elements.put(image.getName(), image);
        }
    }

    public void addChild(Element element) {
        children.add(element);
    }

    /**
     * Sums rotationX and the extra X rotation of this group and all of its ancestors.
     */
    public float getTotalRotationX() {
        float parentRotX = 0;
        if (parentGroup != null) {
            parentRotX = parentGroup.getTotalRotationX();
        }
        return parentRotX + rotationX.getValue() + extraRotationX;
    }

    @Override
    public void start() {
        for (Animation animation : animations) {
            animation.start();
        }
    }

    /**
     * Any action other than "play" or "stop" is ignored.
     */
    @Override
    public void control(String action) {
        if (action.equals("play")) {
            play();
        } else if (action.equals("stop")) {
            stop();
        }
    }

    @Override
    public void notifyProperty(String value) {
        for (Element child : children) {
            child.notifyProperty(value);
        }
    }

    @Override
    public void play() {
        for (Animation animation : animations) {
            animation.play();
        }
    }

    /**
     * "toggle" switches to 0 only when the value is exactly 1; any other value, such as 0.5,
     * becomes 1. Unrecognised strings change nothing.
     */
    @Override
    public void setVisibleValue(String value) {
        if (value.equals("true")) {
            visibility.setValue(1.0f);
        } else if (value.equals("false")) {
            visibility.setValue(0.0f);
        } else if (value.equals("toggle")) {
            if (visibility.getValue() == 1.0f) {
                visibility.setValue(0.0f);
            } else {
                visibility.setValue(1.0f);
            }
        }
    }


    @Override
    public void stop() {
        for (Animation animation : animations) {
            animation.stop();
        }
    }

    @Override
    public void setActive(float active) {
        this.activeValue = active;
        // Reuses the visibility path of notifyChanged, so a changed active value plays or stops
        // animations and republishes the visibility variable just as a visibility property change
        // does.
        notifyChanged("visibility", 0f);
    }

    @Override
    public void setVisibility(float visibility) {
        this.visibility.setValue(visibility);
    }

    @Override
    public void dispatchEvent(String type) {
        // Children that are not EventTargets are skipped.
        for (Element child : children) {
            if (child instanceof EventTarget) {
                ((EventTarget) child).dispatchEvent(type);
            }
        }
    }

    @Override
    public EngineUtil getEngineUtil() {
        return engineUtil;
    }

    @Override
    public void setCenter(float centerX, float centerY) {

    }

    /**
     * Binding happens only after the whole element has been parsed, so building children during
     * parsing does not trigger notifyChanged on this group; layered and clip are never bound.
     */
    public void attachProperties() {
        x.bind(this);
        y.bind(this);
        width.bind(this);
        height.bind(this);
        alpha.bind(this);
        rotation.bind(this);
        rotationX.bind(this);
        rotationY.bind(this);
        visibility.bind(this);
    }

    @Override
    public void setOffset(float ox, float oy) {
        // The offset is added into getTotalX and getTotalY, so each child is told to recompute x
        // and y and buttons are refreshed to match the new position.
        this.offsetX = ox;
        this.offsetY = oy;
        for (Element child : children) {
            child.notifyProperty("x");
            child.notifyProperty("y");
        }
        for (ButtonElement button : buttons) {
            button.refresh();
        }
    }

    public boolean parseElement(XmlPullParser parser, String tag) {
        try {
            name = parser.getAttributeValue(null, "name");

            x = new Property(engineUtil, "x", parser.getAttributeValue(null, "x"), 0, null, true);
            y = new Property(engineUtil, "y", parser.getAttributeValue(null, "y"), 0, null, true);
            // The short attribute "w" takes precedence; "width" is read only when "w" is absent,
            // and the same applies to "h" and "height".
            String w = parser.getAttributeValue(null, "w");
            if (w == null) {
                w = parser.getAttributeValue(null, "width");
            }
            width = new Property(engineUtil, "width", w, 0.0f, null, true);
            String h = parser.getAttributeValue(null, "h");
            if (h == null) {
                h = parser.getAttributeValue(null, "height");
            }
            height = new Property(engineUtil, "height", h, 0.0f, null, true);
            alpha = new Property(engineUtil, "alpha", parser.getAttributeValue(null, "alpha"), 255, null, false);

            String rot = parser.getAttributeValue(null, "rotation");
            if (rot == null) {
                // "angle" is accepted as an alternative name when "rotation" is absent.
                rot = parser.getAttributeValue(null, "angle");
            }
            rotation = new Property(engineUtil, "rotation", rot, 0.0f, null, false);
            rotationX = new Property(engineUtil, "rotationX", parser.getAttributeValue(null, "rotationX"), 0.0f, null, false);
            rotationY = new Property(engineUtil, "rotationY", parser.getAttributeValue(null, "rotationY"), 0.0f, null, false);

            // The active attribute is evaluated once into a plain float, defaulting to 1, rather
            // than kept as a bound Property.
            activeValue = new Property(engineUtil, "active", parser.getAttributeValue(null, "active"), 1f, null, false).getValue();

            visibility = new Property(engineUtil, "visibility", parser.getAttributeValue(null, "visibility"), 1.0f, null, false);
            layered = new Property(engineUtil, "layered", parser.getAttributeValue(null, "layered"), 0.0f, null, false);
            clip = new Property(engineUtil, "clip", parser.getAttributeValue(null, "clip"), 0.0f, null, false);

            // Each registered callback consumes its whole nested element up to that element's end
            // tag, so this loop sees only direct children; the loop stops on the end tag whose
            // name equals the tag argument.
            while (true) {
                int eventType = parser.next();
                if (eventType == XmlPullParser.END_DOCUMENT) {
                    // Running out of input before the closing tag counts as failure; properties
                    // are left unbound and the caller skips registration.
                    return false;
                }

                if (eventType == XmlPullParser.START_TAG) {
                    ParserCallback<XmlPullParser, Void> callback = parsers.get(parser.getName());
                    if (callback != null) {
                        callback.parse(parser);
                    }
                } else if (eventType == XmlPullParser.END_TAG) {
                    if (parser.getName().equals(tag)) {
                        break;
                    }
                }
            }
            attachProperties();
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    /**
     * @return x + parent.x
     */
    public float getTotalX() {
        // Recursive sum up the parent chain; for example a parent at x 10 with offset 5 and a
        // child at x 20 gives the child a total of 35.
        float parentX = 0;
        if (parentGroup != null) {
            parentX = parentGroup.getTotalX();
        }
        return parentX + x.getValue() + offsetX + translationX;
    }

    /**
     * @return y + parent.y
     */
    public float getTotalY() {
        float parentY = 0;
        if (parentGroup != null) {
            parentY = parentGroup.getTotalY();
        }
        return parentY + y.getValue() + offsetY + translationY;
    }

    /**
     * Alpha is on a 0 to 255 scale: a parent total of 128 becomes p of about 0.502, and with alpha
     * 255 and extraAlpha 255 this gives 0.502 × 255 × 255 / 255 + 0.5, which truncates to 128.
     */
    public float getTotalAlpha() {
        float p = 1f;
        if (parentGroup != null) {
            p = parentGroup.getTotalAlpha();
            p = p / 255.0f;
        }
        // Adding 0.5 before the int cast rounds the non-negative product to the nearest whole
        // value.
        return (int) ((p * alpha.getValue() * extraAlpha) / 255.0f + 0.5f);
    }

    public float getTotalRotationY() {
        float r = 0;
        if (parentGroup != null) {
            r = parentGroup.getTotalRotationY();
        }
        return r + rotationY.getValue() + extraRotationY;
    }

    /**
     * The product of visibility and activeValue for this group and every ancestor; a single 0
     * anywhere in the chain makes the total 0.
     */
    public float getTotalVisibility() {
        float v = 1.0F;
        if (parentGroup != null) {
            v = parentGroup.getTotalVisibility();
        }
        return v * visibility.getValue() * activeValue;
    }

    public void addButton(ButtonElement button) {
        this.buttons.add(button);
    }

    /**
     * Called for bound property changes; the value argument is not read, and each child is told
     * only the property name.
     */
    @Override
    public void notifyChanged(String property, float value) {
        for (Element child : children) {
            child.notifyProperty(property);
        }
        if (property.equals("x") || property.equals("y")) {
            for (ButtonElement button : buttons) {
                button.refresh();
            }
        }
        // A non-zero total visibility plays animations and shows sliders, while zero stops them
        // and hides sliders; the result is then published under the group's name plus
        // ".visibility" as the float's string form, for example "1.0".
        if (property.equals("visibility")) {
            if (getTotalVisibility() != 0) {
                play();
                for (SliderElement slider : sliders) {
                    slider.setVisibleValue("true");
                }
            } else {
                stop();
                for (SliderElement slider : sliders) {
                    slider.setVisibleValue("false");
                }
            }
            if (name != null) {
                engineUtil.setVariable(name + ".visibility", getTotalVisibility() + "");
            }
        }
    }

    public float getWidth() {
        return width.getValue();
    }

    public float getHeight() {
        return height.getValue();
    }

    @Override
    public void setExtraAlpha(float extraAlpha) {
        this.extraAlpha = extraAlpha;
        for (Element child : children) {
            child.notifyProperty("alpha");
        }
    }

    /**
     * Returns false before parsing, when clip is still null, and for any clip value other than 1.
     */
    public boolean isClipped() {
        return clip != null && clip.getValue() == 1;
    }

    @Override
    public void setTranslation(float x, float y) {
        this.translationX = x;
        this.translationY = y;
        for (Element child : children) {
            child.notifyProperty("x");
            child.notifyProperty("y");
        }
        for (ButtonElement button : buttons) {
            button.refresh();
        }
    }

    /**
     * Besides storing the parent, this appends the group to the parent's children list, so calling
     * it twice adds the group twice.
     */
    public void setParentGroup(GroupElement parentGroup) {
        this.parentGroup = parentGroup;
        parentGroup.addChild(this);
    }

    public ArrayList<Element> getChildren() {
        return children;
    }

    public ArrayList<ImageElement> getImages() {
        return images;
    }

    public float getTotalRotation() {
        float r = 0;
        if (parentGroup != null) {
            r = parentGroup.getTotalRotation();
        }
        // Sums the rotation and extra rotation of this group and all of its ancestors; for example
        // 30 on the parent plus 15 here gives 45.
        return r + rotation.getValue() + extraRotation;
    }

    @Override
    public void setExtraRotation(float extraRotation) {
        // Each child is told to recompute "rotation", because the extra value feeds into every
        // descendant's total rotation.
        this.extraRotation = extraRotation;
        for (Element child : children) {
            child.notifyProperty("rotation");
        }
    }

    @Override
    public void setExtraRotationX(float extraRotationX) {
        this.extraRotationX = extraRotationX;
        for (Element child : children) {
            child.notifyProperty("rotationX");
        }
    }

    @Override
    public void setExtraRotationY(float extraRotationY) {
        // Only "rotationY" is signalled to children; buttons are refreshed only when the position
        // changes.
        this.extraRotationY = extraRotationY;
        for (Element child : children) {
            child.notifyProperty("rotationY");
        }
    }

}
