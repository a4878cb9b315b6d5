package com.obtevio.processingtemplate;

import java.util.ArrayList;

import processing.core.PGraphics;
import processing.core.PVector;

/**
 * Field abstraction (for rendering) <p>
 * Field calculates a grid of vectors that move its particles
 */
public abstract class Field {
	
	Main master;										// Bound main object
	float resolution, noise, updater, zplane = 1;		// Size of the cells, perlin noise size, update speed, and noise z offset
	PVector[][] field;									// Field of vectors
	ArrayList<Particle> particles;						// List of particles to be used

	/**
	 * Particles and the grid are sized from master.width/height, so this must run after the sketch
	 * size is set. calculate() runs here through init(), before any subclass field initializers.
	 */
	public Field(Main master, float resolution, float noise, float particles, float updater) {
		this.master = master;
		this.noise = noise;												// Set noise size
		this.updater = updater;											// Set update speed
		this.resolution = resolution;									// Set cell size
		this.particles = new ArrayList<>();								// Init particles
		for (int i = 0; i < particles; i++)									// Populate particles
			this.particles.add(new Particle(master, master.random(master.width), master.random(master.height), new PVector(100, 150, 255)));
		// Grid dimensions truncate, e.g. 720x400 at resolution 5 gives 144x80 cells. At 7, 720/7
		// gives 102 columns covering only 714 px.
		field = new PVector[(int)(master.width / resolution)][(int)(master.height / resolution)];	// Init field 
		init();															// Initialize field
	}
	
	/**
	 * Calculate fields <p>
	 * If field array length/size has changed, cell size has changed, and needs to be resized <p>
	 * Copy calculation into every cell
	 */
	public void init() {
		// Only the column count is compared. A change in height alone does not reallocate.
		if (field.length != (int)(master.width / resolution))
			field = new PVector[(int)(master.width / resolution)][(int)(master.height / resolution)];
		for (int x = 0; x < field.length; x++)
			for (int y = 0; y < field[x].length; y++)
				field[x][y] = calculate(x,y);
		// zplane advances by updateSpeed/1000 per init, e.g. slider 100 moves it 0.1 per tick. At
		// 0 the noise is frozen.
		if (Controls.instance!=null)
			zplane+= (float)(Controls.instance.updateSpeed.getValue()/1000d);
	}
	/**
	 * Function used to calculate vectors for field, implementation varies depending on what type of field is needed
	 * @return PVector, (x, y) is movement for particle
	 */
	public abstract PVector calculate(float x, float y);
	
	/**
	 * Calculate field and tick particles
	 */
	public void tick() {
		// Update field
		init();
		// For each particle, get which vector position is in, and run tick with that vector 
		for (Particle p : particles) {
			int px = (int)(p.x/resolution);
			int py = (int) (p.y/resolution);
			// Particle.tick resets anything below 0, so only the upper bounds need checking.
			// Particles in the partial strip past the last whole cell get reset.
			if (px < field.length && py < field[0].length)
				p.tick(field[px][py]); // into the cell
			else p.reset();
		}
	}
	/**
	 * Render the particles and vectors
	 */
	public void render(PGraphics g) {
		g.stroke(255);
		// Field debug toggle, for each vector, draw the cell and a line form the cell to the cell + vector
		if (Controls.instance.showVectors.isSelected()) {
			for (int x = 0; x < field.length; x++) {
				for (int y = 0; y < field[x].length; y++) {	
					g.strokeWeight(2);
					g.point(x*resolution, y*resolution);
					g.strokeWeight(1);
					// The vector is scaled by the cell size, so a unit vector reaches the next
					// cell.
					g.line(x*resolution, y*resolution, x*resolution+field[x][y].x*resolution, y*resolution+field[x][y].y*resolution);
				}
			}
		}
		// Tell each particle to render themselves 
		for (Particle p : particles)
			p.render(g);
	}
}
