/*
 * Dialog offering five capture or pick sources; a tap closes it and reports the choice to the
 * GalleryListener as a number from 1 to 5.
 */
package com.pelravo.app.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelravo.app.R;

public class GalleryDialog extends Dialog {

    GalleryListener listener;

    public GalleryDialog(Context context, GalleryListener listener) {
        super(context, R.style.progressDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_gallery);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.cameraLayout, R.id.camcorderLayout, R.id.documentsLayout, R.id.soundrecorderLayout, R.id.galleryLayout})
    public void onViewClicked(View view) {
        // Dismisses before notifying, so the dialog is already closing when the listener runs.
        // Codes are camera 1, camcorder 2, sound recorder 3, gallery 4, documents 5, which is not
        // the order of the annotation list.
        dismiss();
        switch (view.getId()) {
            case R.id.cameraLayout:
                listener.onOptionSelected(1);
                break;
            case R.id.camcorderLayout:
                listener.onOptionSelected(2);
                break;
            case R.id.soundrecorderLayout:
                listener.onOptionSelected(3);
                break;
            case R.id.galleryLayout:
                listener.onOptionSelected(4);
                break;
            case R.id.documentsLayout:
                listener.onOptionSelected(5);
                break;
        }
    }
}
