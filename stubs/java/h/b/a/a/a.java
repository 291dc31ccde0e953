// Stand-in for an outside library call First_Activity makes with its package name. Nothing tells
// what it does, so it does nothing.
package h.b.a.a;

import android.app.Activity;

public class a {
    public static void a(Activity activity, String packageName) {}
}
