/*
 * Runs requests after Support.startServer and compares the results with the apps array of
 * stubs/server/data.json. The full list must match that array in size and order, and a lookup by
 * each package name must return exactly that one record.
 */
package app.api;

import static org.junit.Assert.*;

import com.garlenor.infosoft.miniaturephotoeditor.Support;
import com.google.gson.*;
import java.nio.file.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void mapsServerRecords() throws Exception {
        Support.startServer();
        ApiService api = ApiClient.getClient().create(ApiService.class);
        JsonArray apps = JsonParser.parseString(Files.readString(Path.of("stubs/server/data.json")))
                .getAsJsonObject().getAsJsonArray("apps");
        var all = api.getAppsList().execute().body().getApps();
        assertEquals(apps.size(), all.size());
        for (int i = 0; i < apps.size(); i++) {
            JsonObject j = apps.get(i).getAsJsonObject();
            check(j, all.get(i));
            var one = api.getAdId(s(j, "pkg_name")).execute().body().getApps();
            assertEquals(1, one.size());
            check(j, one.get(0));
        }
    }

    static String s(JsonObject j, String k) {
        return j.get(k).getAsString();
    }

    /**
     * Compares only five fields per record.
     */
    static void check(JsonObject j, AdConfig c) {
        assertEquals(s(j, "pkg_name"), c.getPkgName());
        assertEquals(s(j, "ac_name"), c.getAppName());
        // The JSON key is spelled fb_medium_ractangle and must stay so to match the getter.
        assertEquals(s(j, "fb_medium_ractangle"), c.getFbMediumRectangle());
        // Prepending an empty string turns the status into text, so a JSON number and a JSON
        // string with the same digits both pass.
        assertEquals(s(j, "admob_status"), "" + c.getAdmobStatus());
        assertEquals(s(j, "fb_status"), "" + c.getFbStatus());
    }
}
