// Stand-in for the small TextDrawable drawing library, which no registry here serves. It holds only
// what the app calls: ColorGenerator.MATERIAL.getColor(key).
package com.amulyakhare.textdrawable.util;

/**
 * Picks a colour for a key from a fixed list, by the key's hash code, so equal keys get the same
 * colour.
 */
public class ColorGenerator {
    // Material Design 500 shades that keep white text readable.
    public static final ColorGenerator MATERIAL = new ColorGenerator(new int[]{
            0xfff44336, 0xffe91e63, 0xff9c27b0, 0xff673ab7, 0xff3f51b5, 0xff2196f3, 0xff03a9f4,
            0xff00bcd4, 0xff009688, 0xff4caf50, 0xff8bc34a, 0xffff9800, 0xffff5722, 0xff795548,
            0xff607d8b});

    private final int[] colors;

    private ColorGenerator(int[] colors) {
        this.colors = colors;
    }

    public int getColor(Object key) {
        // Same as Math.abs(hash) % size, but the remainder is taken first so that
        // Integer.MIN_VALUE cannot give a negative index.
        return colors[Math.abs(key.hashCode() % colors.length)];
    }
}
