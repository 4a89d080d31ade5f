/*
 * Base class for screens that load data: subclasses supply the setup, listener and load steps, and
 * share the attached activity, the error view, the pending requests and a handler on the main
 * thread.
 */
package com.brivotra.app;

import android.app.Activity;
import android.app.Fragment;
import android.os.Handler;
import android.os.Looper;

import com.brivotra.myhttp.MyHttpAbst;
import com.brivotra.myviews.ErroView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what each screen shares: its activity, error view, request list and the one-load-at-a-time
 * flag; initAll finds the views, wires them and starts the first load.
 */
public abstract class BaseFragment extends Fragment {

	/**
	 * Null until onAttach sets it.
	 */
	protected Activity myActivity;
	protected ErroView myErroView;
	protected final Object lock = new Object();
	protected boolean bRunning = false;
	protected List<MyHttpAbst> myAbstList = new ArrayList<MyHttpAbst>();
	/**
	 * Bound to the main looper, so work posted from a request thread runs on the UI thread.
	 */
	protected Handler mHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		myActivity = activity;
	}

	/**
	 * The order is fixed, so queryData never runs before initData or initEvent.
	 */
	public void initAll() {
		initData();
		initEvent();
		queryData();
	}

	public abstract void initData();

	public abstract void initEvent();

	public abstract void queryData();
}
