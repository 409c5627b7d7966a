// Stand-in for StfalconImageViewer (not served by any registry here): only the members this project calls.
package com.stfalcon.imageviewer.loader;

import android.widget.ImageView;

/**
 * Loads one of the viewer's images into the view that shows it; the viewer loads nothing itself.
 */
public interface ImageLoader<T> {

    void loadImage(ImageView imageView, T image);
}
