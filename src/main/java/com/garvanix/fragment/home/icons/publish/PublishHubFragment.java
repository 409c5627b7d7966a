/*
 * Shows a hub screen whose two buttons, zfjg and qy, both open PublishZFFragment inside
 * BackgroundActivity. They differ only in the PROJECT_TYPE value they pass.
 */
package com.garvanix.fragment.home.icons.publish;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.library.base.fragments.BaseFragment;
import com.garvanix.BackgroundActivity;
import com.garvanix.R;

public class PublishHubFragment extends BaseFragment {

    @OnClick({R.id.zfjg, R.id.qy})
    public void onViewClick(View view) {
        Bundle bundle = new Bundle();
        // Both branches build the same Bundle and differ only in the type number.
        // PublishZFFragment treats 1 as its first saved-form slot and any other value as its
        // second.
        switch (view.getId()) {
            case R.id.zfjg:
                bundle.putInt(PublishZFFragment.PROJECT_TYPE, 1);
                startActivity(BackgroundActivity.class, PublishZFFragment.class, bundle);
                break;
            case R.id.qy:
                bundle.putInt(PublishZFFragment.PROJECT_TYPE, 2);
                startActivity(BackgroundActivity.class, PublishZFFragment.class, bundle);
                break;
        }
    }

    @Override
    public int getContentLayoutResourceId() {
        return R.layout.content_publish_hub;
    }

    @Override
    protected String getTitle() {
        return "发布项目";
    }
}
