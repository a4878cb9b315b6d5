package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * Mouse Path, calculates path from last position of mouse to current mouse position <p>
 * Overrides init function to keep the paths consistent over time, so if there isn't a movement change in each cell, the field is not updated
 */
public class MousePath extends Field {
	float gravx, gravy; // Center of the mouse

	/**
	 * Replaces the grid filled by the super constructor with all-null cells, so the next init
	 * writes every cell.
	 */
	public MousePath(Main master, float resolution, float noise, float particles, float updater) { super(master, resolution, noise, particles, updater); field = new PVector[(int)(master.width / resolution)][(int)(master.height / resolution)];}

	@Override
	public void init() {
		if (field.length != (int)(master.width / resolution))
			field = new PVector[(int)(master.width / resolution)][(int)(master.height / resolution)];
		for (int x = 0; x < field.length; x++)
			for (int y = 0; y < field[x].length; y++) {
				PVector calculated = calculate(x,y);
				// Zero vectors are stored only into empty cells. Cells keep the last mouse motion
				// until the mouse passes again.
				if (calculated.x != 0 || calculated.y != 0 || field[x][y] == null)
					field[x][y] = calculated;
			}
	}
	
	@Override
	public PVector calculate(float x, float y) {
		gravx = master.mouseX;
		gravy = master.mouseY;
		
		float change = 20;
		// Only cells within 20 px of the mouse take the mouse's per-frame movement. All others get
		// zero.
		float mag = change - PApplet.dist(gravx, gravy, x*resolution, y*resolution);
		mag = PApplet.max(mag, 0);
		
		float xOff = gravx-master.pmouseX;
		float yOff = gravy-master.pmouseY;
		if (mag == 0) {
			xOff = 0;
			yOff = 0;
		}
		PVector out = new PVector(xOff, yOff);
		
		return out;
	}
}
