package com.garvanix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvanix.BackgroundActivity;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.LiveDetail;
import com.garvanix.bean.Message;
import com.garvanix.bean.MessageDetail;
import com.garvanix.login.TestAccounts;
import com.garvanix.stubserver.Live;
import com.garvanix.fragment.FragmentAdapter;
import com.garvanix.fragment.cycle.live.LiveFragment;
import com.garvanix.fragment.home.ArticleListFragment;
import com.garvanix.fragment.live.LiveCommentFragment;
import com.garvanix.fragment.live.LiveDetailFragment;
import com.garvanix.fragment.live.LiveMessageFragment;
import com.google.android.material.tabs.TabLayout;
import com.library.base.activitys.FragmentActivity;
import com.library.base.fragments.BaseFragment;
import com.orhanobut.hawk.Hawk;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

/**
 * What the live screens' tests share: the seeded user signed in, Paho's MqttService bound for real (the
 * chat's MqttAndroidClient binds to it, and Robolectric hands a bound service's binder only when
 * told which), the seeded lives (stubs/server/seed.json: live 1 with chat, picture-and-text and
 * shop, not started yet; live 2 paid and unpaid), opening a live as its item does (or from the
 * start, through MainActivity's 圈子 tab), and reading what a screen shows. The screen is a phone's
 * height, so that the tabs under the live's player have room to show a few rows.
 */
@Config(qualifiers = "w360dp-h760dp")
abstract class LiveScreens extends Screens {
    /**
     * The ids match the seeded lives in the class comment.
     */
    static final long LIVE = 1;
    static final long PAID_LIVE = 2;
    /**
     * Static, and emptied after every test by closeScreens.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void viewerAndChatService() {
        // Reset so that latestToast sees only this test's toasts.
        ShadowToast.reset();
        TestAccounts.signIn();

        Application app = RuntimeEnvironment.getApplication();
        // The service is created for real and its binder is registered for MqttService's
        // component, so a bindService call from the chat's client gets this binder.
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MqttService.class), service.onBind(new Intent(app, MqttService.class)));
    }

    /**
     * Closes the screens the test opened: the chat's broker connection stays open until its tab is
     * destroyed, and would otherwise take the next tests' messages into this test's screens.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Pause, stop, then destroy, as the lifecycle requires. Destroying the screen takes
            // down its chat tab and, with it, the broker connection.
            controller.pause().stop().destroy();
        }
        // Cleared so the next test does not close these screens again.
        opened.clear();
    }

    /** The live as the server details it, the way the detail screen hands it to its tabs. */
    static LiveDetail detail(long id) {
        return Api.create(BeiJingApi.class).getLiveDetailById(id).blockingFirst().getData();
    }

    /** The stored messages of a chat topic, newest first, parsed as the comment tab does. */
    static List<MessageDetail> history(String topic) {
        List<MessageDetail> details = new ArrayList<>();
        // Only the newest 20 messages, from offset 0, are read.
        for (Message m : Api.create(BeiJingApi.class).getHistory(topic, 0, 20).blockingFirst().getData()) {
            // Each message's msg field holds a MessageDetail as JSON.
            details.add(Api.getGson().fromJson(m.getMsg(), MessageDetail.class));
        }
        return details;
    }

