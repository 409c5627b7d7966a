package com.garvanix.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.BackgroundActivity;
import com.garvanix.Screens;
import com.garvanix.bean.User;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * What the community screens' tests share: the seeded community users (stubs/server/seed.json:
 * user 201 owns communities 1 and 3, user 202 owns community 2 and follows community 1), opening a
 * screen as BaseFragment.startActivity does, a community's posts, and finding rows, texts and toasts.
 */
abstract class CommunityScreens extends Screens {
    /**
     * Ids of the seeded users; signIn uses the seed's tokens for them.
     */
    static final long OWNER = 201;
    static final long MEMBER = 202;

    @Before
    public void signedOut() throws Exception {
        // Logging out and clearing toasts keeps a session or a toast from the previous test from
        // satisfying this one's checks.
        App.logout();
        ShadowToast.reset();
        // butterknife drops a click until the main looper has run once after the previous one; a
        // test that ended mid-click leaves that flag set for the next test's (new) looper.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, hence the null target.
        enabled.setBoolean(null, true);
    }

    /** Signs a seeded community user in with the token the seed gives them. */
    static void signIn(long id) {
        User user = new User();
        user.setId(id);
        // Any id other than OWNER gets the member's name and token.
        user.setNickName(id == OWNER ? "科技圈主" : "圈友小王");
        // The server knows the user by this token; setUser only sets the profile the screens show,
        // such as the nickname.
        App.login(id == OWNER ? "community-owner-token" : "community-member-token");
        App.setUser(user);
    }

    /** Opens the screen that an earlier screen started with this intent. */
    static <A extends FragmentActivity> A open(Class<A> activity, Intent intent) {
        // setup takes the activity through create, start and resume, so its fragment is added and
        // starts loading.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The activity's fragment of that class. */
    static <F extends androidx.fragment.app.Fragment> F fragment(androidx.fragment.app.FragmentActivity activity, Class<F> type) {
        // Only the activity's own fragments are searched, not their children.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A community's posts as its page's 全部帖子 tab lists them, or its 精华 tab (featured posts only). */
    static BackgroundActivity openPosts(long communityId, boolean featured) {
        Bundle args = new Bundle();
        args.putInt(CommunityArticleListFragment.PAGE_TYPE, featured
                ? CommunityArticleListFragment.PAGE_TYPE_WITH_GOOD : CommunityArticleListFragment.PAGE_TYPE_WITHOUT_GOOD);
        args.putLong(CommunityArticleListFragment.COMMUNITY_ID, communityId);
        return open(BackgroundActivity.class, CommunityArticleListFragment.class, args);
    }

    /** The list row that shows the text. */
    static View row(Activity activity, String text) {
        View view = findText(activity, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Waits until a shown text of the window contains the text. */
    static void waitForText(Activity activity, String text) {
        waitFor("the text " + text, () -> findText(activity, text) != null);
    }

    /** The first text view of the window (laid out at a phone's size) whose text contains the text. */
    static TextView findText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out first gives the views a size; a RecyclerView creates its rows
        // only in layout, so rows are not found without it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        // The first match in depth-first order, or null when none.
        return found.isEmpty() ? null : found.get(0);
    }

    private static void collect(View view, String text, List<TextView> found) {
        // A GONE or INVISIBLE view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) found.add((TextView) view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), text, found);
        }
    }
}
