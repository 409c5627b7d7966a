// Stand-in for StfalconImageViewer (not served by any registry here): only the members this project calls.
package com.stfalcon.imageviewer.listeners;

/**
 * Told when the viewer closes.
 */
public interface OnDismissListener {

    void onDismiss();
}
