/*
 * A dialog that collects a phone number and an address and hands them to a CallBackForDialog. Both
 * fields are filled in from the "xunwubbs" SharedPreferences when saved values exist. Submitting
 * checks the phone number, closes the dialog, saves both values back, and then calls
 * yes_click(telNum, adress). The constructor calls show() itself, so onCreate runs during
 * construction.
 */
package com.brivotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Tools.UtilTool.Util;
import com.brivotra.infoustils.CallBackForDialog;
import com.brivotra.utils.StringUtils;
import com.brivotra.utils.Toast_Dialog_My;
import com.mocuz.xunwu.R;

public class DuiHuanDialog extends Dialog {

	private CallBackForDialog myCallBack;
	private TextView dh_submit;
	private LinearLayout dh_close;
	private EditText dh_telnum, dh_adress;
	private String telNum, adress;
	public Context context;
	private Toast_Dialog_My toMy;
	public SharedPreferences shared;

	public DuiHuanDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		toMy = new Toast_Dialog_My(context);
		shared = context.getSharedPreferences("xunwubbs", Context.MODE_PRIVATE);
		// 得到窗口宽度
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// The "= 0" initializer on windowWidth runs before the constructor body, so this value
		// survives, and it is set before show() triggers onCreate.
		windowWidth = dm.widthPixels;
		// On the first show, Dialog runs onCreate, so every view is bound by the time the
		// constructor returns; the callback can still be set afterwards because it is read only on
		// click.
		show();
	}

	public void setCallBackForDialog(CallBackForDialog myCallBack) {
		this.myCallBack = myCallBack;
	}

	public int windowWidth = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.duihuan_dialog, null);
		// The content is as wide as the screen, in pixels, and as tall as its content.
		setContentView(v, new ViewGroup.LayoutParams(windowWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		dh_submit = (TextView) v.findViewById(R.id.dh_submit);
		dh_close = (LinearLayout) v.findViewById(R.id.dh_close);
		dh_telnum = (EditText) v.findViewById(R.id.dh_telnum);
		dh_adress = (EditText) v.findViewById(R.id.dh_adress);
		telNum = shared.getString("xunwubbs_spdhtelnum", "");
		if (!StringUtils.isEmpty(telNum)) {
			dh_telnum.setText(telNum);
			try {
				// Puts the cursor after the prefilled number; any failure is only printed.
				dh_telnum.setSelection(telNum.length());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		adress = shared.getString("xunwubbs_spdhadress", "");
		if (!StringUtils.isEmpty(adress)) {
			dh_adress.setText(adress);
		}
		dh_submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				telNum = dh_telnum.getText().toString();
				// The emptiness check comes before the strict format check. The address is never
				// checked, and an empty one is still saved.
				if (StringUtils.isEmpty(telNum)) {
					toMy.toshow("手机号不能为空");
					return;
				}
				if (!Util.checkPhoneNumStrict(telNum)) {
					toMy.toshow("请输入正确的手机号");
					return;
				}
				adress = dh_adress.getText().toString();
				dismiss();
				SharedPreferences.Editor edit = shared.edit();
				edit.putString("xunwubbs_spdhtelnum", telNum);
				edit.putString("xunwubbs_spdhadress", adress);
				// commit() writes synchronously, so the saved values are stored before the
				// callback runs.
				edit.commit();
				try {
					if (myCallBack != null) {
						// If the callback throws, the exception is printed and not passed on; the
						// values are already saved.
						myCallBack.yes_click(telNum, adress);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		dh_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