    /**
     * Opens the live screen the way a live item does: LiveDetailFragment.start from the screen that
     * shows the item (here the live's own intro tab stands as that screen), then the activity it
     * started; waits for the live's tabs.
     */
    static BackgroundActivity openLive(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, LiveMessageFragment.class.getName());
        BackgroundActivity list = opened(Robolectric.buildActivity(BackgroundActivity.class, intent).setup());
        // The only fragment of that screen is the LiveMessageFragment it hosts.
        BaseFragment item = (BaseFragment) list.getSupportFragmentManager().getFragments().get(0);
        LiveDetailFragment.start(item, id, detail(id).getContentInfoId(), -1);
        // The start is only recorded, so the live's activity is built from the recorded intent.
        return liveScreen(shadowOf(list).getNextStartedActivity());
    }

    /**
     * Opens the live the way a reader does from the start: MainActivity (which caches the chat's
     * stickers and gifts), its 圈子 tab, whose live module lists the lives (热门直播), and the live's row
     * there; waits for the live's tabs.
     */
    static BackgroundActivity openLiveFromMain(long id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity's start caches these under "stickerData" and "presentdata"; the chat tests
        // need both.
        waitFor("the chat's stickers and gifts", () -> Hawk.contains("stickerData") && Hawk.contains("presentdata"));
        View tab = main.findViewById(R.id.cycle_container);
        // The tab gets its click listener only after the start, so a click before then does
        // nothing.
        waitFor("the bottom tabs", tab::hasOnClickListeners);
        click(tab);
        ViewPager pager = find(main, LiveFragment.class).requireView().findViewById(R.id.viewpager);
        // The pager's first page lists the hot lives.
        ArticleListFragment hot = (ArticleListFragment) ((FragmentAdapter) pager.getAdapter()).getItem(0);
        waitFor("the lives", () -> !hot.isLoading() && !hot.mData.isEmpty());
        int position = 0;
        while (hot.mData.get(position).getLiveId() != id) position++;
        // Scrolled and idled first, because findViewByPosition returns only rows that are laid
        // out.
        hot.mRecyclerView.scrollToPosition(position);
        idle();
        click(hot.mRecyclerView.getLayoutManager().findViewByPosition(position));
        return liveScreen(nextScreen(main, LiveDetailFragment.class));
    }

    private static BackgroundActivity liveScreen(Intent started) {
        // Registered so that closeScreens destroys it after the test.
        BackgroundActivity activity = opened(Robolectric.buildActivity(BackgroundActivity.class, started).setup());
        waitFor("the live's tabs", () -> {
            TabLayout tabs = activity.findViewById(R.id.tabs);
            // The tabs are null until the screen's view is made.
            return tabs != null && tabs.getTabCount() > 0;
        });
        return activity;
    }

    private static BackgroundActivity opened(ActivityController<BackgroundActivity> controller) {
        opened.add(controller);
        return controller.get();
    }

    /** The live screen's tab of that class, once its view is made. */
    static <T extends Fragment> T tab(BackgroundActivity activity, Class<T> type) {
        // A one-element array, so the lambda can hand the match out.
        Fragment[] found = new Fragment[1];
        waitFor(type.getSimpleName(), () -> {
            // The live's tabs are child fragments of the screen's fragments. Only ones whose view
            // is made count, and the last match wins.
            for (Fragment screen : activity.getSupportFragmentManager().getFragments()) {
                for (Fragment f : screen.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f) && f.getView() != null) found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Waits until the chat tab's client is connected to the broker and has subscribed to the live's
     * topics (the last one it asks for, after the others), so that nothing published is missed.
     */
    static void chatConnected(BackgroundActivity activity) {
        LiveCommentFragment chat = tab(activity, LiveCommentFragment.class);
        waitFor("the chat's broker connection", () -> chat.getClient() != null && chat.getClient().isConnected());
        // The subscription check needs the client's id, so it waits until the connection exists.
        waitFor("the chat's subscriptions", () -> Live.subscribed(chat.getClient().getClientId(), "sjbjliveonline"));
    }

    /**
     * Waits until root shows part, letting the app's clock run meanwhile: a new chat message is
     * scrolled into view by a delayed smooth scroll.
     */
    static void waitShown(String what, View root, String part) {
        waitFor(what, () -> {
            // Runs the main looper's clock 50 ms on each poll, so delayed scrolls get their turn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shows(root, part);
        });
    }

    /** Butter Knife lets a click through only after the previous one's re-enabling task ran. */
    @After
    public void letTheNextClickThrough() {
        // Runs the pending main-thread tasks after every test.
        idle();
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
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) found.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), found);
        }
    }

    /** The last shown view of that type under root: in a sheet shown over the screen, the sheet's. */
    static <T extends View> T lastShown(View root, Class<T> type) {
        // isShown also requires every ancestor to be visible and the view to be attached.
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are walked last to first, so a sheet added over the screen is found before
            // the screen's own views.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                T found = lastShown(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        // Null when no shown view of the type is found.
        return null;
    }

    static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
