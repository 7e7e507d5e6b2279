/*
 * Application subclass that applies a font override and initialises PrefsStore at process start.
 * It also hosts static helpers for a video file path, a permission request and an image name.
 * SplashActivity reads its remote config address from the static field here.
 */
package com.pelravo.app.Application;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v4.app.ActivityCompat;

import com.pelravo.app.R;
import com.pelravo.app.prefs.PrefsStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyApplication extends MultiDexApplication {

    public static String scriptUrl = "https://cdn.example/app/config.txt";
    @Override
    public void onCreate() {
        super.onCreate();
        TypefaceUtil.overrideFont(this, "MONOSPACE", "Fonts/maian.ttf");
        // Runs before any activity starts, so PrefsStore is set up before SplashActivity writes
        // config into it.
        PrefsStore.getInstance().init(this);
    }
    /**
     * Only builds the path and makes its folder; the file itself is not created. Calls within the
     * same second return the same VID_yyyyMMdd_HHmmss.mp4 name.
     */
    public static File createVideoFile(Context context) {
        String videoFileName = "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4";
        File videoFile;
        //If there is an SDcard mounted
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/");
            file.mkdirs();
            videoFile = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/", videoFileName);
        } else {
            //Create a new file in the app's internal files folder
            videoFile = new File(context.getFilesDir(), videoFileName);
        }
        return videoFile;
    }
    /**
     * The context must be an Activity or the cast throws; the result arrives in that activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestPermission(Context context, String permission, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        } else {
            ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
        }
    }
    public static String generateImageName() {
        return ("WcanMessanger" + System.currentTimeMillis() + ".jpg");
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

}
