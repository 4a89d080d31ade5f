/*
 * Turns a finished request into a yes or no and, on failure, fills the error view it was given.
 */
package com.brivotra.utils;

import android.content.Context;
import android.view.View;

import com.brivotra.myhttp.MyHttpAbst;
import com.brivotra.myviews.ErroView;
import com.mocuz.xunwu.R;

public class JsonErroMsg {

	private Context context;
	private ErroView myErroView;

	public JsonErroMsg(Context context, ErroView myErroView) {
		this.context = context;
		this.myErroView = myErroView;
	}

	/**
	 * True when a reply came with code 0; else shows why on the error view.
	 */
	public boolean checkJson_new(MyHttpAbst myAbst) {
		// Both checks are needed: erroCode defaults to 0, so a null reply would pass on the code
		// alone.
		if (myAbst.relust != null && myAbst.erroCode == 0) {
			return true;
		}
		// A null reply counts as a network failure, with kind 1 and the fixed network message;
		// otherwise it gets kind 2 and the server's msg.
		boolean noReply = myAbst.relust == null;
		myErroView.setVisibility(View.VISIBLE);
		myErroView.showGif(noReply ? 1 : 2);
		myErroView.getText1().setText(noReply ? context.getString(R.string.error_msg_net) : myAbst.errMsg);
		return false;
	}
}
