// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by any registry here): only the members this project calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/** The mark under the current title; implementations are Views laid over the titles. */
public interface IPagerIndicator {

    /** Moves the mark under {@code selectedTitle}, a child of the navigator's title row. */
    void onPageSelected(View selectedTitle);
}
