/*
 * Tests RecommendListFragment as the hub shows it, signed in: how each content type is drawn and
 * opened, paging by scrolling, refreshing by pulling, narrowing by a media account, and inline
 * video playback. openRecommendList signs in, opens the hub, taps the module button and waits for
 * a full first page of 20. It hands the host activity back through a one-element array alongside
 * the fragment it returns. The refresh test reaches the pull-to-refresh listener by reflection,
 * and settle advances the looper clock frame by frame until a smooth scroll ends.
 */
package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.ArticleApi;
import com.garvanix.bean.Article;
import com.garvanix.fragment.cycle.cycle.MyFollowMediaUserFragment;
import com.garvanix.fragment.cycle.cycle.RecommendListFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.TopicDetailFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.videoView.ListVideoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The 推荐圈 page of the 圈子 module: the server's recommended articles, each content type drawn by
 * its own delegate, paged and refreshed; the media accounts above them narrow the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class RecommendListTest extends CycleScreens {

    /** Opens the 圈子 module of the tab, signed in, and waits for the first page. */
    private RecommendListFragment openRecommendList(MainActivity[] host) {
        // Signing in before the hub opens makes its first requests carry the session.
        signInReader();
        MainActivity activity = openHub();
        click(inHub(activity, R.id.cycle_layout));
        RecommendListFragment list = find(activity, RecommendListFragment.class);
        // 20 is one full page, so the wait ends only once the first page has filled the list.
        waitFor("the first page", () -> list.mData.size() == 20);
        host[0] = activity;
        return list;
    }

    @Test
    public void eachContentTypeIsDrawnByItsDelegateAndOpensItsDetail() {
        // A one-element array serves as an out parameter for the activity that openRecommendList
        // creates.
        MainActivity[] host = new MainActivity[1];
        RecommendListFragment fragment = openRecommendList(host);
        MainActivity activity = host[0];
        RecyclerView list = fragment.mRecyclerView;

        // The view type of a row is the index of its delegate: RecommendItemViewDelegate1 is 0.
        View text = scrollToRow(list, "数字经济发展论坛今日开幕");
        assertEquals(0, list.getChildViewHolder(text).getItemViewType());
        assertNotNull(findText(text, "政企通发布"));
        assertEquals(1, list.getChildViewHolder(scrollToRow(list, "新型基础设施建设提速")).getItemViewType());
        assertEquals(2, list.getChildViewHolder(scrollToRow(list, "城市更新行动计划发布")).getItemViewType());
        View images = scrollToRow(list, "产业园区建设巡礼");
        assertEquals(3, list.getChildViewHolder(images).getItemViewType());
        // The grid holds one cell per image, three here.
        assertEquals(3, ((GridView) images.findViewById(R.id.gridview)).getAdapter().getCount());
        View video = scrollToRow(list, "一分钟看懂新政");
        assertEquals(4, list.getChildViewHolder(video).getItemViewType());
        assertEquals("01:00", ((TextView) video.findViewById(R.id.duration)).getText().toString());
        View live = scrollToRow(list, "政企通年度发布会");
        assertEquals(5, list.getChildViewHolder(live).getItemViewType());
        assertEquals("未开始", ((TextView) live.findViewById(R.id.status)).getText().toString());
        View pictures = scrollToRow(list, "城市夜景图集");
        assertEquals(7, list.getChildViewHolder(pictures).getItemViewType());
        assertEquals("3张", ((TextView) pictures.findViewById(R.id.image_count)).getText().toString());
        View topic = scrollToRow(list, "乡村振兴专题");
        // Type numbers follow the order of the delegates, not the order of the rows, which is why
        // the topic row is 6 though it is checked after the 7.
        assertEquals(6, list.getChildViewHolder(topic).getItemViewType());
        // The ended live (付费课程回放) is left out of the recommended list.
        for (Article article : fragment.mData) assertTrue(article.getPlayStatus() != 3);

        // Each click should start the detail screen its delegate opens; the list stays in its
        // activity, so the next row can be clicked straight after.
        click(scrollToRow(list, "数字经济发展论坛今日开幕"));
        nextScreen(activity, ArticleDetailFragment1.class);
        click(scrollToRow(list, "一分钟看懂新政"));
        nextScreen(activity, VideoDetailFragment.class);
        click(scrollToRow(list, "政企通年度发布会"));
        assertEquals(1L, nextScreen(activity, LiveDetailFragment.class).getLongExtra(LiveDetailFragment.Live_ID, -1));
        click(scrollToRow(list, "城市夜景图集"));
        nextScreen(activity, PictureFragment.class);
        click(scrollToRow(list, "乡村振兴专题"));
        nextScreen(activity, TopicDetailFragment.class);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageAndPullingRefreshesTheFirst() throws Exception {
        MainActivity[] host = new MainActivity[1];
        RecommendListFragment fragment = openRecommendList(host);
        RecyclerView list = fragment.mRecyclerView;

        // 23 recommended articles in the seed: page 1 has 20, scrolling to its end asks for page 2.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        // smoothScrollToPosition only starts the scroll; settle runs its frames so the end is
        // actually reached.
        settle(list);
        // The 20 already loaded plus the 3 left make 23.
        waitFor("the second page", () -> fragment.mData.size() == 23);
        assertNotNull(scrollToRow(list, "圈子动态第15期"));

        // Pulling asks for page 1 again, with what the server counts now (one more like).
        long likes = upCount(fragment, 3001L);
        Api.create(ArticleApi.class).infoLike(3001L).blockingFirst();
        pullToRefresh(fragment.mSwipeRefreshLayout);
        // Dropping back to 20 rows shows that page 1 replaced the 23 instead of being appended to
        // them.
        waitFor("the refreshed first page", () -> fragment.mData.size() == 20 && !fragment.isLoading());
        // The refresh resets mPage to the first page.
        assertEquals(1, fragment.mPage);
        assertEquals(likes + 1, upCount(fragment, 3001L));
    }

    @Test
    public void pickingAMediaAccountNarrowsTheList() {
        MainActivity[] host = new MainActivity[1];
        RecommendListFragment fragment = openRecommendList(host);
        MyFollowMediaUserFragment accounts = find(host[0], MyFollowMediaUserFragment.class);
        // The strip above the list must hold its three media accounts before one is picked.
        waitFor("the media accounts", () -> accounts.mData.size() == 3);

        click(row(accounts.mRecyclerView, "政企视频"));
        // Picking the account reloads the list with only its articles, two here.
        waitFor("the account's articles", () -> !fragment.isLoading() && fragment.mData.size() == 2);
        List<String> titles = new ArrayList<>();
        for (Article article : fragment.mData) titles.add(article.getNavTitle());
        assertEquals(List.of("一分钟看懂新政", "城市夜景图集"), titles);
    }

    @Test
    public void aVideoRowPlaysOnItsCoverAndStopsWhenScrolledAway() {
        MainActivity[] host = new MainActivity[1];
        RecommendListFragment fragment = openRecommendList(host);
        RecyclerView list = fragment.mRecyclerView;

        ListVideoPlayer player = scrollToRow(list, "一分钟看懂新政").findViewById(R.id.player);
        ImageView cover = player.holder.getView(R.id.image);
        // The cover's image arrives asynchronously, so the tap waits until it is drawn.
        waitFor("the video's cover", () -> cover.getDrawable() != null);
        click(cover);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        // The shared manager's tag shows the playback was started from a list row holder.
        assertEquals("RecyclerItemNormalHolder.TAG", GSYVideoManager.instance().getPlayTag());

        // Jumping to the last row takes the video row out of the laid-out children.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        assertNull(row(list, "一分钟看懂新政"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // A play position of -1 means the manager no longer holds any list position as playing.
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());
    }

    /**
     * Scans only the loaded rows; an article that is not loaded fails the test instead of
     * answering a count.
     */
    private static long upCount(RecommendListFragment fragment, long id) {
        for (Article article : fragment.mData) if (article.getId() == id) return article.getUpCount();
        throw new AssertionError("no article " + id);
    }

    /** Lets a smooth scroll run its frames to its end, on the looper's clock however slow the machine. */
    private static void settle(RecyclerView list) {
        // At most 1000 frames of 16 ms, about 16 s of looper time, so a scroll that never settles
        // ends the loop instead of hanging. The loop stops early once no smooth scroll runs and
        // the list is idle.
        for (int frame = 0; frame < 1000 && (list.getLayoutManager().isSmoothScrolling()
                || list.getScrollState() != RecyclerView.SCROLL_STATE_IDLE); frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(16, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** What the pull gesture ends in: the refresh listener the list fragment set. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is private in SwipeRefreshLayout, so it is read by reflection; calling
        // onRefresh directly does what the finished gesture does, without simulating touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        // Runs the work the refresh posted, so its request starts before the test waits.
        idle();
    }
}
