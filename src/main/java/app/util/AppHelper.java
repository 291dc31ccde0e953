/*
 * Static helpers shared across activities: a blocking no-internet dialog, a single shared progress
 * dialog, access to two separate SharedPreferences files, a basic network check, removal of video
 * rows from the MediaStore, and toolbar setup with back navigation. It also declares static ad and
 * config fields plus status flags, which it does not assign itself. All state is static, so every
 * caller sees the same progressDialog and the same field values.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.garlenor.infosoft.miniaturephotoeditor.R;

public class AppHelper {
    public static final String PREFS_NAME = "App_pref";
    /**
     * Only one progress dialog is tracked at a time; calling showProgress again replaces the
     * reference, and dismissProgress then closes only the newest one.
     */
    public static Dialog progressDialog;
    public static String appId,appName,pkgName,adaptiveBannerId,fixedBannerId,splashInterstitialId,primaryInterstitialId,secondaryInterstitialId,primaryNativeId,secondaryNativeId,appOpenId,rewardedInterstitialId,rewardedId,fbBanner1Id,fbBanner2Id,fbInterstitial1Id,fbInterstitial2Id,fbNativeId,fbNativeBannerId,fbMediumRectangleId,fbRewardedId,privacyPolicyUrl;
    public static int adStatus,fbStatus,loadingFlag;
    public static final String APPS_LIST_SCRIPT = "example_appslist.php";

    /**
     * Not cancelable, so the only way out is the OK button, which closes the dialog and finishes
     * the calling activity.
     */
    public static void showNoInternetDialog(final Activity activity) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.layout_dialog_no_internet, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(false);
        final AlertDialog dialog = dialogBuilder.create();
        // Window settings are applied after create(), once the dialog has a window to change.
        dialog.getWindow().getAttributes().windowAnimations = R.style.MyDialogTheme;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Views are looked up after show(), once the dialog has built its content from dialogView.
        TextView txtDesc = dialog.findViewById(R.id.tvDescription);
        Button btnERROK = dialog.findViewById(R.id.btnOk);
        TextView txtTitle = dialog.findViewById(R.id.tvTitle);
        txtTitle.setText("Ooops!");
        txtDesc.setText("No internet connection available.");
        btnERROK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * Editor for the App_pref file, which is a separate store from the "sp" file used by the
     * getDefaultPrefs helpers.
     */
    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return getAppPrefs(context).edit();
    }

    /**
     * Uses the file "sp", not PREFS_NAME, so values saved through saveObject are not visible here.
     */
    public static SharedPreferences getDefaultPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return prefs;
    }

    public static SharedPreferences.Editor getDefaultPrefsEditor(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("sp", Context.MODE_PRIVATE);
        return prefs.edit();
    }

    private static SharedPreferences getAppPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    /**
     * Safe to call when no dialog was ever shown; exceptions from dismissing, such as after the
     * owning activity is gone, are only printed.
     */
    public static void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true whenever the system reports an active network; it does not check whether that
     * network is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    public static void deleteVideoData(Activity context, String path) {
        try {
            // Removes every MediaStore video row whose DATA column equals path exactly; failures
            // are logged under the tag "delete" and not rethrown.
            context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Video.Media.DATA + "=?", new String[]{path});
        } catch (Exception e) {
            Log.d("delete","deleteData: "+e.getMessage());
        }
    }

    public static void saveObject(Context context, String data) {
        SharedPreferences appSharedPrefs = AppHelper.getAppPrefs(context);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putString("MyObject", data);
        // commit() writes to disk before returning, and each call replaces the single "MyObject"
        // value in App_pref.
        prefsEditor.commit();
    }

    public static void showProgress(Activity activity) {
        try {
            // A new dialog is built on each call, tied to the given activity's window.
            progressDialog = new Dialog(activity);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            progressDialog.show();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public static void setupToolbar(final Activity activity, String title) {
        // The activity must be an AppCompatActivity whose layout contains a view with id toolbar;
        // otherwise the cast or the title call fails.
        AppCompatActivity baseActivity = (AppCompatActivity) activity;
        final Toolbar toolBar = activity.findViewById(R.id.toolbar);
        toolBar.setTitle(title);
        baseActivity.setSupportActionBar(toolBar);
        baseActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        baseActivity.getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The up arrow behaves like the system back button.
                activity.onBackPressed();
            }
        });
    }


}
