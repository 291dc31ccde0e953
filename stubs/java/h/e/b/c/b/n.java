// Stand-in for the ad service (AdMob): the load error, and the plain load rule every ad uses.
package h.e.b.c.b;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

public class n extends a {
    public n(String message) {
        super(message);
    }

    // No real service: a load fails offline or with a null or empty unit id; any other loads.
    // Returns the error or null.
    public static n check(Context context, String unitId) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getActiveNetworkInfo() == null) return new n("No network");
        return unitId == null || unitId.isEmpty() ? new n("No ad unit id") : null;
    }

    // Posts a result to the main looper; failures about 1 s later, so fail-over does not spin.
    public static void post(n error, Runnable result) {
        new Handler(Looper.getMainLooper()).postDelayed(result, error == null ? 0 : 1000);
    }
}
