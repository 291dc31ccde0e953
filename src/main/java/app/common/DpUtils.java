/*
 * Converts dp to whole pixels by the system display density.
 */
package app.common;

import android.content.res.Resources;

public class DpUtils {
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
