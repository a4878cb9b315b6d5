/*
 * Checks that the Controls sliders, colour chooser and vector checkbox change how a Particle
 * moves, how a Field advances and what Main.render paints. Each test builds a fresh Main whose
 * graphics are an offscreen Java2D surface. Pixels are read back with get to check colour, stroke
 * width and fade. Sliders are moved only through set, so putBack can restore each one after the
 * test, because the Controls instance is shared.
 */
package com.obtevio.processingtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JSlider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.awt.PGraphicsJava2D;
import processing.core.PVector;

/**
 * Motion, look and Debug controls, through Particle, Field and Main.render drawn on a Java2D
 * surface
 */
public class ControlsTest {
	/**
	 * One Controls shared by every test and every test class, so values changed here must be put
	 * back.
	 */
	static Controls c;
	/**
	 * Each slider's value from before its first move in a test, used by putBack to restore it.
	 */
	final Map<JSlider, Integer> moved = new HashMap<>();
	Main m;

	@BeforeClass
	public static void controls() {
		if (Controls.instance == null)
			Controls.instance = new Controls();
		c = Controls.instance;
	}

	@Before
	public void sized() {
		m = new Main();
		m.width = 720;
		m.height = 400;
		// A Java2D surface at window size, begun here, lets render and get work without a running
		// sketch.
		m.g = new PGraphicsJava2D();
		m.g.setParent(m);
		m.g.setSize(720, 400);
		m.g.beginDraw();
	}

	void set(JSlider s, int value) {
		// putIfAbsent keeps the first value, so a slider moved twice in one test is still restored
		// to where it began.
		moved.putIfAbsent(s, s.getValue());
		s.setValue(value);
	}

	@After
	public void putBack() {
		moved.forEach(JSlider::setValue);
		c.colorChoice.setColor(new Color(100, 150, 255));
		c.showVectors.setSelected(false);
	}

	@Test
	public void motionControlsSetStepRespawnChanceAndNoiseDrift() {
		Particle p = new Particle(m, 100, 100, new PVector());
		set(c.particleSpeed, 200);
		p.tick(new PVector(2, 0));
		// With particleSpeed at 200, a (2, 0) vector moves x from 100 to 102.
		assertEquals(102, p.x, 1e-4);
		set(c.jitterTime, 100);
		p.tick(new PVector(2, 0));
		// With jitterTime at 100 the particle respawns on this tick, so it has no motion and its
		// previous position equals its new one.
		assertEquals(0, p.xMov, 0);
		assertEquals(p.prex, p.x, 0);
		set(c.updateSpeed, 250);
		Field f = new SpokeField(m, 5, 0.05f, 0, 0);
		float z = f.zplane;
		f.tick();
		// With updateSpeed at 250, each field tick moves zplane by 0.25.
		assertEquals(z + 0.25f, f.zplane, 1e-5);
	}

	@Test
	public void particleLeavingWindowOrGridRespawnsInside() {
		Particle out = new Particle(m, 719, 100, new PVector());
		// A 10 pixel step from x 719 leaves the 720 wide window.
		out.tick(new PVector(10, 0));
		Field f = new SpokeField(m, 7, 0.05f, 1, 0);
		Particle strip = f.particles.get(0);
		// At resolution 7, x 716 lies past the last full cell (102 × 7 = 714), inside the window
		// but outside the grid.
		strip.x = 716;
		f.tick();
		for (Particle p : new Particle[] { out, strip }) {
			assertNotEquals(716, p.x, 0);
			assertTrue(p.x >= 0 && p.x < 720 && p.y >= 0 && p.y < 400);
			// A respawned particle starts with prex equal to x, so no streak joins the old and new
			// spots.
			assertEquals(p.prex, p.x, 0);
		}
	}

	@Test
	public void lookControlsColourStrokeAndFade() {
		c.colorChoice.setColor(new Color(250, 40, 0));
		set(c.colorVariation, 0);
		set(c.particleAlpha, 128);
		set(c.particleSize, 6);
		set(c.blend, 128);
		m.field = new SpokeField(m, 5, 0.05f, 1, 0);
		Particle p = m.field.particles.get(0);
		assertEquals(new PVector(250, 40, 0), p.color);
		p.x = p.prex = 100;
		p.y = 100;
		p.prey = 140;
		m.background(255);
		m.render();
		assertEquals(0xbfbfbf, m.get(300, 300) & 0xffffff);	// (128/255)^2 of 255 faded
		// Set to the alpha slider's 128 of 255, the stroke covers the background by about half:
		// red (250 + 191) / 2 and green (40 + 191) / 2.
		Color drawn = new Color(m.get(102, 120));
		assertEquals((250 + 191) / 2, drawn.getRed(), 3);
		assertEquals((40 + 191) / 2, drawn.getGreen(), 3);
		// Size 6 centred on x 100 reaches only to 103, so x 105 still shows the faded background.
		assertEquals(0xbfbfbf, m.get(105, 120) & 0xffffff);
	}

	@Test
	public void debugDrawsVectorsAndMarkersWithoutTrails() {
		c.showVectors.setSelected(true);
		c.colorChoice.setColor(new Color(0, 255, 0));
		set(c.colorVariation, 0);
		m.field = new SuccField(m, 40, 0.05f, 1, 0);
		Particle p = m.field.particles.get(0);
		p.x = p.prex = 203;
		p.y = p.prey = 303;
		m.background(255);
		m.render();
		// The debug view paints black at (20, 20) but leaves (80, 80) white.
		assertEquals(0, m.get(20, 20) & 0xffffff);
		assertEquals(0xffffff, m.get(80, 80) & 0xffffff);
		// The particle at (203, 303) leaves a mark of the chosen green at (200, 300).
		assertEquals(0x00ff00, m.get(200, 300) & 0xffffff);
	}
}
