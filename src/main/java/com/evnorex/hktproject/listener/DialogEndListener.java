/*
 * Single-method callback; onShowEnd takes no arguments and returns nothing, leaving all follow-up
 * work to the implementer.
 */
package com.evnorex.hktproject.listener;

public interface DialogEndListener {
	public abstract void onShowEnd();
}
