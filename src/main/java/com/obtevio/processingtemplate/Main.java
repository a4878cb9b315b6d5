package com.obtevio.processingtemplate;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Main class initializes and uses functions from Processing to run the program <p>
 * The field is rendered into a separate PGraphics each frame
 */
public class Main extends PApplet {
	/**
	 * Set from the Swing thread by the Reset button. render clears the flag, then rebuilds the
	 * field, so a click that lands during a frame is taken by the next one.
	 */
	public static boolean resetting = false;
	
	Field field;

	public static void main(String[] args) {
		// The sketch starts before Controls exists, so tick and render return early until
		// `instance` is set.
		PApplet.main("com.obtevio.processingtemplate.Main");
		Controls.instance = new Controls();
	}

	@Override
	public void settings() {
		size(720, 400, P2D);
		smooth(8);
	}

	/**
	 * Can be edited to test different fields
	 */
	@Override
	public void setup() {
		frameRate(60);
		// Created before Controls exists, so particles use the constructor's default colour and
		// full 255 colour spread.
		field = new NoiseField(this, 5f, 0.05f, 1000, 0);
		background(0);
	}
	
	/**
	 * Resets field according to what is currently selected in the Controls window
	 * Uses a switch, where the value of the current selection represents the field type
	 */
	public void reset() {
		// Slider ints become floats. Noise scale 0.05 and updater 0 are fixed for every field
		// type.
		float amount = Controls.instance.particleAmmount.getValue();
		float resolution = Controls.instance.resolution.getValue();
		switch (Controls.instance.fieldType.getValue()) {
		case 0:
			field = new NoiseField(this, resolution, 0.05f,amount, 0);
			break;
		case 1:
			field = new SuccField(this, resolution, 0.05f, amount, 0);
			break;
		case 2:
			field = new RotationField(this, resolution, 0.05f,amount, 0);
			break;
		case 3:
			field = new SpokeField(this, resolution, 0.05f,amount, 0);
			break;
		case 4:
			field = new PushField(this, resolution, 0.05f,amount, 0);
			break;
		case 5:
			field = new MouseRepel(this, resolution, 0.05f,amount, 0);
			break;
		case 6:
			field = new MousePull(this, resolution, 0.05f,amount, 0);
			break;
		case 7:
			field = new MousePath(this, resolution, 0.05f,amount, 0);
			break;
		case 8:
			field = new MouseOrbit(this, resolution, 0.05f,amount, 0);
			break;
		}
		background(0f);
	}
	
	// Update logic, here to separate from rendering logic for organizational purposes
	public void tick() {
		if (Controls.instance == null) return; // Exit if the Controls window hasn't been created yet
		field.tick();
	}
	
	// Render to screen, put on seperate function for organizational purposes
	public void render() {
		if (Controls.instance == null) return; // Exit if the Controls window hasn't been created yet
		blendMode(SUBTRACT);
		// Fade strength is squared for finer control at low values, e.g. blend 128 gives
		// (128/255)^2 ≈ 0.25, a fill of about 64 subtracted per frame. At 0 trails never fade.
		float opacity = pow(Controls.instance.blend.getValue() / 255f, 2);
		fill(opacity * 255);
		rect(0,0,width,height);
		// Debug mode wipes the screen each frame, so vectors are drawn without trails.
		if (Controls.instance.showVectors.isSelected())
			background(0f);
		blendMode(BLEND);
		// A fresh buffer every frame, so particles are drawn onto a transparent layer over the
		// faded screen.
		PGraphics g = createGraphics(width, height);
		g.beginDraw();
		field.render(g);
		g.endDraw();
		image(g, 0,0);		
		if (resetting) {
			resetting = false;
			reset();
			background(0f,0f,0f,0f);
			fill(0f);
			rect(0,0,width,height);
		}
	}

	@Override
	public void draw() {
		tick();
		render();
	}
}
