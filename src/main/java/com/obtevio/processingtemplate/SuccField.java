/*
 * Points each cell toward the screen center with magnitude 10 minus distance over 10, at least
 * 0.5, so pull is strongest near the middle.
 */
package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Succ Field, sucks in particles towards center
 */
public class SuccField extends Field {
	float gravx, gravy;
	public SuccField(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.width/2;
		gravy = master.height/2;
		
		float change = 10;
		// For example, a cell 60 px from the center gets magnitude 10 - 6 = 4.
		float mag = change - PApplet.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = PApplet.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution);
		out.setMag(mag);
		
		return out;
	}
}
