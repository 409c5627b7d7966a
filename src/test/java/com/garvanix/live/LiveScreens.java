package com.garvanix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvanix.BackgroundActivity;
import com.garvanix.ServerTest;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.LiveDetail;
import com.garvanix.bean.Message;
import com.garvanix.bean.MessageDetail;
import com.garvanix.login.TestAccounts;
import com.garvanix.fragment.live.LiveCommentFragment;
import com.library.base.activitys.FragmentActivity;
import com.library.base.fragments.BaseFragment;

import androidx.fragment.app.Fragment;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live screens' tests share: the seeded user signed in, Paho's MqttService bound for real (the
 * chat's MqttAndroidClient binds to it, and Robolectric hands a bound service's binder only when
 * told which), the seeded lives (stubs/server/seed.json: live 1 with chat, picture-and-text and
 * shop, not started yet; live 2 paid and unpaid), and reading what a screen shows.
 */
abstract class LiveScreens extends ServerTest {
    static final long LIVE = 1;
    static final long PAID_LIVE = 2;

    @Before
    public void viewerAndChatService() {
        ShadowToast.reset();
        TestAccounts.signIn();

        Application app = RuntimeEnvironment.getApplication();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent(app, MqttService.class)));
    }

    /** The live as the server details it, the way the detail screen hands it to its tabs. */
    static LiveDetail detail(long id) {
        return Api.create(BeiJingApi.class).getLiveDetailById(id).blockingFirst().getData();
    }

    /** The stored messages of a chat topic, newest first, parsed as the comment tab does. */
    static List<MessageDetail> history(String topic) {
        List<MessageDetail> details = new ArrayList<>();
        for (Message m : Api.create(BeiJingApi.class).getHistory(topic, 0, 20).blockingFirst().getData()) {
            details.add(Api.getGson().fromJson(m.getMsg(), MessageDetail.class));
        }
        return details;
    }

    /** Opens a tab of the live screen with its live_data, as LiveDetailFragment hands it over. */
    static BackgroundActivity openTab(Class<? extends BaseFragment> tab, LiveDetail live) {
        Bundle args = new Bundle();
        args.putSerializable("live_data", live);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, tab.getName())
                .putExtras(args);
        return Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();
    }

    /**
     * Waits until the chat tab's client is connected to the broker, then a little longer so that
     * its subscriptions, sent right on connecting, reach the broker before anything is published.
     */
    static void chatConnected(BackgroundActivity activity) {
        waitFor("the chat's broker connection", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof LiveCommentFragment && ((LiveCommentFragment) f).getClient() != null
                        && ((LiveCommentFragment) f).getClient().isConnected()) return true;
            }
            return false;
        });
        long until = System.currentTimeMillis() + 500;
        waitFor("the subscriptions", () -> System.currentTimeMillis() > until);
    }

    /**
     * Waits until root shows part, letting the app's clock run meanwhile: a new chat message is
     * scrolled into view by a delayed smooth scroll.
     */
    static void waitShown(String what, View root, String part) {
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shows(root, part);
        });
    }

    /** Butter Knife lets a click through only after the previous one's re-enabling task ran. */
    @After
    public void letTheNextClickThrough() {
        ShadowLooper.idleMainLooper();
    }

    /** Every text shown under root, in layout order. */
    static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    static boolean shows(View root, String part) {
        for (String text : texts(root)) if (text.contains(part)) return true;
        return false;
    }

    private static void collect(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
