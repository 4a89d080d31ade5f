/*
 * Base for each request: subclasses give a URL and params, HttpConnect posts them and calls
 * setData, which fills the public result fields.
 */
package com.brivotra.myhttp;

import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * One request: where it goes, what it sends, and what came back. relust is null when no reply
 * came.
 */
public abstract class MyHttpAbst {

	public JSONObject relust;
	public String errMsg;
	/**
	 * Defaults to 0, which reads as success until setData stores a code.
	 */
	public int erroCode;
	protected Gson gson = new Gson();

	public abstract String getUrl();

	public abstract JSONObject getParams();

	public abstract void setData(JSONObject js);
}
