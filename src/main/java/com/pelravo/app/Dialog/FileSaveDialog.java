/*
 * Dialog that stores a captured image or video under a folder named after the app on external
 * storage, registers it with MediaStore, and then offers OK and Open buttons. onCreate picks the
 * path from mediaType: Image writes the bitmap as JPEG, Video writes the raw bytes, and any other
 * value skips saving and shows the buttons at once. After a successful write, a three-second timer
 * reveals the buttons, so for Image and Video, Open can only be tapped once savedFile is set.
 * openSavedFile hands the file to an external viewer through a content or file Uri.
 */
package com.pelravo.app.Dialog;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravo.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileSaveDialog extends Dialog {

    @BindView(R.id.buttonLayout)
    LinearLayout buttonLayout;
    @BindView(R.id.txtStatus)
    TextView txtStatus;

    String mediaType = "";
    File gifFile = null;
    Bitmap bitmap;
    byte[] videoData;
    Context context;
    /**
     * Set by saveImage or saveVideo before the write; it stays null for other media types, which
     * open gifFile instead.
     */
    File savedFile;

    public FileSaveDialog(Context context, String mediaType,Bitmap bitmap,byte[] videoData,File gifFile) {
        super(context, R.style.progressDialog);
        this.context = context;
        this.mediaType = mediaType;
        this.bitmap = bitmap;
        this.videoData = videoData;
        this.gifFile = gifFile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_media);
        ButterKnife.bind(this);

        // Compared case-insensitively, so Image and image both save; a null mediaType would throw
        // here.
        if (mediaType.equalsIgnoreCase("Image")) {
            saveImage();
        }else if (mediaType.equalsIgnoreCase("Video")) {
            saveVideo();
        }else {
            txtStatus.setText(context.getString(R.string.downloaded));
            buttonLayout.setVisibility(View.VISIBLE);
        }

    }
    private void saveImage() {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imgFileName = "IMG_" + date + ".jpg";
        File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/");
        file.mkdirs();
        // Names have one-second resolution, so a second save within the same second replaces the
        // earlier file through the delete below.
        savedFile =  new File(file, imgFileName);
        if(savedFile.exists())
            savedFile.delete();

        try {
            FileOutputStream out = new FileOutputStream(savedFile);
            // Quality 100 is the highest JPEG setting. A null bitmap throws here and falls into
            // the catch below, leaving an empty file behind.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            // Counts 3000 ms in 1000 ms ticks with nothing done per tick; only onFinish matters,
            // and it reveals the buttons three seconds after the write.
            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {

                }
                public void onFinish() {
                    buttonLayout.setVisibility(View.VISIBLE);
                    txtStatus.setText(context.getString(R.string.downloaded));
                }
            }.start();

        } catch (Exception e) {
            // On a write error the timer never starts, so the buttons stay hidden, and no gallery
            // row is added.
            e.printStackTrace();
            txtStatus.setText(context.getString(R.string.save_failed));
            return;
        }

        // Runs only after a successful write, and without waiting for the timer.
        ContentValues image = new ContentValues();

        File fileFolder = savedFile.getParentFile();
        String pathName = fileFolder.toString().toLowerCase();
        String folderName = fileFolder.getName().toLowerCase();

        // The bucket id is the hash of the lowercased folder path, so every file this dialog
        // saves, image or video, gets the same bucket id and name.
        image.put(MediaStore.Images.ImageColumns.BUCKET_ID, pathName.hashCode());
        image.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, folderName);
        // Read after the stream is closed, so the size counts every written byte.
        image.put(MediaStore.Images.Media.SIZE, savedFile.length());
        image.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());

        context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);

    }
    private void saveVideo() {
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // Unlike saveImage and MyApplication.createVideoFile, this name has no underscore after
        // the prefix: VID is followed directly by the timestamp.
        String videoFileName = "VID" + date + ".mp4";

        File file = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/");
        file.mkdirs();
        savedFile = new File(file, videoFileName);
        if(savedFile.exists())
            savedFile.delete();
        try {

            FileOutputStream out = new FileOutputStream(savedFile);
            // A null videoData throws NullPointerException here, which the catch handles like any
            // write error.
            out.write(videoData);
            out.flush();
            out.close();

            new CountDownTimer(3000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {

                    buttonLayout.setVisibility(View.VISIBLE);
                    txtStatus.setText(context.getString(R.string.downloaded));
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
            txtStatus.setText(context.getString(R.string.save_failed));
            return;
        }

        ContentValues video = new ContentValues();

        File fileFolder = savedFile.getParentFile();
        String pathName = fileFolder.toString().toLowerCase();
        String folderName = fileFolder.getName().toLowerCase();

        video.put(MediaStore.Video.VideoColumns.BUCKET_ID, pathName.hashCode());
        video.put(MediaStore.Video.VideoColumns.BUCKET_DISPLAY_NAME, folderName);
        video.put(MediaStore.Images.Media.SIZE, savedFile.length());
        video.put(MediaStore.MediaColumns.DATA, savedFile.getAbsolutePath());

        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);
    }

    /**
     * Both buttons close the dialog; Open first starts the viewer, then dismisses.
     */
    @OnClick({R.id.btnOk, R.id.btnOpen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                dismiss();
                break;
            case R.id.btnOpen:
                openSavedFile();
                dismiss();
                break;
        }
    }

    private void openSavedFile(){
        Uri contentUri = null;
        if (mediaType.equalsIgnoreCase("Image")) {
            // On API 24 and above, the content Uri comes from the "com.pelravo.app.provider"
            // FileProvider. That authority must match the manifest, and the provider paths must
            // cover the file.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, "com.pelravo.app.provider", savedFile);
            } else {
                contentUri = Uri.fromFile(savedFile);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "image/*");
            // Grants the viewer read access to the content Uri for this request.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }else if (mediaType.equalsIgnoreCase("Gif")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, "com.pelravo.app.provider", gifFile);
            } else {
                contentUri = Uri.fromFile(gifFile);
            }

            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "image/gif");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                contentUri = FileProvider.getUriForFile(context, "com.pelravo.app.provider", savedFile);
            } else {
                contentUri = Uri.fromFile(savedFile);
            }
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(contentUri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        }

    }
}
