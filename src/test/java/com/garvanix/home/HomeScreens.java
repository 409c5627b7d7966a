package com.garvanix.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvanix.App;
import com.garvanix.MainActivity;
import com.garvanix.R;
import com.garvanix.Screens;
import com.garvanix.apis.Api;
import com.garvanix.apis.BeiJingApi;
import com.garvanix.bean.Channel;
import com.library.base.activitys.CommonActivity;
import com.library.base.fragments.BaseFragment;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the 政企通 tab's tests share: the server's channels nested as MainFragment nests them (the
 * "Politics" channel and its children, stubs/server/seed.json), opening a screen the way the app
 * does (in CommonActivity, or inside MainActivity for the pages that need its top bar), and
 * finding rows, texts and started screens.
 */
abstract class HomeScreens extends Screens {
    /** A seeded reader's session token. */
    static final String READER_TOKEN = "content-reader-token";

    /**
     * Every test starts signed out with no toast recorded.
     */
    @Before
    public void signedOut() {
        App.logout();
        ShadowToast.reset();
    }

    /** The server's channel with that code, its children nested under it. */
    static Channel channel(String code) {
        // The server answers one flat list; nesting is rebuilt here.
        List<Channel> all = Api.create(BeiJingApi.class).channelList().blockingFirst().getData();
        Map<Long, ArrayList<Channel>> children = new HashMap<>();
        for (Channel channel : all) {
            // Top-level channels may have a null parent id, which a HashMap accepts as a key.
            children.computeIfAbsent(channel.getParentId(), k -> new ArrayList<>()).add(channel);
        }
        for (Channel channel : all) {
            // Only parents get setChildList; leaves keep whatever child list they were
            // deserialized with.
            if (children.containsKey(channel.getId())) channel.setChildList(children.get(channel.getId()));
        }
        for (Channel channel : all) {
            // If two channels share a code, the first in server order wins.
            if (code.equals(channel.getCode())) return channel;
        }
        throw new AssertionError("no channel " + code);
    }

    static Bundle channelArgs(String code) {
        Bundle args = new Bundle();
        args.putSerializable("channel", channel(code));
        return args;
    }

    static CommonActivity open(Class<? extends BaseFragment> fragment, Bundle args) {
        CommonActivity activity = open(CommonActivity.class, fragment, args);
        // Idling starts the fragment's first requests before the test reads it.
        idle();
        return activity;
    }

    /** MainActivity with the fragment in its content, as the bottom tabs place theirs. */
    static MainActivity openInMain(BaseFragment fragment, Bundle args) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Arguments are set before the transaction, while the fragment is still unattached.
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so find() sees it right away.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.activity_content, fragment).commitNow();
        idle();
        return activity;
    }

    /** The row view of the list showing that text, after laying the list out; null when none shows it. */
    static View row(RecyclerView list, String text) {
        // Laying out first makes the children match the adapter's current data.
        laidOut(list);
        // Only attached children are searched, so a row scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (findText(child, text) != null) return child;
        }
        return null;
    }

    /** Waits until a row of the list shows that text, and answers that row. */
    static View waitForRow(RecyclerView list, String text) {
        waitFor("a row showing " + text, () -> row(list, text) != null);
        // Reads the row again because the wait keeps no result.
        return row(list, text);
    }

    /** The texts of the views under the view, for failure messages. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) texts.addAll(texts(group.getChildAt(i)));
        }
        return texts;
    }
}
