/*
 * Interface with two methods: clearVerificationCode, which returns nothing, and isStart, which
 * returns a boolean.
 */
package com.evnorex.hktproject.listener;

public interface VerificationCodeListener {
	public abstract void clearVerificationCode();
	public abstract boolean isStart();
}
