/*
 * Runs under Robolectric with native graphics on a fixed phone-sized xhdpi screen. It starts the
 * local store server through TestStore, launches HomeActivity and waits until its homeData is set,
 * then keeps the main looper running for three seconds. Next it walks the window's view tree,
 * printing every visible non-empty text, and draws that same tree into a bitmap saved as a PNG.
 */
package com.lorvilia.mobikul;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvilia.mobikul.activity.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start (not a test): starts the stand-in store, launches the launcher activity, prints
 * the texts on screen and writes a picture of it to target/home.png. Run it by name, see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        TestStore.start();
        // setup() runs create, start and resume, and visible() attaches the window, so the decor
        // view is laid out and has a real size for the bitmap below.
        final HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        TestStore.waitUntil(() -> activity.homeData != null);
        // let the images arrive
        long until = System.currentTimeMillis() + 3000;
        // This waits for a fixed three seconds rather than for a condition. Each pass runs the
        // queued main-looper work, then sleeps 50 ms so answers from background threads can be
        // posted.
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("SCREEN " + activity.getClass().getSimpleName());
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the stream throws if target does not
        // exist. PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PICTURE target/home.png " + root.getWidth() + "x" + root.getHeight());
    }

    /**
     * Walks depth-first in child order. A view that is INVISIBLE or GONE cuts off its whole
     * subtree, and TextView subclasses such as buttons print as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
