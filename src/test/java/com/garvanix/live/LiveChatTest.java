package com.garvanix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.bean.MessageDetail;
import com.garvanix.bean.Present;
import com.garvanix.bean.Sticker;
import com.garvanix.fragment.live.LiveCommentFragment;
import com.garvanix.fragment.live.LiveViewModel;
import com.garvanix.login.TestAccounts;
import com.orhanobut.hawk.Hawk;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The live's chat tab (互动): its history, and what is sent coming back through the broker. */
@RunWith(RobolectricTestRunner.class)
public class LiveChatTest extends LiveScreens {

    private static BackgroundActivity openChat() {
        BackgroundActivity activity = openTab(LiveCommentFragment.class, detail(LIVE));
        // newer messages of earlier tests may have pushed the seeded ones out of view
        waitFor("the chat history", () -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() > 2);
        chatConnected(activity);
        return activity;
    }

    private static RecyclerView list(BackgroundActivity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    @Test
    public void aSentMessageIsStoredAndArrivesBackThroughTheBroker() {
        BackgroundActivity activity = openChat();
        TextView edit = activity.findViewById(R.id.comment_edit);
        edit.setText("发布会几点开始？");
        activity.findViewById(R.id.send).performClick();

        waitShown("the message back from the broker", list(activity), "发布会几点开始？");
        assertEquals("发送成功", latestToast());
        assertEquals("", edit.getText().toString());
        MessageDetail stored = history(LIVE + "TG").get(0);
        assertEquals("发布会几点开始？", stored.getContent());
        assertEquals(TestAccounts.NICK_NAME, stored.getNickName());
        assertEquals("msg", stored.getContentType());
    }

    @Test
    public void anEmptyMessageIsRefused() {
        BackgroundActivity activity = openChat();
        int before = history(LIVE + "TG").size();
        ((TextView) activity.findViewById(R.id.comment_edit)).setText("   ");
        activity.findViewById(R.id.send).performClick();

        assertEquals("请输入评论内容", latestToast());
        assertEquals(before, history(LIVE + "TG").size());
    }

    @Test
    public void aStickerIsSentAsAnImageTag() {
        Sticker sticker = new Sticker();
        sticker.setIcon(System.getProperty("garvanix.api") + "files/sticker.png");
        List<Sticker> stickers = new ArrayList<>();
        stickers.add(sticker);
        Hawk.put("stickerData", stickers);
        BackgroundActivity activity = openChat();

        activity.findViewById(R.id.emoji_switch).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        waitFor("the sticker grid", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);
        grid.performItemClick(null, 0, 0);
        EditText input = dialog.findViewById(R.id.comment_edit);
        assertTrue(input.getText().toString().contains("files/sticker.png"));
        letTheNextClickThrough();
        dialog.findViewById(R.id.send).performClick();

        waitShown("the sticker back from the broker", list(activity), "files/sticker.png");
        assertEquals("<img src=\"" + sticker.getIcon() + "\" width=\"20px\"/>", history(LIVE + "TG").get(0).getContent());
    }

    @Test
    public void aGiftGoesThroughTheBrokerToEveryViewer() {
        Present flower = new Present();
        flower.setName("鲜花");
        flower.setImg(System.getProperty("garvanix.api") + "files/present.png");
        List<Present> presents = new ArrayList<>();
        presents.add(flower);
        Hawk.put("presentdata", presents);
        BackgroundActivity activity = openChat();
        LiveViewModel model = ViewModelProviders.of(activity).get(LiveViewModel.class);

        activity.findViewById(R.id.gift).performClick();
        GridView grid = activity.getWindow().getDecorView().findViewById(com.bjcscn.garvanix.R.id.gridview);
        View sheet = (View) grid.getParent();
        sheet.findViewById(com.bjcscn.garvanix.R.id.send).performClick();
        assertEquals("请选择", latestToast());
        grid.performItemClick(null, 0, 0);
        sheet.findViewById(R.id.jia).performClick();
        sheet.findViewById(com.bjcscn.garvanix.R.id.send).performClick();

        waitShown("the gift back from the broker", list(activity), TestAccounts.NICK_NAME + "送出了2鲜花");
        assertEquals("鲜花", model.getMPresentRecived().getValue().getPresentName());
    }

    @Test
    public void likesAndViewersAreCountedAndBroadcast() {
        int viewers = detail(LIVE).getOnlineB();
        BackgroundActivity activity = openChat();
        waitFor("the viewer counted", () -> detail(LIVE).getOnlineB() == viewers + 1);

        LiveViewModel model = ViewModelProviders.of(activity).get(LiveViewModel.class);
        int likes = detail(LIVE).getLikeB();
        model.getMFollowClick().setValue(activity.findViewById(R.id.gift));
        waitFor("the like count from the broker", () -> Integer.valueOf(likes + 1).equals(model.getMFollowCount().getValue()));
        assertEquals(likes + 1, (int) detail(LIVE).getLikeB());
    }
}
