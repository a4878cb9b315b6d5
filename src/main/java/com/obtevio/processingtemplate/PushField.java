/*
 * Points every cell away from the screen center with magnitude distance over 50, at least 0.5, so
 * particles speed up as they move outward.
 */
package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Push field, which pushes away from the center
 */
public class PushField extends Field {
	float gravx, gravy;
	
	public PushField(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.width/2;
		gravy = master.height/2;
		
		float change = 50;
		// For example, a cell 200 px from the center gets magnitude 4, and cells within 25 px get
		// 0.5.
		float mag = PApplet.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = PApplet.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution);
		out.normalize();
		out.mult(-1);
		out.setMag(mag);
		
		return out;
	}
}
