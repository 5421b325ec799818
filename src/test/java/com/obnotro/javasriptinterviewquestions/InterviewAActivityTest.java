/*
 * Opens the answer screen with an "id" extra holding a list position and checks the question and
 * answer texts it shows. Online, position 0 opens with no wait dialog, while position 1 shows one
 * that closes once the main looper is idled. Destroying the screen while it waits leaves the
 * dialog closed and the interstitial still loaded, which means show was never called.
 */
package com.obnotro.javasriptinterviewquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class InterviewAActivityTest {

    /**
     * setup runs the full lifecycle, so any wait begins before this returns.
     */
    private static InterviewAActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InterviewAActivity.class).putExtra("id", position);
        return Robolectric.buildActivity(InterviewAActivity.class, intent).setup().get();
    }

    private static String text(InterviewAActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheQuestionAndAnswerOfTheChosenEntry() {
        // With no active network, ConnectionDetector reports no connection, so the question is
        // expected without any dialog being involved.
        MainLooper.goOffline();
        // Positions are zero-based, so 3 picks the fourth entry.
        InterviewAActivity activity = open(3);

        assertEquals("What is hoisting?", text(activity, R.id.qText));
        assertTrue(text(activity, R.id.aText).startsWith("Declarations are moved to the top of their scope"));
    }

    @Test
    public void onlineOnlyTheListedPositionsWaitForAnInterstitial() throws Exception {
        // The test does not call goOffline, so the screen sees a connected network.
        InterviewAActivity first = open(0);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("What is the difference between == and ===?", text(first, R.id.qText));

        InterviewAActivity second = open(1);
        // This is the first dialog in the test, so it can only have come from position 1.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The dialog is closed from the screen's timer thread through the main looper, so the
        // looper has to be idled repeatedly until the dialog closes.
        MainLooper.idleUntil(() -> !dialog.isShowing());
        assertEquals("What is the difference between var, let and const?", text(second, R.id.qText));
    }

    @Test
    public void leavingDuringTheWaitStopsTheTimerAndClosesTheDialog() throws Exception {
        // Only create is run, so the wait is still in progress when destroyDuringTheWait destroys
        // the screen.
        InterviewAActivity activity = MainLooper.destroyDuringTheWait(Robolectric.buildActivity(InterviewAActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InterviewAActivity.class).putExtra("id", 1)).create());

        assertFalse(activity.dialog.isShowing());
        // show clears the loaded flag, so a loaded ad proves it was never shown after the destroy.
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
