// Stand-in for StfalconImageViewer (not served by any registry here): only the members this project calls.
package com.stfalcon.imageviewer.listeners;

/**
 * Told when the viewer pages to another image.
 */
public interface OnImageChangeListener {

    /** @param position the image now shown, counted from 0 */
    void onImageChange(int position);
}
