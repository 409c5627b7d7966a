/*
 * Turns a fragment class name from the launching intent into the activity's single fragment and
 * routes back presses to it first. The fragment goes into R.id.activity_content, tagged with its
 * class name, so later lookups can find it by that tag.
 */
package com.library.base.activitys;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.library.base.R;
import com.library.base.fragments.BaseFragment;

import timber.log.Timber;

public abstract class FragmentActivity extends BaseActivity {
    public final static String FRAGMENT_CLASS_NAME = "fragment_class_name";

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentClassName = getFragmentClassName();
        // Without a name the activity stays up with an empty container and only logs a warning.
        if (fragmentClassName == null || fragmentClassName.isEmpty()) {
            Timber.w("no has fragment_class_name param");
            return;
        }
        // On recreation the fragment manager restores the earlier fragment itself, so adding it
        // again here would create a duplicate.
        if (savedInstanceState == null) {
            // All intent extras, including the class-name key, become the fragment's arguments.
            Fragment fragment = Fragment.instantiate(this, fragmentClassName, getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.activity_content, fragment, fragmentClassName).commit();
        }
    }

    @Nullable
    public String getFragmentClassName() {
        if (getIntent() == null || getIntent().hasExtra(FRAGMENT_CLASS_NAME) == false) return null;
        return getIntent().getStringExtra(FRAGMENT_CLASS_NAME);
    }

    @Override
    public void onBackPressed() {
        String fragmentClassName = getFragmentClassName();
        if (fragmentClassName == null || fragmentClassName.isEmpty()) {
            super.onBackPressed();
            return;
        }
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag(fragmentClassName);
        if (fragmentByTag != null) {
            if (fragmentByTag instanceof BaseFragment) {
                // A BaseFragment that returns true has consumed the back press; otherwise the
                // default behaviour runs.
                boolean pressed = ((BaseFragment) fragmentByTag).onBackPressed();
                if (pressed) return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected abstract int getContentViewId();
}
