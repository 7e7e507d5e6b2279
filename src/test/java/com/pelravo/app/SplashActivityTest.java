/*
 * Runs SplashActivity against a local server with four variants built from stubs/config.txt: as
 * is, with status false, with the app_version key renamed, and empty, plus one name the server
 * lacks. Each test checks when MainActivity is started and which values end up in the prefs file.
 */
package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.pelravo.app.Application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private HttpServer server;
    private final SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);

    @Before
    public void serve() throws Exception {
        String config = new String(Files.readAllBytes(new File("stubs/config.txt").toPath()), "UTF-8");
        write("config.txt", config);
        // The replacements match only if the stub spells these keys exactly so, with one space
        // after the colon.
        write("off.txt", config.replace("\"status\": true", "\"status\": false"));
        write("partial.txt", config.replace("\"app_version\"", "\"missing\""));
        write("empty.txt", "");
        server = ConfigServer.serve(folder.getRoot());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(folder.getRoot(), name).toPath(), text.getBytes("UTF-8"));
    }

    /** Runs the splash against the given file: MainActivity opens about delayMs after the answer. */
    private void splashOpensMainAfter(String file, long delayMs) throws Exception {
        MyApplication.scriptUrl = ConfigServer.url(server, file);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Waits in real time, up to 100 rounds of 50 ms, for the answer to arrive and the splash
        // to schedule its next step; a zero next task time means nothing is scheduled yet.
        for (int i = 0; i < 100 && looper.getNextScheduledTaskTime().isZero(); i++) {
            Thread.sleep(50);
            looper.idle();
        }
        // For a 1000 ms delay nothing has started at 900 ms and MainActivity has by 1100 ms, so
        // the 200 ms window brackets the delay.
        looper.idleFor(Duration.ofMillis(delayMs - 100));
        assertNull(shadowOf(splash).getNextStartedActivity());
        looper.idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void trueStatusStoresValuesAndOpensMain() throws Exception {
        splashOpensMainAfter("config.txt", 1000);
        assertEquals("stub:mediaDownload", stored.getString("mediaDownload", null));
        assertEquals("stub:statusImageDownload", stored.getString("statusImageDownload", null));
        assertEquals("stub:showimagebutton", stored.getString("keyshowimgbutton", null));
        assertEquals("stub:showvideobutton", stored.getString("keyshowvideobutton", null));
        assertEquals(1, stored.getInt("app_version", 0));
        assertEquals(false, stored.getBoolean("applore_show", true));
        // The full config stores exactly 17 entries, among them app_version as an int and
        // applore_show as false.
        assertEquals(17, stored.getAll().size());
    }

    @Test
    public void falseStatusStoresNothing() throws Exception {
        splashOpensMainAfter("off.txt", 1000);
        // With status false, MainActivity still follows after 1 s, but nothing is written.
        assertEquals(0, stored.getAll().size());
    }

    @Test
    public void missingKeyKeepsWhatCameBefore() throws Exception {
        splashOpensMainAfter("partial.txt", 1000);
        // removeads_price is still stored while app_version and update_url are both absent, so one
        // renamed key leaves out more than its own value.
        assertEquals("0.99", stored.getString("removeads_price", null));
        assertFalse(stored.contains("app_version"));
        assertFalse(stored.contains("update_url"));
    }

    @Test
    public void failedRequestOpensMainAfterTwoSeconds() throws Exception {
        // A request for a file the server lacks, like an empty answer, falls back to a 2 s delay.
        splashOpensMainAfter("absent.txt", 2000);
    }

    @Test
    public void emptyAnswerOpensMainAfterTwoSeconds() throws Exception {
        splashOpensMainAfter("empty.txt", 2000);
    }
}
