/*
 * Lists every question from the bundled iq.json and opens the answer screen for the tapped one.
 * onCreate styles the action bar and, when the connection check passes, shows a wait dialog and
 * polls every second for an interstitial. Closing the ad or reaching the timeout both rebuild the
 * layout and call IntializingWidgets. Without a connection, it calls IntializingWidgets at once.
 * IntializingWidgets parses iq.json into qList and the parallel string list qlistOnly, binds the
 * strings to the ListView and sends the tapped position as "id".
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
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

public class InterviewQActivity extends AppCompatActivity  {

    private AdView mAdView1;
    RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
    TextView textview;
    ProgressDialog dialog;
    Timer timer;
    Handler handler;
    /**
     * Question texts only, in the order of the iq array, used as the adapter's backing list. It is
     * only ever appended to.
     */
    ArrayList qlistOnly = new ArrayList();
    /**
     * Poll counter for startTimer, raised once per tick on the main thread.
     */
    int a = 0;
    InterstitialAd mInterstitialAd;
    ConnectionDetector detect_connection;
    ListView listQuestions;
    ArrayList<Quetions> qList;
    TextView qText,aText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_q);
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

            detect_connection=new ConnectionDetector(InterviewQActivity.this);
            if (detect_connection.isConnectingToInternet()) {

                // The timer's first tick is posted to the main thread, so it runs after onCreate
                // finishes and after mInterstitialAd below has been assigned.
                startTimer();
                mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        setContentView(R.layout.activity_interview_q);
                        IntializingWidgets();
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // A failed load is ignored here, so the timeout in startTimer is what
                        // brings up the list.
                        super.onAdFailedToLoad(errorCode);
                    }
                });


            }
            else {
                setContentView(R.layout.activity_interview_q);
                IntializingWidgets();
            }


        }


    @Override
    protected void onDestroy() {
        // Leaving during the wait stops the timer, drops its pending tick and closes the dialog.
        if(timer!=null) {
            timer.cancel();
            timer = null;
            // Clears any tick already queued on the handler, so none runs after destruction. The
            // handler and dialog are set together with the timer in startTimer.
            handler.removeCallbacksAndMessages(null);
            dialog.dismiss();
        }
        super.onDestroy();
    }

    public void IntializingWidgets() {
        mAdView1 = findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        listQuestions=findViewById(R.id.listQ);
        // Called for its side effects on qList and qlistOnly. The returned list is not used.
        loadJSONIQ();
        // The adapter shows each question string in the system text1 view of the stock single-line
        // item layout.
        ArrayAdapter<String>adapter=new ArrayAdapter<String>(InterviewQActivity.this, android.R.layout.simple_expandable_list_item_1, android.R.id.text1, qlistOnly);
        listQuestions.setAdapter(adapter);
        listQuestions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i=new Intent(InterviewQActivity.this,InterviewAActivity.class);
                // A list position equals the entry's index in the iq array, which is how
                // InterviewAActivity finds the same entry with qList.get(p).
                i.putExtra("id",position);
                startActivity(i);
            }
        });

    }

    public ArrayList<Quetions>loadJSONIQ(){
        qList=new ArrayList<Quetions>();
        String json=null;
        try {
            InputStream is=getAssets().open("iq.json");
            int size=is.available();
            byte[]buffer=new byte[size];
            is.read(buffer);
            is.close();
            json=new String(buffer,"UTF-8");

        }
        catch (IOException ex){
            ex.printStackTrace();
            return null;
        }
        try {
            JSONObject m_jObject=new JSONObject(json);
            JSONArray m_jArry=m_jObject.getJSONArray("iq");
            for (int i=0; i<m_jArry.length();i++){

                JSONObject jo_inside=m_jArry.getJSONObject(i);
                Quetions questions=new Quetions();
                // The result is unused, but a missing "id" throws and ends the loop. Entries
                // parsed before it stay in both lists.
                jo_inside.getString("id");
                questions.setQuestion(jo_inside.getString("q"));
                // Added in the same step as the qList entry, which keeps the two lists
                // index-aligned.
                qlistOnly.add(jo_inside.getString("q"));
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
         // Not cancelable, so it stays up until an ad shows, about 10 seconds pass or the screen is destroyed.
         dialog = ProgressDialog.show(InterviewQActivity.this, null, "please wait...", false, false);
        timer=new Timer();
         a = 0;
        handler=new Handler();
        // Ticks come every 1000 ms starting at once. On the eleventh tick a = 11, about 10 s in,
        // and the timeout branch runs.
        timer.schedule(new TimerTask(){

            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        a++;

                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            if(timer!=null) {
                                timer.cancel();
                                timer = null;
                                dialog.dismiss();
                            }
                        }
                        else if(a>10)

                        {
                            if(timer!=null)
                                timer.cancel();
                            timer=null;
                            dialog.dismiss();
                            setContentView(R.layout.activity_interview_q);
                            IntializingWidgets();
                        }
                    }
                });

            }
        },0,1000);
    }
}
