// Stand-in for Toasty (es.dmoral.toasty, not served by any registry here): only the members this project calls.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts by kind. The kinds only differ in look in the real library, so each one here is a
 * plain {@link Toast} with the message; callers still call {@code show()} themselves.
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast info(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast warning(Context context, CharSequence message) {
        return make(context, message);
    }

    public static Toast error(Context context, CharSequence message) {
        return make(context, message);
    }

    private static Toast make(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
