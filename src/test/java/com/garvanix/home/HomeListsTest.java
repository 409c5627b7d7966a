/*
 * Opens three of the tab's pages alone in CommonActivity, with channel arguments built from the
 * server. It checks paging, the region and industry filters of the member companies, and the
 * detail screens that rows open. pick and findList reach a DialogPlus list by searching the
 * window's view tree for its ListView and clicking the item whose toString matches.
 */
package com.garvanix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.R;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.home.ArticleListFragment;
import com.garvanix.fragment.home.tabs.MemberCompanyFragment;
import com.garvanix.fragment.home.tabs.RecommendNewsFragment;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 政企通 tab's pages: recommended news, member companies, a channel's article list. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest extends HomeScreens {

    @Test
    public void recommendedNewsPagesAndOpensAnArticle() {
        CommonActivity activity = open(RecommendNewsFragment.class, channelArgs("tuijian"));
        RecommendNewsFragment fragment = find(activity, RecommendNewsFragment.class);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitForRow(list, "推荐资讯第1条");
        // 25 seeded articles: a first page of 20, the rest on the next.
        assertNull(row(list, "推荐资讯第25条"));
        // loadMore is called directly rather than by scrolling; 20 plus the remaining 5 gives 25.
        fragment.loadMore();
        waitFor("the second page", () -> fragment.mData.size() == 25);

        click(row(list, "推荐资讯第1条"));
        // assertEquals compares objects here, so the id extra must be a Long 8002, not an Integer.
        assertEquals(8002L, nextScreen(activity, ArticleDetailFragment1.class).getSerializableExtra("id"));
    }

    @Test
    public void memberCompaniesFilterByRegionAndIndustry() {
        CommonActivity activity = open(MemberCompanyFragment.class, null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitForRow(list, "浦江信息");

        // The region picker opens on its first province and city, 北京市.
        click(activity.findViewById(R.id.filter_city));
        // The picker's confirm button lives under the window's decor view, not the list's content,
        // and confirming keeps its default choice.
        click(activity.getWindow().getDecorView().getRootView().findViewById(R.id.confirm));
        // Waiting both for the other company to go and for a Beijing one to show avoids passing on
        // a half-applied filter.
        waitFor("only Beijing companies", () -> row(list, "浦江信息") == null && row(list, "京城制造") != null);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.filter_city)).getText().toString());

        click(activity.findViewById(R.id.filter_type));
        pick(activity, "信息技术");
        // The industry filter narrows the Beijing results further, keeping the region already
        // picked.
        waitFor("only Beijing IT companies", () -> row(list, "京城制造") == null && row(list, "海淀软件") != null);
    }

    @Test
    public void articleListDrawsEachTypeAndOpensItsDetail() {
        CommonActivity activity = open(ArticleListFragment.class, channelArgs("zhengcejiedu"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View text = waitForRow(list, "政策解读：减税降费问答");
        View pictures = waitForRow(list, "政策解读：图集");
        click(pictures);
        nextScreen(activity, PictureFragment.class);
        click(text);
        nextScreen(activity, ArticleDetailFragment1.class);
    }

    /** Picks the item showing that text from the open DialogPlus list. */
    static void pick(android.app.Activity activity, String text) {
        // The dialog's views may attach after the click returns, so the search is retried until a
        // ListView shows up.
        waitFor("the list dialog", () -> findList(activity.getWindow().getDecorView()) != null);
        ListView listView = findList(activity.getWindow().getDecorView());
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            Object item = listView.getAdapter().getItem(i);
            // Items are matched by toString, and null items are skipped.
            if (item != null && text.equals(item.toString())) {
                // performItemClick takes a row view, so the adapter makes a fresh one, and the
                // position is used as the id.
                listView.performItemClick(listView.getAdapter().getView(i, null, listView), i, i);
                idle();
                return;
            }
        }
        // No item showed that text, so the test fails here.
        throw new AssertionError("no item " + text);
    }

    /**
     * Depth-first: answers the first ListView under the view, or null when there is none.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
