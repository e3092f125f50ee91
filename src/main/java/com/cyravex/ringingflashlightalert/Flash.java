/*
 * Wraps the legacy android.hardware.Camera so that its flash works as a torch. Calls must go
 * open(), then any on() or off(), then close(), because every method except open() uses the camera
 * field that open() sets and close() clears.
 */
package com.cyravex.ringingflashlightalert;

import android.hardware.Camera;

/**
 * The camera flash as a torch, for the blinkers of IncommingCallReceiver: open() takes the
 * camera, on() and off() switch the torch, close() gives the camera back.
 */
public class Flash {
	private Camera camera;

	public void open() {
		camera = Camera.open();
	}

	public void on() {
		setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.startPreview();
	}

	public void off() {
		setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.stopPreview();
	}

	public void close() {
		camera.release();
		camera = null;
	}

	private void setFlashMode(String mode) {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(mode);
		camera.setParameters(parameters);
	}
}
