/*
 * Sends a MyHttpAbst over HttpURLConnection: the request supplies its URL and params and gets the
 * parsed reply back through its own setData, on the calling thread.
 */
package com.brivotra.myhttp;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class HttpConnect {

	/**
	 * Posts the request's params as JSON and blocks until its reply is handed to setData; no
	 * reply or one that is not JSON hands on null.
	 */
	public static void postStringRequest(MyHttpAbst myAbst) {
		// Every failure path leaves this null, so setData runs once per call whatever happened.
		JSONObject js = null;
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(myAbst.getUrl()).openConnection();
			// Up to 15 s to connect and 15 s per read; a timeout lands in the catch.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(myAbst.getParams().toString().getBytes("UTF-8"));
			out.close();
			// For a status of 400 or above getInputStream throws, so an HTTP error gives null
			// rather than its body.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;) {
				bytes.write(buf, 0, n);
			}
			in.close();
			// Text that is not a JSON object throws here and leaves js null.
			js = new JSONObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// This call is outside the try, so an exception thrown by setData reaches the caller.
		myAbst.setData(js);
	}
}
