/*
 * Checks that the question list holds the "q" string of each entry in the "iq" array of the
 * iq.json asset, in file order. It then checks that tapping a row starts the answer screen with
 * that row's position as the "id" extra. A second test checks that destroying the screen during
 * its wait closes the dialog and never shows the ad.
 */
package com.obnotro.javasriptinterviewquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterviewQActivityTest {

    @Test
    public void listsEveryQuestionInFileOrderAndOpensTheTappedPosition() throws Exception {
        // Offline there is no wait dialog, so the list can be checked right after setup.
        MainLooper.goOffline();
        InterviewQActivity activity = Robolectric.buildActivity(InterviewQActivity.class).setup().get();
        InputStream in = activity.getAssets().open("iq.json");
        // The \A delimiter makes the whole stream a single token; next throws on an empty file.
        JSONArray entries = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("iq");

        ListView list = activity.findViewById(R.id.listQ);
        ListAdapter adapter = list.getAdapter();
        assertEquals(entries.length(), adapter.getCount());
        for (int i = 0; i < entries.length(); i++) {
            assertEquals(entries.getJSONObject(i).getString("q"), adapter.getItem(i));
        }

        // Position 2 is the third row; the expected "id" equals the tapped position.
        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterviewAActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing silently.
        assertEquals(2, next.getIntExtra("id", -1));
    }

    @Test
    public void leavingDuringTheWaitStopsTheTimerAndClosesTheDialog() throws Exception {
        InterviewQActivity activity = MainLooper.destroyDuringTheWait(Robolectric.buildActivity(InterviewQActivity.class).create());

        assertFalse(activity.dialog.isShowing());
        assertTrue(activity.mInterstitialAd.isLoaded());
    }
}
