/*
 * Follows one private message end to end across two seeded users. User 416 writes to 411 through
 * the chat API; then 411 signs in, sees the unread count on the user centre, opens the
 * conversation list and the conversation, and the server's unread count drops to zero. From the
 * conversation the test checks that the sender's picture opens the sender's page, opens the emoji
 * panel, sends an answer and deletes it through its confirmation dialog. A fresh 我的 tab finally
 * shows no unread message.
 */
package com.garvanix.me;

import static com.garvanix.me.MeScreens.click;
import static com.garvanix.me.MeScreens.openNext;
import static com.garvanix.me.MeScreens.row;
import static com.garvanix.me.MeScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ChartApi;
import com.garvanix.fragment.chart.ChartFragment;
import com.garvanix.fragment.chart.ChartGroupFragment;
import com.garvanix.fragment.me.HomePageFragment;
import com.garvanix.fragment.me.UserDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * 私信 from the 我的 tab: user 416 writes to 411; 411 sees the unread count on the user centre and
 * on the conversation, reads it, opens the emoji panel, answers and deletes the answer; the count
 * is then gone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ChatTest extends ServerTest {

    @Test
    public void conversationIsListedReadAnsweredAndTrimmed() {
        // The message is sent with the asker's token before the reader signs in, so the reader's
        // screens find it waiting as an incoming, unread message.
        MeScreens.signIn("me-asker-token");
        assertTrue(Api.create(ChartApi.class).add(411L, "你好，想请教政策问题", 0).blockingFirst().isSuccess());

        MeScreens.signIn("me-reader-token");
        HomePageFragment tab = MeScreens.openMeTab();
        View centre = tab.requireView();
        // The count arrives with the user centre's load after the tab is shown, hence a wait
        // rather than an immediate assert.
        waitFor("the unread message counted", () -> "1".equals(text(centre, R.id.un_read_message)));

        click(centre.findViewById(R.id.message));
        BackgroundActivity groups = openNext(tab.requireActivity(), ChartGroupFragment.class);
        RecyclerView groupList = groups.findViewById(R.id.recycler_view);
        // The adapter is only set once the list has loaded, so both the null check and the count
        // of exactly one conversation are needed.
        waitFor("the conversation", () -> groupList.getAdapter() != null && groupList.getAdapter().getItemCount() == 1);
        View group = row(groupList, R.id.name, "政策咨询者");
        assertNotNull(group);
        assertEquals("你好，想请教政策问题", text(group, R.id.content));
        assertEquals("1", text(group, R.id.un_read));

        Screens.click(group);
        BackgroundActivity chat = openNext(groups, ChartFragment.class);
        RecyclerView messages = chat.findViewById(R.id.recycler_view);
        waitFor("the message", () -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        // Opening the conversation is what marks it read: the server's unread count is already
        // back to 0 once the message is listed.
        assertEquals(0, Api.create(ChartApi.class).getNotOrAlreadyRead(0).blockingFirst().getData().intValue());
        // The message's row on the screen: its sender's picture opens the sender's page.
        waitFor("the message's row", () -> Screens.shownRow(messages, "你好，想请教政策问题") != null);
        // Looked up again after the wait because shownRow only finds rows that are laid out on
        // screen.
        ImageView sender = Screens.shownRow(messages, "你好，想请教政策问题").findViewById(R.id.image);
        waitFor("the sender's picture", () -> sender.getDrawable() != null);
        click(sender);
        // The picture starts the user page with the sender's id, 416, the asker's id.
        assertEquals(416L, Screens.nextScreen(chat, UserDetailFragment.class).getLongExtra(UserDetailFragment.ID, 0));

        click(chat.findViewById(R.id.emoji_switch));
        assertTrue(chat.findViewById(R.id.emoji).isShown());
        ((EditText) chat.findViewById(R.id.comment_edit)).setText("您好，请讲");
        click(chat.findViewById(R.id.send));
        // Two rows now: the received message and the answer just sent.
        waitFor("the answer listed", () -> messages.getAdapter().getItemCount() == 2);
        View answer = row(messages, R.id.message, "您好，请讲");
        assertNotNull(answer);

        // A long press on the answer opens a MaterialDialog; idling the looper lets it show before
        // getLatestDialog reads it, and its positive button confirms the delete.
        answer.performLongClick();
        MeScreens.idle();
        Screens.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor("the answer deleted", () -> messages.getAdapter().getItemCount() == 1);
        // The server's record of the conversation with 416 keeps only the original message.
        assertEquals(1, Api.create(ChartApi.class).getRelateForScene2(416L, 0).blockingFirst().getData().size());

        // Back on the tab, the user centre reloads its counts.
        HomePageFragment again = MeScreens.openMeTab();
        // A new tab instance loads the user centre again, and the count must reach 0, not merely
        // change.
        waitFor("no unread message", () -> "0".equals(text(again.requireView(), R.id.un_read_message)));
    }
}
