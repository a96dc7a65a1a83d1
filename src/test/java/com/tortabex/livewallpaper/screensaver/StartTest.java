/*
 * Checks that the app starts from its manifest. The application must be a MyApplication and the
 * launch intent must name MainActivity. Once the main activity is running, its toolbar must carry
 * the app name. Its ImagesScreenSaverFragment must have a factory and repository, and the list
 * must use that fragment's adapter. Recreating the activity must still leave exactly one such
 * fragment.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.images.ImagesScreenSaverFragment;
import com.tortabex.livewallpaper.MyApplication;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsFromManifestWithToolbarAndInjectedList() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertEquals(MainActivity.class.getName(), AppRun.launchIntent().getComponent().getClassName());

        ActivityController<MainActivity> main = AppRun.startMain(3);
        MainActivity activity = main.get();
        Toolbar toolbar = activity.findViewById(R.id.toolBar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());

        ImagesScreenSaverFragment fragment = (ImagesScreenSaverFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Both fields are non-null once the activity is set up, showing that injection has already
        // run by then.
        assertNotNull(fragment.factory);
        assertNotNull(fragment.imagesScreenSaverRepository);
        RecyclerView list = AppRun.list(activity);
        assertSame(fragment.adapter, list.getAdapter());
        // Fragments are restored on recreate, so a count of 1 shows the activity does not add a
        // second fragment over the restored one.
        main.recreate();
        assertEquals(1, main.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImagesScreenSaverFragment).count());
        main.pause().stop().destroy();
    }
}
