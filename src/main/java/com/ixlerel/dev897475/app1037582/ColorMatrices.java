package com.ixlerel.dev897475.app1037582;

import android.graphics.Color;
import android.graphics.ColorMatrix;

/**
 * Builds ColorMatrix filters from a bit mask of effects.
 */
public final class ColorMatrices
{
    /**
     * Scale RGB values to {@code 0.6}.
    */
    private static ColorMatrix darkenMatrix()
    {
        ColorMatrix darkenMatrix = new ColorMatrix();
        // Alpha is untouched. For example, a channel value of 200 becomes 120.
        darkenMatrix.setScale(0.6f, 0.6f, 0.6f, 1.0f);
        return darkenMatrix;
    }

    /**
     * Scale R, G, B to {@code 0.4} and offset each by {@code 153}.
     */
    private static ColorMatrix sepiaMatrix()
    {
        // Each channel maps to 0.4*v + 153, so 0 becomes 153 and 255 stays 255.
        return new ColorMatrix(new float[] {
            0.4f, 0, 0, 0, 153f,
            0, 0.4f, 0, 0, 153f,
            0, 0, 0.4f, 0, 153f,
            0, 0, 0, 1.0f, 0,
        });
    }

    /**
     * Create a color matrix to tint with supplied color. White (#FFFFFF) is full tint. Black (#000000) is no tint.
     */
    private static ColorMatrix tintMatrix(int color)
    {
        float red = Color.red(color);
        float green = Color.green(color);
        float blue = Color.blue(color);

        // Calculate brightness [0, 1].
        float k = red / 255f * 0.2126f + green / 255f * 0.7152f + blue / 255f * 0.0722f;

        // Calculate inverse brightness [1, 0].
        k = 1f - k;

        // Calculate tint scale
        float s = 1f - 0.5f * k;

        // White gives k = 0 and s = 1, so every pixel becomes white. Black gives k = 1 and zero
        // offsets, leaving pixels unchanged. Pure red gives k ≈ 0.787 and a red offset of about
        // 155.
        return new ColorMatrix(new float[] {
            k, 0, 0, 0, red * s,
            0, k, 0, 0, green * s,
            0, 0, k, 0, blue * s,
            0, 0, 0, 1f, 0
        });
    }

    /**
     * Bits: 1 darken, 2 sepia, 4 grayscale, 8 tint. Grayscale applies first, then darken or sepia,
     * with darken winning when both are set, and tint last. A tintColor of 0 skips the tint even
     * when bit 8 is set.
     */
    public static ColorMatrix createFilter(int filters, int tintColor) {
        boolean darken = (filters & 1) != 0;
        boolean sepia = (filters & 2) != 0;
        boolean grayscale = (filters & 4) != 0;
        boolean tint = (filters & 8) != 0;

        ColorMatrix result = new ColorMatrix();

        if (grayscale) result.setSaturation(0f);

        if (darken) result.postConcat(darkenMatrix());
        else if (sepia) result.postConcat(sepiaMatrix());

        if (tint && tintColor != 0) result.postConcat(tintMatrix(tintColor));

        return result;
    }

    /**
     * Must use the same tint bit as createFilter.
     */
    public static boolean hasTintFlag(int filters) {
        return (filters & 8) != 0;
    }
}
