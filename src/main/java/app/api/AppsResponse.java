/*
 * Gson wrapper whose JSON "data" array becomes a list of AdConfig; the list is null if the key is
 * absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppsResponse {
    @SerializedName("data") private ArrayList<AdConfig> apps;

    public ArrayList<AdConfig> getApps() {
        return apps;
    }

    public void setApps(ArrayList<AdConfig> apps) {
        this.apps = apps;
    }

}
