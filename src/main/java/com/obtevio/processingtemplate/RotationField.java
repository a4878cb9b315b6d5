/*
 * Gives each cell a vector at a right angle to the direction of the screen center, so the flow
 * circles the middle and is strongest near it.
 */
package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Roation Field, rotates around center
 */
public class RotationField extends Field {
	float gravx, gravy;
	public RotationField(Main master, float resolution, float noise, float particles, float updater) {super(master, resolution, noise, particles, updater);}

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.width/2;
		gravy = master.height/2;
		
		float change = 10;
		// On a 720x400 sketch the center is (360, 200). A cell 40 px away gets 10 - 4 = 6, and
		// cells beyond 95 px get 0.5.
		float mag = change - Main.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = Main.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution, 4);
		out.normalize();
		out.rotate(PApplet.PI/2);
		out.setMag(mag);
		
		
		return out;
	}
}
