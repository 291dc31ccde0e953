// Stand-in for the ad service (AdMob): the banner view. A loaded banner shows "Ad" on a solid colour.
package h.e.b.c.b;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class j_2 extends FrameLayout {
    private String unitId;
    private h_2 size = h_2.k;
    private d_2 listener;

    public j_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdSize(h_2 size) {
        this.size = size;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    // Loads; the result goes to the listener set when it is delivered.
    public void c(g_2 request) {
        n error = n.check(getContext(), unitId);
        n.post(error, () -> {
            if (error == null) {
                showAd();
            }
            if (listener != null) {
                if (error == null) listener.o();
                else listener.l(error);
            }
        });
    }

    private void showAd() {
        float density = getResources().getDisplayMetrics().density;
        TextView text = new TextView(getContext());
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(Color.WHITE);
        text.setBackgroundColor(0xFF3F51B5);
        removeAllViews();
        addView(text, new LayoutParams((int) (size.width * density), (int) (size.height * density),
                Gravity.CENTER_HORIZONTAL));
    }
}
