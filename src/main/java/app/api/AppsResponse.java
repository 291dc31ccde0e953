package app.api;

import h.e.e.z.c_2;

import java.util.ArrayList;

public class AppsResponse {
    /**
     * Stays null until it is set, so check it before iterating.
     */
    @c_2("data") private ArrayList<AdConfig> apps;

    public ArrayList<AdConfig> getApps() {
        return apps;
    }

    public void setApps(ArrayList<AdConfig> apps) {
        this.apps = apps;
    }

}
