package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Noise Field, which is based on an angle that is influenced by noise <p>
 * Gives a nice general plane to toy around with at default values
 */
public class NoiseField extends Field {
	public NoiseField(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		// Noise is sampled by cell index, not pixel, so changing resolution changes the spatial
		// scale. Angles span 0 to 3π.
		float angle = master.noise(x * this.noise, y * this.noise, zplane)*PApplet.PI*3;
		
		float change = PApplet.PI;
		// Magnitude uses the mirrored -zplane slice. The raw range [-π/4, 3π/4) is then floored to
		// 1, giving 1 to about 2.36.
		float mag = master.noise(x * this.noise, y * this.noise, -zplane)*change - change/4;		
		mag = PApplet.max(mag, 1);
		
		float xpos = PApplet.cos(angle);
		float ypos = PApplet.sin(angle);
		
		return new PVector(xpos, ypos).mult(mag);
	}
}
