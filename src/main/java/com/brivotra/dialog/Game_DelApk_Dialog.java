/*
 * A two-button confirm dialog with a toggle row. Each tap on the row flips selectFlag and swaps
 * msg_img's background. The yes button reports the flag as "1" or "0", and the no button reports
 * "". The constructor calls show(), which runs onCreate and binds the views. The setters for the
 * button texts, title and content therefore work once construction has finished.
 */
package com.brivotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivotra.dialog.info.CallBackDialog;
import com.brivotra.utils.StringUtils;
import com.mocuz.xunwu.R;

public class Game_DelApk_Dialog extends Dialog {

	private CallBackDialog callBackDialog;
	private TextView ye_btn, no_btn, msg_neirong, msg_img, msg_title;
	private LinearLayout msg_select;
	public Context context;
	/**
	 * The initializer's true is replaced by the constructor, which sets it to false, so the toggle
	 * starts off.
	 */
	private boolean selectFlag = true;

	public Game_DelApk_Dialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		selectFlag = false;
		show();
	}

	public void setCallBackDialog(CallBackDialog callBackDialog) {
		this.callBackDialog = callBackDialog;
	}

	public void setTwo_btn(String one, String two) {
		ye_btn.setText(one);
		no_btn.setText(two);
	}

	public void setMyTitile(String title) {
		msg_title.setText(title);
	}

	public void setMyContent(String myContent) {
		// When StringUtils.isEmpty reports the text empty, the content is set to "" and not to the
		// value passed in.
		if (StringUtils.isEmpty(myContent)) {
			msg_neirong.setText("");
		} else {
			msg_neirong.setText(myContent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.delapk_dialog, null);
		// Both dimensions wrap the content, unlike the full-width exchange dialog.
		setContentView(v, new ViewGroup.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		ye_btn = (TextView) v.findViewById(R.id.ye_btn);
		no_btn = (TextView) v.findViewById(R.id.no_btn);
		msg_img = (TextView) v.findViewById(R.id.msg_img);
		msg_title = (TextView) v.findViewById(R.id.msg_title);
		msg_select = (LinearLayout) v.findViewById(R.id.msg_select);
		msg_neirong = (TextView) v.findViewById(R.id.msg_neirong);
		msg_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starting from false, the first tap sets it to true and shows game_select, and a
				// second tap goes back to false and game_select_no.
				if (selectFlag) {
					selectFlag = false;
					msg_img.setBackgroundResource(R.drawable.game_select_no);
				} else {
					selectFlag = true;
					msg_img.setBackgroundResource(R.drawable.game_select);
				}
			}
		});
		ye_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the callback runs, and with no callback set, the
				// tap just closes it.
				dismiss();
				if (callBackDialog != null) {
					callBackDialog.yes_btn(selectFlag ? "1" : "0");
				}
			}
		});
		no_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				if (callBackDialog != null) {
					callBackDialog.no_btn("");
				}
			}
		});
	}

	/**
	 * Gives callers direct access to the toggle row.
	 */
	public LinearLayout getMsg_select() {
		return msg_select;
	}

}
