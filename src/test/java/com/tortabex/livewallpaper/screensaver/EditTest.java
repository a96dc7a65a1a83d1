/*
 * Robolectric tests for editing stored screen savers and for the repository's update rule. The
 * first two tests start the main screen with its three starting entries and open the add screen
 * from a list row or the add button through open. They then check the edit screen's fields, the
 * list and the box. The last test calls UpdateScreenSaverCallable directly to show that flags set
 * on one entry are cleared from the others.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.ScreenSaverRepository;
import app.cache.UpdateScreenSaverCallable;
import app.images.ImagesScreenSaverFragment;
import app.ui.addscreensaver.EventEditScreenSaver;
import com.tortabex.livewallpaper.screensaver.data.ImagesScreenSaver;
import com.tortabex.livewallpaper.screensaver.ui.add_new_screen_saver.AddNewScreenSaverActivity;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    /**
     * The fragment in fragment_container owns the repository, so reading its box shows what was
     * persisted.
     */
    private static ScreenSaverRepository repo(MainActivity a) {
        return ((ImagesScreenSaverFragment) a.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container)).imagesScreenSaverRepository;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps list row i (-1: the add button) and builds the screen it starts. */
    private static ActivityController<AddNewScreenSaverActivity> open(MainActivity main, int row) {
        // Rows have view holders only after measure and layout, so a row tap lays the list out at
        // 1080x1920 first; the add button needs no layout.
        RecyclerView list = AppRun.list(main);
        if (row < 0) {
            main.findViewById(R.id.btnAddNewScreenSaver).performClick();
        } else {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        Intent next = shadowOf(main).getNextStartedActivity();
        // Both paths must start AddNewScreenSaverActivity; the intent is then built into a resumed
        // activity by hand.
        assertEquals(AddNewScreenSaverActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AddNewScreenSaverActivity.class, next).setup();
    }

    @Test
    public void tapEditSaveUpdatesRowInPlace() {
        ActivityController<MainActivity> main = AppRun.startMain(3);
        ActivityController<AddNewScreenSaverActivity> edit = open(main.get(), 1);
        AddNewScreenSaverActivity a = edit.get();
        // Row 1 holds the label_car entry with sliding time 30; the edit screen fills its fields
        // from it and titles itself with label_edit_screen_saver.
        assertEquals(main.get().getString(R.string.label_car), text(a, R.id.edtName));
        assertEquals("30", text(a, R.id.edtSlidingTime));
        assertEquals(a.getString(R.string.label_edit_screen_saver), a.getSupportActionBar().getTitle());
        // 4 cells here, against 1 for the empty add screen checked at the end of the next test.
        assertEquals(4, a.imageAdapter.getItemCount());
        ((TextView) a.findViewById(R.id.edtName)).setText("Sea");
        ((TextView) a.findViewById(R.id.edtSlidingTime)).setText("45");
        a.findViewById(R.id.btnSave).performClick();
        AppRun.settle(a::isFinishing);
        edit.pause().stop().destroy();

        RecyclerView list = AppRun.list(main.get());
        // The list changes asynchronously, so each poll lays it out again and reads row 1's name
        // until the edit appears.
        AppRun.settle(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            return "Sea".equals(((TextView) list.findViewHolderForAdapterPosition(1).itemView
                    .findViewById(R.id.tvName)).getText().toString());
        });
        assertEquals("45", ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.tvTime)).getText().toString());
        // Still 3 rows and 3 stored entries: the edit replaced entry 1 in place rather than adding
        // a new one.
        assertEquals(3, list.getAdapter().getItemCount());
        List<ImagesScreenSaver> stored = repo(main.get()).getBox().getAll();
        assertEquals(3, stored.size());
        assertEquals("Sea", stored.get(1).getName());
        assertEquals(45, stored.get(1).getSlidingTime());
        main.pause().stop().destroy();
    }

    @Test
    public void leavingEditDeletesOnlyAddedImageAndNextAddStartsEmpty() {
        ActivityController<MainActivity> main = AppRun.startMain(3);
        ActivityController<AddNewScreenSaverActivity> edit = open(main.get(), 0);
        // Once the edit screen is set up, no sticky EventEditScreenSaver is left on the default
        // EventBus, so nothing from this edit remains for the add screen opened at the end of the
        // test.
        assertNull(EventBus.getDefault().getStickyEvent(EventEditScreenSaver.class));
        AddNewScreenSaverActivity e = edit.get();
        // A one-byte stream becomes a new image copy, taking the grid from 4 cells to 5.
        e.addNewScreenSaverViewModel.saveStreamToFile(new ByteArrayInputStream(new byte[1]));
        AppRun.settle(() -> e.imageAdapter.getItemCount() == 5);
        List<Throwable> crashes = new ArrayList<>();
        // Errors reaching RxJava's global handler are collected, and io work runs on the calling
        // thread through trampoline, so the failing save finishes within this test.
        RxJavaPlugins.setErrorHandler(crashes::add);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        // A stream whose read throws IOException: the save must fail without an undelivered error
        // and without adding a cell, so crashes stays empty and the count stays 5.
        e.addNewScreenSaverViewModel.saveStreamToFile(new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("unreadable");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Restores RxJava's default handlers so the rest of the test uses real io threads again.
        RxJavaPlugins.reset();
        assertEquals(List.of(), crashes);
        assertEquals(5, e.imageAdapter.getItemCount());
        // Index 4 is the last entry, the image just added.
        File added = new File(e.imageAdapter.getList().get(4));
        e.onBackPressed();
        edit.pause().stop().destroy();
        // Leaving without saving deletes the added copy in the background, while every image file
        // of the stored entry must remain.
        AppRun.settle(() -> !added.exists());
        for (String p : repo(main.get()).getBox().getAll().get(0).getImagesPaths()) assertTrue(new File(p).isFile());

        // -1 opens through the add button; the empty name and single grid cell show that nothing
        // from the abandoned edit carries over.
        ActivityController<AddNewScreenSaverActivity> add = open(main.get(), -1);
        assertEquals("", text(add.get(), R.id.edtName));
        assertEquals(1, add.get().imageAdapter.getItemCount());
        add.pause().stop().destroy();
        main.pause().stop().destroy();
    }

    @Test
    public void updateLeavesOneSaverWithPreviewAndOneDefault() throws Exception {
        ActivityController<MainActivity> main = AppRun.startMain(3);
        ScreenSaverRepository repo = repo(main.get());
        List<ImagesScreenSaver> all = repo.getBox().getAll();
        // Entries 0 and 1 both get preview and default set and are updated in turn; the second
        // update must clear both flags from entry 0.
        for (int i = 0; i < 2; i++) {
            all.get(i).setPreview(true);
            all.get(i).setDefaultScreenSaver(true);
            new UpdateScreenSaverCallable(repo, all.get(i)).call();
        }
        // Only the entry with entry 1's id keeps both flags; the other two, entry 0 included, have
        // neither.
        for (ImagesScreenSaver s : repo.getBox().getAll()) {
            boolean updated = s.getId() == all.get(1).getId();
            assertEquals(updated, s.isPreview());
            assertEquals(updated, s.isDefaultScreenSaver());
        }
        main.pause().stop().destroy();
    }
}
