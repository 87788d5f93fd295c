/*
 * Callback told whether something has just become visible or hidden.
 */
package com.braleria.tarun.callbacks;

public interface OnVisibilityChangeListener {
    void onVisibilityChanged(boolean visible);
}
