package app.api;

import com.app.photo.editor.model.VideoResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * getAppsList and getAdId decode into AppsResponse, whose data list holds AdConfig entries.
 */
public interface ApiService {
    @GET("snv_appslist.php")
    Call<AppsResponse> getAppsList();

    @GET("get_ad_id.php?pkg_name=")
    Call<AppsResponse> getAdId(@Query("pkg_name") String pkg_name);

    @GET("video_list.php")
    Call<VideoResponse> getVideoList();
}
