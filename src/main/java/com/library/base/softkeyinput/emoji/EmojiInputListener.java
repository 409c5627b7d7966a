/*
 * Receives taps from EmojiAdapter: a chosen emoji or the backspace key.
 */
package com.library.base.softkeyinput.emoji;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 表情点击回调
 */

interface EmojiInputListener {
    void onEmojiClick(Emojicon emojicon);
    void onBackClick();
}
