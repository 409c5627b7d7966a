package com.garvanix.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ChartApi;
import com.garvanix.bean.User;
import com.garvanix.fragment.chart.ChartFragment;
import com.garvanix.fragment.chart.ChartGroupFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * 私信 (needs MediaDetailHubFragment's dependencies: fragment/delegate and ListPlayListener): user
 * 202 writes to 401; 401 sees the conversation with its unread count, reads it, answers and deletes
 * the answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ServerTest {

    private static void signIn(long id, String token) {
        User user = new User();
        user.setId(id);
        user.setToken(token);
        App.login(token);
        App.setUser(user);
    }

    private static RecyclerView laidOut(BackgroundActivity activity) {
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);
        return recycler;
    }

    @Test
    public void conversationIsListedReadAnsweredAndTrimmed() {
        signIn(202, "community-member-token");
        assertTrue(Api.create(ChartApi.class).add(401L, "你好，想请教政策问题", 0).blockingFirst().isSuccess());

        signIn(401, "me-reader-token");
        assertEquals(1, Api.create(ChartApi.class).getNotOrAlreadyRead(0).blockingFirst().getData().intValue());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, ChartGroupFragment.class.getName());
        BackgroundActivity groups = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
        waitFor("the conversation", () -> {
            RecyclerView r = groups.findViewById(R.id.recycler_view);
            return r.getAdapter() != null && r.getAdapter().getItemCount() >= 1;
        });
        View row = laidOut(groups).getChildAt(0);
        assertEquals("1", ((TextView) row.findViewById(R.id.un_read)).getText().toString());

        row.performClick();
        Intent next = shadowOf(groups).getNextStartedActivity();
        assertEquals(ChartFragment.class.getName(), next.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
        BackgroundActivity chat = Robolectric.buildActivity(BackgroundActivity.class, next).setup().get();
        waitFor("the message read", () -> Api.create(ChartApi.class).getNotOrAlreadyRead(0).blockingFirst().getData() == 0);

        ((EditText) chat.findViewById(R.id.comment_edit)).setText("您好，请讲");
        chat.findViewById(R.id.send).performClick();
        ShadowLooper.idleMainLooper();
        waitFor("the answer listed", () -> {
            RecyclerView r = chat.findViewById(R.id.recycler_view);
            return r.getAdapter() != null && r.getAdapter().getItemCount() == 2;
        });

        RecyclerView messages = laidOut(chat);
        messages.getChildAt(1).performLongClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the answer deleted", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals(1, Api.create(ChartApi.class).getRelateForScene2(202L, 0).blockingFirst().getData().size());
    }
}
