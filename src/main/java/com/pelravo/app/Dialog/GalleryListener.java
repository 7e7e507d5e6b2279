package com.pelravo.app.Dialog;

/**
 * Told which source GalleryDialog's user picked: camera 1, camcorder 2, sound recorder 3,
 * gallery 4, documents 5.
 */
public interface GalleryListener {
    void onOptionSelected(int option);
}
