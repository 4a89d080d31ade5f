/*
 * Fetches one page of a shop's recent card purchases for a given date, sending page, date and the
 * session's sauth. setData reads the status first. It then parses the reply's data array into a
 * list of CardBuyInfo with gson, in a separate step. The list is exposed through getBuyInfos and
 * is replaced on each successful parse.
 */
package com.brivotra.fivefold.info;

import com.Tools.UtilTool.Util;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.iappa.app.AppApplication;
import com.brivotra.fivefold.entity.CardBuyInfo;
import com.brivotra.myhttp.MyHttpAbst;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @商家最新购买列表
 */
public class ShopbuyInfo extends MyHttpAbst {
    private String page;
    private String date;
    private List<CardBuyInfo> buyInfos;

    public ShopbuyInfo(String page, String date) {
        this.page = page;
        this.date = date;
    }

    @Override
    public String getUrl() {
        return "https://www.cardservice.example/mocuz/card/index.php?/shopadmin/index/orderlist";
    }

    @Override
    public JSONObject getParams() {
        JSONObject map = new JSONObject();
        try {
            map.put("page", page);
            map.put("date", date);
            // This needs a current user item. A null one raises NullPointerException, which
            // escapes the JSONException catch below.
            map.put("sauth", AppApplication.getsUserItem().getSauth());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Util.getStatisticalData(map);
    }

    @Override
    public void setData(JSONObject js) {
        relust = js;
        if (js != null) {
            try {
                errMsg = js.getString("msg");
                erroCode = Integer.parseInt(js.getString("code"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // Parsed in a separate try, so the list is still read when msg or code is missing. If
            // data is missing, buyInfos keeps its previous value.
            try {
                // The TypeToken keeps the List<CardBuyInfo> element type that erasure would lose,
                // so gson builds CardBuyInfo objects rather than maps.
                buyInfos = gson.fromJson(js.getString("data"), new TypeToken<List<CardBuyInfo>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    public List<CardBuyInfo> getBuyInfos() {
        return buyInfos;
    }

    public void setBuyInfos(List<CardBuyInfo> buyInfos) {
        this.buyInfos = buyInfos;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
