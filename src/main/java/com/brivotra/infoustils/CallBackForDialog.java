/*
 * Every body is empty, so a press that no caller overrides does nothing.
 */
package com.brivotra.infoustils;

/**
 * A dialog's answer; a caller overrides what its dialog calls.
 */
public abstract class CallBackForDialog {

	public void yes_click(String tel, String adress) {
	}

	public void yes_click() {
	}

	public void no_click() {
	}
}
