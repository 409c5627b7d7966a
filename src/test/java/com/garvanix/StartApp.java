/*
 * Runs the app from its launcher intent in a 360×640 dp Robolectric configuration. It clicks
 * WelcomeActivity's ok button and waits for the activity that WelcomeActivity then starts. It
 * builds MainActivity from that recorded intent and lets a fixed three seconds pass. It then
 * writes the non-empty texts of every shown view, in depth-first order, to screen.txt, and a
 * full-window PNG to screen.png.
 */
package com.garvanix;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The start command (README): runs the app from its launcher under Robolectric against the stub
 * server, accepts the protocol, lets the splash run out into MainActivity, and writes the screen's
 * visible texts and a picture of it to target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp extends ServerTest {

    @Test
    public void start() throws Exception {
        // The explicit class name together with the MAIN action and LAUNCHER category gives
        // WelcomeActivity the same intent the home screen would.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.garvanix", WelcomeActivity.class.getName());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        Screens.click(welcome.findViewById(R.id.ok));
        // peekNextStartedActivity only looks, so the intent stays queued for
        // getNextStartedActivity on the next line, which takes it.
        waitFor("the splash to run out", () -> shadowOf(welcome).peekNextStartedActivity() != null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // MainActivity is built from the intent the splash recorded, so any extras the splash set
        // reach it unchanged.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        // The deadline is fixed once, before waiting. The condition depends only on the clock, so
        // this waits at least 3000 ms whatever the screen does.
        long until = System.currentTimeMillis() + 3000;
        waitFor("the main screen to settle", () -> System.currentTimeMillis() > until);

        File dir = new File("target/start");
        dir.mkdirs();
        View root = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        Files.write(new File(dir, "screen.txt").toPath(), texts.toString().getBytes(StandardCharsets.UTF_8));
        // The root must already be laid out, because createBitmap rejects a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + dir.getAbsolutePath() + ":\n" + texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not VISIBLE, so returning here skips
        // whole hidden subtrees.
        if (!view.isShown()) return;
        // Buttons and other TextView subclasses count too, and empty texts are left out, so each
        // line of the output is one visible text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
