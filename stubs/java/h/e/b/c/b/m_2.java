// Stand-in for the ad service (AdMob): the full-screen content callback, and the full-screen show.
package h.e.b.c.b;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class m_2 {
    // Dismissed.
    public void a() {}

    // Failed to show.
    public void b(a error) {}

    // Shown.
    public void d() {}

    // Shows a full-screen "Ad" dialog (tap or back closes it) unless the ad is used up, and
    // returns whether it is used up now. onWatched (may be null) runs on a tap, which stands for
    // watching the ad to its end, before the dialog closes; back closes it without.
    public static boolean show(Activity activity, m_2 cb, boolean used, Runnable onWatched) {
        if (used) {
            if (cb != null) n.post(null, () -> cb.b(new a("The ad can't be shown")));
            return used;
        }
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView text = new TextView(activity);
        text.setText("Ad");
        text.setTextSize(48);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> {
            if (onWatched != null) onWatched.run();
            dialog.dismiss();
        });
        dialog.setContentView(text);
        // Dialog delivers both listeners through its handler, after show() returns.
        dialog.setOnShowListener(d -> {
            if (cb != null) cb.d();
        });
        dialog.setOnDismissListener(d -> {
            if (cb != null) cb.a();
        });
        dialog.show();
        return true;
    }
}
