/*
 * Tests the search screen: SearchFragment opened by class name inside CommonActivity, with data
 * served by ServerTest's stub server. Each search sets the box's text and then fires the
 * keyboard's search action. Results appear in a SearchResultFragment child of SearchFragment,
 * found again on each call because it loads and shows asynchronously. A depth-first walk over the
 * visible views collects texts by id for the hot-word and history lists. Every test waits for data
 * before asserting, since loading runs off the test thread.
 */
package com.garvanix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.ServerTest;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.search.SearchFragment;
import com.garvanix.fragment.search.SearchResultFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The search screen, SearchFragment in CommonActivity opened by class name (until MainActivity's
 * search box opens it): hot words and results from the stub server, the kept history.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * Returns the controller rather than the activity, so a test can drive the lifecycle as well,
     * for example by destroying the first screen in the history test.
     */
    private static ActivityController<CommonActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, SearchFragment.class.getName());
        return Robolectric.buildActivity(CommonActivity.class, intent).setup();
    }

    private static void search(CommonActivity activity, String word) {
        EditText edit = activity.findViewById(R.id.search_edit);
        edit.setText(word);
        // Fires the keyboard's search action after setting the text, which is how the fragment is
        // asked to search.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static SearchResultFragment results(CommonActivity activity) {
        // Assumes SearchFragment is the activity's first fragment. Only a visible result child
        // counts, so null means either no search has run yet or the results are hidden.
        SearchFragment search = (SearchFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (androidx.fragment.app.Fragment f : search.getChildFragmentManager().getFragments()) {
            if (f instanceof SearchResultFragment && f.isVisible()) return (SearchResultFragment) f;
        }
        return null;
    }

    /** The texts of the shown views with this id under root, in order. */
    private static List<String> texts(View root, int id) {
        List<String> found = new ArrayList<>();
        // A hidden or gone view is skipped along with everything under it, so only what is on
        // screen is collected, in depth-first order.
        if (root.getVisibility() != View.VISIBLE) return found;
        if (root.getId() == id && root instanceof TextView) found.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    private static List<String> history(CommonActivity activity) {
        // Each history entry is a TextView with id text inside history_container.
        return texts(activity.findViewById(R.id.history_container), R.id.text);
    }

    @Test
    public void hotWordsAreShownHottestFirst() {
        CommonActivity activity = open().get();
        View recycler = activity.findViewById(R.id.recycler_view);
        // The content ids come from the base library's row layout and the index ids from this
        // app's layout. The server's top word, 营商环境, must come first, ranked "1".
        waitFor("hot words", () -> texts(recycler, com.library.base.R.id.content).size() == 5);
        assertEquals("营商环境", texts(recycler, com.library.base.R.id.content).get(0));
        assertEquals("1", texts(recycler, R.id.index).get(0));
    }

    @Test
    public void searchListsMatchingArticlesPageByPageAndOpensOne() {
        CommonActivity activity = open().get();
        search(activity, "营商服务");
        // A first page holds 20 results, and every title must contain the searched word.
        waitFor("first page", () -> results(activity) != null && results(activity).mData.size() == 20);
        SearchResultFragment result = results(activity);
        for (com.garvanix.bean.Article a : result.mData) assertTrue(a.getNavTitle().contains("营商服务"));

        RecyclerView list = result.mRecyclerView;
        // The load-more row calls this when it is bound at the end of the list.
        result.loadMore();
        // The second page brings the total to 24, so it adds the remaining 4.
        waitFor("second page", () -> result.mData.size() == 24);

        // After loadMore the top rows may no longer be bound, so the test scrolls back and waits
        // for layout before taking a view holder.
        list.scrollToPosition(0);
        waitFor("rows laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        // Adapter position 1 must open mData index 0, as the assertion below expects, so one row
        // comes before the articles.
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackgroundActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(ArticleDetailFragment1.class.getName(), started.getStringExtra(FragmentActivity.FRAGMENT_CLASS_NAME));
        // The article id travels as a Serializable extra and must equal the first article's id.
        assertEquals(result.mData.get(0).getId(), started.getSerializableExtra("id"));
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        ActivityController<CommonActivity> first = open();
        search(first.get(), "营商服务");
        waitFor("results", () -> results(first.get()) != null && results(first.get()).mData.size() == 20);
        // The first screen is fully destroyed, so the history the second screen shows can't come
        // from the first screen's views.
        first.pause().stop().destroy();

        CommonActivity activity = open().get();
        assertEquals(List.of("营商服务"), history(activity));
        // Clicks the first entry's parent row, not its TextView; reusing the entry must search
        // again and put the word back in the box.
        View entry = (View) activity.findViewById(R.id.history_container).findViewById(R.id.text).getParent();
        Screens.click(entry);
        waitFor("results again", () -> results(activity) != null && results(activity).mData.size() == 20);
        assertEquals("营商服务", ((EditText) activity.findViewById(R.id.search_edit)).getText().toString());

        // Touching the box goes back to the suggestions, where the history can be cleared.
        EditText edit = activity.findViewById(R.id.search_edit);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at (1, 1) inside the box is enough to bring back the suggestions, which
        // include the delete button.
        edit.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        waitFor("suggestions", () -> activity.findViewById(R.id.delete).isShown());
        Screens.click(activity.findViewById(R.id.delete));
        // Clearing takes effect at once, so no wait is needed before checking that the list is
        // empty.
        assertTrue(history(activity).isEmpty());
    }

    @Test
    public void emptyWordIsRefusedAndNoMatchShowsTheWord() {
        CommonActivity activity = open().get();
        // A word of only spaces is refused with a toast, and no result fragment appears.
        search(activity, "   ");
        waitFor("prompt", () -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(results(activity) == null);

        // A search with no match shows the word after the fixed prefix "您搜索的内容是 ".
        search(activity, "无此内容");
        waitFor("empty result", () -> texts(activity.getWindow().getDecorView(), R.id.search_content)
                .contains("您搜索的内容是 无此内容"));
    }
}
