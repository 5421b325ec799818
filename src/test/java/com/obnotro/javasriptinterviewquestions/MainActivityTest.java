/*
 * Checks the start screen's title, banner and list button when offline, where no wait dialog
 * appears. Online, a dialog appears and the screen is usable once it closes. Destroying the screen
 * during its wait closes the dialog and leaves the ad loaded.
 */
package com.obnotro.javasriptinterviewquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void offlineShowsTheStartScreenAtOnceAndOpensTheQuestionList() {
        MainLooper.goOffline();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        // The title is the action bar's custom view, which is cast to a TextView.
        TextView title = (TextView) activity.getSupportActionBar().getCustomView();
        assertEquals("JAVASCRIPT INTERVIEW QUESTIONS", title.getText().toString());
        assertTrue(title.isShown());
        // AdView.loadAd sets a grey background, so a non-null background shows that the banner's
        // loadAd was called.
        assertNotNull(activity.findViewById(R.id.adView).getBackground());

        // Tapping the button is expected to start the question list screen.
        activity.findViewById(R.id.interId).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterviewQActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void onlineWaitsForTheInterstitialAndShowsTheStartScreenWhenItCloses() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        MainLooper.idleUntil(() -> !dialog.isShowing());
        // show clears the loaded flag and calls onAdClosed at once, so false here shows the
        // interstitial was displayed and closed.
        assertFalse(activity.mInterstitialAd.isLoaded());
        assertNotNull(activity.findViewById(R.id.interId));
        assertNotNull(activity.findViewById(R.id.adView).getBackground());
    }

    @Test
    public void leavingDuringTheWaitStopsTheTimerAndClosesTheDialog() throws Exception {
        // The destroy happens after create only, while the screen's wait is still running.
        MainActivity activity = MainLooper.destroyDuringTheWait(Robolectric.buildActivity(MainActivity.class).create());

        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
