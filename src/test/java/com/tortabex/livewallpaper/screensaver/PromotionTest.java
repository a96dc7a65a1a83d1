/*
 * Tests of what pressing back on the main screen does, depending on the shared
 * RemoteConfigManager. When a promotion manager exists, back shows an AlertDialog whose
 * RecyclerView lists the promoted apps. Tapping an app starts an activity with that app's link,
 * the negative button only closes the dialog, and the positive button finishes the activity. With
 * no promotion manager, back finishes the activity at once. reset() runs after each test,
 * destroying the activity and clearing the manager so it cannot carry into the next test.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import com.tortabex.livewallpaper.screensaver.util.promotion.RemoteConfigManager;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    private static final RemoteConfigManager CONFIG = RemoteConfigManager.Companion.getINSTANCE();
    private ActivityController<MainActivity> main;

    @After
    public void reset() {
        if (main != null) main.pause().stop().destroy();
        CONFIG.setPromotionManager(null);
    }

    /**
     * Presses back and idles the main looper so the dialog is shown, then returns the latest
     * dialog once it is confirmed to be showing.
     */
    private AlertDialog back() {
        main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Depth-first search of a view tree that returns the first RecyclerView met, or null if there
     * is none. The loop condition rechecks instanceof ViewGroup, so a leaf view never enters the
     * loop.
     */
    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void backShowsPromotedAppsFromRemoteConfigAndExitFinishes() throws Exception {
        // Two entries under promote_app_v2_json, each with an image and a link, so the dialog list
        // should hold 2 items.
        String json = "{\"promote_app_v2_json\": ["
                + "{\"image\": \"https://example.com/a.png\", \"link\": \"https://example.com/a\"},"
                + "{\"image\": \"https://example.com/b.png\", \"link\": \"https://example.com/b\"}]}";
        // The file is written into the app's files directory before init(), which the test expects
        // to read it.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "remote_config.json");
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        CONFIG.init();
        // The promotion manager may appear only after init() returns, so the test waits for it
        // before starting the activity.
        AppRun.settle(() -> CONFIG.getPromotionManager() != null);
        main = AppRun.startMain(3);
        MainActivity activity = main.get();

        AlertDialog dialog = back();
        RecyclerView list = find(dialog.getWindow().getDecorView());
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(Uri.parse("https://example.com/b"), shadowOf(activity).getNextStartedActivity().getData());
        // Negative closes the dialog but keeps the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A second back shows the dialog again, and its positive button finishes the activity.
        back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWithoutRemoteConfigFileFinishesAtOnce() {
        // Clears any manager left over, so back has no promotions to show.
        CONFIG.setPromotionManager(null);
        main = AppRun.startMain(3);
        main.get().onBackPressed();
        assertTrue(main.get().isFinishing());
    }
}
