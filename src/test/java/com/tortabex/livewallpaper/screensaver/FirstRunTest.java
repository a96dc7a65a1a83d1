/*
 * Robolectric tests of what the first start of the main screen stores and shows, plus the string
 * converter behind the stored image paths. The seeding test starts and destroys the main activity
 * twice in one test. Each pass must find the "added" flag set in the "ScreenSaver" preferences,
 * exactly three savers in the fragment's repository box, and three rows with the expected label,
 * the time "30" and a loaded image. A second pass that seeded again would see more than three
 * stored savers.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.images.ImagesScreenSaverFragment;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.data.StringsConverter;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    @Test
    public void firstStartSeedsThreeSecondStartAddsNone() {
        // Both passes share the application's preferences and database, so the second pass sees
        // what the first stored.
        for (int start = 0; start < 2; start++) {
            ActivityController<MainActivity> main = AppRun.startMain(3);
            MainActivity a = main.get();
            ImagesScreenSaverFragment f = (ImagesScreenSaverFragment)
                    a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            assertTrue(a.getSharedPreferences("ScreenSaver", 0).getBoolean("key_is_default_images_screen_saver_added", false));
            List<ImagesScreenSaver> stored = f.imagesScreenSaverRepository.getBox().getAll();
            assertEquals(3, stored.size());
            RecyclerView list = AppRun.list(a);
            // Without measure and layout the RecyclerView binds no rows, and
            // findViewHolderForAdapterPosition would return null.
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            int[] labels = {R.string.label_nature, R.string.label_car, R.string.label_animal};
            for (int i = 0; i < 3; i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                ImageView image = row.findViewById(R.id.ivImage);
                // The row's image is set asynchronously, so the row is checked only once a
                // drawable has arrived.
                AppRun.settle(() -> image.getDrawable() != null);
                assertEquals(a.getString(labels[i]), ((TextView) row.findViewById(R.id.tvName)).getText().toString());
                assertEquals("30", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
                assertEquals(3, stored.get(i).getImagesPaths().size());
                // Each seeded path must name an existing file, not just a string.
                assertTrue(new File(stored.get(i).getImagesPaths().get(0)).isFile());
            }
            main.pause().stop().destroy();
        }
    }

    @Test
    public void pathsRoundTripThroughConverter() {
        StringsConverter c = new StringsConverter();
        List<String> paths = new ArrayList<>(Arrays.asList("/data/images/a.jpg", "/data/images/b.jpg"));
        // A list turned into its database value and back must equal the original, in the same
        // order.
        assertEquals(paths, c.convertToEntityProperty(c.convertToDatabaseValue(paths)));
    }
}
