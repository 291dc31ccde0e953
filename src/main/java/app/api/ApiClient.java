/*
 * Builds one Retrofit client on first request and returns the same instance afterwards, with Gson
 * converting JSON bodies.
 */
package app.api;

import com.garlenor.infosoft.miniaturephotoeditor.activity.SplashActivity;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Evaluated once when the class loads; concatenating with "" turns a null result into the text
     * "null".
     */
    public static final String baseUrl = ""+SplashActivity.getDATA();
    private static Retrofit retrofit = null;

    public static String appId;

    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
