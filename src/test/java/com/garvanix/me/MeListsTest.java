/*
 * Checks the lists the 我的 tab opens, each reached by tapping its entry and waiting for its first
 * load, and compares what they show with what the server returns for the same user. User 414
 * exercises rows and paging: favourites fill a first page of 20, a drag to the end loads the 21st,
 * and the order must match the server's pages. User 417 first creates a comment pair, two follows
 * and a reservation through the APIs, then removes one of each from the screens and checks the
 * server agrees. User 415 has nothing, so every list, reading history included, must show the
 * empty view.
 */
package com.garvanix.me;

import static com.garvanix.me.MeScreens.click;
import static com.garvanix.me.MeScreens.find;
import static com.garvanix.me.MeScreens.openNext;
import static com.garvanix.me.MeScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.apis.RemindApi;
import com.garvanix.bean.Article;
import com.garvanix.fragment.me.HomePageFragment;
import com.garvanix.fragment.me.MyCollectFragment;
import com.garvanix.fragment.me.MyCommentFragment;
import com.garvanix.fragment.me.MyFollowTopicFragment;
import com.garvanix.fragment.me.MyHistoryFragment;
import com.garvanix.fragment.me.MyLikeFragment;
import com.garvanix.fragment.me.MyReservationFragment;
import com.library.base.fragments.extend.BaseListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists the 我的 tab opens (favourites, likes, followed accounts, comments, reservations) and
 * the reading history: each lists what the stub server holds for the user, a long one in pages,
 * with the empty state when there is nothing; a comment deleted, a follow and a reservation
 * cancelled. Users: 414 (seeded rows), 415 (nothing), 417 (rows this test makes).
 */
@RunWith(RobolectricTestRunner.class)
public class MeListsTest extends ServerTest {

    /** The list screen that a tap on the view opens, with its rows loaded. */
    private static <F extends BaseListFragment<?, ?, ?>> F openList(Activity main, View view, Class<F> type) {
        // Taps the entry, opens the screen the tap started, and waits until the fragment is no
        // longer loading and its adapter is set, so callers can read mData and the rows at once.
        click(view);
        BackgroundActivity activity = openNext(main, type);
        F list = find(activity, type);
        waitFor(type.getSimpleName() + " loaded", () -> !list.isLoading() && list.mRecyclerView.getAdapter() != null);
        return list;
    }

    /** The grid icon of the tab with that label (预约 also shows its count). */
    private static View icon(HomePageFragment tab, String label) {
        // The comment and reservation entries are rows of this grid rather than fixed views, so
        // they are found by their label text.
        RecyclerView grid = tab.requireView().findViewById(R.id.recycler_view);
        // The count comes with the user centre, after the grid is first drawn.
        waitFor("the icon " + label, () -> row(grid, R.id.text, label) != null);
        // Looked up again rather than kept from the wait, since row only returns what is laid out
        // at the time of the call.
        return row(grid, R.id.text, label);
    }

    /**
     * Ids rather than whole rows are compared, so list equality checks both which articles are
     * shown and in what order.
     */
    private static List<Long> articleIds(List<Article> rows) {
        List<Long> ids = new ArrayList<>();
        for (Article row : rows) ids.add(row.getId());
        return ids;
    }

