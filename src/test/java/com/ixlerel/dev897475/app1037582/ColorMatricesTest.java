/*
 * Checks the flag order of ColorMatrices.createFilter by pushing single colours through the
 * returned matrix by hand, and checks hasTintFlag's bit test.
 */
package com.ixlerel.dev897475.app1037582;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.ColorMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorMatricesTest {

	/** Applies the matrix to an opaque colour; returns red, green, blue. */
	private static float[] apply(ColorMatrix matrix, float r, float g, float b) {
		// ColorMatrix stores 4 rows of 5 entries: the r, g, b and a multipliers, then an offset.
		// Alpha is fixed at 255 for an opaque colour, and only the first three rows are read.
		float[] m = matrix.getArray();
		float[] out = new float[3];
		for (int row = 0; row < 3; row++) {
			out[row] = m[row * 5] * r + m[row * 5 + 1] * g + m[row * 5 + 2] * b + m[row * 5 + 3] * 255 + m[row * 5 + 4];
		}
		return out;
	}

	@Test
	public void createFilterAppliesGrayscaleThenDarkenOverSepiaThenTint() {
		// Grayscale makes pure red one grey level.
		float[] gray = apply(ColorMatrices.createFilter(4, 0), 255, 0, 0);
		assertEquals(gray[0], gray[1], 0.01f);
		assertEquals(gray[0], gray[2], 0.01f);
		// Darken wins over sepia: 100 * 0.6, not 0.4 * 100 + 153.
		assertEquals(60f, apply(ColorMatrices.createFilter(1 | 2, 0), 100, 100, 100)[0], 0.01f);
		// Sepia alone (flag 2) on grey 100 gives red 193, the value that darken must override
		// above.
		assertEquals(193f, apply(ColorMatrices.createFilter(2, 0), 100, 100, 100)[0], 0.01f);
		// A red tint after grayscale leaves red above green; grayscale after it would not.
		float[] tinted = apply(ColorMatrices.createFilter(4 | 8, Color.RED), 255, 0, 0);
		// A tolerance of 1, so red and green must differ by more than one level.
		assertNotEquals(tinted[0], tinted[1], 1f);
		// A tint colour of 0 skips the tint.
		assertEquals(new ColorMatrix(), ColorMatrices.createFilter(8, 0));
	}

	@Test
	public void hasTintFlagReadsBitEight() {
		// 8 set alongside another bit reads true; bits 1, 2 and 4 without 8 read false.
		assertTrue(ColorMatrices.hasTintFlag(8 | 1));
		assertFalse(ColorMatrices.hasTintFlag(1 | 2 | 4));
	}
}
