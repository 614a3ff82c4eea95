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
        Handler handler=new Handler();
        // This is posted on every resume, so each return to the splash schedules another move to
        // main after delayMillis, 700 ms.
        handler.postDelayed(new SplashToMainRunnable(this),delayMillis);
    }

}
