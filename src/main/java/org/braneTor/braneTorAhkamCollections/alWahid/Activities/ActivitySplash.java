package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageButton;

import org.braneTor.braneTorAhkamCollections.alWahid.R;

import unnamed.AppSettings;
import unnamed.SplashClickListener;
import unnamed.SplashToMainRunnable;

public class ActivitySplash extends Activity {

    private int delayMillis= 700;
    private Handler handler=new Handler();
    private Runnable toMain=new SplashToMainRunnable(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        AppSettings.applyLanguage(this, AppSettings.getLanguage(this));
        ((ImageButton) findViewById(R.id.img_wahid)).setOnClickListener(new SplashClickListener(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume schedules the move to main after delayMillis, 700 ms; leaving the splash
        // (a tap on the image, or the move itself) drops the pending one.
        handler.postDelayed(toMain,delayMillis);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(toMain);
    }

}
