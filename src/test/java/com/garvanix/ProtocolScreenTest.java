/*
 * Opens the protocol screen the way the app does, and checks that the agreement fetched from the
 * stub server reaches the content view and is shown.
 */
package com.garvanix;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.garvanix.fragment.me.ProtocolFragment;
import com.library.base.activitys.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash's protocol link: ProtocolFragment in BackgroundActivity shows the server's agreement. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolScreenTest extends ServerTest {

    @Test
    public void protocolLinkShowsTheAgreementFromTheServer() {
        // The extra names the fragment that BackgroundActivity hosts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BackgroundActivity.class)
                .putExtra(FragmentActivity.FRAGMENT_CLASS_NAME, ProtocolFragment.class.getName());
        BackgroundActivity activity = Robolectric.buildActivity(BackgroundActivity.class, intent).setup().get();

        // The text arrives only after a request returns on a worker thread, so the check is polled
        // while waitFor runs the main looper.
        waitFor("the agreement text", () -> {
            TextView content = activity.findViewById(R.id.content);
            return content != null && content.getText().toString().contains("欢迎使用政企通");
        });
        // Looked up again, because the lookup inside the lambda is not visible here.
        TextView content = activity.findViewById(R.id.content);
        assertTrue(content.isShown());
    }
}
