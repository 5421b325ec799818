/*
 * Shows one question and its answer from the bundled iq.json, picked by the "id" extra. onCreate
 * stores that index in p and styles the action bar. For the listed indexes, when the connection
 * check passes, it shows a wait dialog and polls every second for an interstitial; otherwise it
 * goes straight to IntializingWidgets. IntializingWidgets loads a banner, reparses iq.json through
 * loadJSONIQ (which refills qList) and fills both text views from qList.get(p). The timer,
 * handler, dialog and counter a are shared by startTimer, its posted runnable and onDestroy.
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
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterviewAActivity extends AppCompatActivity {

    private AdView mAdView1;
    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    TextView textview;
    ProgressDialog dialog;
    Timer timer;
    Handler handler;
    ArrayList qlistOnly = new ArrayList();
    /**
     * Tick counter for startTimer, reset to 0 on each start and raised once per second on the main
     * thread.
     */
    int a = 0;
    Quetions q;
    InterstitialAd mInterstitialAd;
    ConnectionDetector detect_connection;
    TextView qText,aText;
    ImageButton nQuestion,pQuestion;
    /**
     * Filled by loadJSONIQ. aList below receives the same list object as its return value.
     */
    ArrayList<Quetions> qList;
    ArrayList<Quetions>aList;
    /**
     * Index into the iq array. It must be below the number of parsed entries, or qList.get(p)
     * throws.
     */
    int p;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the ad decision, so it is on screen under the dialog while
        // waiting, though its text views stay empty until IntializingWidgets runs.
        setContentView(R.layout.activity_interview_a);
        Intent itn=getIntent();
        Bundle b=itn.getExtras();
        // InterviewQActivity puts the tapped list position here. The position matches this index
        // because both screens build their lists from the iq array in the same order.
        p=b.getInt("id");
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

        // an interstitial is shown only for these question positions
        if(p==1||p==4||p==8||p==12||p==16||p==20||p==24||p==26||p==30||p==33||p==36||p==39||p==43||p==47||p==50||p==54||p==58||p==62||p==64||p==70||
                p==74||p==78||p==82||p==84||p==88||p==92||p==96||p==100) {

            detect_connection=new ConnectionDetector(InterviewAActivity.this);
            if (detect_connection.isConnectingToInternet()) {

                // The first tick fires at once, but its work is posted to the main-thread handler.
                // It therefore runs only after onCreate returns, by which point mInterstitialAd
                // below has been assigned.
                startTimer();
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Closing the ad rebuilds the layout, then fills it. IntializingWidgets
                        // depends on views found by id, so the order matters.
                        setContentView(R.layout.activity_interview_a);
                        IntializingWidgets();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Nothing happens here, so after a failed load the dialog stays up until
                        // the timer's count passes 10 and fills the screen itself.
                        super.onAdFailedToLoad(errorCode);
                    }
                });


            }
            else {
                setContentView(R.layout.activity_interview_a);
                IntializingWidgets();
            }


        }
        else {
            setContentView(R.layout.activity_interview_a);
            IntializingWidgets();
        }

    }

    @Override
    protected void onDestroy() {
        // Leaving during the wait stops the timer, drops its pending tick and closes the dialog.
        if(timer!=null) {
            timer.cancel();
            timer = null;
            // Removes any tick already posted but not yet run, so it cannot touch the views or
            // dialog after destruction. The handler and dialog are set together with the timer in
            // startTimer, so they are non-null here.
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void IntializingWidgets() {
        mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);

        qText=findViewById(R.id.qText);
        aText=findViewById(R.id.aText);
        aList=loadJSONIQ();
        // The list was just rebuilt by loadJSONIQ. For example, p = 4 shows the fifth entry of the
        // iq array.
        q=qList.get(p);

        qText.setText(q.getQuestion());
        aText.setText(q.getAnswer());



    }

    public ArrayList<Quetions>loadJSONIQ(){
        qList=new ArrayList<Quetions>();
        String json=null;
        try {
            InputStream is=getAssets().open("iq.json");
            // The size reported by available() is used as the whole asset length, and the single
            // buffer is then decoded as UTF-8.
            int size=is.available();
            byte[]buffer=new byte[size];
            is.read(buffer);
            is.close();
            json=new String(buffer,"UTF-8");

        }
        catch (IOException ex){
            ex.printStackTrace();
            // qList has already been replaced with a new empty list, so on a read failure it stays
            // empty while the caller gets null.
            return null;
        }
        try {
            JSONObject m_jObject=new JSONObject(json);
            JSONArray m_jArry=m_jObject.getJSONArray("iq");
            for (int i=0; i<m_jArry.length();i++){

                JSONObject jo_inside=m_jArry.getJSONObject(i);
                Quetions questions=new Quetions();
                // The value is discarded, but getString throws if "id" is missing. Because the
                // catch sits outside the loop, parsing stops at that entry and earlier entries
                // stay in qList.
                jo_inside.getString("id");
                questions.setQuestion(jo_inside.getString("q"));
                questions.setAnswer(jo_inside.getString("answer"));
                qList.add(questions);

            }
        }
        catch (JSONException e){
            e.printStackTrace();
        }
        return qList;
    }


    // polls every second for the interstitial; gives up after about ten seconds
    private void startTimer(){
        // The last two arguments turn off indeterminate mode and make the dialog not cancelable,
        // so the user waits until the timer dismisses it.
        dialog = ProgressDialog.show(InterviewAActivity.this, null, "please wait...", false, false);
        timer=new Timer();
        a = 0;
        handler=new Handler();
        // A delay of 0 and a period of 1000 ms give ticks at about 0, 1, 2 ... s. The counter a
        // first exceeds 10 on the eleventh tick, about 10 seconds after the start.
        timer.schedule(new TimerTask(){

            @Override
            public void run() {
                // TimerTask runs on the timer's own thread. Posting to a handler created on the
                // main thread moves the ad and view work there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        a++;

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // A tick posted just before cancel can still run afterwards, so the
                            // null check stops it from cancelling twice.
                            if(timer!=null) {
                                timer.cancel();
                                timer = null;
                                dialog.dismiss();
                            }
                        }
                        if(a>10)

                        {
                            if(timer!=null)
                                timer.cancel();
                            timer=null;
                            dialog.dismiss();
                            // On timeout, the content is rebuilt the same way as after the ad
                            // closes.
                            setContentView(R.layout.activity_interview_a);
                            IntializingWidgets();
                        }
                    }
                });

            }
        },0,1000);
    }
}
