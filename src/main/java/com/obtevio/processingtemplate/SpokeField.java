package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Spoke field, a grid of strands originating from the top-left corner to the bottom-right
 */
public class SpokeField extends Field {
	public SpokeField(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); }

	@Override
	public PVector calculate(float x, float y) {
		// The multiplier grows with (x+1)(y+1), so cells further toward the bottom-right turn more
		// for the same noise value.
		float change = PApplet.PI*2 + (x+1)*(y+1)*resolution*this.noise;
		// One noise sample is shared by all cells. Only zplane changes it over time.
		float angle = master.noise(-zplane)*change - change/4;
		float xpos = PApplet.cos(angle);
		float ypos = PApplet.sin(angle);
		
		return new PVector(xpos,ypos);
	}
}
