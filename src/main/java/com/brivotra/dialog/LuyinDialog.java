/*
 * A dialog with a spinning image and two buttons. The end button calls yes_click() on the
 * callback, and the cancel button calls no_click(). Both buttons first dismiss the dialog and
 * clear the animation. The constructor calls show(), so onCreate binds the views and builds the
 * animation during construction.
 */
package com.brivotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivotra.infoustils.CallBackForDialog;
import com.mocuz.xunwu.R;

public class LuyinDialog extends Dialog {

	private CallBackForDialog myCallBack;
	private TextView sayEnd, sayCancle;
	private ImageView runView;
	private Context context;
	private RotateAnimation animation;

	public LuyinDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		show();
	}

	public void setCallBackForDialog(CallBackForDialog myCallBack) {
		this.myCallBack = myCallBack;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = getLayoutInflater().inflate(R.layout.luyin_dialog, null);
		setContentView(v, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		sayEnd = (TextView) v.findViewById(R.id.sayEnd);
		sayCancle = (TextView) v.findViewById(R.id.sayCancle);
		runView = (ImageView) v.findViewById(R.id.runView);
		// Turns a full circle around the image's center, since 0.5 relative to itself on both axes
		// is the midpoint.
		animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());// 不停顿
		// With the linear interpolator and endless repeats, this gives a steady spin of one turn
		// per 1000 ms.
		animation.setRepeatCount(Animation.INFINITE);// 重复次数
		animation.setFillAfter(true);// 停在最后一帧
		animation.setDuration(1000);// 动画持续时间

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Whenever the animation reports an end, the same animation is started again on
				// runView.
				runView.startAnimation(animation);
			}
		});

		// setAnimation only attaches the animation, and since no start time is set, it begins on
		// the first frame the view draws.
		runView.setAnimation(animation);
		sayEnd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				// Once the animation is cleared, the view stops spinning while the dialog closes.
				runView.clearAnimation();
				try {
					if (myCallBack != null) {
						// If the callback throws, the exception is printed and not passed on, and
						// the dialog is already closed.
						myCallBack.yes_click();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		sayCancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
				runView.clearAnimation();
				try {
					if (myCallBack != null) {
						// Cancel follows the same steps as end but reports no_click.
						myCallBack.no_click();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
}
