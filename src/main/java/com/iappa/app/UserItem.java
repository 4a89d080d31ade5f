/*
 * Holds the sauth that setSauth stores and getSauth returns.
 */
package com.iappa.app;

public class UserItem {

	private String sauth;

	public String getSauth() {
		return sauth;
	}

	public void setSauth(String sauth) {
		this.sauth = sauth;
	}
}
