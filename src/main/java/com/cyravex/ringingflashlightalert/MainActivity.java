/*
 * Settings screen that loads the saved values into two checkboxes and two sliders and writes
 * changes back through DataSmall, which the receiver rereads on every broadcast. The checkboxes
 * save on each toggle. The sliders keep their progress in a field and save only when the finger is
 * lifted, so dragging does not write on every step.
 */
package com.cyravex.ringingflashlightalert;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class MainActivity extends ActionBarActivity {
	private TextView txtprg;
	private TextView txtONOFF;
	private CheckBox Chckcall,Chcksms;
	/**
	 * Created in onCreate; every listener below writes through it.
	 */
	public static DataSmall dtm;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		dtm = new DataSmall(getApplicationContext());
		SeekBar sk = findViewById(R.id.seekBar1);
		SeekBar skONOFF = findViewById(R.id.SeekBar01);
		
		txtprg = findViewById(R.id.textView3);
		txtONOFF = findViewById(R.id.TextView02);
		Chckcall = findViewById(R.id.checkBox1);
		Chcksms = findViewById(R.id.CheckBox01);
		
		// Writing back the value just read stores the default of true explicitly on first launch.
		if(dtm.getCALLLIGHTCONTROL()){
			Chckcall.setChecked(true);
			dtm.setCALLLIGHTCONTROL(true);}
		else{
			Chckcall.setChecked(false);
			dtm.setCALLLIGHTCONTROL(false);}
		
		if(dtm.getSMSLIGHTCONTROL()){
			Chcksms.setChecked(true);
			dtm.setSMSLIGHTCONTROL(true);}
		else{
			Chcksms.setChecked(false);
			dtm.setSMSLIGHTCONTROL(false);}
		
		
		// setMax must run before setProgress, because a SeekBar clamps progress to its current
		// maximum, which is 100 by default. A stored 500 ms would otherwise become 100. The labels
		// show the value over its maximum, for example "50/1000".
		skONOFF.setMax(100);
		sk.setMax(1000);
		sk.setProgress(dtm.getLIGHTDURATION());
		skONOFF.setProgress(dtm.getONOFFCounter());
		txtprg.setText(dtm.getLIGHTDURATION() + "/1000");
		txtONOFF.setText(dtm.getONOFFCounter() + "/100");
		
		
		sk.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Starts at the restored progress, so a touch that is released without moving saves
			// the same value back.
			int myprogress = sk.getProgress();

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

				myprogress = progress;

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				txtprg.setText(myprogress + "/1000");
				// Saved only on release; the receiver reads the duration for each phase, so a
				// running blinker picks up the new value on its next phase.
				dtm.setLIGHTDURATION(myprogress);
				
			}
		});
		

		skONOFF.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			int myprogress2 = skONOFF.getProgress();

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
					myprogress2 = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

				txtONOFF.setText(myprogress2 + "/100");
				// Zero is allowed, and then a ringing call produces no blinks.
				dtm.setONOFFCounter(myprogress2);

			}
		});
		
		Chckcall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Saved at once, so the next broadcast sees the new switch state.
				if(Chckcall.isChecked())
				dtm.setCALLLIGHTCONTROL(true);
				else
				dtm.setCALLLIGHTCONTROL(false);
			
			}
		});		
		Chcksms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(Chcksms.isChecked())
				dtm.setSMSLIGHTCONTROL(true);
				else
				dtm.setSMSLIGHTCONTROL(false);
			
			}
		});
		
	}

}
