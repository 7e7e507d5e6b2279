/*
 * On creation, compares the newest version stored in PrefsStore with the installed version code to
 * decide on UpdateDialog, asks for storage write permission when it is missing, and wires the help
 * and attach buttons. Attach opens GalleryDialog with this activity as its listener. The chosen
 * option picks the intent and is also its request code, so onActivityResult can tell a camera
 * photo (1), video (2) and gallery image (4) apart and hand each to FileSaveDialog.
 */
package com.pelravo.app;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.pelravo.app.Application.MyApplication;
import com.pelravo.app.Dialog.FileSaveDialog;
import com.pelravo.app.Dialog.GalleryDialog;
import com.pelravo.app.Dialog.GalleryListener;
import com.pelravo.app.Dialog.UpdateDialog;
import com.pelravo.app.prefs.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Main screen, opened by the splash. Offers the update prompt, the help screen and the source
 * picker, and saves a photo or video that a source returns.
 */
public class MainActivity extends AppCompatActivity implements GalleryListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        try {
            int installedVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            // A stored version above the installed versionCode means a newer build exists; with
            // nothing stored the default 0 never prompts. The last argument is true only when
            // force_update is exactly 1.
            if (PrefsStore.getInt("app_version", 0) > installedVersion) {
                new UpdateDialog(this, getString(R.string.update_message), PrefsStore.getString("update_url", ""),
                        PrefsStore.getInt("force_update", 0) == 1).show();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is tagged with code 1, and onCreate carries on without waiting for the
            // answer.
            MyApplication.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1);
        }

        findViewById(R.id.helpbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HelpActivity.class));
            }
        });
        findViewById(R.id.attachbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new GalleryDialog(MainActivity.this, MainActivity.this).show();
            }
        });
    }

    @Override
    public void onOptionSelected(int option) {
        Intent intent;
        // The default case covers option 5 and any other number, opening a picker for content of
        // any type.
        switch (option) {
            case 1:
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                break;
            case 2:
                intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                break;
            case 3:
                intent = new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
                break;
            case 4:
                intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                break;
            default:
                intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
                break;
        }
        try {
            // Because the option doubles as request code, results come back numbered 1 to 5 like
            // the cases above; when no app handles the intent, nothing is started.
            startActivityForResult(intent, option);
        } catch (ActivityNotFoundException e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null)
            return;
        try {
            // A recording (3) or a document (5) stays where its app put it.
            if (requestCode == 1) {
                // The camera answers with a bitmap under the "data" extra rather than a Uri.
                new FileSaveDialog(this, "Image", (Bitmap) data.getExtras().get("data"), null, null).show();
            } else if (requestCode == 4) {
                // The gallery returns a content Uri; all its bytes are decoded into a Bitmap, so
                // FileSaveDialog gets the same kind of input as for the camera.
                byte[] image = readAll(data);
                new FileSaveDialog(this, "Image", BitmapFactory.decodeByteArray(image, 0, image.length), null, null).show();
            } else if (requestCode == 2) {
                // Video bytes go through the third argument unchanged, with no bitmap.
                new FileSaveDialog(this, "Video", null, readAll(data), null).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private byte[] readAll(Intent data) throws IOException {
        // Copies the stream behind the result's Uri in 8192-byte chunks until read returns -1; a
        // 20000-byte file takes reads of 8192, 8192 and 3616 bytes.
        InputStream in = getContentResolver().openInputStream(data.getData());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1)
            out.write(buffer, 0, read);
        in.close();
        return out.toByteArray();
    }
}
