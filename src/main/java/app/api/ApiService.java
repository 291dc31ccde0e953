package app.api;

import m.a0.f_2;
import m.a0.t;

/**
 * Both endpoints decode into AppsResponse, whose data list holds AdConfig entries.
 */
public interface ApiService {
    @f_2("snv_appslist.php")
    m.d_2<AppsResponse> getAppsList();

    @f_2("get_ad_id.php?pkg_name=")
    m.d_2<AppsResponse> getAdId(@t("pkg_name") String pkg_name);
}
