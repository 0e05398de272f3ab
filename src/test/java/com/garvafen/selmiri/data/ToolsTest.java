/*
 * Runs Tools.methodShare from a live LoadingActivity and reads the intent it started. That intent
 * must be a chooser titled Share Using that wraps a plain-text send, with the app name as subject
 * and text holding the amount, the app name and this package's store details path.
 */
package com.garvafen.selmiri.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garvafen.selmiri.LoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void methodShare() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        Tools.methodShare(activity, "2500");

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the share intent in EXTRA_INTENT, so the checks below read that
        // inner intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Selmiri", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("2500") && text.contains("Selmiri")
                && text.contains("details?id=com.garvafen.selmiri"));
    }
}
