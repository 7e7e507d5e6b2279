/*
 * Launch screen that downloads the JSON config from MyApplication.scriptUrl, copies selected
 * fields into PrefsStore, and then always moves on to MainActivity and finishes itself. The move
 * happens after 2 s when the request fails or returns a null body. Once the body has been handled,
 * it happens after 1 s, whether or not the body parsed or reported status true. Only the handler's
 * delayed runnables perform the switch, so nothing here blocks the main thread.
 */
package com.pelravo.app;

import cz.msebera.android.httpclient.Header;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.pelravo.app.Application.MyApplication;
import com.pelravo.app.prefs.PrefsStore;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash screen. Fetches the remote config, copies its values into PrefsStore, then opens
 * MainActivity after a request failure, an empty answer, a false status or a parse error.
 */
public class SplashActivity extends AppCompatActivity {

    AsyncHttpClient configLoader;
    Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler = new Handler();
        configLoader = new AsyncHttpClient();
        // A 60000 ms timeout bounds how long the splash can wait before onFailure moves on.
        configLoader.setTimeout(60000);

        requestConfig();
    }

    private void requestConfig() {
        configLoader.get(SplashActivity.this, MyApplication.scriptUrl, new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                        finish();
                    }
                }, 2000);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                // A null body is routed to onFailure with a null error, so it takes the 2 s path.
                if (response != null) {
                    try {
                        JSONObject config = new JSONObject(response);
                        // getBoolean accepts a JSON boolean or the strings true and false; a
                        // missing or other status value throws JSONException and takes the catch
                        // path.
                        if (config.getBoolean("status")) {
                            // Keys are read in order and each put happens at once. A missing key
                            // throws partway, leaving the earlier values stored while the later
                            // ones keep their old contents.
                            PrefsStore.putString("userAgent", config.getString("userAgent"));
                            PrefsStore.putString("checkIfGalleryOpened", config.getString("checkIfGalleryOpened"));
                            PrefsStore.putString("checkIfGalleryIsOpened", config.getString("checkIfGalleryIsOpened"));
                            PrefsStore.putString("reArrangeGallaryUI", config.getString("reArrangeGallaryUI"));
                            PrefsStore.putString("reArragngeStatusUI", config.getString("reArragngeStatusUI"));
                            PrefsStore.putString("closeCrossBtn", config.getString("closeCrossBtn"));
                            PrefsStore.putString("closestatusCrossBtn", config.getString("closestatusCrossBtn"));
                            // Several pref names differ from the JSON names they copy:
                            // statusImageDaownload is stored as statusImageDownload,
                            // MediaDownloadScript as mediaDownload, and showimagebutton and
                            // showvidebutton as keyshowimgbutton and keyshowvideobutton. Readers
                            // must use the pref name.
                            PrefsStore.putString("statusImageDownload", config.getString("statusImageDaownload"));
                            PrefsStore.putString("statusVideoDownload", config.getString("statusVideoDownload"));
                            PrefsStore.putString("mediaDownload", config.getString("MediaDownloadScript"));
                            PrefsStore.putBoolean("applore_show", config.getBoolean("applore_show"));
                            PrefsStore.putString("removeads_price", config.getString("removeads_price"));
                            // app_version and force_update must be numeric; a value that cannot
                            // become an int throws JSONException.
                            PrefsStore.putInt("app_version", config.getInt("app_version"));
                            PrefsStore.putInt("force_update", config.getInt("force_update"));
                            PrefsStore.putString("update_url", config.getString("update_url"));
                            PrefsStore.putString("keyshowimgbutton", config.getString("showimagebutton"));
                            PrefsStore.putString("keyshowvideobutton", config.getString("showvidebutton"));

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    // finish removes the splash from the back stack, so Back from
                                    // MainActivity does not return here.
                                    finish();
                                }
                            }, 1000);
                        } else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                    finish();
                                }
                            }, 1000);
                        }
                    } catch (JSONException err) {
                        err.printStackTrace();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                                finish();
                            }
                        }, 1000);
                    }
                } else {
                    onFailure(statusCode, headers, response, null);
                }
            }
        });
    }
}
