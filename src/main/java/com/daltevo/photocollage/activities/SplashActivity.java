/*
 * Forwards straight to the frame picker and finishes, so Back from the picker does not return
 * here; dpToPx is a static helper that needs no instance.
 */
package com.daltevo.photocollage.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The app's start: opens the frame picker and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Converts dp to pixels with the display's density.
     */
    public static float dpToPx(int dp) {
        // Uses the system display density and does not round, so at density 2.75 a value of 10 dp
        // gives 27.5 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Frames_Activity.class));
        finish();
    }
}
