/*
 * Builds a Swing window of sliders, a field-type selector, a Reset button, a Debug toggle and a
 * color chooser whose public components the sketch reads live. Main, Field and Particle reach them
 * through the static instance and query values every frame or on each particle respawn, so changes
 * take effect without restarting. The Reset button only raises Main.resetting; the sketch thread
 * consumes that flag and rebuilds the field. The constructor starts a thread running run, then
 * builds and shows the frame and adds the components.
 */
package com.obtevio.processingtemplate;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Dictionary;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSlider;
import javax.swing.JToggleButton;

/**
 * Controls is a separate window that allows you to change some settings in real time
 */
public class Controls implements Runnable {
	/**
	 * Main.main assigns this after the constructor returns. Main's tick and render, Field.init and
	 * the Particle constructor check it for null, because the sketch may already be running before
	 * it is set.
	 */
	public static Controls instance;					// Instance bound to main, if it's ever reused
	/**
	 * Other classes interpret these raw values. For example, blend is divided by 255 and squared
	 * in Main.render, particleSpeed is divided by 100 as a speed factor, and jitterTime is divided
	 * by 100 as a per-tick respawn chance.
	 */
	public JSlider blend, particleAlpha, 				// Sliders
					particleSize, particleAmmount, 
					updateSpeed, fieldType, particleSpeed,
					jitterTime, resolution, colorVariation;
	public JButton reset;
	public JToggleButton showVectors;
	public JColorChooser colorChoice;

	// Windows
	JFrame frame;
	
	public Controls() {
		// Background thread that runs alongside the window
		Thread t = new Thread(this, "Controlls");
		t.start();
		
		frame = new JFrame("Controlls");
		frame.setSize(1000, 200);
		// Closing this window ends the whole JVM, sketch included.
		frame.setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
		frame.setResizable(true);
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		
		// The arguments are label, min, max, initial value, and major and minor tick spacing. For
		// example, Particle Speed starts at 100, which Particle.tick turns into a factor of 1.
		blend = createSlider("Blending", 0, 255, 0, 50, 5);
		particleAlpha = createSlider("Particle Opacity", 0, 255, 50, 50, 5);
		particleSize = createSlider("Particle Size", 0, 100, 1, 10, 2);
		particleAmmount = createSlider("Particle Amount", 100, 10000, 500, 1000, 100);
		updateSpeed = createSlider("Update Speed", 0, 1000, 0, 100, 10);
		particleSpeed = createSlider("Particle Speed", 0, 1000, 100, 100, 10);
		jitterTime = createSlider("Rand Variation", 0, 100, 0, 25, 5);
		resolution = createSlider("Field Cells", 1, 100, 10, 25, 5);
		colorVariation = createSlider("Color Variety", 0, 600, 255, 100, 25);
		
		// The value 0 to 8 selects the matching case of the switch in Main.reset, so the labels
		// below must stay in the same order as that switch.
		fieldType = new JSlider(JSlider.VERTICAL,0,8,0);
		fieldType.setMajorTickSpacing(1);
		fieldType.setPaintLabels(true);
		fieldType.setPaintTicks(true);
		Dictionary<Integer, JLabel> table = new Hashtable<>();
		table.put(0, new JLabel("Noise Field"));
		table.put(1, new JLabel("Gravity Field"));
		table.put(2, new JLabel("Rotation Field"));
		table.put(3, new JLabel("Strand Field"));
		table.put(4, new JLabel("Push Field"));
		table.put(5, new JLabel("Mouse Repel"));
		table.put(6, new JLabel("Mouse Attract"));
		table.put(7, new JLabel("Mouse Path"));
		table.put(8, new JLabel("Mouse Orbit"));
		fieldType.setLabelTable(table);
		
		reset = new JButton("Reset");
		// The field is not rebuilt here on the Swing thread. The next Main.render sees the flag,
		// clears it and calls reset on the sketch's thread.
		reset.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) { Main.resetting = true; }
		});
		
		// When selected, Field.render draws the vector grid, Particle.render adds a dot per
		// particle, and Main.render clears the screen each frame.
		showVectors = new JToggleButton("Debug");
		
		// Particle reads the chosen color when it is created and on every reset, so a new color
		// spreads as particles respawn.
		colorChoice = new JColorChooser(new Color(100, 150, 255));
		
		frame.add(blend);
		frame.add(particleAlpha);
		frame.add(particleSize);
		frame.add(particleAmmount);
		frame.add(particleSpeed);
		frame.add(updateSpeed);
		frame.add(jitterTime);
		frame.add(colorVariation);
		frame.add(fieldType);
		frame.add(reset);
		frame.add(showVectors);
		frame.add(resolution);
		frame.add(colorChoice);
		
		// pack lays out the components in the flow layout, then setSize replaces the packed size,
		// and the 1000x200 set earlier no longer applies.
		frame.setLayout(new FlowLayout());
		frame.pack();
		frame.setSize(800, 700);
	}

	/**
	 * Labels show only three points: the name at the integer midpoint and the min and max values.
	 * For example, 0..255 puts the name at 127, and 100..10000 puts it at 5050.
	 */
	public JSlider createSlider(String name, int min, int max, int init, int major, int minor) {
		Font font = new Font("Serif", Font.ITALIC, 15);
		JSlider s = new JSlider(min, max, init);
		s.setMajorTickSpacing(major);
		s.setMinorTickSpacing(minor);
		s.setPaintLabels(true);
		s.setPaintTicks(true);
		s.setFont(font);
		Dictionary<Integer, JLabel> table = new Hashtable<>();
		table.put((max+min)/2, new JLabel(name));
		table.put(min, new JLabel(min + ""));
		table.put(max, new JLabel(max + ""));
		s.setLabelTable( table );
		return s;
	}

	// Loops forever without doing anything
	@Override
	public void run() {
		while (true);
	}
}
