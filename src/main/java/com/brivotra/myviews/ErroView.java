/*
 * Error panel built in code rather than inflated: picture, message and retry button, stacked and
 * centred. Callers set the text and the button's click handler through the getters.
 */
package com.brivotra.myviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mocuz.xunwu.R;

/**
 * Shows why a load failed: a picture for the kind (1 no network, 4 no data, else a server error),
 * a message and a retry button.
 */
public class ErroView extends LinearLayout {

	private ImageView myImg;
	private TextView text1;
	private Button myBtn;

	/**
	 * The two-argument constructor lets it be declared in a layout; the children are added top to
	 * bottom in this order.
	 */
	public ErroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		myImg = new ImageView(context);
		addView(myImg);
		text1 = new TextView(context);
		addView(text1);
		myBtn = new Button(context);
		myBtn.setText(R.string.error_retry);
		addView(myBtn);
	}

	/**
	 * Any other kind, such as the 2 that JsonErroMsg passes for an error code, shows the
	 * server-error picture.
	 */
	public void showGif(int kind) {
		myImg.setImageResource(kind == 1 ? R.drawable.erro_net
				: kind == 4 ? R.drawable.erro_nodata : R.drawable.erro_server);
	}

	/**
	 * Clears the picture that showGif set.
	 */
	public void pauGif() {
		myImg.setImageDrawable(null);
	}

	public TextView getText1() {
		return text1;
	}

	public Button getMyBtn() {
		return myBtn;
	}
}
