/*
 * Plays an alarm sound in response to the proximity sensor, and lets a button start and stop a
 * separate playback of the same sound. onCreate sets up the ad SDK, the layout, the button
 * handler, the sensor and a shared player. The sensor is listened to only between onResume and
 * onPause. onPause stops the shared player and clears flag, so the next far reading starts the
 * sound again.
 */
package com.mt.donttouchmyphone;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.IOException;

public class MainActivity extends Activity implements SensorEventListener{

	 SensorManager sensorMgr;
	 Sensor sensor;
	 MediaPlayer player;
	 TextView textView;
	 /**
	  * True while the shared player is sounding. Only onSensorChanged sets it, and onPause clears
	  * it.
	  */
	 boolean flag = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
		StartAppAd.disableSplash();
		setContentView(R.layout.activity_main);
		
		final Button playbutton = findViewById(R.id.button1);

		playbutton.setOnClickListener(new View.OnClickListener() {

			MediaPlayer mPlayer;
			// This counter shadows the activity's boolean flag. At 0 a press creates and starts a
			// new player, and at 1 a press stops and releases that player.
			int flag = 0;

			public void onClick(View v) {
				if (flag == 0) {
					Log.v("Inside if", "Success");
					mPlayer = MediaPlayer.create(getApplicationContext(),
							R.raw.alam);
					mPlayer.start();
					flag += 1; 
				}

				else {
					Log.v("Inside else", "Success");
					mPlayer.stop();
					mPlayer.release();
					flag = 0; 
				}

			}

		});
		
		textView = findViewById(R.id.textView2);
		sensorMgr = (SensorManager) getSystemService(SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		player = MediaPlayer.create(getApplicationContext(), R.raw.alam);
		try {
			player.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		sensorMgr.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		sensorMgr.unregisterListener(this);
		// A stopped MediaPlayer must be prepared again before start can run, which is why stop is
		// followed by prepare.
		player.stop();
		try {
			player.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
		flag = false;
	}
	
	// Toggles the alarm each time the proximity sensor reports its maximum range (nothing near)
	@Override
	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_PROXIMITY){
			// Exact float equality with the maximum range means only far readings toggle. For
			// example, covering and then uncovering the sensor starts the sound once, and a later
			// far reading pauses it.
			if(event.values[0] == sensor.getMaximumRange()){
				if(flag) {
					// Pause keeps the playback position, so the next start resumes from there.
					player.pause();
					textView.setText("PLEASE");
					flag = false;
				}else {
					player.start();
					textView.setText("DONT TOUCH MY PHONE..!");
					flag = true;
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
	
}
