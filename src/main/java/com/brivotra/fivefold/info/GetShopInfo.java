/*
 * Fetches the signed-in shop's user level and shop level, sending the session's sauth together
 * with the imageauth given to the constructor. setData stores the reply status in the inherited
 * fields and the two levels in userlevel and shoplevel. Both levels stay null until a reply
 * carrying a data object is parsed.
 */
package com.brivotra.fivefold.info;

import com.Tools.UtilTool.Util;
import com.iappa.app.AppApplication;
import com.brivotra.myhttp.MyHttpAbst;

import org.json.JSONException;
import org.json.JSONObject;

public class GetShopInfo extends MyHttpAbst {
    private String imageauth;
    private String userlevel;
    private String shoplevel;

    public GetShopInfo(String imageauth) {
        this.imageauth = imageauth;
    }

    @Override
    public String getUrl() {
        return "https://www.cardservice.example/mocuz/card/index.php?/shopadmin/index/info";
    }

    @Override
    public JSONObject getParams() {
        JSONObject map = new JSONObject();
        try {
            // sauth comes from the current user item. If AppApplication.getsUserItem() returns
            // null, the NullPointerException escapes, because only JSONException is caught.
            map.put("sauth", AppApplication.getsUserItem().getSauth());
            map.put("imageauth", imageauth);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Util.getStatisticalData(map);
    }

    @Override
    public void setData(JSONObject js) {
        relust = js;
        if (js != null) {
            // msg, code and data share one try, so any missing key stops the level fields from
            // being set and they keep their previous values.
            try {
                errMsg = js.getString("msg");
                erroCode = Integer.parseInt(js.getString("code"));
                JSONObject jsonObject = js.getJSONObject("data");
                userlevel = jsonObject.getString("user_level");
                shoplevel = jsonObject.getString("shop_level");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    public String getUserlevel() {
        return userlevel;
    }

    public void setUserlevel(String userlevel) {
        this.userlevel = userlevel;
    }

    public String getShoplevel() {
        return shoplevel;
    }

    public void setShoplevel(String shoplevel) {
        this.shoplevel = shoplevel;
    }

    public String getImageauth() {
        return imageauth;
    }

    public void setImageauth(String imageauth) {
        this.imageauth = imageauth;
    }
}
