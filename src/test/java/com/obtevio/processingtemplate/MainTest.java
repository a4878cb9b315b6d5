/*
 * Starts the real sketch on its own thread and drives it only through shared state: main.field,
 * frameCount, the static Main.resetting flag and the shared Controls. Each test polls with await
 * until the sketch thread shows the expected change. Tests run in name order, so startBuilds runs
 * before the two startedSketch tests, which replace the field.
 */
package com.obtevio.processingtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.function.BooleanSupplier;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import processing.core.PApplet;
import processing.core.PGraphics;

/**
 * Runs the real P2D sketch and the Controls window, joined as Main.main joins them <p>
 * Start must see setup's field before Reset replaces it, hence the name order
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainTest {
	/**
	 * Static, so the one running sketch serves every test.
	 */
	static Main main = new Main();

	@BeforeClass
	public static void start() {
		PApplet.runSketch(new String[] { Main.class.getName() }, main);
		if (Controls.instance == null)
			Controls.instance = new Controls();
	}

	// Polls until the condition holds, failing after a minute
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 60000;
		while (!condition.getAsBoolean()) {
			// Fails once a minute has passed, checked only while the condition is still false.
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	@Test
	public void startBuildsNoiseFieldAndMovesParticles() throws Exception {
		// Waiting past frame 1 ensures setup has built the field and at least one tick has run.
		await("setup", () -> main.field != null && main.frameCount > 1);
		Field field = main.field;
		assertTrue(field instanceof NoiseField);
		assertEquals(1000, field.particles.size());
		float[] before = new float[field.particles.size()];
		for (int i = 0; i < before.length; i++)
			before[i] = field.particles.get(i).x;
		int frame = main.frameCount;
		await("frames", () -> main.frameCount > frame + 2);
		int moved = 0;
		for (int i = 0; i < before.length; i++)
			if (field.particles.get(i).x != before[i]) moved++;
		// Up to a tenth of the 1000 particles may stay at the same x, for example through respawns
		// or purely vertical steps.
		assertTrue("moved " + moved, moved > 900);
	}

	@Test
	public void startedSketchResetsToTheChosenField() throws Exception {
		Controls c = Controls.instance;
		try {
			c.fieldType.setValue(4);
			c.particleAmmount.setValue(300);
			c.resolution.setValue(20);
			// The click runs on the Swing event thread, and invokeAndWait returns only after it
			// has been handled.
			SwingUtilities.invokeAndWait(c.reset::doClick);
			// At resolution 20, the 720 pixel width gives 36 columns, and resetting must be
			// cleared again once the new field is in place.
			await("reset", () -> main.field instanceof PushField && main.field.particles.size() == 300
					&& main.field.field.length == 720 / 20 && !Main.resetting);
		} finally {
			c.fieldType.setValue(0);
			c.particleAmmount.setValue(500);
			c.resolution.setValue(10);
		}
	}

	@Test
	public void startedSketchTakesAResetClickLandingAfterTick() throws Exception {
		// This field raises the reset flag from inside render, so the request arrives after tick
		// in the same frame, and the sketch must still replace this field and clear the flag.
		Field clicked = new SpokeField(main, 20, 0.05f, 1, 0) {
			@Override
			public void render(PGraphics g) {
				super.render(g);
				Main.resetting = true;	// the click lands after tick, while the frame draws
			}
		};
		main.field = clicked;
		await("reset", () -> main.field != clicked && !Main.resetting);
	}
}
