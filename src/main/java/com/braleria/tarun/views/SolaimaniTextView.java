/*
 * A TextView that loads the solaimanlipi font from the app's assets and applies it as soon as it
 * is inflated from XML.
 */
package com.braleria.tarun.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SolaimaniTextView extends AppCompatTextView {
    public SolaimaniTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public void applyFont() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/solaimanlipi.ttf"), Typeface.NORMAL);
    }
}
