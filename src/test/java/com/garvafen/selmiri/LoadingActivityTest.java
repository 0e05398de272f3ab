/*
 * Robolectric tests that drive LoadingActivity from its layout. One resolves the launcher intent
 * and checks the views and the interstitial ad. One starts it with a phone extra and waits for the
 * result panel. One opens the dialog behind the share button and waits for its progress to end.
 * Each wait goes through runUntil, so work posted to the main looper runs between checks; without
 * that the views would never change.
 */
package com.garvafen.selmiri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    /** Runs the main looper, where the activity's threads post their steps, until done holds. */
    private static void runUntil(BooleanSupplier done, Runnable eachStep) throws InterruptedException {
        // Gives up after 60 seconds of wall-clock time, so the assert fails the test instead of
        // looping forever.
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Sleeping lets other threads move on and post more work before the looper is idled
            // again.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            // eachStep runs after every idle, so it can catch short-lived state, such as a status
            // text later overwritten, that one check at the end would miss.
            eachStep.run();
        }
    }

    @Test
    public void launch() throws Exception {
        // Resolving the launcher intent for this package checks that the manifest makes
        // LoadingActivity the entry point, instead of building it by name.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();

        assertTrue(activity instanceof LoadingActivity);
        for (int id : new int[] {R.id.scrollv1, R.id.tv_console, R.id.progressBar1, R.id.tv_progress,
                R.id.linearResult, R.id.tv_coins, R.id.btnShare}) {
            assertTrue(activity.findViewById(id) != null);
        }
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
        // The field is private, so reflection reads it; with the stub InterstitialAd this passes
        // only if loadAd was called and show was not, since show clears the flag.
        Field interstitial = LoadingActivity.class.getDeclaredField("mInterstitialAd");
        interstitial.setAccessible(true);
        assertTrue(((InterstitialAd) interstitial.get(activity)).isLoaded());
    }

    @Test
    public void generatorRun() throws Exception {
        // The same number must appear in the status text while the run is in progress.
        Intent intent = new Intent().putExtra("com.garvafen.phone", "555-0100");
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, intent).setup().get();
        TextView console = activity.findViewById(R.id.tv_console);
        TextView status = activity.findViewById(R.id.tv_progress);
        View result = activity.findViewById(R.id.linearResult);
        boolean[] phoneShown = {false};

        // The phone message does not last, so each step ORs it into phoneShown; the loop ends once
        // linearResult is visible.
        runUntil(() -> result.getVisibility() == View.VISIBLE, () -> phoneShown[0] |=
                status.getText().toString().equals("Attemping Connection for 555-0100..."));

        // trim drops surrounding whitespace, so the start and end checks see the first and last
        // console lines.
        String text = console.getText().toString().trim();
        assertTrue(text, text.startsWith(">Preparing Generator!"));
        assertTrue(text, text.endsWith(">Completed"));
        assertTrue(phoneShown[0]);
        assertEquals("Verified", status.getText().toString());
        assertEquals(Color.GREEN, status.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
        TextView coins = activity.findViewById(R.id.tv_coins);
        assertEquals("Your Points package it's on hold", coins.getText().toString());
        assertEquals(Color.GRAY, coins.getCurrentTextColor());
    }

    @Test
    public void humanVerification() throws Exception {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        activity.findViewById(R.id.btnShare).performClick();
        // The click has just built this dialog, which holds its own tv_progress2 and result views.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        TextView progress = dialog.findViewById(R.id.tv_progress2);
        View humanResult = dialog.findViewById(R.id.linear_human_result);

        runUntil(() -> humanResult.getVisibility() == View.VISIBLE, () -> { });

        assertEquals("please wait. this will take a few seconds : 100%", progress.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.linear_progress).getVisibility());
        // Idling after the click lets any dismissal posted to the main looper run before isShowing
        // is checked.
        dialog.findViewById(R.id.bt_dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
