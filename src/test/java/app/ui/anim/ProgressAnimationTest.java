/*
 * Runs ProgressAnimation with a 1000 ms duration from 10 to 50 and checks the bar's progress at 0,
 * 500 and 1000 ms.
 */
package app.ui.anim;

import static org.junit.Assert.*;

import android.view.animation.Transformation;
import android.widget.ProgressBar;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ProgressAnimationTest {

    @Test
    public void movesFromStartToEnd() {
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        ProgressAnimation anim = new ProgressAnimation(bar, 10, 50);
        anim.setDuration(1000);
        for (int t = 0; t <= 1000; t += 500) {
            anim.getTransformation(t, new Transformation());
            // At t=500 the expected value is 10 + 500/25 = 30, halfway between 10 and 50; at
            // t=1000 it is 50.
            assertEquals(10 + t / 25, bar.getProgress());
        }
    }
}
