/*
 * Gives each cell a vector at a right angle to the line toward the mouse, so particles circle the
 * cursor and slow with distance. Field.init calls calculate for every cell on every tick, so the
 * mouse is re-read per cell.
 */
package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Mouse Orbit, which orbits around the mouse
 */
public class MouseOrbit extends Field {
	float gravx, gravy; // Center of the perfect orbit
	public MouseOrbit(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater);}

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.mouseX;
		gravy = master.mouseY;
		
		float change = 10;
		// Strength drops by 1 per 10 px. At 50 px it is 10 - 5 = 5, and beyond 95 px the floor of
		// 0.5 applies.
		float mag = change - Main.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = Main.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution, 4);
		out.normalize();
		out.rotate(PApplet.PI/2);
		out.setMag(mag);
		
		
		return out;
	}
}
