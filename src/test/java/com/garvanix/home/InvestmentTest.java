/*
 * Drives the investment-trends screen and the project-investment list in Robolectric, checking the
 * rows each shows against the articles the server returns. The first test opens the trends screen
 * and taps its icons in turn. Each tap swaps in one list fragment, whose rows are checked, and the
 * last list's row is tapped through to the article detail. The second test narrows one of those
 * lists by an industry filter. The third reaches the project list from the home hub and reloads it
 * through its sub-channel strip.
 */
package com.garvanix.home;

import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.fragment.ShopCityFragment;
import com.garvanix.fragment.detail.ArticleDetailFragment1;
import com.garvanix.fragment.home.HomeHubFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.TouZiDongXiangFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.FaLvFaGuiFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ShuiShouZhengCeFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ZhaoShangYinZiFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ZiZhiZhengJianFragment;
import com.library.base.activitys.CommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 投资动向: its four lists, each of its own channel, switched by the icons, filtered by industry;
 * 项目投资 (ShopCityFragment): its list reloaded for the sub-channel tapped in its strip.
 */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest extends HomeScreens {

    @Test
    public void theFourListsShowTheirChannelsArticles() {
        // The screen opens on the channel named by the args, and its first icon's fragment is
        // already in place.
        CommonActivity activity = open(TouZiDongXiangFragment.class, channelArgs("touzidongxiang"));
        // The first icon, 税收政策, is shown at first.
        waitForRow(activity.findViewById(R.id.recycler_view), "小微企业税收优惠");
        assertNotNull(find(activity, ShuiShouZhengCeFragment.class));

        click(activity.findViewById(R.id.flfg_layout));
        // The list is looked up under its fragment's own view, so the lookup can't land on an
        // earlier icon's list that uses the same R.id.recycler_view.
        RecyclerView laws = find(activity, FaLvFaGuiFragment.class).getView().findViewById(R.id.recycler_view);
        waitForRow(laws, "外商投资法实施条例");

        click(activity.findViewById(R.id.zzzj_layout));
        RecyclerView licences = find(activity, ZiZhiZhengJianFragment.class).getView().findViewById(R.id.recycler_view);
        waitForRow(licences, "高新技术企业认定指引");

        click(activity.findViewById(R.id.zsyz_layout));
        RecyclerView projects = find(activity, ZhaoShangYinZiFragment.class).getView().findViewById(R.id.recycler_view);
        // waitForRow returns the row it found, so the row can be clicked here once it has loaded.
        click(waitForRow(projects, "数字产业园招商"));
        nextScreen(activity, ArticleDetailFragment1.class);
    }

    @Test
    public void listsFilterByIndustry() {
        Bundle args = new Bundle();
        args.putSerializable("channel", channel("falvfagui"));
        CommonActivity activity = open(FaLvFaGuiFragment.class, args);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both articles are seen before filtering, so the one that disappears later is gone
        // because of the filter, not because it never loaded.
        waitForRow(list, "外商投资法实施条例");
        waitForRow(list, "数据安全管理办法");

        click(activity.findViewById(R.id.filter_type));
        HomeListsTest.pick(activity, "信息技术");
        // The filter reloads the list asynchronously, so this polls until the laws article is gone
        // and the data-security article remains.
        waitFor("only the IT article", () -> row(list, "外商投资法实施条例") == null && row(list, "数据安全管理办法") != null);
    }

    @Test
    public void projectsReloadForTheTappedSubChannel() {
        MainActivity main = openInMain(new HomeHubFragment(), channelArgs("Politics"));
        click(main.findViewById(R.id.xmtz_layout));
        // nextScreen hands back the intent the hub started, and Robolectric runs that activity
        // only once it is built from the intent here.
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class,
                nextScreen(main, ShopCityFragment.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // 全部 lists the parent channel with its sub-channels.
        waitForRow(list, "产业园区二期项目");
        waitForRow(list, "新能源产业基金设立");

        // The sub-channel strip is itself a row of the list, the one holding 全部, so that row is
        // cast to a RecyclerView and searched in turn.
        RecyclerView strip = (RecyclerView) row(list, "全部");
        click(row(strip, "园区建设"));
        // Tapping 园区建设 must add its two articles and drop both parent-channel rows seen under 全部.
        waitFor("the sub-channel's articles only", () -> row(list, "智慧园区一期工程") != null
                && row(list, "物流园区扩建项目") != null
                && row(list, "产业园区二期项目") == null && row(list, "新能源产业基金设立") == null);
    }
}
