package com.garvanix.cycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.cycle.news.NewsFragment;
import com.garvanix.fragment.cycle.video.VideoFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.detail.PictureFragment;
import com.garvanix.fragment.detail.VideoDetailFragment;
import com.garvanix.fragment.home.ArticleListFragment;
import com.garvanix.fragment.videoView.ListVideoPlayer;
import com.library.base.fragments.BaseFragment;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 资讯 and 视频 modules of the 圈子 tab: one article list per child channel, each row drawn by
 * the delegate of its content type and opening its detail; a video row plays on its cover and
 * stops once scrolled out of sight.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsAndVideoListsTest extends CycleScreens {

    /** Taps the module's button and answers its first page's list, once loaded. */
    private static RecyclerView firstPage(MainActivity activity, int button, Class<? extends BaseFragment> module) {
        // The module's button sits in the hub's own view.
        click(inHub(activity, button));
        ViewPager pager = find(activity, module).requireView().findViewById(R.id.viewpager);
        // Index 0 is the first child channel's page.
        ArticleListFragment page = (ArticleListFragment) ((FragmentAdapter) pager.getAdapter()).getItem(0);
        waitFor("the first page", () -> !page.isLoading() && !page.mData.isEmpty());
        return page.mRecyclerView;
    }

    @Test
    public void newsRowsAreDrawnByTheirTypeAndOpenTheirDetails() {
        MainActivity activity = openHub();
        RecyclerView list = firstPage(activity, R.id.news_layout, NewsFragment.class);

        // The view type of a row is the index of its delegate: ArticleItemViewDelegate1 is 0.
        assertEquals(1, list.getChildViewHolder(scrollToRow(list, "营商环境新举措解读")).getItemViewType());
        assertEquals(0, list.getChildViewHolder(scrollToRow(list, "数字经济发展论坛今日开幕")).getItemViewType());
        View pictures = scrollToRow(list, "城市夜景图集");
        assertEquals(7, list.getChildViewHolder(pictures).getItemViewType());
        // The count text is the number of images followed by 张; three images give "3张".
        assertEquals("3张", ((TextView) pictures.findViewById(R.id.image_count)).getText().toString());

        click(pictures);
        nextScreen(activity, PictureFragment.class);
        click(scrollToRow(list, "数字经济发展论坛今日开幕"));
        // -1 as the default keeps a missing extra from passing as a real id.
        assertEquals(3001L, nextScreen(activity, ArticleDetailFragment1.class).getLongExtra(ArticleDetailFragment1.ID, -1));
    }

    @Test
    public void aVideoRowPlaysOnItsCoverAndStopsWhenScrolledAway() {
        MainActivity activity = openHub();
        RecyclerView list = firstPage(activity, R.id.video_layout, VideoFragment.class);

        ListVideoPlayer player = scrollToRow(list, "园区一日").findViewById(R.id.player);
        assertEquals("02:00", ((TextView) player.holder.getView(R.id.duration)).getText().toString());
        // Tapping the cover is what starts playback in the list.
        click(player.holder.getView(R.id.image));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Idling lays the list out at the end, so the video row is recycled.
        idle();
        // The row has left the screen, which is the condition for the player to stop.
        assertNull(row(list, "园区一日"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // -1 means the manager holds no playing position.
        assertEquals(-1, GSYVideoManager.instance().getPlayPosition());

        // A paid video not bought yet does not play in the list: its cover opens the detail.
        ListVideoPlayer paid = scrollToRow(list, "政策精讲课").findViewById(R.id.player);
        click(paid.holder.getView(R.id.image));
        // Stays normal: a paid, unbought video never starts in the list.
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_NORMAL, paid.getCurrentState());
        nextScreen(activity, VideoDetailFragment.class);
    }
}
