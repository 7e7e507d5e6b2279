/*
 * Checks what MyApplication sets up at start and the static helpers it offers: the replaced
 * monospace font, PrefsStore backed by the file named prefs, where video files go and how video
 * and image names look, and the permission request MainActivity makes through it.
 */
package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Environment;

import com.pelravo.app.Application.MyApplication;
import com.pelravo.app.prefs.PrefsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTypeface;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startSetsFontAndKeepsPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        ShadowTypeface monospace = Shadow.extract(Typeface.MONOSPACE);
        // The shadow records the asset path behind the typeface now in the MONOSPACE field,
        // showing the field was swapped for the bundled font.
        assertEquals("Fonts/maian.ttf", monospace.getFontDescription().getFamilyName());

        PrefsStore.putString("update_url", "market://x");
        // A second init reopens the same prefs file, so a value written earlier still reads back.
        PrefsStore.getInstance().init(app);
        assertEquals("market://x", PrefsStore.getString("update_url", ""));
        assertEquals("market://x", app.getSharedPreferences("prefs", 0).getString("update_url", ""));
    }

    @Test
    public void helpers() {
        Application app = RuntimeEnvironment.getApplication();
        File onFiles = MyApplication.createVideoFile(app);
        assertEquals(app.getFilesDir(), onFiles.getParentFile());
        assertTrue(onFiles.getName(), onFiles.getName().matches("VID_\\d{8}_\\d{6}\\.mp4"));
        // Without mounted external storage the video file goes in the app's files folder; once
        // mounted it goes in a Pelravo folder on external storage, which is created.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File onCard = MyApplication.createVideoFile(app);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pelravo"), onCard.getParentFile());
        assertTrue(onCard.getParentFile().isDirectory());
        // Both names follow the same timestamp pattern, so their lengths match.
        assertEquals(onFiles.getName().length(), onCard.getName().length());

        assertTrue(MyApplication.generateImageName().matches("WcanMessanger\\d+\\.jpg"));

        // MainActivity asks for storage through requestPermission while it is not granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(Robolectric.setupActivity(MainActivity.class)).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
    }
}
