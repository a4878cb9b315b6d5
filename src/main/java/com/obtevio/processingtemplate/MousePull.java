/*
 * Points each cell straight at the mouse, scaled by 10 minus the distance over 10, with a floor of
 * 0.5. The grid indices are multiplied by resolution to get pixel positions.
 */
package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Mouse Pull, which pulls particles to the mouse
 */
public class MousePull extends Field {
	float gravx, gravy;
	public MousePull(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.mouseX;
		gravy = master.mouseY;
		
		float change = 10;
		// For example, a cell 30 px from the cursor gets magnitude 10 - 3 = 7.
		float mag = change - PApplet.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = PApplet.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution);
		out.setMag(mag);
		
		return out;
	}
}
