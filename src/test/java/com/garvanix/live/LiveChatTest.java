/*
 * Tests that open a live and its chat tab, wait until the history is loaded and the chat client is
 * connected, then send a message, sticker, gift or like. Each test checks the item that comes back
 * into the list through the broker and reads what the server stored through history(LIVE + "TG")
 * or detail(LIVE). The sticker and gift tests open the live through openLiveFromMain, so that the
 * start has cached the server's stickers and gifts. The viewer check opens the same live twice,
 * and the second viewer reaches the first screen through the broker.
 */
package com.garvanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.bean.MessageDetail;
import com.garvanix.fragment.live.LiveCommentFragment;
import com.garvanix.login.TestAccounts;
import com.library.base.widget.VerticalImageSpan;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live's chat tab (互动), opened from a live item: what is sent coming back through the broker,
 * the server's stickers and gifts (the live opened from MainActivity, whose start caches them); likes
 * and viewers.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest extends LiveScreens {

    /** The live's chat tab, its history in and its client on the broker. */
    private static View openChat(BackgroundActivity activity) {
        // requireView throws when the tab's fragment has no view, so the tab must already be
        // created.
        View chat = tab(activity, LiveCommentFragment.class).requireView();
        // newer messages of earlier tests may have pushed the seeded ones out of view
        waitFor("the chat history", () -> list(chat).getAdapter() != null && list(chat).getAdapter().getItemCount() > 2);
        // Waits for the broker connection, since a message sent before it could not come back into
        // the list.
        chatConnected(activity);
        return chat;
    }

    private static RecyclerView list(View chat) {
        return chat.findViewById(R.id.recycler_view);
    }

    @Test
    public void aSentMessageIsStoredAndArrivesBackThroughTheBroker() {
        View chat = openChat(openLive(LIVE));
        TextView edit = chat.findViewById(R.id.comment_edit);
        edit.setText("发布会几点开始？");
        click(chat.findViewById(R.id.send));

        waitShown("the message back from the broker", list(chat), "发布会几点开始？");
        assertEquals("发送成功", latestToast());
        // A successful send also clears the input.
        assertEquals("", edit.getText().toString());
        // The newest message comes first in the stored history, so index 0 is the one just sent.
        MessageDetail stored = history(LIVE + "TG").get(0);
        assertEquals("发布会几点开始？", stored.getContent());
        assertEquals(TestAccounts.NICK_NAME, stored.getNickName());
        // Plain text is stored with the content type msg.
        assertEquals("msg", stored.getContentType());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        View chat = openChat(openLive(LIVE));
        // The size is recorded first, so the test can prove that the three spaces added nothing.
        int before = history(LIVE + "TG").size();
        ((TextView) chat.findViewById(R.id.comment_edit)).setText("   ");
        click(chat.findViewById(R.id.send));

        assertEquals("请输入评论内容", latestToast());
        assertEquals(before, history(LIVE + "TG").size());
    }

    @Test
    public void aStickerOfTheServerIsSentAsAnImageTag() {
        // the server gives the icon as a path under its address
        String icon = Api.imgUrl(server.store.all("stickers").get(0).get("icon").getAsString());
        View chat = openChat(openLiveFromMain(LIVE));

        click(chat.findViewById(R.id.emoji_switch));
        // The sticker switch opens a dialog with its own input and send button, and ShadowDialog
        // returns the latest one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // Waits until the grid has one cell per sticker in the server store.
        waitFor("the sticker grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == server.store.all("stickers").size());
        // Clicking position 0 picks the first sticker, the same one whose icon was read from the
        // store.
        grid.performItemClick(null, 0, 0);
        // the start saved the sticker's image, so the tag is drawn as that image
        Spanned input = ((EditText) dialog.findViewById(R.id.comment_edit)).getText();
        assertTrue(input.toString().contains(icon));
        // Exactly one VerticalImageSpan must cover the tag, so it is drawn as a picture rather
        // than shown as text.
        assertEquals(1, input.getSpans(0, input.length(), VerticalImageSpan.class).length);
        click(dialog.findViewById(R.id.send));

        waitShown("the sticker back from the broker", list(chat), icon);
        // The message is stored as an img tag with the full icon address and a width of 20px.
        assertEquals("<img src=\"" + icon + "\" width=\"20px\"/>", history(LIVE + "TG").get(0).getContent());
    }

    @Test
    public void aGiftOfTheServerGoesThroughTheBrokerToEveryViewer() {
        String name = server.store.all("presents").get(0).get("name").getAsString();
        BackgroundActivity activity = openLiveFromMain(LIVE);
        View chat = openChat(activity);

        click(chat.findViewById(R.id.gift));
        // The gift sheet is no dialog, so the last shown GridView in the window is taken, and its
        // parent holds the sheet's buttons.
        GridView grid = lastShown(activity.getWindow().getDecorView(), GridView.class);
        View sheet = (View) grid.getParent();
        assertEquals(server.store.all("presents").size(), grid.getAdapter().getCount());
        assertTrue(shows(grid, name));
        // The send id here comes from the com.bjcscn.garvanix R class, not from com.garvanix.R.
        click(sheet.findViewById(com.bjcscn.garvanix.R.id.send));
        // Sending before a gift is chosen only shows the toast 请选择.
        assertEquals("请选择", latestToast());
        grid.performItemClick(null, 0, 0);
        // jia raises the quantity from one to two, which the 送出了2 text and X2 below expect.
        click(sheet.findViewById(R.id.jia));
        click(sheet.findViewById(com.bjcscn.garvanix.R.id.send));

        // The chat line is the sender's nickname, 送出了, the quantity and the gift name joined
        // without spaces.
        waitShown("the gift back from the broker", list(chat), TestAccounts.NICK_NAME + "送出了2" + name);
        // and the live screen's gift bar shows it
        TextView giftName = activity.findViewById(R.id.gift_name);
        waitFor("the gift bar", () -> giftName.getText().toString().equals(name));
        assertEquals("X2", ((TextView) activity.findViewById(R.id.gift_count)).getText().toString());
    }

    @Test
    public void likesAndViewersAreCountedAndBroadcast() {
        // Read before opening: this viewer adds one, and the second openLive below adds another,
        // so the first screen must show viewers + 2.
        int viewers = detail(LIVE).getOnlineB();
        BackgroundActivity activity = openLive(LIVE);
        openChat(activity);
        waitFor("the viewer counted", () -> detail(LIVE).getOnlineB() == viewers + 1);
        TextView online = activity.findViewById(R.id.online_count);
        openLive(LIVE);
        waitFor("the next viewer, from the broker", () -> online.getText().toString().equals(String.valueOf(viewers + 2)));

        int likes = detail(LIVE).getLikeB();
        TextView wonderful = activity.findViewById(R.id.wonderful);
        click(wonderful);
        // The shown like count must come back through the broker, and the server's count must also
        // be one higher.
        waitFor("the like count from the broker", () -> wonderful.getText().toString().equals(String.valueOf(likes + 1)));
        assertEquals(likes + 1, (int) detail(LIVE).getLikeB());
    }
}
