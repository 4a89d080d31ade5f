/*
 * Application class keeping the signed-in user in a static field shared across the process.
 */
package com.iappa.app;

import android.app.Application;

public class AppApplication extends Application {

	/**
	 * Created when the class loads and never replaced.
	 */
	private static UserItem sUserItem = new UserItem();

	/**
	 * The signed-in user; never null, its sauth is null until a sign-in sets it.
	 */
	public static UserItem getsUserItem() {
		return sUserItem;
	}
}
