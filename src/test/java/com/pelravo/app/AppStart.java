/*
 * Serves the stubs folder over a local HTTP server, points MyApplication.scriptUrl at its
 * config.txt before any screen exists, then builds the launcher activity and follows each activity
 * a screen starts. For each screen it waits up to 100 rounds, each a 50 ms real sleep so the
 * server's answer can arrive plus 100 ms of main-looper time, and stops at the first screen that
 * starts nothing in that span. The stored preferences are then printed sorted by key.
 */
package com.pelravo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelravo.app.Application.MyApplication;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.TreeMap;

/**
 * The app's start under Robolectric (README): the manifest's launcher activity, with the config
 * served from stubs/. Prints each screen it reaches and the values that the splash stored.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = ConfigServer.serve(new File("stubs"));
        MyApplication.scriptUrl = ConfigServer.url(server, "config.txt");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Ends once the wait below finds no started activity and leaves intent null.
        while (intent != null && intent.getComponent() != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            for (int i = 0; i < 100 && (intent = shadowOf(app).getNextStartedActivity()) == null; i++) {
                Thread.sleep(50);
                looper.idleFor(java.time.Duration.ofMillis(100));
            }
        }
        System.out.println("Stored: " + new TreeMap<>(app.getSharedPreferences("prefs", 0).getAll()));
        server.stop(0);
    }
}
