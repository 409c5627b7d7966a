package com.garvanix.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.garvanix.BackgroundActivity;
import com.garvanix.R;
import com.garvanix.ServerTest;
import com.garvanix.dialog.ShareDialog;
import com.garvanix.fragment.comment.MediaCommentFragment;
import com.library.base.activitys.FragmentActivity;
import com.library.base.fragments.BaseFragment;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Sharing an article the way the detail screens' share buttons do (ShareDialog.shareArticle with
 * the screen's fragment): the article is fetched, the platform sheet shows, and the chosen
 * platform gets the article's title and share address (the Umeng stand-in records the share).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServerTest {

    private static BackgroundActivity screen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, MediaCommentFragment.class.getName())
                .putExtra(MediaCommentFragment.ID, 4001L);
        return Robolectric.buildActivity(BackgroundActivity.class, intent).setup().visible().get();
    }

    @Test
    public void sharesAnArticleToQq() {
        ShareAction.clearShareHistory();
        BackgroundActivity activity = screen();
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);

        ShareDialog.shareArticle(4001L, fragment);
        waitFor("the platform sheet", () -> activity.getWindow().getDecorView().findViewById(R.id.qq) != null);
        View qq = activity.getWindow().getDecorView().findViewById(R.id.qq);
        qq.performClick();
        waitFor("the share", () -> !ShareAction.getShareHistory().isEmpty());

        ShareAction share = ShareAction.getShareHistory().get(0);
        assertEquals(SHARE_MEDIA.QQ, share.getPlatform());
        assertEquals("营商环境新举措解读", share.getMedia().getTitle());
        assertTrue(share.getMedia().toUrl().endsWith("share/4001"));
        assertNotNull(share.getMedia().getDescription());
    }

    @Test
    public void sharingAMissingArticleSaysSo() {
        BackgroundActivity activity = screen();
        BaseFragment fragment = (BaseFragment) activity.getSupportFragmentManager().getFragments().get(0);
        ShadowToast.reset();

        ShareDialog.shareArticle(999999L, fragment);
        waitFor("the message", () -> "内容不存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
