/*
 * Start screen offering a tap target that opens the question list. onCreate styles the action bar
 * and, when the connection check passes, shows a wait dialog and polls each second for an
 * interstitial. Otherwise it sets the activity_mcqsql layout at once. The layout is set and
 * IntializingWidgets runs from one of three places: onAdClosed, the poll timeout or the
 * no-connection branch. onDestroy stops a poll still running.
 */
package com.obnotro.javasriptinterviewquestions;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView1;
    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    TextView mcqImg;

    TextView textview;
    ProgressDialog dialog;
    Timer timer;
    Handler handler;
    /**
     * Counts poll ticks. Reset in startTimer and read only inside the posted runnable.
     */
    int a = 0;
    InterstitialAd mInterstitialAd;
    ConnectionDetector detect_connection;
    ImageView interImag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No layout is set at this point, so during the wait only the dialog is visible until one
        // of the later paths sets activity_mcqsql.
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();

        textview = new TextView(getApplicationContext());
        textview.setLayoutParams(layoutparams);
        textview.setText("JAVASCRIPT INTERVIEW QUESTIONS");
        textview.setTextColor(Color.WHITE);
        textview.setGravity(Gravity.CENTER);
        textview.setTextSize(20);

        actionBar.setDisplayOptions(actionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setCustomView(textview);

        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#BF55EC")));



            detect_connection = new ConnectionDetector(MainActivity.this);
            if (detect_connection.isConnectingToInternet()) {

                // The first tick is posted to the main thread and runs after onCreate returns,
                // when mInterstitialAd has been assigned below.
                startTimer();
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // The layout is set before IntializingWidgets because that method looks up
                        // adView, mcqId and interId by id.
                        setContentView(R.layout.activity_mcqsql);
                        IntializingWidgets();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Failure is not handled here. The poll times out after about 10 seconds
                        // and then shows the screen.
                        super.onAdFailedToLoad(errorCode);
                    }
                });


            } else {
                setContentView(R.layout.activity_mcqsql);
                IntializingWidgets();
            }


    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait stops the timer, drops its pending tick and closes the dialog.
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Drops a tick already posted but not yet run. The handler and dialog are never null
            // here because startTimer sets them along with the timer.
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void IntializingWidgets() {
        mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        mcqImg = findViewById(R.id.mcqId);
        interImag = findViewById(R.id.interId);
        // Only the interId view gets a listener. It opens InterviewQActivity with no extras.
        interImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(MainActivity.this,InterviewQActivity.class);
                startActivity(i);
            }
        });

    }


    // polls every second for the interstitial; gives up after about ten seconds
    private void startTimer() {
        // The last two arguments make the dialog determinate and not cancelable, so it stays up
        // until the poll dismisses it or onDestroy runs.
        dialog = ProgressDialog.show(MainActivity.this, null, "please wait...", false, false);
        timer = new Timer();
        a = 0;
        handler = new Handler();
        // No delay and a 1000 ms period. Tick eleven makes a = 11 and starts the timeout branch
        // about 10 s after the start.
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Timer callbacks run on a background thread. The handler created on the main
                // thread carries the ad and view calls there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        a++;

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The null check covers a tick queued just before cancel that runs
                            // after the timer has been cleared.
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                                dialog.dismiss();
                            }
                        }
                        if (a > 10) {
                            if (timer != null)
                                timer.cancel();
                            timer = null;
                            dialog.dismiss();

                            setContentView(R.layout.activity_mcqsql);
                            IntializingWidgets();
                        }
                    }
                });

            }
        }, 0, 1000);
    }
}
