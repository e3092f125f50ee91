/*
 * Reacts to broadcasts that carry either SMS PDUs or a phone-state extra, and blinks the flash
 * through a Flash object on an AsyncTask so the receiver thread never sleeps. The stored
 * call-ended flag links the two paths. RINGING clears it and starts the call blinker, while
 * OFFHOOK and IDLE set it. The call blinker stops after any cycle that finds the flag set, and SMS
 * blinking starts only while it is set. Every broadcast builds a fresh DataSmall from the
 * receiving context, and IDLE also loads an interstitial ad that is shown once loaded.
 */
package com.cyravex.ringingflashlightalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class IncommingCallReceiver extends BroadcastReceiver {
	public Context context;   
	public String statecall;
	public Boolean CallEND;
	/**
	 * Static and reassigned on every broadcast; the blink tasks read it on every cycle, so changed
	 * settings apply to a blinker that is already running.
	 */
	public static DataSmall dtm; 
	private InterstitialAd mInterstitialAd;
	private AdRequest adRequest;
	 
	@Override
	public void onReceive(Context context, Intent intent) {
		dtm = new DataSmall(context);
		mInterstitialAd = new InterstitialAd(context);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		statecall =  intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		Bundle bundle = intent.getExtras();
		// Incoming SMS: flash only while no call is ringing
		if (dtm.getSMSLIGHTCONTROL() && bundle != null) {
			// SMS-received broadcasts carry their raw messages under "pdus", and phone-state
			// broadcasts do not, so only messages reach the SMS blinker.
			Object[] pdus = (Object[]) bundle.get("pdus");

			if (pdus != null && dtm.getCALLEND()) {
				new LightSMS().execute("");
			}
		}
		
		if(dtm.getCALLLIGHTCONTROL() && statecall!=null){
		// OFFHOOK means the call was answered; setting the flag makes a running call blinker stop
		// after its current on-phase.
		if(statecall.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
			dtm.setCALLEND(true);		
		if(statecall.equals(TelephonyManager.EXTRA_STATE_IDLE)){
			dtm.setCALLEND(true);
			this.showInterstitial();
		}
		if(statecall.equals(TelephonyManager.EXTRA_STATE_RINGING)){
			dtm.setCALLEND(false);
			new Light().execute("");
		}
		}
		
		
		
	}
	
	/**
	 * The listener is attached before loadAd so the ad is shown as soon as it finishes loading; if
	 * loading fails, onAdLoaded never runs and nothing is shown.
	 */
	private void showInterstitial() {
		adRequest = new AdRequest.Builder().build();
		
		mInterstitialAd.setAdListener(new AdListener() {
			
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
            
        });
		mInterstitialAd.loadAd(adRequest);
        
    }
		
	/**
	 * A single Flash per receiver instance, used by both task classes in the order open, on, off,
	 * close.
	 */
	private Flash flash = new Flash();
	public class Light extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			// The count and duration are reread on every pass. With the defaults of 15 and 50 ms,
			// the blinking lasts about 15 × 100 ms = 1.5 s unless the call ends first.
			for (int i = 0; i < dtm.getONOFFCounter(); i++) {
				try {
					flash.open();
					flash.on();
					Thread.sleep(dtm.getLIGHTDURATION());
					flash.off();
					flash.close();
					// Stop blinking once the call was answered or ended
					if(dtm.getCALLEND())
						return null;
					
					Thread.sleep(dtm.getLIGHTDURATION());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;

		}
	}

	/**
	 * Always two blinks, each on and then off for the stored duration; at the default 50 ms this
	 * takes about 200 ms.
	 */
	public class LightSMS extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			int i = 0;
			for (i = 0; i < 2; i++) {
				try {
					flash.open();
					flash.on();
					Thread.sleep(dtm.getLIGHTDURATION());
					flash.off();
					flash.close();
					Thread.sleep(dtm.getLIGHTDURATION());
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;

		}

	}

}
