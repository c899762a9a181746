/*
 * Starts the app's first screen as it would start on a device and reports what it shows. service()
 * is called first, then pastFirstRun() unless the flag is set, and then UserAuthentication is set
 * up. If that activity started another during setup, the started one is built from the same intent
 * and reported instead. The screen's visible texts are printed depth first, and the decor view is
 * drawn into a bitmap saved as a PNG.
 */
package com.mivavel.cubiculum.black;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command: Robolectric, as the host, starts the launcher activity with the
 * chat server from stubs/ running, prints the texts on the screen and saves a PNG of it under
 * target/. Run with -Dstart.firstRun=true to start as on a new device (the look picker).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        service();
        // Boolean.getBoolean is true only when the system property is the text true, ignoring
        // case, so without the flag pastFirstRun() runs.
        if (!Boolean.getBoolean("start.firstRun")) {
            pastFirstRun();
        }
        Activity screen = Robolectric.setupActivity(UserAuthentication.class);
        // Null when UserAuthentication started nothing during setup; the login screen itself is
        // then the one reported.
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            // Loads the class named in the intent and builds it with that intent, so the extras it
            // was started with reach it.
            screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
        }
        idle();
        System.out.println("Chat server: " + server.url());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        View root = screen.getWindow().getDecorView();
        printTexts(root);
        // Sizes the bitmap to the decor view's laid-out size; with the native graphics mode on the
        // class, the draw below gives real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 does not change the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /**
     * Skips a view that is invisible or gone, together with all of its children. A text view
     * prints its text, or its hint in brackets when the text is empty, or nothing when both are
     * empty. Children are visited in order, depth first.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
