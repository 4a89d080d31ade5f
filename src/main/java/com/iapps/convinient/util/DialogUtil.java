/*
 * Process-wide holder of one ProgressDialog with the loading text, reused while callers ask with
 * the same context.
 */
package com.iapps.convinient.util;

import android.app.ProgressDialog;
import android.content.Context;

import com.mocuz.xunwu.R;

/**
 * The one loading dialog, made anew only when asked for another context.
 */
public class DialogUtil {

	private static DialogUtil instance = new DialogUtil();
	private ProgressDialog dialog;
	private Context context;

	public static DialogUtil getInstance() {
		return instance;
	}

	public ProgressDialog getDialog(Context context) {
		// Compared by identity, so only the very same Context object reuses the dialog; any other
		// gets a new one.
		if (dialog == null || this.context != context) {
			this.context = context;
			dialog = new ProgressDialog(context);
			dialog.setMessage(context.getString(R.string.loading));
		}
		return dialog;
	}

	public void dismiss() {
		// Does nothing when no dialog was made or it is not showing.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
