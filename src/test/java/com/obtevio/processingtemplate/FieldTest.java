/*
 * Builds each field type on a 720 by 400 Main with a fixed noise seed and a fixed mouse, then
 * checks the vector stored in chosen grid cells. Cells are grid indices, so at resolution 5 the
 * cell (100, 60) sits at pixel (500, 300). Direction is checked through toward, which gives 1 for
 * a vector aimed at a point, -1 for one aimed away and 0 for one that circles it. Strength is
 * compared between two cells in the same row, one nearer the centre (360, 200) than the other.
 * Mouse fields are also ticked, to check particle gathering and the stored mouse motion.
 */
package com.obtevio.processingtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;
import processing.core.PVector;

/**
 * The nine field types, built and ticked on a Main whose size is set
 */
public class FieldTest {
	/**
	 * Grid indices spread over the 144 by 80 grid of resolution 5.
	 */
	static final int[][] CELLS = { { 10, 10 }, { 100, 60 }, { 30, 70 }, { 130, 5 } };
	Main m;

	@BeforeClass
	public static void controls() {
		if (Controls.instance == null)
			Controls.instance = new Controls();
	}

	@Before
	public void sized() {
		m = new Main();
		m.width = 720;
		m.height = 400;
		// The same seed lets the test call noise and get the values the field used.
		m.noiseSeed(7);
		m.mouseX = 200;
		m.mouseY = 150;
	}

	// Cosine between a cell's vector, in the plane, and the way from the cell to (cx, cy)
	static float toward(Field f, int[] cell, float cx, float cy) {
		// Only x and y are kept, so any z part of the cell vector does not change the cosine.
		PVector v = new PVector(f.field[cell[0]][cell[1]].x, f.field[cell[0]][cell[1]].y).normalize();
		return v.dot(new PVector(cx - cell[0] * f.resolution, cy - cell[1] * f.resolution).normalize());
	}

	static float planeMag(PVector v) {
		return PApplet.mag(v.x, v.y);
	}

	@Test
	public void noiseFieldAnglesComeFromNoise() {
		Field f = new NoiseField(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS) {
			PVector v = f.field[c[0]][c[1]];
			float angle = m.noise(c[0] * 0.05f, c[1] * 0.05f, 1) * PApplet.PI * 3;
			assertEquals(PApplet.cos(angle), v.x / v.mag(), 1e-4);
			assertEquals(PApplet.sin(angle), v.y / v.mag(), 1e-4);
			// Length is between 1 and 3π/4.
			assertTrue(v.mag() >= 1 - 1e-4 && v.mag() <= PApplet.PI * 3 / 4 + 1e-4);
		}
	}

	@Test
	public void gravityFieldPullsToCentreStrongerNear() {
		Field f = new SuccField(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS)
			assertEquals(1, toward(f, c, 360, 200), 1e-4);
		// Cell 70 (pixel 350) is nearer the centre's x of 360 than cell 50 (pixel 250).
		assertTrue(f.field[70][38].mag() > f.field[50][38].mag());
	}

	@Test
	public void rotationFieldTurnsAroundCentre() {
		Field f = new RotationField(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS) {
			assertEquals(0, toward(f, c, 360, 200), 1e-4);
			assertTrue(planeMag(f.field[c[0]][c[1]]) > 0.1f);
		}
	}

	@Test
	public void strandFieldTurnGrowsTowardBottomRight() {
		Field f = new SpokeField(m, 5, 0.05f, 0, 0);
		float row0 = turn(f.field[1][0], f.field[2][0]), row1 = turn(f.field[1][1], f.field[2][1]);
		assertNotEquals(0, row0, 1e-3);
		assertEquals(row0, turn(f.field[40][0], f.field[41][0]), 1e-4);
		// From one cell to the next the angle turns twice as much in row 1 as in row 0, and by the
		// same amount anywhere along a row.
		assertEquals(2 * row0, row1, 1e-4);
		assertEquals(1, f.field[120][70].mag(), 1e-4);
	}

	// Signed angle from a to b
	static float turn(PVector a, PVector b) {
		// atan2 of the cross and dot products gives the turn in the range -π to π, positive from x
		// toward y.
		return PApplet.atan2(a.x * b.y - a.y * b.x, a.dot(b));
	}

	@Test
	public void pushFieldPushesFromCentreStrongerFar() {
		Field f = new PushField(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS)
			assertEquals(-1, toward(f, c, 360, 200), 1e-4);
		// Cell 10 (pixel 50) is farther from 360 than cell 50 (pixel 250).
		assertTrue(f.field[10][38].mag() > f.field[50][38].mag());
	}

	@Test
	public void mouseRepelPushesAwayAndPressGathersAtMouse() {
		Field f = new MouseRepel(m, 5, 0.05f, 200, 0);
		for (int[] c : CELLS)
			assertEquals(-1, toward(f, c, 200, 150), 1e-4);
		m.mousePressed = true;
		// While the mouse is pressed, one tick brings every particle within 25 pixels of the
		// mouse.
		f.tick();
		for (Particle p : f.particles)
			assertTrue(PApplet.dist(p.x, p.y, 200, 150) < 25);
	}

	@Test
	public void mouseAttractPullsToMouse() {
		Field f = new MousePull(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS)
			assertEquals(1, toward(f, c, 200, 150), 1e-4);
	}

	@Test
	public void mousePathKeepsTheMouseMotion() {
		m.pmouseX = 194;
		m.pmouseY = 153;
		Field f = new MousePath(m, 5, 0.05f, 0, 0);
		f.tick();
		// The mouse moved from (194, 153) to (200, 150), which is (6, -3), and this is stored in
		// cell (40, 30), which holds pixel (200, 150).
		assertEquals(new PVector(6, -3), f.field[40][30]);
		assertEquals(new PVector(0, 0), f.field[100][60]);
		// With the mouse still at (600, 300), the tick adds no motion, so the earlier cell keeps
		// its vector.
		m.mouseX = m.pmouseX = 600;
		m.mouseY = m.pmouseY = 300;
		f.tick();
		assertEquals(new PVector(6, -3), f.field[40][30]);
	}

	@Test
	public void mouseOrbitCirclesTheMouse() {
		Field f = new MouseOrbit(m, 5, 0.05f, 0, 0);
		for (int[] c : CELLS) {
			assertEquals(0, toward(f, c, 200, 150), 1e-4);
			assertTrue(planeMag(f.field[c[0]][c[1]]) > 0.1f);
		}
	}
}
