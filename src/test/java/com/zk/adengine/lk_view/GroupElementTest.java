/*
 * Tests for GroupElement, which parses a scene from XML through a pull parser into a shared
 * EngineUtil that collects named elements, interactive elements and animations. They check that
 * position, rotation and alpha combine along the parent chain, and that visibility toggles and
 * play/stop controls start and freeze a group's animations on the main looper. They also check
 * that cut or malformed XML makes parsing fail, and that a layered group keeps plain images apart
 * from its children.
 */
package com.zk.adengine.lk_view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Xml;

import java.io.StringReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.xmlpull.v1.XmlPullParser;

import unnamed.EngineUtil;
import unnamed.SliderElement;

// The engine is not joined to the app, so a plain Application is enough.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GroupElementTest {
    /**
     * Root at (10,20) with alpha 200 holds inner at (5,7) with alpha 128 and rotation 30, whose
     * pic sits at x 1 with rotation 5. Inner also holds one of each other child kind and three
     * one-second animations, and the root holds a layered group as well.
     */
    private static final String SCENE = "<Group name='root' x='10' y='20' alpha='200'>"
            + "<Group name='inner' x='5' y='7' alpha='128' rotation='30'>"
            + "<Image name='pic' x='1' rotation='5'/><Text name='label'/>"
            + "<Frame name='frame'><Image name='framePic'/></Frame><ImageNumber name='num'/>"
            + "<Button name='btn' x='2' w='10' h='10'/><Slider name='slider'><Image name='thumb'/></Slider>"
            + "<AlphaAnimation><Alpha a='0' time='0'/><Alpha a='255' time='1000'/></AlphaAnimation>"
            + "<PositionAnimation><Position x='0' y='0' time='0'/><Position x='100' y='50' time='1000'/></PositionAnimation>"
            + "<RotationAnimation><Rotation angle='0' time='0'/><Rotation angle='90' time='1000'/></RotationAnimation>"
            + "</Group>"
            + "<Group name='layer' layered='1'><Image name='plain'/><Image name='masked' xfermode='SRC_IN'/></Group>"
            + "</Group>";

    /**
     * JUnit builds a new test instance per test, so each test gets a fresh engine, but every parse
     * within one test adds to the same maps and lists.
     */
    private final EngineUtil engine = new EngineUtil();

    /**
     * nextTag puts the parser on the first start tag before parseElement reads it, and the result
     * of the parse must equal ok.
     */
    private GroupElement parse(String xml, boolean ok) throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        GroupElement root = new GroupElement(engine);
        assertEquals(ok, root.parseElement(parser, "Group"));
        return root;
    }

    private GroupElement el(String name) {
        return (GroupElement) engine.elements.get(name);
    }

    @Test
    public void sceneParsesAndTotalsCombineAlongTheChain() throws Exception {
        GroupElement root = parse(SCENE, true);
        for (String n : new String[]{"inner", "pic", "label", "frame", "framePic", "num", "btn", "slider", "thumb", "layer", "masked"}) {
            assertNotNull(n, engine.elements.get(n));
        }
        // Interactive elements are kept in document order: the button, then the slider.
        assertSame(el("btn"), engine.interactives.get(0));
        assertTrue(engine.interactives.get(1) instanceof SliderElement);
        assertEquals(3, engine.animations.size());
        assertSame(el("framePic"), el("frame").getChildren().get(0));
        GroupElement pic = el("pic");
        // Positions add along the chain: x is 10+5+1 = 16, y is 20+7+0 = 27, and rotation is 30+5
        // = 35.
        assertEquals(16f, pic.getTotalX(), 0f);
        assertEquals(27f, pic.getTotalY(), 0f);
        assertEquals(100f, pic.getTotalAlpha(), 0f); // 200 -> 200*128/255 rounds to 100
        assertEquals(35f, pic.getTotalRotation(), 0f);
        assertEquals(1f, pic.getTotalVisibility(), 0f);
        root.setVisibility(0f); // a zero anywhere up the chain hides
        assertEquals(0f, pic.getTotalVisibility(), 0f);
    }

    @Test
    public void toggleAndControlDriveAnimationsAndSliders() throws Exception {
        parse(SCENE, true);
        GroupElement inner = el("inner");
        GroupElement slider = el("slider");
        // The first toggle hides inner, writes 0.0 to inner.visibility in the engine's variables,
        // and the slider beneath it then totals 0.
        inner.setVisibleValue("toggle");
        assertEquals("0.0", engine.variables.get("inner.visibility"));
        assertEquals(0f, slider.getTotalVisibility(), 0f);
        inner.setVisibleValue("toggle"); // visible again: sliders shown, animations play
        assertEquals("1.0", engine.variables.get("inner.visibility"));
        assertEquals(1f, slider.getTotalVisibility(), 0f);
        GroupElement pic = el("pic");
        // Showing the group starts its animations at their first keyframes, position (0,0) and
        // alpha 0, so pic's x stays at 16 and its alpha is 0.
        assertEquals(16f, pic.getTotalX(), 0f); // first keyframe applied
        assertEquals(0f, pic.getTotalAlpha(), 0f);
        idle(500);
        float x = pic.getTotalX();
        // Halfway through the 1000 ms keyframes, x is about 16+50 = 66, rotation about 35+45 = 80,
        // and alpha about half of full.
        assertEquals(66f, x, 5f);
        assertEquals(80f, pic.getTotalRotation(), 5f);
        assertEquals(50f, pic.getTotalAlpha(), 8f);
        inner.setVisibleValue("toggle"); // hidden: animations stop where they are
        idle(200);
        assertEquals(x, pic.getTotalX(), 0f);
        inner.setVisibleValue("toggle");
        idle(200);
        assertNotEquals(x, pic.getTotalX(), 1f);
        // stop freezes the position between idles and play lets it move again, matching the hide
        // and show toggles above.
        inner.control("stop");
        x = pic.getTotalX();
        idle(200);
        assertEquals(x, pic.getTotalX(), 0f);
        inner.control("play");
        idle(200);
        assertNotEquals(x, pic.getTotalX(), 1f);
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due, so animation time moves
     * without real waiting.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void cutOrBadScenesFail() throws Exception {
        // A missing end tag, an x that is not a number, and an animation cut off inside its group
        // each make parseElement return false.
        parse("<Group name='g'><Image name='i'/>", false);
        parse("<Group x='abc'></Group>", false);
        // an animation cut before its end tag is not registered, and the group fails too
        parse("<Group><AlphaAnimation><Alpha a='1' time='0'/></Group>", false);
        assertTrue(engine.animations.isEmpty());
    }

    @Test
    public void layeredGroupKeepsPlainImagesInItsOwnList() throws Exception {
        parse(SCENE, true);
        GroupElement layer = el("layer");
        // The plain image goes only into the layered group's own image list and is not registered
        // by name; the image with an xfermode is its only child.
        assertEquals(1, layer.getImages().size());
        assertNull(engine.elements.get("plain"));
        assertEquals(1, layer.getChildren().size());
        assertSame(el("masked"), layer.getChildren().get(0));
    }
}
