/*
 * Checks the start screen: each of its three buttons should have the expected label and open the
 * expected screen, and back should open the exit screen and finish this one.
 */
package com.garlenor.infosoft.miniaturephotoeditor.activity;

import static com.garlenor.infosoft.miniaturephotoeditor.activity.First_ActivityTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import com.garlenor.infosoft.miniaturephotoeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void buttonsOpenScreensAndBackOpensExit() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Three parallel arrays: index i gives a button's id, its label and the screen it should
        // open.
        int[] ids = {R.id.btn_templates, R.id.btn_my_videos, R.id.btn_settings};
        String[] words = {"Templates", "My videos", "Settings"};
        Class<?>[] opens = {MainActivity.class, MyVideosActivity.class, SettingsActivity.class};
        for (int i = 0; i < 3; i++) {
            assertEquals(words[i], ((Button) a.findViewById(ids[i])).getText().toString());
            assertEquals(opens[i].getName(), tap(a, ids[i]));
        }
        // Back should not only finish but first start the exit screen.
        a.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
