/*
 * Checks the publish-project form in two ways: an empty form is refused with a toast, and a
 * complete one is accepted and then shown in its channel's list. Most fields are seeded as a Hawk
 * draft under caoGao1. keys before the form opens. The channel is picked in the form itself. Every
 * draft key is deleted after each test.
 */
package com.garvanix.home;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import com.garvanix.App;
import com.garvanix.R;
import com.garvanix.fragment.home.icons.publish.PublishZFFragment;
import com.garvanix.fragment.home.icons.touzidongxiang.icons.ZhaoShangYinZiFragment;
import com.library.base.activitys.CommonActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 发布项目: the form refuses what it lacks; a complete one is stored and listed in its channel. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends HomeScreens {

    /**
     * Deletes each draft key after every test, so a draft left by one test can't prefill the next
     * test's form.
     */
    @After
    public void noDraft() {
        for (String key : new String[]{"channel", "title", "year", "filterCity", "provinceName", "industry",
                "projectProp", "projectName", "content"}) {
            Hawk.delete("caoGao1." + key);
        }
    }

    private static CommonActivity openForm() {
        Bundle args = new Bundle();
        // Both tests open the form with project type 1.
        args.putInt(PublishZFFragment.PROJECT_TYPE, 1);
        return open(PublishZFFragment.class, args);
    }

    @Test
    public void anEmptyFormIsRefused() {
        // Signs in as the complete case does, so the two tests differ only in what the form holds.
        App.login(READER_TOKEN);
        CommonActivity activity = openForm();
        click(activity.findViewById(R.id.publish));
        // With nothing filled, the first missing field the publish button reports is the channel.
        assertEquals("请选择频道", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCompleteProjectIsStoredAndListed() {
        App.login(READER_TOKEN);
        // The form's own draft fills the other pickers, as a saved draft does when the form reopens.
        Hawk.put("caoGao1.title", "滨江物流园招商");
        Hawk.put("caoGao1.content", "占地三百亩，欢迎洽谈。");
        Hawk.put("caoGao1.year", "2025");
        Hawk.put("caoGao1.filterCity", "深圳市");
        Hawk.put("caoGao1.provinceName", "广东省");
        Hawk.put("caoGao1.industry", "制造业");
        // projectProp is stored as an int, unlike the other draft values, which are strings.
        Hawk.put("caoGao1.projectProp", 3);
        Hawk.put("caoGao1.projectName", "场地招");
        CommonActivity activity = openForm();
        // The channel, picked from the form's picker by its name.
        click(activity.findViewById(R.id.channel));
        chooseInSheet(activity, "招商引资");
        // The picker writes the chosen channel's name into the channel field.
        assertEquals("招商引资", ((TextView) activity.findViewById(R.id.channel)).getText().toString());
        click(activity.findViewById(R.id.publish));
        // Publishing replies asynchronously, so this polls the latest toast until it reads 发布成功.
        waitFor("the publish reply", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        Bundle args = new Bundle();
        args.putSerializable("channel", channel("zhaoshangyinzi"));
        CommonActivity list = open(ZhaoShangYinZiFragment.class, args);
        // The title stored under the 招商引资 pick must appear in the zhaoshangyinzi channel's list.
        waitForRow(list.findViewById(R.id.recycler_view), "滨江物流园招商");
    }
}
