/*
 * A text span that draws and measures text with a given Typeface and fakes any bold or italic the
 * paint asked for but the typeface lacks. Both the draw and the measure hooks apply the same
 * change, so the measured width matches what is drawn.
 */
package com.braleria.tarun.prefs;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    private static void applyTypefaceStyle(Paint paint, Typeface typeface) {
        Typeface old = paint.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();

        // Keeps only the styles the old paint had and the new typeface lacks; an old BOLD_ITALIC
        // (3) over a NORMAL (0) typeface gives 3, so both fake bold and a skew are applied.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((fake & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }

        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        applyTypefaceStyle(drawState, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypefaceStyle(paint, typeface);
    }
}
