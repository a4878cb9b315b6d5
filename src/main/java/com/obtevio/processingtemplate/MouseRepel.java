package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Mouse Repel, a field that pushes particles away from the mouse, overrides tick function
 * Pressing the mouse "sets" the particles to the mouse, but since it's almost instant and random it looks nice nonetheless
 */
public class MouseRepel extends Field{
	float gravx, gravy;
	public MouseRepel(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		gravx = master.mouseX;
		gravy = master.mouseY;
		
		float change = 10;
		// Strength 10 beside the mouse, floored at 0.5 from 95 px.
		float mag = change - PApplet.dist(x*resolution, y*resolution, gravx, gravy)/change;
		mag = PApplet.max(mag, 0.5f);
		
		PVector out = new PVector(gravx - x*resolution, gravy - y*resolution);
		out.normalize();
		out.mult(-1);
		out.setMag(mag);
		
		return out;
	}
	
	@Override
	public void tick() {
		init();
		if (master.mousePressed) { // Set particles to mouse
			for (Particle p : particles) {
				// Offsets lie in [0,10) to the right and below. Near the right or bottom edge this
				// can land outside the grid and trigger a reset.
				p.x = master.mouseX + (float)Math.random()*10;
				p.y = master.mouseY + (float)Math.random()*10;
			}
		}
		
		for (Particle p : particles) {
			int px = (int)(p.x/resolution);
			int py = (int) (p.y/resolution);
			if (px < field.length && py < field[0].length)
				p.tick(field[px][py]);
			else p.reset();
		}
	}

}
