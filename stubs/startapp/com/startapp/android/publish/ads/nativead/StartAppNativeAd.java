/*
 * Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what HelpActivity
 * calls. It shows no ads; it logs each call under the tag "StartApp".
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/** A load hands the requested number of blank ads to the listener at once. */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public boolean loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        nativeAds.clear();
        for (int i = 0; i < preferences.adsNumber; i++)
            nativeAds.add(new NativeAdDetails());
        Log.i("StartApp", "loadAd " + preferences.adsNumber);
        listener.onReceiveAd(this);
        return true;
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
