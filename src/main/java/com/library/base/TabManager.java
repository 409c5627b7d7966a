package com.library.base;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Switches between tab fragments in one container. Each tab's fragment is created the first time
 * its tab is shown and then only hidden and shown again, so it keeps its view, list and scroll
 * position, and BaseFragment gets its visibility through onHiddenChanged. Fragments are added under
 * their tab's tag, which is how they are found again after the fragment manager restores them.
 */
public class TabManager {

    /**
     * Called after the shown tab changes, by changeTab or restoreState.
     */
    public interface OnTabChangedListener {
        void onTabChanged(String tag);
    }

    /**
     * The container id is appended: id 42 gives "TabManager.current_tag.42".
     */
    private static final String KEY_CURRENT_TAG = "TabManager.current_tag.";

    private final Context mContext;
    private final FragmentManager mFragmentManager;
    private final int mContainerId;
    /**
     * Keeps the tabs in the order they were added.
     */
    private final Map<String, TabInfo> mTabs = new LinkedHashMap<>();
    private String mCurrentTag;
    private OnTabChangedListener mListener;

    /**
     * Pass a fragment's child fragment manager when the tabs live inside a fragment, so they are
     * saved and restored with it.
     */
    public TabManager(Context context, FragmentManager fragmentManager, int containerId) {
        mContext = context;
        mFragmentManager = fragmentManager;
        mContainerId = containerId;
    }

    /**
     * Registers a tab without showing it. A fragment the fragment manager restored under the same
     * tag is adopted. Adding a tag again keeps its existing fragment when the class is the same and
     * only replaces the arguments used for a fragment not yet created.
     */
    public void addTab(String tag, Class<? extends Fragment> clss, Bundle args) {
        TabInfo old = mTabs.get(tag);
        TabInfo info = new TabInfo(tag, clss, args);
        // A class the old fragment is an instance of, such as a superclass, takes the else branch,
        // where findRestored can return that same fragment, so it is kept rather than replaced.
        if (old != null && old.fragment != null && old.clss.equals(clss)) {
            info.fragment = old.fragment;
        } else {
            info.fragment = findRestored(info);
        }
        if (old != null && old.fragment != null && old.fragment != info.fragment) {
            // The class changed, so the old fragment would never be shown again.
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            ft.remove(old.fragment);
            ft.commitAllowingStateLoss();
            if (tag.equals(mCurrentTag)) {
                // Clearing the tag keeps changeTab from returning early, so the next call for this
                // tag shows the new class.
                mCurrentTag = null;
            }
        }
        mTabs.put(tag, info);
    }

    /**
     * Shows the tab and hides every other one. An unknown tag is ignored, and asking for the tab
     * already shown does nothing, so a listener is only told about real changes.
     */
    public void changeTab(String tag) {
        if (tag == null || !mTabs.containsKey(tag)) {
            return;
        }
        if (tag.equals(mCurrentTag)) {
            return;
        }
        showTab(tag);
    }

    /**
     * Null until a tab has been shown.
     */
    public String getCurrentTag() {
        return mCurrentTag;
    }

    public void setOnTabChangedListener(OnTabChangedListener listener) {
        mListener = listener;
    }

    /**
     * The key carries the container id, so two managers saving into one bundle do not collide.
     */
    public void onSaveInstanceState(Bundle outState) {
        if (mCurrentTag != null) {
            outState.putString(KEY_CURRENT_TAG + mContainerId, mCurrentTag);
        }
    }

    /**
     * Shows the saved tab again, even when it is already the current one, so a listener set since
     * can bring its own views in line. A saved tag with no registered tab is ignored.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // Tabs must be added before this call, and with the same container id as when saving, or
        // the tag is not found.
        String tag = savedInstanceState.getString(KEY_CURRENT_TAG + mContainerId);
        if (tag == null || !mTabs.containsKey(tag)) {
            return;
        }
        showTab(tag);
    }

    private void showTab(String tag) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        // Restored fragments not yet adopted are looked up and hidden too, so none left visible
        // after a restore covers the new tab.
        for (TabInfo info : mTabs.values()) {
            if (info.tag.equals(tag)) {
                continue;
            }
            if (info.fragment == null) {
                info.fragment = findRestored(info);
            }
            if (info.fragment != null) {
                ft.hide(info.fragment);
            }
        }
        TabInfo newTab = mTabs.get(tag);
        if (newTab.fragment == null) {
            newTab.fragment = findRestored(newTab);
        }
        if (newTab.fragment == null) {
            // Going through the manager's FragmentFactory means a custom factory set on it is
            // used; the default one needs a public no-argument constructor.
            newTab.fragment = mFragmentManager.getFragmentFactory()
                    .instantiate(mContext.getClassLoader(), newTab.clss.getName());
            newTab.fragment.setArguments(newTab.args);
            // Added under the tab's tag, which findRestored looks up after a restore.
            ft.add(mContainerId, newTab.fragment, tag);
        } else {
            ft.show(newTab.fragment);
        }
        // Allowing state loss: a switch made after the host saved its state is simply not
        // restored, since the saved tag and the saved fragment states both still describe the
        // earlier tab.
        ft.commitAllowingStateLoss();
        // The commit runs later, so the fragment may not be attached yet when the listener hears
        // of the change.
        mCurrentTag = tag;
        if (mListener != null) {
            mListener.onTabChanged(tag);
        }
    }

    /**
     * A fragment the fragment manager holds under the tab's tag, if it is of the tab's class; a
     * tag reused for another class gets a new fragment instead.
     */
    private Fragment findRestored(TabInfo info) {
        Fragment fragment = mFragmentManager.findFragmentByTag(info.tag);
        // isInstance is false for null, so a tag with no fragment also returns null.
        return info.clss.isInstance(fragment) ? fragment : null;
    }

    private static final class TabInfo {
        private final String tag;
        private final Class<? extends Fragment> clss;
        private final Bundle args;
        private Fragment fragment;

        TabInfo(String tag, Class<? extends Fragment> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
