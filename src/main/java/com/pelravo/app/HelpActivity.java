/*
 * Help screen that, while ads are enabled, loads one native ad and keeps trying to show an
 * interstitial ad. The enabled test is repeated in onCreate, onResume, onPause and onBackPressed.
 * Ads run when the stored adlibsaba value equals the literal fefggbr, ignoring case. Since that
 * literal is also the default, this includes the case where nothing is stored.
 */
package com.pelravo.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.pelravo.app.prefs.PrefsStore;

import java.util.ArrayList;

public class HelpActivity extends AppCompatActivity {

    ImageButton backButton;
    RelativeLayout bottomLayout;
    String countryName = "";
    Context context;
    Handler handler;

    private NativeAdDetails nativeAd = null;
    /**
     * Both ad objects are built at field initialisation with this activity, before onCreate runs
     * and before StartAppSDK.init is called.
     */
    private StartAppNativeAd nativeAdLoader = new StartAppNativeAd(this);
    private StartAppAd startAppAd = new StartAppAd(this);

    // Shows the interstitial once it is ready, otherwise checks again a second later
    Runnable adRetryRunnable = new Runnable() {
        // Once the ad is shown, the runnable does not re-post itself, and it is posted only once
        // in onCreate, so the interstitial appears at most once per creation; the listener
        // callbacks do nothing.
        public void run() {
            // Re-posts itself every 1000 ms until the ad is ready. onBackPressed and the back button
            // remove it from the handler.
            if (startAppAd.isReady())
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) {

                    }

                    @Override
                    public void adDisplayed(Ad ad) {

                    }

                    @Override
                    public void adClicked(Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {

                    }
                });
            else
                handler.postDelayed(this, 1000);
        }
    };

    private AdEventListener adEventListener = new AdEventListener() {

        @Override
        public void onReceiveAd(Ad ad) {
            // Takes the first returned ad, as loadAd asks for one, and reports an impression for
            // it; an empty list leaves nativeAd unchanged.
            ArrayList<NativeAdDetails> ads = nativeAdLoader.getNativeAds();
            if (ads.size() > 0) {
                nativeAd = ads.get(0);
            }
            if (nativeAd != null) {
                nativeAd.sendImpression(HelpActivity.this);
            }
        }

        // If failed to receive nativeAd
        @Override
        public void onFailedToReceiveAd(Ad ad) {

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        context = HelpActivity.this;

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppAd.disableSplash();

        backButton = findViewById(R.id.backbtn);
        bottomLayout = findViewById(R.id.bottomlayout);

        countryName = getIntent().getStringExtra("countryname");

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // handler is assigned later in onCreate, but clicks are delivered only after
                // onCreate returns, so it is set by then.
                handler.removeCallbacks(adRetryRunnable);
                finish();
            }
        });

        handler = new Handler();
        if (PrefsStore.getString("adlibsaba", "fefggbr").equalsIgnoreCase("fefggbr")) {
            nativeAdLoader.loadAd(
                    new NativeAdPreferences()
                            .setAdsNumber(1)
                            .setAutoBitmapDownload(true)
                            .setPrimaryImageSize(2),
                    adEventListener
            );

            // The first check is 5 s after creation, and afterwards the runnable re-checks every
            // second. With ads off, the bottom layout is emptied and nothing is posted, so the
            // later removeCallbacks calls have nothing to remove.
            handler.postDelayed(adRetryRunnable, 5000);
        } else
            bottomLayout.removeAllViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored value is read afresh on every lifecycle call, so a change takes effect at the
        // next resume, pause or back press.
        if (PrefsStore.getString("adlibsaba", "fefggbr").equalsIgnoreCase("fefggbr"))
            startAppAd.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (PrefsStore.getString("adlibsaba", "fefggbr").equalsIgnoreCase("fefggbr"))
            startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
        if (PrefsStore.getString("adlibsaba", "fefggbr").equalsIgnoreCase("fefggbr"))
            startAppAd.onBackPressed();

        handler.removeCallbacks(adRetryRunnable);
        super.onBackPressed();
    }
}
