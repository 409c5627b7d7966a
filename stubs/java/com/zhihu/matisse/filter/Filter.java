// Stand-in for Matisse (not served by any registry here): only the members this project calls.
package com.zhihu.matisse.filter;

import android.content.Context;

import java.io.File;

/**
 * A rule on which picked files are taken, e.g. a size limit. The picker asks each of its filters
 * about each file before handing the file back.
 */
public abstract class Filter {

    /** 1024: sizes are written in its multiples, e.g. 5 * K * K bytes for 5 MB. */
    public static final int K = 1024;

    /**
     * @return why the file can't be taken, which the picker shows to the user, or null to take it
     */
    public abstract String filter(Context context, File file);
}
