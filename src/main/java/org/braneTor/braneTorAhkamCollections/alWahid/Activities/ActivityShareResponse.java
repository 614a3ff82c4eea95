/*
 * Receives a shared link and finishes at once. If the main activity is active, the data URI goes
 * to TicketSubmitHandler; otherwise the main activity is started with that URI and no animation.
 */
package org.braneTor.braneTorAhkamCollections.alWahid.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.TicketSubmitHandler;

public class ActivityShareResponse extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(ActivityMain.isActive) {
            TicketSubmitHandler.handleUri(getIntent().getData(),  this);
        }
        else{
            Intent intent=new Intent(this,ActivityMain.class);
            intent.setData(getIntent().getData());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
        finish();
    }
}
