/*
 * Checks through Robolectric that MainActivity shows the stored flashing settings. It also checks
 * that a check-box click or a slider release saves them, and that a freshly built activity shows
 * the saved values again. Settings live in the SmallData SharedPreferences, so a second activity
 * opened in the same test sees what the first one wrote.
 */
package com.cyravex.ringingflashlightalert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity open() {
		// setup() runs create, start and resume, so the views already hold the values loaded from
		// storage.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private static String text(MainActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Plays a touch start and a release through the listener that Robolectric holds, the same
	 * callbacks a finger lifting off the slider would fire.
	 */
	private static void release(SeekBar bar) {
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		listener.onStopTrackingTouch(bar);
	}

	@Test
	public void opensWithDefaultsAndWritesThemBack() {
		MainActivity a = open();
		assertTrue(((CheckBox) a.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) a.findViewById(R.id.CheckBox01)).isChecked());
		SeekBar duration = a.findViewById(R.id.seekBar1);
		SeekBar count = a.findViewById(R.id.SeekBar01);
		// The defaults are duration 50 of 1000 and count 15 of 100, each label shown as
		// progress/max.
		assertEquals(1000, duration.getMax());
		assertEquals(50, duration.getProgress());
		assertEquals("50/1000", text(a, R.id.textView3));
		assertEquals(100, count.getMax());
		assertEquals(15, count.getProgress());
		assertEquals("15/100", text(a, R.id.TextView02));
		// Opening the activity alone writes both check-box settings to the SmallData file.
		SharedPreferences prefs = RuntimeEnvironment.getApplication()
				.getSharedPreferences("SmallData", Context.MODE_PRIVATE);
		assertTrue(prefs.contains("calllightControl"));
		assertTrue(prefs.contains("smslightControl"));
	}

	@Test
	public void releasedSlidersSaveAndReopenWithTheirValues() {
		MainActivity a = open();
		SeekBar duration = a.findViewById(R.id.seekBar1);
		SeekBar count = a.findViewById(R.id.SeekBar01);
		duration.setProgress(300);
		release(duration);
		count.setProgress(7);
		release(count);
		assertEquals("300/1000", text(a, R.id.textView3));
		assertEquals("7/100", text(a, R.id.TextView02));

		// A new activity must read 300 and 7 back from storage.
		MainActivity again = open();
		assertEquals(300, ((SeekBar) again.findViewById(R.id.seekBar1)).getProgress());
		assertEquals("7/100", text(again, R.id.TextView02));
	}

	@Test
	public void releasingWithoutMovingKeepsTheValues() {
		MainActivity a = open();
		release(a.findViewById(R.id.seekBar1));
		release(a.findViewById(R.id.SeekBar01));
		assertEquals("50/1000", text(a, R.id.textView3));
		assertEquals("15/100", text(a, R.id.TextView02));
		// dtm is static on MainActivity, so the test reads the held values straight from it.
		assertEquals(50, MainActivity.dtm.getLIGHTDURATION());
		assertEquals(15, MainActivity.dtm.getONOFFCounter());
	}

	@Test
	public void checkBoxesSwitchTheirSettingsAndStaySo() {
		// Each click flips a check box from its default of checked to unchecked, and the reopened
		// activity must show both as unchecked.
		MainActivity a = open();
		((CheckBox) a.findViewById(R.id.checkBox1)).performClick();
		((CheckBox) a.findViewById(R.id.CheckBox01)).performClick();

		MainActivity again = open();
		assertFalse(((CheckBox) again.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) again.findViewById(R.id.CheckBox01)).isChecked());
		assertFalse(MainActivity.dtm.getCALLLIGHTCONTROL());
		assertFalse(MainActivity.dtm.getSMSLIGHTCONTROL());
	}
}