    /** Drags the list up as a finger would, until its end shows and the scroll stops. */
    private static void scrollToEnd(RecyclerView list) {
        // At most 40 drags, so a list that never reports its end cannot loop forever. Each drag
        // presses at y 400, moves up in 20-pixel steps from 380 to 100 (15 moves, timed down+1020
        // to down+1300), and lifts at down+2000; idling after each drag lets the scroll and any
        // page load run.
        for (int i = 0; i < 40 && list.canScrollVertically(1); i++) {
            long down = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 400, 0));
            for (int y = 380; y >= 100; y -= 20) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 + 400 - y, MotionEvent.ACTION_MOVE, 100, y, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 100, 100, 0));
            MeScreens.idle();
        }
    }

    @Test
    public void eachListShowsTheUsersRowsInPages() {
        MeScreens.signIn("me-lists-token");
        HomePageFragment tab = MeScreens.openMeTab();
        Activity main = tab.requireActivity();
        View root = tab.requireView();
        ArticleApi api = Api.create(ArticleApi.class);

        MyCollectFragment favourites = openList(main, root.findViewById(R.id.collect), MyCollectFragment.class);
        // The first load holds exactly one page of 20, the page size the API calls below also use.
        assertEquals(20, favourites.mData.size());
        scrollToEnd(favourites.mRecyclerView);
        // User 414 has 21 favourites, so the drag to the end must load a second page holding the
        // last one.
        waitFor("the second page", () -> favourites.mData.size() == 21);
        // The expected order is built from the server's pages 1 and 2, fetched the same way the
        // list pages through them.
        List<Article> held = new ArrayList<>(api.collectedArticle(1, 20).blockingFirst().getData().getResultList());
        held.addAll(api.collectedArticle(2, 20).blockingFirst().getData().getResultList());
        assertEquals(articleIds(held), articleIds(favourites.mData));

        // The view with id history opens the likes list here, not the reading history.
        MyLikeFragment likes = openList(main, root.findViewById(R.id.history), MyLikeFragment.class);
        assertEquals(List.of(2004L), articleIds(likes.mData));

        MyFollowTopicFragment follows = openList(main, root.findViewById(R.id.follow), MyFollowTopicFragment.class);
        assertNotNull(row(follows.mRecyclerView, R.id.content, "城市观察"));
        assertNotNull(row(follows.mRecyclerView, R.id.content, "政策咨询者"));
        assertEquals(2, follows.mData.size());

        MyCommentFragment comments = openList(main, icon(tab, "评论"), MyCommentFragment.class);
        View comment = row(comments.mRecyclerView, R.id.content, "期待后续报道");
        assertNotNull(comment);
        // The user's own comments offer a delete button, which the second test uses.
        assertEquals(View.VISIBLE, comment.findViewById(R.id.delete).getVisibility());
        assertEquals(2, comments.mData.size());

        // The entry's label carries the reservation count, one for this user.
        MyReservationFragment reservations = openList(main, icon(tab, "预约(1)"), MyReservationFragment.class);
        assertNotNull(row(reservations.mRecyclerView, R.id.title, "政企通年度发布会"));

        // The reading history is no entry of the tab: it opens on its own.
        MyHistoryFragment history = find(MeScreens.open(MyHistoryFragment.class, null), MyHistoryFragment.class);
        // The history fills after opening, so the test waits for its single row before comparing
        // ids.
        waitFor("the history", () -> history.mData.size() == 1);
        assertEquals(List.of(2005L), articleIds(history.mData));
    }

    @Test
    public void aCommentIsDeletedAFollowAndAReservationCancelled() {
        MeScreens.signIn("me-tidy-token");
        ArticleApi api = Api.create(ArticleApi.class);
        // Every row is created before the tab opens, so each list loads it on first display; two
        // comments and two follows leave one behind after a removal, which is what the server
        // checks compare.
        assertTrue(api.articleCommentAdd(0L, 2003L, "数字经济", "第一条评论").blockingFirst().isSuccess());
        assertTrue(api.articleCommentAdd(0L, 2003L, "数字经济", "第二条评论").blockingFirst().isSuccess());
        assertTrue(api.focusAdd(502L, 0).blockingFirst().isSuccess());
        assertTrue(api.focusAdd(416L, 1).blockingFirst().isSuccess());
        // One reservation is made, which is why the entry is later found under the label with a
        // count of 1.
        assertTrue(Api.create(RemindApi.class).addRemind(2L, "1").blockingFirst().isSuccess());
        HomePageFragment tab = MeScreens.openMeTab();
        Activity main = tab.requireActivity();

        MyCommentFragment comments = openList(main, icon(tab, "评论"), MyCommentFragment.class);
        // Deleting a comment asks for confirmation first; the dialog's positive button does the
        // delete.
        click(row(comments.mRecyclerView, R.id.content, "第一条评论").findViewById(R.id.delete));
        Screens.click(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        waitFor("the comment gone", () -> comments.mData.size() == 1);
        assertNull(row(comments.mRecyclerView, R.id.content, "第一条评论"));
        // The server's own comment list now starts with the second comment, so the delete reached
        // the server and not only the screen.
        assertEquals("第二条评论", api.articleCommentList(1, 20).blockingFirst().getData().getResultList().get(0).getComment());

        MyFollowTopicFragment follows = openList(main, tab.requireView().findViewById(R.id.follow), MyFollowTopicFragment.class);
        // Cancelling a follow takes effect without a dialog; the list drops to the one remaining
        // account.
        click(row(follows.mRecyclerView, R.id.content, "城市观察").findViewById(R.id.cancel));
        waitFor("the follow gone", () -> follows.mData.size() == 1);
        assertNull(row(follows.mRecyclerView, R.id.content, "城市观察"));
        assertEquals("政策咨询者", api.focusList(1, 20).blockingFirst().getData().getResultList().get(0).getName());

        MyReservationFragment reservations = openList(main, icon(tab, "预约(1)"), MyReservationFragment.class);
        BackgroundActivity reservationScreen = (BackgroundActivity) reservations.requireActivity();
        // Only one reservation existed, so deleting it must leave the screen on its empty view,
        // and the server's list empty too.
        click(row(reservations.mRecyclerView, R.id.title, "付费课程回放").findViewById(R.id.delete));
        waitFor("the empty state", () -> MeScreens.showsEmpty(reservationScreen));
        assertTrue(Api.create(RemindApi.class).remindList(1, 20).blockingFirst().getData().getResultList().isEmpty());
    }

    @Test
    public void emptyListsShowTheEmptyState() {
        // User 415 has no rows in any of these lists.
        MeScreens.signIn("me-empty-token");
        HomePageFragment tab = MeScreens.openMeTab();
        Activity main = tab.requireActivity();
        View root = tab.requireView();
        // All six screens are opened before any check; with no reservation the grid entry's label
        // carries no count.
        for (BaseListFragment<?, ?, ?> list : List.of(
                openList(main, root.findViewById(R.id.collect), MyCollectFragment.class),
                openList(main, root.findViewById(R.id.history), MyLikeFragment.class),
                openList(main, root.findViewById(R.id.follow), MyFollowTopicFragment.class),
                openList(main, icon(tab, "评论"), MyCommentFragment.class),
                openList(main, icon(tab, "预约"), MyReservationFragment.class),
                find(MeScreens.open(MyHistoryFragment.class, null), MyHistoryFragment.class))) {
            // Each list is checked in its own activity, since every screen shows its own empty
            // view.
            waitFor(list.getClass().getSimpleName() + " empty", () -> MeScreens.showsEmpty(list.requireActivity()));
            assertTrue(list.mData.isEmpty());
        }
    }
}
