package com.garvafen.selmiri.data;

import android.app.Activity;
import android.content.Intent;

import com.garvafen.selmiri.R;

public class Tools {

    public static void methodShare(Activity act, String coins) {
        String shareBody = "I get : "+coins+" Jetpack Joyride Coins for free Using app ' " + act.getString(R.string.app_name) + "'. \n" +
                "https://play.google.com/store/apps/details?id="+act.getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, act.getString(R.string.app_name));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        act.startActivity(Intent.createChooser(sharingIntent, "Share Using"));
    }


}
