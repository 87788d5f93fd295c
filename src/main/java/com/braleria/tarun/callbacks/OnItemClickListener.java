/*
 * Callback reporting a clicked view together with its position in a list.
 */
package com.braleria.tarun.callbacks;

import android.view.View;

public interface OnItemClickListener {
    public void onItemClick(View view, int position);
}
