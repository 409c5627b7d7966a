/*
 * Covers two forms, each reached with the member signed in. The report screen is opened from a
 * featured post's menu sheet. It is submitted three times to see the reason check, then the text
 * check, then success, and the stored report's title, content and userId are read back. In the
 * create-community form, the category picker's grid is searched from the activity's window once
 * the fragment's mData has loaded, and a chosen category appears in selected_category.
 */
package com.garvanix.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.fragment.community.ReportFragment;
import com.garvanix.fragment.community.tab2.CreateCommunity;
import com.google.gson.JsonObject;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reporting a post from its menu (a reason and a text are required) and the create-community form. */
@RunWith(RobolectricTestRunner.class)
public class ReportAndCreateTest extends CommunityScreens {

    @Test
    public void reportNeedsAReasonAndAText() {
        signIn(MEMBER);
        BackgroundActivity posts = openPosts(1, true); // post 2 is featured
        waitForText(posts, "5G基站建设进展");
        // The row's share button opens the post's menu sheet, where 举报 starts the report screen.
        click(row(posts, "5G基站建设进展").findViewById(R.id.share)); // the post's menu
        chooseInSheet(posts, "举报");
        CommonActivity activity = open(CommonActivity.class, nextScreen(posts, ReportFragment.class));

        // An empty form fails on the reason first, so the reason is checked before the text.
        click(activity, R.id.submit);
        waitForToast("请选择举报类型");

        // Position 2 is the third reason in the grid, and the stored title below confirms it is
        // 不实信息.
        click(gridItem(activity.findViewById(R.id.gridview), 2)); // 不实信息
        click(activity, R.id.submit);
        waitForToast("请输入举报内容");

        ((EditText) activity.findViewById(R.id.content)).setText("数据与官方公布不符");
        click(activity, R.id.submit);
        waitForToast("举报成功");
        // A successful report finishes the report screen.
        assertTrue(activity.isFinishing());
        JsonObject report = server.store.first("communityReports", r -> r.get("postId").getAsLong() == 2);
        assertNotNull(report);
        // The stored title is the chosen reason's label, and the content is the typed text.
        assertEquals("不实信息", report.get("title").getAsString());
        assertEquals("数据与官方公布不符", report.get("content").getAsString());
        assertEquals(MEMBER, report.get("userId").getAsLong());
    }

    @Test
    public void createCommunityOffersTheServersCategories() {
        signIn(MEMBER);
        BackgroundActivity activity = open(BackgroundActivity.class, CreateCommunity.class, null);
        TextView selected = activity.findViewById(R.id.selected_category);
        // The selected-category label stays hidden until a category has been picked.
        assertEquals(View.GONE, selected.getVisibility());

        CreateCommunity form = fragment(activity, CreateCommunity.class);
        // mData is filled when the server's categories arrive; opening the picker before then
        // would offer nothing.
        waitFor("the categories", () -> form.mData != null);
        click(activity, R.id.add_category);
        // The grid is searched from the activity's decor view, so the picker has to be attached to
        // the activity's window for findGrid to return it.
        GridView grid = findGrid(activity.getWindow().getDecorView());
        // Three is the number of top-level categories in the stub server's seed.
        assertEquals(3, grid.getAdapter().getCount()); // the top-level categories
        click(gridItem(grid, 1)); // 生活
        assertEquals(View.VISIBLE, selected.getVisibility());
        assertEquals("生活", selected.getText().toString());
    }

    /** The grid's laid-out view of the item. */
    private static View gridItem(GridView grid, int position) {
        // getChildAt indexes only laid-out children, which start at the first visible position.
        // For example, with first visible position 0, position 2 is child 2; a position that is
        // not laid out gives null.
        return grid.getChildAt(position - grid.getFirstVisiblePosition());
    }

    private static GridView findGrid(View view) {
        // The search is depth-first and returns the first GridView with the gridview id, or null
        // when there is none.
        if (view instanceof GridView && view.getId() == R.id.gridview) return (GridView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }
}
