/*
 * Robolectric tests for the main screen's ads: a banner placed in the ads container and an
 * interstitial shown as a dialog. They cover the fallback taken when DY.fills is false, and a
 * minimum gap between interstitials that 9 minutes does not satisfy but 11 minutes does. reset
 * runs before and after each test, so the static fill flags and AdsManager's last show time cannot
 * carry from one test into the next.
 */
package com.tortabex.livewallpaper.screensaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import app.ads.interstitial.AdsManager;
import c.d.b.b.a.f_2;
import c.d.b.b.g.a.DY;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubView;
import com.tortabex.livewallpaper.screensaver.ui.main.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<MainActivity> main;

    @Before
    @After
    public void reset() {
        if (main != null) main.pause().stop().destroy();
        main = null;
        // 0 puts the last show far in the past, so the first interstitial of a test is not held
        // back by the gap.
        AdsManager.INSTANCE.setLastShowTime(0L);
        DY.fills = true;
        MoPub.fills = true;
    }

    /** Starts the main screen and waits for a banner in the container and an interstitial shown. */
    private ViewGroup start() {
        main = AppRun.startMain(3);
        ViewGroup ads = main.get().findViewById(R.id.rvAdsContainer);
        // Waits for exactly one banner child and one shown dialog; the interstitial is then
        // checked through the dialog list.
        AppRun.settle(() -> ads.getChildCount() == 1 && ShadowDialog.getShownDialogs().size() == 1);
        return ads;
    }

    private static String shownText(int index) {
        Dialog dialog = ShadowDialog.getShownDialogs().get(index);
        ViewGroup content = dialog.findViewById(android.R.id.content);
        // The interstitial dialog's content holds a single TextView whose text tells which source
        // showed it, as the asserts below compare.
        return ((TextView) content.getChildAt(0)).getText().toString();
    }

    @Test
    public void startShowsAdmobBannerAndOneInterstitial() {
        ViewGroup ads = start();
        assertTrue(ads.getChildAt(0) instanceof f_2);
        assertEquals("Interstitial ad", shownText(0));
        // After the looper drains there is still one dialog: starting shows no second
        // interstitial.
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void admobNoFillFallsBackToMopubBannerAndInterstitial() {
        // Set before start, so the very first loads take the no-fill path.
        DY.fills = false;
        ViewGroup ads = start();
        assertTrue(ads.getChildAt(0) instanceof MoPubView);
        assertEquals("Interstitial ad (MoPub)", shownText(0));
    }

    @Test
    public void interstitialShownAtMostOnceInTenMinutesByEitherNetwork() {
        start();
        MainActivity activity = main.get();
        // 9 minutes ago lies inside the gap, so neither this request nor the one made after
        // DY.fills goes false may show a dialog, and the last show time must stay unchanged.
        long nineMinutesAgo = System.currentTimeMillis() - 9 * 60 * 1000;
        AdsManager.INSTANCE.setLastShowTime(nineMinutesAgo);
        AdsManager.INSTANCE.prepareInterstitial(activity, true);
        idle();
        DY.fills = false;
        AdsManager.INSTANCE.prepareInterstitial(activity, true);
        idle();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(nineMinutesAgo, AdsManager.INSTANCE.getLastShowTime());

        // 11 minutes ago lies outside the gap; with DY.fills still false, the new interstitial
        // comes from the MoPub fallback and becomes the second dialog.
        AdsManager.INSTANCE.setLastShowTime(nineMinutesAgo - 2 * 60 * 1000);
        AdsManager.INSTANCE.prepareInterstitial(activity, true);
        idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("Interstitial ad (MoPub)", shownText(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
