/*
 * Drives IncommingCallReceiver through Robolectric by broadcasting phone-state and SMS intents,
 * then counts how often the torch was switched on through a shadow camera. Each test first stores
 * the flashing settings through DataSmall, since the outcome follows them. blinks() waits for the
 * background blinking by queueing a marker task behind it, so counts are read only after the
 * blinking has ended. The counter is static and is reset before every test.
 */
package com.cyravex.ringingflashlightalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = IncommingCallReceiverTest.CountingCamera.class)
public class IncommingCallReceiverTest {

	/** Robolectric's camera, counting the times the torch is set on. */
	@Implements(Camera.class)
	public static class CountingCamera extends ShadowCamera {
		/**
		 * Static, so every shadowed camera adds to one shared count. It is an AtomicInteger
		 * because setParameters is called from the background blinking while the test thread reads
		 * it.
		 */
		static final AtomicInteger torchOn = new AtomicInteger();

		@Implementation
		@Override
		protected void setParameters(Camera.Parameters parameters) {
			// Only torch settings are counted, so each Flash.on() adds one and each off() adds
			// none.
			if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode()))
				torchOn.incrementAndGet();
			super.setParameters(parameters);
		}
	}

	private Application app;
	private DataSmall data;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		data = new DataSmall(app);
		data.setLIGHTDURATION(1);
		data.setONOFFCounter(3);
		CountingCamera.torchOn.set(0);
	}

	private void send(Intent intent) {
		app.sendBroadcast(intent);
		// Idling the main looper delivers the broadcast to the receiver before send() returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void call(String state) {
		send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
				.putExtra(TelephonyManager.EXTRA_STATE, state));
	}

	private void sms(boolean withPdus) {
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp");
		if (withPdus)
			intent.putExtra("pdus", new Object[] { new byte[1] });
		send(intent);
	}

	/** Waits until the blinkers started so far have finished: they run one after another. */
	private int blinks() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(20, TimeUnit.SECONDS));
		return CountingCamera.torchOn.get();
	}

	@Test
	public void ringingBlinksTheStoredCountOnlyWhenCallFlashingIsOn() throws Exception {
		call(TelephonyManager.EXTRA_STATE_RINGING);
		// With a stored count of 3, one ring gives three torch-ons. The second ring, with call
		// flashing off, leaves the total at 3.
		assertEquals(3, blinks());

		data.setCALLLIGHTCONTROL(false);
		call(TelephonyManager.EXTRA_STATE_RINGING);
		assertEquals(3, blinks());
	}

	@Test
	public void answeringStopsTheBlinking() throws Exception {
		data.setLIGHTDURATION(20);
		data.setONOFFCounter(100);
		call(TelephonyManager.EXTRA_STATE_RINGING);
		// Waits up to 1000 × 5 ms = 5 s for the first torch-on, so that the off-hook state arrives
		// while the blinking is under way.
		for (int i = 0; i < 1000 && CountingCamera.torchOn.get() == 0; i++)
			Thread.sleep(5);
		call(TelephonyManager.EXTRA_STATE_OFFHOOK);
		int blinks = blinks();
		// Of the 100 blinks asked for, fewer than 10 means that going off-hook ended the blinking
		// early.
		assertTrue(blinks > 0 && blinks < 10);
	}

	@Test
	public void endingTheCallShowsTheInterstitial() {
		call(TelephonyManager.EXTRA_STATE_IDLE);
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
	}

	@Test
	public void smsBlinksTwice() throws Exception {
		sms(true);
		assertEquals(2, blinks());
	}

	@Test
	public void smsDoesNotBlinkWithoutPdusWhileRingingOrWhenOff() throws Exception {
		// None of the three SMS intents blinks: the first has no pdus, the second arrives while
		// the phone is ringing, and the third comes with SMS flashing off. The ring itself gives
		// no blinks because the count is set to 0.
		sms(false);
		data.setONOFFCounter(0);
		call(TelephonyManager.EXTRA_STATE_RINGING);
		sms(true);
		call(TelephonyManager.EXTRA_STATE_OFFHOOK);
		data.setSMSLIGHTCONTROL(false);
		sms(true);
		assertEquals(0, blinks());
	}
}
