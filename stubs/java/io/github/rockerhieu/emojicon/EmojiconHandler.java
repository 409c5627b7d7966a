// Stand-in for emojicon (not served by any registry here): only the members this project calls.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.text.Spannable;

/**
 * Turns the emoji in a text into pictures. The stand-in ships no emoji pictures, so the emoji stay
 * text and the system font draws them, which is what the library's "use system default" mode does.
 */
public final class EmojiconHandler {

    private EmojiconHandler() {
    }

    /**
     * Leaves the text as it is: see the class comment.
     *
     * @param emojiSize the size the pictures would be drawn at, in pixels
     * @param emojiAlignment how the pictures would sit on the line
     * @param textSize the size of the text around them, in pixels
     */
    public static void addEmojis(Context context, Spannable text, int emojiSize, int emojiAlignment, int textSize) {
    }
}
