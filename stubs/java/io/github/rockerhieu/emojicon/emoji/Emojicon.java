// Stand-in for emojicon (not served by any registry here): only the members this project calls.
package io.github.rockerhieu.emojicon.emoji;

/**
 * One emoji of the emoji panel.
 */
public class Emojicon {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** The emoji made of one Unicode code point, e.g. 0x1F600 for a grinning face. */
    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** The emoji's text, as typed into an edit box. */
    public String getEmoji() {
        return emoji;
    }
}
