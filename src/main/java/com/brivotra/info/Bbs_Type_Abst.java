/*
 * Request for the thread list of one forum type. getParams sends the type plus the platform tag.
 * setData keeps the raw reply, its msg and code, and each entry of its data array.
 */
package com.brivotra.info;

import com.Tools.UtilTool.Util;
import com.brivotra.app.URLApiInfo;
import com.brivotra.myhttp.MyHttpAbst;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The forum threads of one type.
 */
public class Bbs_Type_Abst extends MyHttpAbst {

	private int type;
	/**
	 * Null until a reply with a data array is parsed; each such reply gets a fresh list.
	 */
	public List<JSONObject> dataList;

	public Bbs_Type_Abst(int type) {
		this.type = type;
	}

	@Override
	public String getUrl() {
		return URLApiInfo.forum_thread;
	}

	@Override
	public JSONObject getParams() {
		JSONObject map = new JSONObject();
		try {
			map.put("type", type);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Util.getStatisticalData(map);
	}

	@Override
	public void setData(JSONObject js) {
		// Stored even when js is null, so a caller can tell a missing reply from an error reply.
		relust = js;
		if (js != null) {
			try {
				errMsg = js.getString("msg");
				erroCode = js.getInt("code");
				// An error reply without a data array throws here, after msg and code are stored,
				// so dataList keeps its earlier value.
				JSONArray array = js.getJSONArray("data");
				dataList = new ArrayList<JSONObject>();
				for (int i = 0; i < array.length(); i++) {
					dataList.add(array.getJSONObject(i));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
