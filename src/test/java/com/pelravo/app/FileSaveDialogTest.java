/*
 * Drives FileSaveDialog on top of a real MainActivity with storage permission granted and checks
 * what a save leaves behind: the file in the Pelravo folder on external storage, the MediaStore
 * row describing it, the status text and the buttons' visibility over time. The open helper then
 * presses the open button and checks the view intent it starts.
 */
package com.pelravo.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.pelravo.app.Dialog.FileSaveDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FileSaveDialogTest {

    private MainActivity main;
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    /**
     * The folder the dialog saves into; each test starts with it absent or empty, so the first
     * listed file is the one just written.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Pelravo");

    @Before
    public void openMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Permission is granted before setup, so MainActivity's onCreate asks for nothing.
        main = Robolectric.setupActivity(MainActivity.class);
        // FileProvider keeps the roots it first read; each test has a new external storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Saves as MainActivity does, checks the file, its MediaStore row and the done state 3 s later. */
    private FileSaveDialog save(String type, Bitmap bitmap, byte[] video, String pattern, Uri table) {
        FileSaveDialog dialog = new FileSaveDialog(main, type, bitmap, video, null);
        dialog.show();
        // The file must already exist when show returns, with no looper time passed.
        File file = folder.listFiles()[0];
        assertTrue(file.getName(), file.getName().matches(pattern));
        ShadowContentResolver.InsertStatement row = shadowOf(main.getContentResolver()).getInsertStatements().get(0);
        assertEquals(table, row.getUri());
        // The row's _data column must hold the file's absolute path, and its size column the
        // file's length in bytes.
        assertEquals(file.getAbsolutePath(), row.getContentValues().getAsString("_data"));
        assertEquals(file.length(), (long) row.getContentValues().getAsLong(MediaStore.MediaColumns.SIZE));

        // At 2.9 s the buttons are still hidden and at 3.1 s they show, bracketing the 3-second
        // delay before the done state by 100 ms on each side.
        looper.idleFor(Duration.ofMillis(2900));
        assertEquals(View.GONE, dialog.findViewById(R.id.buttonLayout).getVisibility());
        looper.idleFor(Duration.ofMillis(200));
        assertDone(dialog);
        return dialog;
    }

    private void assertDone(FileSaveDialog dialog) {
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.buttonLayout).getVisibility());
        assertEquals(main.getString(R.string.downloaded), ((TextView) dialog.findViewById(R.id.txtStatus)).getText().toString());
    }

    private Intent open(FileSaveDialog dialog) {
        dialog.findViewById(R.id.btnOpen).performClick();
        looper.idle();
        assertFalse(dialog.isShowing());
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Masking the flags checks only the read-grant bit, so other flags on the intent do not
        // matter.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return view;
    }

    @Test
    public void imageIsSavedAndOpensThroughTheProvider() {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        FileSaveDialog dialog = save("Image", bitmap, null, "IMG_\\d{8}_\\d{6}\\.jpg", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri uri = open(dialog).getData();
        // Viewers receive a content Uri under the app's provider authority, not a file Uri.
        assertEquals("content", uri.getScheme());
        assertEquals("com.pelravo.app.provider", uri.getAuthority());
    }

    @Test
    public void videoIsSavedAndOpensAsAFile() throws Exception {
        byte[] bytes = {5, 6, 7, 8};
        // The video pattern has no underscore after VID, while image names start with IMG_.
        FileSaveDialog dialog = save("Video", null, bytes, "VID\\d{8}_\\d{6}\\.mp4", MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        File file = folder.listFiles()[0];
        // The video bytes are written exactly as given.
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        assertEquals("com.pelravo.app.provider", open(dialog).getData().getAuthority());
    }

    @Test
    public void failedWriteSaysSoAndAddsNoRow() throws Exception {
        // A one-byte plain file sits where the folder should be, so neither an image nor a video
        // can be written inside it.
        Files.write(folder.toPath(), new byte[]{1});
        for (FileSaveDialog dialog : new FileSaveDialog[]{
                new FileSaveDialog(main, "Image", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), null, null),
                new FileSaveDialog(main, "Video", null, new byte[]{5}, null)}) {
            dialog.show();
            assertEquals(main.getString(R.string.save_failed), ((TextView) dialog.findViewById(R.id.txtStatus)).getText().toString());
        }
        // Neither failed save inserts a MediaStore row.
        assertTrue(shadowOf(main.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void gifIsDoneAtOnceAndOkDismisses() throws Exception {
        folder.mkdirs();
        File gif = new File(folder, "a.gif");
        Files.write(gif.toPath(), new byte[]{1});
        // An existing GIF file is passed as the last argument instead of a bitmap or bytes; it
        // reaches the done state after one looper pass, without the 3-second wait.
        FileSaveDialog dialog = new FileSaveDialog(main, "Gif", null, null, gif);
        dialog.show();
        looper.idle();
        assertDone(dialog);
        assertEquals("com.pelravo.app.provider", open(dialog).getData().getAuthority());

        dialog = new FileSaveDialog(main, "Gif", null, null, gif);
        dialog.show();
        looper.idle();
        // OK closes the dialog without starting any activity, unlike the open button.
        dialog.findViewById(R.id.btnOk).performClick();
        looper.idle();
        assertFalse(dialog.isShowing());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
