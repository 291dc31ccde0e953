/*
 * Animates a ProgressBar: on each frame it sets the bar's progress between a start and an end
 * value, scaled by the animation's interpolated time.
 */
package app.ui.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class ProgressAnimation extends Animation {
    private ProgressBar progressBar;

    private float startProgress;
    private float endProgress;

    public ProgressAnimation(ProgressBar newProgressBar, float startProgress, float endProgress) {
        super();
        this.progressBar = newProgressBar;
        this.startProgress = startProgress;
        this.endProgress = endProgress;
    }

    @Override
    public  void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        // With start 20 and end 80 at interpolatedTime 0.5, progress is 20 + 60 × 0.5 = 50.
        float progress = startProgress + (endProgress - startProgress) * interpolatedTime;
        // The cast truncates toward zero, so 49.9 becomes 49.
        progressBar.setProgress((int) progress);
    }
}
