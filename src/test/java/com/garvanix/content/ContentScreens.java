package com.garvanix.content;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.Article;
import com.garvanix.bean.ArticleDetail;
import com.garvanix.bean.Comment;
import com.garvanix.bean.User;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.fragments.BaseFragment;
import com.umeng.socialize.ShareAction;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * What the reading tests share: the reader (stubs/server/seed.json: user 4401, token
 * content-detail-token), the topic 4007 "阅读专题" whose list rows (the article 4001 and the gallery
 * 4002) open their detail screens through the article delegates' click handlers, the other detail
 * screens started by the same start calls those handlers make, and finding rows, texts and toasts.
 */
abstract class ContentScreens extends Screens {
    static final long READER = 4401;
    static final long TOPIC = 4007;

    /**
     * This runs before each test. It signs the reader in locally and clears toasts and share
     * history, so checks see only this test's.
     */
    @Before
    public void signIn() {
        User user = new User();
        user.setId(READER);
        user.setNickName("内容读者");
        App.login("content-detail-token");
        App.setUser(user);
        ShadowToast.reset();
        ShareAction.clearShareHistory();
    }

    /** The topic screen with the arguments a topic row's click handler (TopicDetailFragment.start) gives. */
    static BackgroundActivity topic(long id, String title) {
        // FRAGMENT_CLASS_NAME tells the host activity which fragment to show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(com.library.base.activitys.FragmentActivity.FRAGMENT_CLASS_NAME, TopicDetailFragment.class.getName())
                .putExtra(TopicDetailFragment.TOPIC_ID, id)
                .putExtra(TopicDetailFragment.TOPIC_TITLE, title);
        return open(intent);
    }

    /** Clicks the topic 4007's row showing that title and opens the screen its click handler starts. */
    static <A extends FragmentActivity> A fromTopicRow(String title, Class<? extends BaseFragment> screen) {
        BackgroundActivity host = topic(TOPIC, "阅读专题");
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Rows load asynchronously, so the row is awaited before it is clicked.
        waitFor("the topic's row " + title, () -> row(list, title) != null);
        click(row(list, title));
        // nextScreen checks that the clicked row started an activity hosting the given fragment.
        return open(nextScreen(host, screen));
    }

    /** Runs a row handler's start call (e.g. VideoDetailFragment.start) from a list screen and opens what it starts. */
    static <A extends FragmentActivity> A started(Consumer<BaseFragment> start) {
        BackgroundActivity host = topic(TOPIC, "阅读专题");
        // The start call is given the topic screen's fragment to start from.
        start.accept(find(host, TopicDetailFragment.class));
        // This throws if the start call started nothing, since there is then no intent to open.
        return open(shadowOf(host).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static <A extends FragmentActivity> A open(Intent intent) {
        try {
            // The cast is unchecked. If the activity does not match the type the caller assigns it
            // to, the failure shows at the caller.
            Class<A> type = (Class<A>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume. visible attaches its
            // window, so views lay out and isShown works.
            A activity = Robolectric.buildActivity(type, intent).setup().visible().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            // A missing activity class fails the test.
            throw new AssertionError(e);
        }
    }

    /** Types the text into the comment field and presses the keyboard's send key. */
    static void send(EditText edit, String text) {
        edit.setText(text);
        // The send action reaches the field's editor-action listener, as the keyboard's send key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        idle();
    }

    static String toast() {
        // A null toast text becomes the string "null", so comparisons need no null check.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The share button the detail screens put on the right of their top bar. */
    static ImageView shareButton(Activity activity) {
        // The activity must be a CommonActivity, since its toolbar is used.
        ImageView found = rightImage(((CommonActivity) activity).getToolBar());
        if (found == null) throw new AssertionError("no share button in the top bar");
        return found;
    }

    private static ImageView rightImage(View view) {
        // This finds the first ImageView, of exactly that class and with a click listener, in
        // depth-first order. Any such view ahead of the share button would be returned instead.
        if (view.getClass() == ImageView.class && view.hasOnClickListeners()) return (ImageView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ImageView found = rightImage(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of the list showing that text, after laying the list out; null when none shows it. */
    static View row(RecyclerView list, String text) {
        if (list == null) return null;
        // The list is measured at exactly 1080 by 1920 so that it binds its rows. Only rows that
        // fit in that height can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    /** Clicks the item at that position of the open DialogPlus list (its header row not counted). */
    static void pick(Activity activity, int position) {
        // The list dialog may open after the click returns, so it is awaited.
        waitFor("the list dialog", () -> findList(activity.getWindow().getDecorView()) != null);
        ListView list = findList(activity.getWindow().getDecorView());
        // Header views take positions in the adapter, so their count is added to the item's
        // position.
        int at = list.getHeaderViewsCount() + position;
        // A fresh view for the item is made, and the click is sent with the same value as position
        // and id.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        idle();
    }

    private static ListView findList(View view) {
        // Only a shown list matches, so hidden lists elsewhere in the window are skipped.
        if (view instanceof ListView && view.isShown()) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static ArticleDetail detail(long id) {
        // These calls block on the stub server and check what it stored, not what the screen
        // shows.
        return Api.create(BeiJingApi.class).infoDetail(id).blockingFirst().getData();
    }

    static List<Comment> comments(long articleId) {
        return Api.create(ArticleApi.class).articleCommentDetail(articleId).blockingFirst().getData();
    }

    static Long favourite(long articleId) {
        return Api.create(ArticleApi.class).favoriteStatus(articleId).blockingFirst().getData();
    }

    /** The ids of the articles in the reader's reading history. */
    static List<Long> history() {
        List<Long> ids = new ArrayList<>();
        // Only the first page of 20 is read, so older entries are not seen.
        for (Article a : Api.create(ArticleApi.class).footList(1, 20).blockingFirst().getData().getResultList()) {
            ids.add(a.getId());
        }
        return ids;
    }
}
