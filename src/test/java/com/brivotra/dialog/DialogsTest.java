/*
 * Robolectric tests of DuiHuanDialog, Game_DelApk_Dialog and LuyinDialog, driven by clicking their
 * views. Each callback appends a string to calls, so one comparison checks both the order and the
 * arguments of every callback. None of the tests calls show(); the assertions expect each
 * constructor to set up its views and show its dialog. Toast text is read back through
 * ShadowToast, and drawables through shadowOf.
 */
package com.brivotra.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.dialog.info.CallBackDialog;
import com.brivotra.infoustils.CallBackForDialog;
import com.mocuz.xunwu.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private static final int THEME = android.R.style.Theme_Dialog;
	private Activity activity;
	/**
	 * JUnit makes a new test instance per method, so each test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<String>();
	private final CallBackForDialog callBack = new CallBackForDialog() {
		@Override
		public void yes_click(String tel, String adress) {
			// Joins phone and address with a bar so one entry records both.
			calls.add(tel + "|" + adress);
		}

		@Override
		public void yes_click() {
			calls.add("yes");
		}

		@Override
		public void no_click() {
			calls.add("no");
		}
	};

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void duiHuanPrefillsRefusesBadNumbersAndSavesAGoodOne() {
		SharedPreferences shared = activity.getSharedPreferences("xunwubbs", Context.MODE_PRIVATE);
		// commit writes synchronously, so the values are in place before the dialog is built.
		shared.edit().putString("xunwubbs_spdhtelnum", "13900001111")
				.putString("xunwubbs_spdhadress", "老街1号").commit();
		// The fields are checked right after construction, so the prefill must happen in the
		// constructor.
		DuiHuanDialog dialog = new DuiHuanDialog(activity, THEME);
		dialog.setCallBackForDialog(callBack);
		EditText tel = (EditText) dialog.findViewById(R.id.dh_telnum);
		EditText adress = (EditText) dialog.findViewById(R.id.dh_adress);
		assertEquals("13900001111", tel.getText().toString());
		assertEquals("老街1号", adress.getText().toString());

		// An empty phone gets its own toast, ahead of the format check.
		tel.setText("");
		dialog.findViewById(R.id.dh_submit).performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		// Eleven digits, but the second is 2, so the strict 1[3-9] pattern rejects it.
		tel.setText("12345678901");
		dialog.findViewById(R.id.dh_submit).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		// After both refusals the dialog stays open, no callback has run and the saved phone is
		// unchanged.
		assertTrue(dialog.isShowing());
		assertTrue(calls.isEmpty());
		assertEquals("13900001111", shared.getString("xunwubbs_spdhtelnum", ""));

		tel.setText("13712345678");
		adress.setText("新街2号");
		// A valid number closes the dialog, passes phone and address to yes_click, and overwrites
		// both saved values.
		dialog.findViewById(R.id.dh_submit).performClick();
		assertFalse(dialog.isShowing());
		assertEquals("[13712345678|新街2号]", calls.toString());
		assertEquals("13712345678", shared.getString("xunwubbs_spdhtelnum", ""));
		assertEquals("新街2号", shared.getString("xunwubbs_spdhadress", ""));
	}

	@Test
	public void duiHuanCloseRowDismisses() {
		DuiHuanDialog dialog = new DuiHuanDialog(activity, THEME);
		// Works with no callback set.
		dialog.findViewById(R.id.dh_close).performClick();
		assertFalse(dialog.isShowing());
	}

	/**
	 * Each call builds a new dialog whose callback records yes: or no: followed by the string it
	 * receives.
	 */
	private Game_DelApk_Dialog delApkDialog() {
		Game_DelApk_Dialog dialog = new Game_DelApk_Dialog(activity, THEME);
		dialog.setCallBackDialog(new CallBackDialog() {
			@Override
			public void yes_btn(String str) {
				calls.add("yes:" + str);
			}

			@Override
			public void no_btn(String str) {
				calls.add("no:" + str);
			}
		});
		return dialog;
	}

	@Test
	public void delApkSettersToggleAndButtons() {
		Game_DelApk_Dialog dialog = delApkDialog();
		dialog.setMyTitile("提示");
		dialog.setMyContent("删除安装包？");
		dialog.setTwo_btn("删除", "保留");
		assertEquals("提示", ((TextView) dialog.findViewById(R.id.msg_title)).getText().toString());
		assertEquals("删除安装包？", ((TextView) dialog.findViewById(R.id.msg_neirong)).getText().toString());
		assertEquals("删除", ((TextView) dialog.findViewById(R.id.ye_btn)).getText().toString());
		assertEquals("保留", ((TextView) dialog.findViewById(R.id.no_btn)).getText().toString());

		TextView img = (TextView) dialog.findViewById(R.id.msg_img);
		// One click sets the checked picture, and yes then reports 1.
		dialog.getMsg_select().performClick();
		// shadowOf tells which drawable resource the background was made from.
		assertEquals(R.drawable.game_select, shadowOf(img.getBackground()).getCreatedFromResId());
		dialog.findViewById(R.id.ye_btn).performClick();
		assertFalse(dialog.isShowing());

		// Two clicks on a fresh dialog return it to unchecked, so yes reports 0.
		dialog = delApkDialog();
		dialog.getMsg_select().performClick();
		dialog.getMsg_select().performClick();
		img = (TextView) dialog.findViewById(R.id.msg_img);
		assertEquals(R.drawable.game_select_no, shadowOf(img.getBackground()).getCreatedFromResId());
		dialog.findViewById(R.id.ye_btn).performClick();
		// The no button passes an empty string, hence nothing after no:.
		delApkDialog().findViewById(R.id.no_btn).performClick();
		assertEquals("[yes:1, yes:0, no:]", calls.toString());
	}

	@Test
	public void luyinSpinsUntilEndOrCancel() {
		LuyinDialog dialog = new LuyinDialog(activity, THEME);
		dialog.setCallBackForDialog(callBack);
		ImageView runView = (ImageView) dialog.findViewById(R.id.runView);
		// The animation repeats until a button ends it.
		assertEquals(Animation.INFINITE, runView.getAnimation().getRepeatCount());
		// sayEnd leads to yes_click() and sayCancle to no_click(); both dismiss the dialog and
		// clear the animation.
		dialog.findViewById(R.id.sayEnd).performClick();
		assertFalse(dialog.isShowing());
		assertNull(runView.getAnimation());

		dialog = new LuyinDialog(activity, THEME);
		dialog.setCallBackForDialog(callBack);
		runView = (ImageView) dialog.findViewById(R.id.runView);
		dialog.findViewById(R.id.sayCancle).performClick();
		assertFalse(dialog.isShowing());
		assertNull(runView.getAnimation());
		assertEquals("[yes, no]", calls.toString());
	}
}
