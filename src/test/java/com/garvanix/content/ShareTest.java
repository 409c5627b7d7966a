package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.AndroidToJs;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.Channel;
import com.garvanix.fragment.community.article.CommunityArticleListFragment;
import com.garvanix.fragment.home.ArticleListFragment;
import com.library.base.activitys.CommonActivity;
import com.library.base.activitys.FragmentActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sharing through ShareDialog (the Umeng stand-in records each share): an article from its
 * screen's share button, a topic through ShareDialog.shareArticle (the topic screen's button, as
 * the list rows' share buttons call it), a missing one; and the poster viewer (PosterOverlayView)
 * that a tap on an image of an article's body opens, saving the image; a live from the share button
 * of its row in a 政企通 article list (ShareDialog.shareLive); a community post from its row's 转发.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ContentScreens {

    /** Picks QQ on the open platform sheet and answers what was shared. */
    private static ShareAction shareToQq(Activity activity) {
        // The platform sheet shows some time after the tap, so it is waited for before QQ is
        // picked.
        waitFor("the platform sheet", () -> activity.getWindow().getDecorView().findViewById(R.id.qq) != null);
        click(activity.getWindow().getDecorView().findViewById(R.id.qq));
        waitFor("the share", () -> !ShareAction.getShareHistory().isEmpty());
        // Index 0 is the first share recorded, so the history must be empty before each share this
        // helper checks.
        ShareAction share = ShareAction.getShareHistory().get(0);
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        return share;
    }

    @Test
    public void sharesAnArticleAndATopic() {
        BackgroundActivity article = ArticleTest.openArticle();
        click(shareButton(article));
        ShareAction share = shareToQq(article);
        assertEquals("营商环境新举措解读", share.getMedia().getTitle());
        // Only the path's end is checked, because the host comes from the garvanix.api property.
        assertTrue(share.getMedia().toUrl().endsWith("share/4001"));
        assertEquals("新举措自下月起施行。", share.getMedia().getDescription());

        // Cleared so the topic's share is at index 0 and the article's is not read again.
        ShareAction.clearShareHistory();
        BackgroundActivity topic = topic(TOPIC, "阅读专题");
        click(shareButton(topic));
        share = shareToQq(topic);
        assertEquals("阅读专题", share.getMedia().getTitle());
        assertTrue(share.getMedia().toUrl().endsWith("share/4007"));
    }

    @Test
    public void sharesALiveFromItsListRow() {
        // The 政企通 channel 政策解读's article list, as the home tabs open it; its live row is live 3.
        Channel channel = Api.create(BeiJingApi.class).channelList().blockingFirst().getData().stream()
                .filter(c -> "zhengcejiedu".equals(c.getCode())).findFirst().get();
        // get() throws if the server lists no channel with that code.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, ArticleListFragment.class.getName())
                .putExtra(ArticleListFragment.CHANNEL, channel);
        CommonActivity activity = open(intent);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor("the live row", () -> row(list, "政策解读：减税政策直播解读") != null);
        // The live row's more button is its share button.
        click(row(list, "政策解读：减税政策直播解读").findViewById(R.id.more));
        ShareAction share = shareToQq(activity);
        // The share title is the live's own, without the channel prefix the row shows.
        assertEquals("减税政策直播解读", share.getMedia().getTitle());
        assertTrue(share.getMedia().toUrl().endsWith("live/3"));
    }

    @Test
    public void sharesACommunityPostFromItsRow() {
        Bundle args = new Bundle();
        args.putLong(CommunityArticleListFragment.COMMUNITY_ID, 1);
        args.putInt(CommunityArticleListFragment.PAGE_TYPE, CommunityArticleListFragment.PAGE_TYPE_WITH_GOOD); // 精华: post 2
        BackgroundActivity posts = open(BackgroundActivity.class, CommunityArticleListFragment.class, args);
        RecyclerView list = find(posts, CommunityArticleListFragment.class).mRecyclerView;
        waitFor("the post", () -> row(list, "5G基站建设进展") != null);
        click(row(list, "5G基站建设进展").findViewById(R.id.republish)); // 转发
        assertEquals("5G基站建设进展", shareToQq(posts).getMedia().getTitle());
    }

    @Test
    public void sharingAMissingTopicSaysSo() {
        // A topic id the seed has no topic for: a message shows and no share is recorded.
        BackgroundActivity topic = topic(999999, "不存在的专题");
        click(shareButton(topic));
        waitFor("the message", () -> "内容不存在".equals(toast()));
        assertTrue(ShareAction.getShareHistory().isEmpty());
    }

    @Test
    public void anImageOfTheBodyOpensThePosterViewerAndSaves() {
        BackgroundActivity article = ArticleTest.openArticle();
        // A tap on the body's image: the page hands the bridge its index and the body's images.
        String image = System.getProperty("garvanix.api") + "files/picture.png";
        // "hello" is the name the body's web view gives its bridge; calling imglist directly does
        // what a tap on the page does.
        AndroidToJs bridge = (AndroidToJs) shadowOf(ArticleTest.body(article)).getJavascriptInterface("hello");
        // The index comes as a string and the images as a JSON array; the viewer then reads 1 of
        // 1, counting from 1.
        bridge.imglist("0", "[\"" + image + "\"]");
        idle();
        // The viewer is a dialog, so its views are found through the latest dialog's window and
        // not the activity's.
        View viewer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("1", text(viewer, R.id.current_index));
        assertEquals("1", text(viewer, R.id.sum));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(viewer.findViewById(R.id.posterOverlayDownLoadButton));
        waitFor("the saved image", () -> "图片已保存到相册".equals(toast()));
    }
}
