/*
 * Manages community 3's topics as its owner, through TopicFragment opened with the admin flag.
 * Names are entered through MaterialDialog input dialogs, and edit and delete are reached by
 * long-pressing a topic's row and picking from the sheet. Each outcome is checked by its toast,
 * the list text and the stub store's communityTopics records.
 */
package com.garvanix.community;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.garvanix.fragment.community.tab2.TopicFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A community's topics, managed by its owner: add, rename, delete; blank and repeated names refused. */
@RunWith(RobolectricTestRunner.class)
public class TopicsTest extends CommunityScreens {

    @Test
    public void ownerAddsRenamesAndDeletesTopics() {
        signIn(OWNER);
        Bundle args = new Bundle();
        // Community 3 is owned by OWNER, and IS_ADMIN true turns on the add and manage controls.
        args.putLong(TopicFragment.DATA, 3);
        args.putBoolean(TopicFragment.IS_ADMIN, true);
        BackgroundActivity activity = open(BackgroundActivity.class, TopicFragment.class, args);

        // An empty name is refused with a toast, and nothing is added.
        addTopic(activity, "");
        waitForToast("请输入话题名称");
        addTopic(activity, "税收优惠");
        // A successful add shows the same 编辑成功 toast as a rename.
        waitForToast("编辑成功");
        waitForText(activity, "税收优惠");
        // Adding an existing name again is refused with 话题已存在.
        addTopic(activity, "税收优惠");
        waitForToast("话题已存在");

        assertTrue(row(activity, "税收优惠").performLongClick());
        chooseInSheet(activity, "编辑");
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        edit.getInputEditText().setText("减税降费");
        click(edit.getActionButton(DialogAction.POSITIVE));
        waitForToast("编辑成功");
        waitForText(activity, "减税降费");
        // The store holds the new name, so the rename reached the server and did not only change
        // the screen.
        assertNotNull(server.store.first("communityTopics", t -> t.get("name").getAsString().equals("减税降费")));

        assertTrue(row(activity, "减税降费").performLongClick());
        chooseInSheet(activity, "删除");
        // Deletion goes through a confirmation dialog; the topic is removed only on its positive
        // button.
        click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitForToast("删除成功");
        waitFor("the topic gone", () -> findText(activity, "减税降费") == null);
        assertNull(server.store.first("communityTopics", t -> t.get("name").getAsString().equals("减税降费")));
    }

    private static void addTopic(BackgroundActivity activity, String name) {
        // findText matches substrings and returns the first match, so any earlier visible text
        // containing 添加 would be clicked instead.
        click(findText(activity, "添加"));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        input.getInputEditText().setText(name);
        click(input.getActionButton(DialogAction.POSITIVE));
    }

    /**
     * The loop climbs from the text view to the ancestor whose parent is the RecyclerView, which
     * is the row. The text must be showing, because a null from findText makes the loop fail.
     */
    private static View row(BackgroundActivity activity, String text) {
        View view = findText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}
