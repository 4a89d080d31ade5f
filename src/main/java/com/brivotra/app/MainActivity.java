/*
 * Launcher activity that puts the mode fragment into its content area.
 */
package com.brivotra.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher: shows ModeFragment.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after recreation the fragment manager restores the fragment, so
		// adding it again would stack a second one.
		if (savedInstanceState == null) {
			getFragmentManager().beginTransaction()
					.add(android.R.id.content, new ModeFragment()).commit();
		}
	}
}
