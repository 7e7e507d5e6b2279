/*
 * Reaches HelpActivity the way a user does, through the main screen's help button, and reads the
 * ad calls it makes from log lines tagged StartApp. With nothing stored, ads load at once and an
 * interstitial is shown 5 s later unless the back button was pressed first. With adlibsaba set to
 * another value, the ad area stays empty.
 */
package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.pelravo.app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

    /** Opens the help screen from the main screen's help button. */
    private ActivityController<HelpActivity> open() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.helpbtn).performClick();
        // Runs any work the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent help = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(HelpActivity.class, help).setup();
    }

    private List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartApp"))
            calls.add(item.msg);
        return calls;
    }

    @Test
    public void adsRunWithTheDefaultAndBackFinishes() {
        ActivityController<HelpActivity> help = open();
        assertTrue(adCalls().containsAll(Arrays.asList("loadAd 1", "sendImpression", "onResume")));
        // Idling 4.9 s and then 5.1 s in total brackets the 5-second delay before showAd.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertFalse(adCalls().contains("showAd"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(adCalls().contains("showAd"));

        // pause runs the activity's onPause, which must log onPause alongside the onBackPressed
        // logged next.
        help.pause();
        help.get().onBackPressed();
        assertTrue(adCalls().containsAll(Arrays.asList("onPause", "onBackPressed")));
        assertTrue(help.get().isFinishing());
    }

    @Test
    public void backButtonStopsTheInterstitial() {
        HelpActivity help = open().get();
        // Pressing back before the 5 s pass stops the pending interstitial, so showAd is still
        // absent 6 s later.
        help.findViewById(R.id.backbtn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertFalse(adCalls().contains("showAd"));
    }

    @Test
    public void otherValueEmptiesTheAdsAndBackButtonFinishes() {
        // Written before opening, since HelpActivity reads it during setup.
        PrefsStore.putString("adlibsaba", "off");
        HelpActivity help = open().get();
        assertEquals(0, ((ViewGroup) help.findViewById(R.id.bottomlayout)).getChildCount());
        assertFalse(adCalls().contains("loadAd 1"));
        help.findViewById(R.id.backbtn).performClick();
        assertTrue(help.isFinishing());
    }
}
