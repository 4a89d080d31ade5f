/*
 * Creates an order for the price entry named by price_id and pulls the order number, amount and
 * duration out of the reply's data object. Only price_id is sent. The three result fields start
 * null and are filled only by setData, so their getters return data only after a reply has been
 * parsed.
 */
package com.brivotra.fivefold.info;

import com.Tools.UtilTool.Util;
import com.brivotra.myhttp.MyHttpAbst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @申请开卡记录
 */
public class GetOrderInfo extends MyHttpAbst {
    private String ordernumber;
    private String amoumt;
    private String duration;
    private String price_id;

    public GetOrderInfo(String price_id) {
        this.price_id = price_id;
    }

    @Override
    public String getUrl() {
        return "http://www.cardservice.example/mocuz/card/index.php?/api/user/createOrder";
    }

    @Override
    public JSONObject getParams() {
        JSONObject map = new JSONObject();
        try {
            map.put("price_id", price_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Util.getStatisticalData(map);
    }

    @Override
    public void setData(JSONObject js) {
        relust = js;
        if (js != null) {
            // All reads share one try, so a missing msg, code or data key aborts the rest. Later
            // fields such as duration then stay null or keep an earlier value.
            try {
                errMsg = js.getString("msg");
                erroCode = Integer.parseInt(js.getString("code"));
                JSONObject jsonObject = js.getJSONObject("data");
                ordernumber = jsonObject.getString("ordernumber");
                // Filled from the reply's amount key.
                amoumt = jsonObject.getString("amount");
                duration = jsonObject.getString("duration");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    public String getPrice_id() {
        return price_id;
    }

    public void setPrice_id(String price_id) {
        this.price_id = price_id;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getAmoumt() {
        return amoumt;
    }

    public void setAmoumt(String amoumt) {
        this.amoumt = amoumt;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
