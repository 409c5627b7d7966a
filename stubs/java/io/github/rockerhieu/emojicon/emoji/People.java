// Stand-in for emojicon (not served by any registry here): only the members this project calls.
package io.github.rockerhieu.emojicon.emoji;

/**
 * The faces page of the emoji panel: Unicode's emoticons block, U+1F600 to U+1F64F.
 */
public class People {

    private static final int FIRST = 0x1F600;
    private static final int LAST = 0x1F64F;

    /**
     * Only one Unicode block here; the library's People page lists many more emoji.
     */
    public static final Emojicon[] DATA = new Emojicon[LAST - FIRST + 1];

    static {
        for (int i = 0; i < DATA.length; i++) {
            DATA[i] = Emojicon.fromCodePoint(FIRST + i);
        }
    }
}
