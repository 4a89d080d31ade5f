/*
 * Loads a screen whose only content here is an error view, and fetches its data on a background
 * thread. queryData sets the inherited bRunning flag under the inherited lock, so that only one
 * request runs at a time. It sends a new Bbs_Type_Abst request and then posts its result handling
 * through mHandler. The flag is cleared again when the response is handled, or when starting the
 * thread fails. The error view's button retries by calling queryData again.
 */
package com.brivotra.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iapps.convinient.util.DialogUtil;
import com.brivotra.info.Bbs_Type_Abst;
import com.brivotra.myhttp.HttpConnect;
import com.brivotra.myviews.ErroView;
import com.brivotra.utils.JsonErroMsg;
import com.brivotra.utils.StringUtils;
import com.mocuz.xunwu.R;

public class ModeFragment extends BaseFragment {

	private View myView;
	private Bbs_Type_Abst myAbst;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		myView = inflater.inflate(R.layout.activity_photo, container, false);
		// The loading dialog is shown before initAll runs, so it is already up during setup.
		DialogUtil.getInstance().getDialog(myActivity).show();
		initAll();
		return myView;
	}

	@Override
	public void initData() {
		myErroView = (ErroView) myView.findViewById(R.id.myErroView);
	}

	@Override
	public void initEvent() {
		myErroView.getMyBtn().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				queryData();
			}
		});
	}

	/***
	 * 获取数据
	 */
	public void queryData() {
		// The check and the set happen together under the lock, so two quick taps cannot both get
		// past and start two requests.
		synchronized (lock) {
			if (bRunning) {
				return;
			}
			bRunning = true;
		}
		try {
			// Hides the error view and pauses its animation while the retry is running.
			myErroView.setVisibility(View.GONE);
			myErroView.pauGif();
			DialogUtil.getInstance().getDialog(myActivity).show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// A new request object is made on each run, and the response is read back from
					// it on the handler side.
					myAbst = new Bbs_Type_Abst(17);
					myAbstList.add(myAbst);
					HttpConnect.postStringRequest(myAbst);
					// All view updates go through mHandler and do not run on this worker thread.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							try {
								synchronized (lock) {
									// The flag is reset first, so a later retry still works even
									// if a step below throws.
									bRunning = false;
								}
								DialogUtil.getInstance().dismiss();
								// 数据处理完毕，移除实体
								if (!StringUtils.isList(myAbstList)) {
									myAbstList.remove(myAbst);
								}
								JsonErroMsg myJsonErro = new JsonErroMsg(
										myActivity, myErroView);
								// JsonErroMsg was given myErroView, and only when checkJson_new
								// returns true is the empty-data case handled here; it uses
								// animation 4 and the server's errMsg, or error_msg_5 when errMsg
								// is empty.
								if (myJsonErro.checkJson_new(myAbst)){
									if(StringUtils.isList(myAbst.dataList)){
										//没有数据响应处理
										myErroView.setVisibility(View.VISIBLE);
										myErroView.showGif(4);
										myErroView.getText1().setText(StringUtils.isEmpty(myAbst.errMsg)?myActivity.getResources().getString(R.string.error_msg_5):myAbst.errMsg);
									}
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});

				}
			}).start();
		} catch (Exception e) {
			e.printStackTrace();
			// This covers a failure before or while the thread starts; without it the flag would
			// stay set and block every retry.
			synchronized (lock) {
				bRunning = false;
			}
		}
	}

}
