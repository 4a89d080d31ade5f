/*
 * Sends the four member details given to the constructor as a card-creation request and records
 * only the status of the reply. No data section is read, so the outcome is seen only through the
 * inherited errMsg and erroCode.
 */
package com.brivotra.fivefold.info;

import com.Tools.UtilTool.Util;
import com.brivotra.myhttp.MyHttpAbst;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @创建会员卡信息
 */
public class FiveopenInfo extends MyHttpAbst {

    private String realname;
    private String sex;
    private String age;
    private String tel;

    public FiveopenInfo(String realname, String sex, String age, String tel) {
        this.realname = realname;
        this.sex = sex;
        this.age = age;
        this.tel = tel;
    }

    @Override
    public String getUrl() {
        return "http://www.cardservice.example/mocuz/card/index.php?/api/user/cardcreate";

    }

    @Override
    public JSONObject getParams() {
        JSONObject map = new JSONObject();
        try {
            map.put("realname", realname);
            map.put("sex", sex);
            map.put("age", age);
            map.put("tel", tel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parameters go out as returned by Util.getStatisticalData, not as the raw map.
        return Util.getStatisticalData(map);
    }

    @Override
    public void setData(JSONObject js) {
        relust = js;
        if (js != null) {
            try {
                // If msg is missing, the exception skips the code line as well, leaving erroCode
                // as it was.
                errMsg = js.getString("msg");
                erroCode = Integer.parseInt(js.getString("code"));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

}
