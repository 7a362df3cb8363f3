/*
 * Adds CompassActivity as a fragment over MainActivity's content and expects a
 * NullPointerException thrown from its own onViewCreated. Because the layout is inflated before
 * that point, the test then checks that the four TextViews, the CompassView and the CommonTitleBar
 * are all in place.
 */
package com.quavafen.stepaward.module.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.obraren.tool.ui.CommonTitleBar;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CompassActivityTest {

    @Test
    public void inflatesEveryViewThenStopsAtTheHiddenSensorName() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompassActivity compass = new CompassActivity();
        try {
            activity.getFragmentManager().beginTransaction().add(android.R.id.content, compass).commit();
            // executePendingTransactions runs the fragment's creation right here, so the exception
            // surfaces inside the try; reaching fail means nothing was thrown.
            activity.getFragmentManager().executePendingTransactions();
            fail("the hidden sensor service name gives no SensorManager");
        } catch (NullPointerException e) {
            // CompassActivity's own NPE, thrown when getSystemService("") gives null
            assertEquals(CompassActivity.class.getName(), e.getStackTrace()[0].getClassName());
            // Checking the top stack frame's class and method ties the exception to
            // CompassActivity.onViewCreated and not to framework code.
            assertEquals("onViewCreated", e.getStackTrace()[0].getMethodName());
        }
        // onCreateView returned before the throw, so the fragment still holds its inflated root.
        View root = compass.getView();
        assertNotNull(root);
        for (int id : new int[]{R.id.tv_weidu, R.id.tv_jingdu, R.id.tv_degree, R.id.tv_direction}) {
            assertTrue(root.findViewById(id) instanceof TextView);
        }
        assertTrue(compass.findViewById(R.id.compass_view) instanceof CompassView);
        assertTrue(compass.findViewById(R.id.commonTitleBar) instanceof CommonTitleBar);
    }
}
