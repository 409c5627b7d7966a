// Stand-in for Matisse (not served by any registry here): only the members this project calls.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * The media picker's entry: {@code Matisse.from(fragment).choose(...)...forResult(code)}, and the
 * fragment reads the picked files in onActivityResult with {@link #obtainPathResult}.
 */
public final class Matisse {

    /** The result's extra that holds the picked files' paths. */
    static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Fragment mFragment;

    private Matisse(Fragment fragment) {
        mFragment = fragment;
    }

    /** A picker whose result goes to the fragment's onActivityResult. */
    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    /** Which kinds of media to offer. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mFragment, mimeTypes);
    }

    /** The paths of the picked files; empty when the result holds none. */
    public static List<String> obtainPathResult(Intent data) {
        // Null data or a missing extra give an empty list here. Matisse returns the extra as it
        // is.
        ArrayList<String> paths = data == null ? null
                : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? Collections.emptyList() : paths;
    }
}
