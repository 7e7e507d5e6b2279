/*
 * Checks MainActivity as the splash leaves it: PrefsStore holds a newest version, a force flag and
 * a store Uri before the activity is built, and the latest dialog shown tells whether the update
 * prompt appeared. Further tests press the prompt's buttons, walk through each of the five sources
 * in GalleryDialog, and feed results back to see a photo and a video handed to FileSaveDialog and
 * written to the Pelravo folder.
 */
package com.pelravo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.pelravo.app.Dialog.FileSaveDialog;
import com.pelravo.app.Dialog.GalleryDialog;
import com.pelravo.app.Dialog.UpdateDialog;
import com.pelravo.app.prefs.PrefsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void grant() {
        // Granting storage up front keeps MainActivity from opening a permission request during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Opens the main screen as the splash leaves it, with the stored version and force flag. */
    private Dialog openWith(int appVersion, int forceUpdate) {
        PrefsStore.putInt("app_version", appVersion);
        PrefsStore.putInt("force_update", forceUpdate);
        PrefsStore.putString("update_url", "market://details?id=com.pelravo.app");
        main = Robolectric.setupActivity(MainActivity.class);
        // Null when onCreate showed no dialog, as when the stored version is not above the
        // installed one.
        return ShadowDialog.getLatestDialog();
    }

    private void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // Idles the main looper so work the click posted, such as a dismiss or a started activity,
        // has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void newerVersionPromptsAndHelpOpens() {
        // A stored 1 shows nothing while a stored 2 shows UpdateDialog, so the build under test
        // has versionCode 1.
        assertNull(openWith(1, 0));
        click(main.getWindow().getDecorView(), R.id.helpbtn);
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(openWith(2, 0) instanceof UpdateDialog);
    }

    @Test
    public void updatePromptButtons() {
        Dialog prompt = openWith(2, 0);
        assertTrue(prompt.isShowing());
        // Update dismisses the prompt and opens the stored update_url with ACTION_VIEW;
        // remind-me-later only dismisses.
        click(prompt.getWindow().getDecorView(), R.id.updatebn);
        assertFalse(prompt.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.pelravo.app", view.getDataString());

        prompt = openWith(2, 0);
        click(prompt.getWindow().getDecorView(), R.id.remindmelaterbtn);
        assertFalse(prompt.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void forcedPromptCannotBePutOff() {
        Dialog prompt = openWith(2, 1);
        // With force_update 1 the later button and its divider are hidden, and neither back nor a
        // touch outside can cancel the prompt.
        assertEquals(View.GONE, prompt.findViewById(R.id.remindmelaterbtn).getVisibility());
        assertEquals(View.GONE, prompt.findViewById(R.id.laterdivider).getVisibility());
        ShadowDialog shadow = shadowOf(prompt);
        assertFalse(shadow.isCancelable());
        assertFalse(shadow.isCancelableOnTouchOutside());
    }

    @Test
    public void eachSourceStartsAndItsMediaIsSaved() {
        openWith(1, 0);
        int[] options = {R.id.cameraLayout, R.id.camcorderLayout, R.id.soundrecorderLayout, R.id.galleryLayout, R.id.documentsLayout};
        String[] actions = {MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE,
                MediaStore.Audio.Media.RECORD_SOUND_ACTION, Intent.ACTION_PICK, Intent.ACTION_GET_CONTENT};
        ShadowActivity shadow = shadowOf(main);
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[5];
        for (int i = 0; i < 5; i++) {
            click(main.getWindow().getDecorView(), R.id.attachbtn);
            Dialog picker = ShadowDialog.getLatestDialog();
            assertTrue(picker instanceof GalleryDialog);
            // Options are clicked in picker order, so the i-th layout must start the i-th action
            // with request code i + 1.
            click(picker.getWindow().getDecorView(), options[i]);
            assertFalse(picker.isShowing());
            started[i] = shadow.getNextStartedActivityForResult();
            assertEquals(actions[i], started[i].intent.getAction());
            assertEquals(i + 1, started[i].requestCode);
        }
        // The gallery pick targets external images, and the documents picker accepts any type.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, started[3].intent.getData());
        assertEquals("*/*", started[4].intent.getType());

        File folder = new File(Environment.getExternalStorageDirectory(), "Pelravo");
        Bitmap photo = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The camera result carries a 4x4 bitmap in the data extra; the dialog saves it at once,
        // so an IMG_ file exists right after.
        shadow.receiveResult(started[0].intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(ShadowDialog.getLatestDialog() instanceof FileSaveDialog);
        assertTrue(folder.list()[0].startsWith("IMG_"));

        Uri video = Uri.parse("content://media/video/7");
        // The video result is a content Uri whose registered stream holds 3 bytes, and the saved
        // VID file must be exactly that long.
        shadowOf(main.getContentResolver()).registerInputStream(video, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadow.receiveResult(started[1].intent, Activity.RESULT_OK, new Intent().setData(video));
        File[] saved = folder.listFiles((dir, name) -> name.startsWith("VID"));
        assertEquals(3, saved[0].length());
    }
}
