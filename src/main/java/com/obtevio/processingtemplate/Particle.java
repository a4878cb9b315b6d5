/*
 * Holds a particle's position, previous position, smoothed velocity and color. Field.tick hands it
 * its cell's vector, and render draws a line from the previous to the current position, so each
 * frame adds a streak. tick, reset and render read Controls.instance on every call, so only the
 * constructor works while it is null.
 */
package com.obtevio.processingtemplate;

import java.awt.Color;

import processing.core.PGraphics;
import processing.core.PVector;

/**
 * Particle is the logic behind particles, as well as the rendering
 */
public class Particle {
	Main master;
	public float x, y, prex, prey, px0, py0, px1, py1;
	/**
	 * Running velocity, averaged with each new field vector so direction changes are eased.
	 */
	float xMov = 0, yMov = 0;
	PVector color, old;
	
	public Particle(Main master, float x, float y, PVector color) {
		this.master = master;
		this.x = x;
		this.y = y;
		this.old = new PVector(color.x, color.y, color.z);
		// Each channel is offset by -0.5..0.5 times the variation. A variation of 255 gives up to
		// ±127.5 per channel.
		PVector rand = new PVector((float)Math.random()-0.5f, (float)Math.random()-0.5f, (float)Math.random()-0.5f);
		if (Controls.instance!=null) {
			rand = rand.mult(Controls.instance.colorVariation.getValue());
			Color c = Controls.instance.colorChoice.getColor();
			this.old = new PVector(c.getRed(), c.getGreen(), c.getBlue());
		}
		else rand = rand.mult(255);
		// PVector.add changes old in place and returns it, so color and old are the same object.
		this.color = old.add(rand);
	}
	
	/**
	 * Move to new vector and reset if off-screen or colliding with jitter time
	 */
	public void tick(PVector field) {
		// Starting at 0 with field.x 4, xMov goes 2, 3, 3.5, closing half the gap each tick.
		xMov = (field.x + xMov)/2;
		yMov = (field.y + yMov)/2;
		
		prex = x;
		prey = y;
		// A speed slider of 100 gives factor 1, and 200 doubles the step.
		x += xMov*Controls.instance.particleSpeed.getValue()/100;
		y += yMov*Controls.instance.particleSpeed.getValue()/100;
		// A jitter value of 5 means a 5% chance per tick of respawning, even on screen.
		if (x < 0 || y < 0 || y > master.height || x > master.width || Math.random() < Controls.instance.jitterTime.getValue()/100d)
			this.reset();
	}
	
	public void reset() {
		xMov = 0;
		yMov = 0;
		y = (float) Math.random()*master.height;
		x = (float) Math.random()*master.width;
		prex = x;
		prey = y;
		Color c = Controls.instance.colorChoice.getColor();
		old = new PVector(c.getRed(), c.getGreen(), c.getBlue());
		PVector rand = new PVector((float)Math.random()-0.5f, (float)Math.random()-0.5f, (float)Math.random()-0.5f).mult(Controls.instance.colorVariation.getValue());
		color = old.add(rand);
	}

	public void render(PGraphics g) {
		// push and pop keep this particle's stroke settings from leaking into the shared graphics.
		g.push();
		g.stroke(color.x, color.y, color.z, Controls.instance.particleAlpha.getValue());
		g.strokeWeight(Controls.instance.particleSize.getValue());
		
		g.line(x,y,prex,prey);
		
		if (Controls.instance.showVectors.isSelected()) {
			g.fill(color.x,color.y,color.z);
			g.strokeWeight(1);
			g.stroke(0f);
			g.ellipse(x-3, y-3, 6, 6);
		}
		
		g.pop();
	}
}
