/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what HelpActivity
 * calls. It shows no ads; it logs each call under the tag "StartApp".
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

/** An interstitial that is always ready; showing it tells the listener that it was displayed. */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
        Log.i("StartApp", "disableSplash");
    }

    public boolean isReady() {
        return true;
    }

    public boolean showAd(AdDisplayListener listener) {
        Log.i("StartApp", "showAd");
        listener.adDisplayed(this);
        return true;
    }

    public void onResume() {
        Log.i("StartApp", "onResume");
    }

    public void onPause() {
        Log.i("StartApp", "onPause");
    }

    public void onBackPressed() {
        Log.i("StartApp", "onBackPressed");
    }
}
