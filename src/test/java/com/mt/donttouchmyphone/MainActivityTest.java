/*
 * Robolectric tests drive MainActivity through its button and a fake proximity sensor, checking
 * when the alarm clip plays and stops and that pausing unregisters the activity's sensor listener.
 * Setup gives every clip a 1000 ms duration so it can be prepared, records each new player in
 * created, and adds a proximity sensor with maximum range 5 to the shadow sensor manager.
 */
package com.mt.donttouchmyphone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.*;
import android.media.MediaPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowMediaPlayer.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MediaPlayer created;
	SensorManager sensorMgr;
	Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);

	@Before
	public void setUpDevice() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
		// Each new player overwrites this field, so it always holds the most recently created one.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> created = player);
		shadowOf(proximity).setMaximumRange(5);
		sensorMgr = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
		shadowOf(sensorMgr).addSensor(proximity);
	}

	@Test
	public void buttonPlaysAndStopsTheClip() {
		var button = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.button1);
		button.performClick();
		MediaPlayer clip = created;
		assertTrue(clip.isPlaying());
		button.performClick();
		// The second click releases the clip, so the third must create a fresh player, which is
		// why created is checked again.
		assertEquals(State.END, shadowOf(clip).getState());
		button.performClick();
		assertTrue(created.isPlaying());
	}

	@Test
	public void eachReturnToFarTogglesTheAlarmUntilPaused() {
		var controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// Wrong-state calls on the player are handled as a device would, not by the default
		// behaviour.
		shadowOf(activity.player).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
		read(5);
		assertTrue(activity.player.isPlaying());
		assertEquals("DONT TOUCH MY PHONE..!", activity.textView.getText());
		// A reading of 1 leaves the alarm playing; only the next reading of 5 stops it.
		read(1);
		assertTrue(activity.player.isPlaying());
		read(5);
		assertFalse(activity.player.isPlaying());
		assertEquals("PLEASE", activity.textView.getText());
		// This reading of 5 starts the alarm again, so the pause must be what silences it.
		read(5);
		controller.pause();
		assertFalse(activity.player.isPlaying());
		assertFalse(shadowOf(sensorMgr).hasListener(activity));
		controller.resume();
		read(5);
		assertTrue(activity.player.isPlaying());
	}

	/**
	 * The event carries one value, the distance in values[0].
	 */
	void read(float distance) {
		shadowOf(sensorMgr).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {distance}).build());
	}
}
