package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app's launcher screen as the system does and waits on its work. */
public final class AppRun {
    private AppRun() {
    }

    /** Runs the main looper, letting the io threads work, until the condition holds (10 s at most). */
    public static void settle(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    /** The manifest's launcher intent, resolved by the package manager. */
    public static Intent launchIntent() {
        Application app = RuntimeEnvironment.getApplication();
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** Starts MainActivity from the launcher intent and waits until its list shows rows. */
    public static ActivityController<MainActivity> startMain(int rows) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launchIntent()).setup();
        settle(() -> list(main.get()).getAdapter().getItemCount() == rows);
        return main;
    }

    public static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.rvImagesScreenSaver);
    }
}
