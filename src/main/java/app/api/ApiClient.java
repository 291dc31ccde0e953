package app.api;

import com.garlenor.infosoft.miniaturephotoeditor.activity.SplashActivity;

import m.u;

public class ApiClient {
    public static final String baseUrl = ""+SplashActivity.getDATA();
    private static u retrofit = null;

    public static String appId;

    /**
     * Built on the first call and reused afterwards; baseUrl is read once, when the class loads.
     */
    public static u getClient() {
        if (retrofit == null) {
            retrofit = new u.b()
                    .c(baseUrl)
                    .b(m.z.a.a.f())
                    .f();
        }
        return retrofit;
    }
}
