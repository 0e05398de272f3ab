package com.garvafen.selmiri;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class LoadingActivity extends Activity {


    private TextView tv_console,tv_progress,tv_progress2,tv_coins;
    private ProgressBar progressBar;
    private LinearLayout linearResult,linearProgress,linearHumanResult;
    private Button btn_share;
    private String u_phone,u_coins;
    private ScrollView scrollv1;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    private String[] txt={"",">Preparing Generator!",">Connecting to servers...",">Connecting to Mini Militia servers...",">Validating user...",
            ">Validating blocks 389-693",">Validating blocks 694-873",">Validating blocks 1024-2048",
            ">Connecting to Mini Militia... Server found",">Establishing connection...",">Establishing connection....",">Establishing connection.....",">Connection successfull on port 8****1",
            ">Downloading data...",">Downloading data....",">Downloading data.....",
            ">Extracting data...",">Extracting data....",">Extracting data.....",">Extracting data......100%",
            ">Calculating CRC values... 45%",">Calculating CRC values... 87%",">Calculating CRC values... 100%",
            ">CRC Check... 100%",">Gathering Data (user) ... 100%",
            ">ACL-GE: 4de98398929dcb6729cec2d98922",">VF2: 4de98398929dcb6729cec2d98922",
            ">Packing Data... 38%",">Packing Data... 76%",">Packing Data... 90%",">Packing Data... 100%",
            ">Sending...",">Sending....",">Sending.....",">Sending...... Done",
            ">Validating...",">Validating....",">Validating.....",">Completed",""};
    private int progressStatus = 0;
    private int progressHumanStatus = 0;
    private Handler handler = new Handler();
    private String console="";
    private int p =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_layout);

        /**
         * start Ads
         */
        prepareAds();

        this.tv_console = findViewById(R.id.tv_console);
        this.scrollv1 = findViewById(R.id.scrollv1);
        this.progressBar = findViewById(R.id.progressBar1);
        this.tv_progress = findViewById(R.id.tv_progress);
        this.linearResult = findViewById(R.id.linearResult);
        this.tv_coins = findViewById(R.id.tv_coins);
        this.btn_share = findViewById(R.id.btnShare);

        this.u_phone = getIntent().getStringExtra("com.garvafen.phone");


        scrollv1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        new Thread(new Runnable() {
            public void run() {
                while (progressStatus < 39 && !isDestroyed()) {
                    progressStatus += 1;
                    handler.post(new Runnable() {
                        public void run() {
                            progressBar.setVisibility(View.VISIBLE);
                            showProgressText();
                            showConsoleText();
                        }
                    });
                    try {
                        // Sleep for 800 milliseconds.
                        //Just to display the progress slowly
                        Thread.sleep(800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();


        btn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

    }

    private void showProgressText() {

        if(progressStatus == 5){
            tv_progress.setText("WORKING...");
        }else if(progressStatus == 10){
            tv_progress.setText("Requesting Servers...");
        }else if(progressStatus == 15){
            tv_progress.setText("Attemping Connection for "+this.u_phone+"...");
        }else if(progressStatus == 20){
            tv_progress.setText("Calculating CRC values... 100%");
        }else if(progressStatus == 23){
            tv_progress.setText("CRC Check... 100%");
        }else if(progressStatus == 26){
            tv_progress.setText("Gathering Data (user) ... 100%");
        }else if(progressStatus == 31){
            tv_progress.setText("Sending...");
        }else if(progressStatus == 32){
            tv_progress.setText("Sending....");
        }else if(progressStatus == 33){
            tv_progress.setText("Sending.....");
        }else if(progressStatus == 36){
            tv_progress.setText("Validating...");
        }else if(progressStatus == 39){
            tv_progress.setText("Verified");
            tv_progress.setTextColor(Color.GREEN);
            progressBar.setVisibility(View.GONE);
            tv_coins.setText("Your Points package it's on hold");
            tv_coins.setTextColor(Color.GRAY);
            //show result LinearLayout
            linearResult.setVisibility(View.VISIBLE);
            //showAds
            showInterstitial();

        }

    }

    private void showConsoleText(){
        console = tv_console.getText().toString();
        tv_console.setText(console+ " "+txt[progressStatus]+" \n \n");

        scrollv1.fullScroll(ScrollView.FOCUS_DOWN);

    }

    private void prepareAds() {

        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        requestNewInterstitial();
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });



    }

    /*this for Button User interface*/
    private void showDialog(){
        showInterstitial();
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(LoadingActivity.this);
        View mView = getLayoutInflater().inflate(R.layout.view_dialog,null);
        Button btn_ok = mView.findViewById(R.id.bt_dialog_button);
        linearHumanResult = mView.findViewById(R.id.linear_human_result);
        linearProgress =  mView.findViewById(R.id.linear_progress);
        tv_progress2 =  mView.findViewById(R.id.tv_progress2);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        this.progressHumanStatus =0;

        new Thread(new Runnable() {
            public void run() {
                while (progressHumanStatus < 100 && dialog.isShowing() && !isDestroyed()) {
                    progressHumanStatus += 1;
                    handler.post(new Runnable() {
                        public void run() {
                            linearProgress.setVisibility(View.VISIBLE);
                            tv_progress2.setText("please wait. this will take a few seconds : "+progressHumanStatus+"%");
                            if(progressHumanStatus == 100){
                                //hide text progress and show result
                                linearHumanResult.setVisibility(View.VISIBLE);
                                linearProgress.setVisibility(View.GONE);
                            }
                        }
                    });
                    try {
                        // Sleep for 300 milliseconds.
                        //Just to display the progress slowly
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }



}
