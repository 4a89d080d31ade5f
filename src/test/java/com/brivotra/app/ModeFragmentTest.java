/*
 * Robolectric tests that start the app through MainActivity and check how the mode fragment's load
 * ends and how its error view behaves. JVM proxy properties send the app's plain-http traffic to a
 * local StandInServer. Holding that server's monitor blocks its synchronized handler, which keeps
 * a load in flight while a test looks at it. waitForLoad then lets the reply reach the main thread
 * before the error view is checked.
 */
package com.brivotra.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.brivotra.myviews.ErroView;
import com.iappa.app.AppApplication;
import com.iapps.convinient.util.DialogUtil;
import com.mocuz.xunwu.R;

import java.io.IOException;
import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ModeFragmentTest {

	private StandInServer server;
	private Activity activity;
	private ModeFragment fragment;
	private ErroView erroView;

	/** The stand-in answers one request at a time: holding it keeps a load running. */
	@Before
	public void startServer() throws IOException {
		// Port 0 lets the OS choose a free port.
		server = StandInServer.start(0);
		proxyTo(server.port());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * These properties are JVM-wide and read by HttpURLConnection for plain-http URLs, so every
	 * later request goes to this port until they change.
	 */
	static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	private void startApp() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		fragment = (ModeFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
		erroView = (ErroView) fragment.getView().findViewById(R.id.myErroView);
	}

	/** Lets the worker's reply reach the main thread. */
	private void waitForLoad() throws InterruptedException {
		// Polls while the loading dialog shows, at most 500 × 20 ms, about 10 s; idling the main
		// looper each round runs what the request thread posted. It gives up silently, so a stuck
		// load shows up in the assertion that follows.
		for (int i = 0; i < 500 && DialogUtil.getInstance().getDialog(activity).isShowing(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void startShowsModeFragmentWithLoadingDialogThenThreads() throws Exception {
		// Holding the monitor blocks the server's synchronized handle, so the first request waits
		// and the dialog must still be up when checked.
		synchronized (server) {
			startApp();
			assertTrue(activity.getApplication() instanceof AppApplication);
			assertTrue(DialogUtil.getInstance().getDialog(activity).isShowing());
		}
		waitForLoad();
		// Checked only after the monitor is released and the load has finished.
		assertEquals(View.GONE, erroView.getVisibility());
	}

	@Test
	public void noServerShowsNetworkErrorAndRetryLoadsAgain() throws Exception {
		// Binding and then closing a socket gives a port that is very likely unused, so the
		// connection is refused and the reply is null.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		proxyTo(closed.getLocalPort());
		startApp();
		waitForLoad();
		assertEquals(View.VISIBLE, erroView.getVisibility());
		assertEquals(activity.getString(R.string.error_msg_net), erroView.getText1().getText().toString());
		assertEquals(activity.getString(R.string.error_retry), erroView.getMyBtn().getText().toString());

		// Points back at the live server before the retry tap.
		proxyTo(server.port());
		erroView.getMyBtn().performClick();
		waitForLoad();
		assertEquals(View.GONE, erroView.getVisibility());
	}

	@Test
	public void errorCodeShowsTheServersMessage() throws Exception {
		// With forum 17 gone the server answers a non-zero code with a message, which the view
		// must show verbatim.
		server.forums.remove(17);
		startApp();
		waitForLoad();
		assertEquals(View.VISIBLE, erroView.getVisibility());
		assertEquals("版块不存在", erroView.getText1().getText().toString());
	}

	@Test
	public void emptyListShowsNoDataMessage() throws Exception {
		// An empty list still comes back with code 0, so the no-data text is set in the app, not
		// sent by the server.
		server.forums.get(17).clear();
		startApp();
		waitForLoad();
		assertEquals(View.VISIBLE, erroView.getVisibility());
		assertEquals(activity.getString(R.string.error_msg_5), erroView.getText1().getText().toString());
	}

	@Test
	public void secondTapWhileLoadingStartsNoSecondLoad() throws Exception {
		startApp();
		waitForLoad();
		// With the server blocked, both taps fall within one load.
		synchronized (server) {
			erroView.getMyBtn().performClick();
			erroView.getMyBtn().performClick();
			// Gives any second load time to start before counting.
			Thread.sleep(200);
			// myAbstList should hold just the one request.
			assertEquals(1, fragment.myAbstList.size());
		}
		// Lets the held load finish before the server stops.
		waitForLoad();
	}
}
