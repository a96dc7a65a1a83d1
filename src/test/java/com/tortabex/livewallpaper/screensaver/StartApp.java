/*
 * Launches whatever activity the manifest names as launcher, not a fixed class, by looking up the
 * package's launch intent and loading its class. It then polls with real sleeps and main-looper
 * idles until the visible texts stop changing. After that it draws the decor view into a bitmap
 * and writes it as a PNG. Because of GraphicsMode NATIVE, the drawing produces real pixels. The
 * texts are gathered by a depth-first walk that skips hidden subtrees.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): Robolectric, the host here, runs the app from its manifest (the real
 * application class and the launcher activity), lets the screen settle, saves it as
 * target/screen-main.png and prints the texts on it. Run on its own; it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        View root = activity.getWindow().getDecorView();
        String texts = "";
        // The wait ends after 5 polls in a row with the same texts, or after 100 polls, about 10 s
        // of sleeping, whichever comes first.
        for (int unchanged = 0, i = 0; unchanged < 5 && i < 100; i++) {
            // A real sleep lets work on other threads progress between main-looper idles.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            String now = String.join(" | ", texts(root, new ArrayList<>()));
            // Any change in the texts resets the count to 0, so only an unbroken run of 5 ends the
            // wait.
            unchanged = now.equals(texts) ? unchanged + 1 : 0;
            texts = now;
        }

        // The bitmap takes the decor view's laid-out size; its width and height are printed below.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The name is resolved against the process's working directory.
        File png = new File("screen-main.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + app.getClass().getName() + " / " + launcher.getName());
        System.out.println("screen: " + png + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        System.out.println("texts on screen: " + texts);
    }

    private static List<String> texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped along with all its children, so only what shows on
        // screen is collected.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
