/*
 * Robolectric tests that drive the add-screen-saver flow from the main screen. The main screen
 * starts with its three stored entries, and its add button launches the add screen. Images are
 * picked through the storage-permission and picker round trip, then saving or leaving is checked
 * against the stored box and the copied files. openAdd records every controller in started so
 * tearDown can destroy whatever a test left alive. main is kept separately because stored() reads
 * the box through its fragment, and AppRun.settle waits for work done on background threads.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.images.ImagesScreenSaverFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddScreenSaverTest {
    private final List<ActivityController<?>> started = new ArrayList<>();
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) {
            // A test may already have destroyed some controllers itself; the isDestroyed check
            // skips those so they are not driven through their lifecycle twice.
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
    }

    @Test
    public void addsFromListWithTwoPickedImagesOneRemoved() throws Exception {
        ActivityController<AddNewScreenSaverActivity> add = openAdd();
        AddNewScreenSaverActivity activity = add.get();
        main.pause().stop(); // covered by the add screen, as on a device
        String first = pick(activity, "one");
        String second = pick(activity, "two");
        // 3 is the add cell at position 0 plus the two picked images; pick relies on position 0
        // being the add cell.
        assertEquals(3, grid(activity).getAdapter().getItemCount());

        // Position 1 holds the first picked copy ("one") and position 2 the second, so after this
        // removal the saved list must hold only the second path.
        grid(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivClose).performClick();
        // The removal shows up asynchronously, so the test waits for the count to fall from 3 to
        // 2.
        AppRun.settle(() -> grid(activity).getAdapter().getItemCount() == 2);
        save(activity, "Beach", "15");
        // The add screen finishes itself after a successful save; the test waits for that before
        // destroying it.
        AppRun.settle(activity::isFinishing);
        add.pause().stop().destroy();
        // restart then resume brings the main screen back to the foreground so its list can show
        // the fourth entry.
        main.restart().resume();

        RecyclerView list = AppRun.list(main.get());
        AppRun.settle(() -> list.getAdapter().getItemCount() == 4);
        // Index 3 is the new entry, after the three entries the main screen started with.
        ImagesScreenSaver saved = stored().get(3);
        assertEquals("Beach", saved.getName());
        assertEquals(15, saved.getSlidingTime());
        assertEquals(List.of(second), saved.getImagesPaths());
        // Measuring and laying out the list at 1000x3000 px creates its view holders; without
        // this, findViewHolderForAdapterPosition(3) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View row = list.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("Beach", ((TextView) row.findViewById(R.id.tvName)).getText().toString());
        assertEquals("15", ((TextView) row.findViewById(R.id.tvTime)).getText().toString());
        // The removed image's copy is deleted in the background, so the test polls for it; the
        // kept copy must still hold exactly the bytes that were picked.
        AppRun.settle(() -> !new File(first).exists());
        assertEquals("two", new String(Files.readAllBytes(new File(second).toPath())));
    }

    @Test
    public void rejectsBadSlidingTimeAndNoImageThenSavesDefaultName() throws Exception {
        AddNewScreenSaverActivity activity = openAdd().get();
        TextInputLayout til = activity.findViewById(R.id.tilSlidingTime);
        // Empty, non-numeric and 9 must all fail validation, while 10 passes in the save below, so
        // 9 lies under the accepted range.
        for (String time : new String[] {"", "abc", "9"}) {
            // Clearing the error first makes each pass prove that this particular value set it
            // again.
            til.setError(null);
            save(activity, "x", time);
            assertEquals(activity.getString(R.string.error_sliding_time), String.valueOf(til.getError()));
        }
        // No toast yet: a bad sliding time is reported on the field and stops the save before the
        // image check.
        assertEquals(0, ShadowToast.shownToastCount());
        // With a valid time but no picked image, the field error clears and a toast refuses the
        // save, so nothing is stored and the activity stays open.
        save(activity, "x", "10");
        assertNull(til.getError());
        // ToastUtils shows its text in its own view, not through Toast.setText.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("At least one Image required!", toast.getText().toString());
        assertFalse(activity.isFinishing());
        // 3 is still only the starting entries.
        assertEquals(3, stored().size());

        pick(activity, "img");
        // An empty name is accepted and stored as the default_name string.
        save(activity, "", "10");
        AppRun.settle(activity::isFinishing);
        AppRun.settle(() -> stored().size() == 4);
        assertEquals(activity.getString(R.string.default_name), stored().get(3).getName());
    }

    @Test
    public void leavingWithoutSavingDeletesEveryCopiedImage() throws Exception {
        ActivityController<AddNewScreenSaverActivity> add = openAdd();
        AddNewScreenSaverActivity activity = add.get();
        String first = pick(activity, "one");
        String second = pick(activity, "two");
        grid(activity).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivClose).performClick();
        AppRun.settle(() -> grid(activity).getAdapter().getItemCount() == 2);
        // Removing an image from the grid does not yet delete its copied file; both copies survive
        // until the screen is left.
        assertTrue(new File(first).exists() && new File(second).exists());

        // Back without saving: once the screen is destroyed, both copies, kept and removed alike,
        // must be deleted, and the store still holds only the three starting entries.
        activity.onBackPressed();
        add.pause().stop().destroy();
        AppRun.settle(() -> !new File(first).exists() && !new File(second).exists());
        assertEquals(3, stored().size());
    }

    private ActivityController<AddNewScreenSaverActivity> openAdd() {
        // startMain(3) waits until the list shows the three starting entries; the size checks in
        // these tests count from that 3.
        main = AppRun.startMain(3);
        started.add(main);
        main.get().findViewById(R.id.btnAddNewScreenSaver).performClick();
        // The click only records the started Intent; the activity is then built from it by hand,
        // and setup() takes it to the resumed, visible state.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<AddNewScreenSaverActivity> add =
                Robolectric.buildActivity(AddNewScreenSaverActivity.class, intent).setup();
        started.add(add);
        return add;
    }

    /** Taps the add cell, grants the storage permission when asked, and answers the picker. */
    private String pick(AddNewScreenSaverActivity activity, String content) throws Exception {
        // The count before this pick, so the wait at the end knows when the new image has
        // appeared.
        int before = grid(activity).getAdapter().getItemCount();
        grid(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Once granted, the permission stays granted within the test, so the request branch runs
        // only on the first pick.
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity).getNextStartedActivityForResult(); // the system's permission dialog
            String[] perms = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            assertTrue(List.of(perms).containsAll(List.of(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)));
            // Grants on the shadow application, then replays the system's callback by hand; new
            // int[perms.length] is all zeros, which is PERMISSION_GRANTED for every entry.
            shadowOf(activity.getApplication()).grantPermissions(perms);
            activity.onRequestPermissionsResult(
                    shadowOf(activity).getLastRequestedPermission().requestCode, perms, new int[perms.length]);
        }
        // With or without the permission round trip, the next activity started for a result must
        // be the image picker.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // The picked content is a real file in the cache directory, so the app copies known bytes
        // and the test can compare them later.
        File file = File.createTempFile("picked", ".jpg", activity.getCacheDir());
        Files.write(file.toPath(), content.getBytes());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        AppRun.settle(() -> grid(activity).getAdapter().getItemCount() == before + 1);
        // The last path in the view model's list is the app's own copy, not the temp file; the
        // tests check that copy's existence and content.
        List<String> paths = activity.addNewScreenSaverViewModel.getPathsAddedLiveData().getValue();
        return paths.get(paths.size() - 1);
    }

    private static void save(AddNewScreenSaverActivity activity, String name, String time) {
        ((TextView) activity.findViewById(R.id.edtName)).setText(name);
        ((TextView) activity.findViewById(R.id.edtSlidingTime)).setText(time);
        activity.findViewById(R.id.btnSave).performClick();
        // Runs queued main-thread work so field errors and toasts are visible to the asserts that
        // follow.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.rvSelectedImages);
    }

    private List<ImagesScreenSaver> stored() {
        ImagesScreenSaverFragment fragment = (ImagesScreenSaverFragment)
                main.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Reads straight from the fragment's repository box, so assertions see what was persisted
        // rather than what the list shows.
        return fragment.imagesScreenSaverRepository.getBox().getAll();
    }
}
