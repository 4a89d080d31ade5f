/*
 * Holds the server endpoint addresses as constants. Fields of an interface are implicitly public
 * static final, so every entry is a constant built by string concatenation. Forum endpoints add
 * "/index.php?mod=<name>" to ServerAddress. App-list endpoints add an action name to AppIP, so
 * GameIndex_URL is AppIP followed by "GetIndexList". Card and shop endpoints add a path to
 * FiveAddress, which already ends in '?'; for example, FiveMainInfo_URL ends in
 * "index.php?/api/index". A few entries, such as hotHuoDongUrl and official_huodong, are complete
 * literals that are not built from these bases.
 */
package com.brivotra.app;

public interface URLApiInfo {
	String baseIP = "www.forum-host.example";
	/**
	 * The bases chain together: ServerAddress_Base adds the scheme and "/site" to baseIP, and
	 * ServerAddress then adds "/2.2". Every mod endpoint below therefore sits under that versioned
	 * path.
	 */
	String ServerAddress_Base = "http://" + baseIP + "/site";
	String ServerAddress = ServerAddress_Base + "/2.2";
	/**
	 * Ends with "act/", so each app endpoint is just this prefix plus an action name.
	 */
	String AppIP = "http://www.platform.example/api_index/index/device/android/version/2.0/mod/app/act/";
	/**
	 * A standalone literal on its own host that already carries its m and a query parameters; no
	 * base is reused.
	 */
	String sendFang="http://www.property.example/article/site/index.php?m=api&a=getarticlelist";
	/**
	 * A page-size value of 20, shared as a constant like the addresses.
	 */
	public  int perPage = 20;
    String checkReg = ServerAddress+"/index.php?mod=checkreg";
    /**
     * Standalone, not built from ServerAddress.
     */
    public static final String huaiShangWang = "http://www.portal.example/";
	String sendPost = ServerAddress + "/index.php?mod=post";
	String newthread = ServerAddress + "/index.php?mod=newthread";
	String getnewscat = ServerAddress + "/index.php?mod=getnewscat";
	String getsharecat = ServerAddress + "/index.php?mod=getsharecat";
	String forum_thread = ServerAddress + "/index.php?mod=forum_thread";
	/**
	 * Ends with "mod=", so callers must append the mod name themselves; with the trailing note's
	 * replyfast, the result ends in "mod=replyfast".
	 */
	String reply = ServerAddress + "/index.php?mod=";// replyfast
	String praisethread = ServerAddress + "/index.php?mod=praisethread";
	/**
	 * Ends with "areacode=", so an area code has to be appended before use.
	 */
	String weatherget = "http://www.platform.example/weather/index?areacode="; //天气
	String push_message = ServerAddress + "/index.php?mod=push_message";//推送
	/**
	 * Holds the same string as near_ibs_gotye.
	 */
	public static final String updateLocation = ServerAddress + "/index.php?mod=lbs_gotye";//定位更新个人信息
	/**
	 * Unlike the other mod endpoints, this one also carries ishtml=1.
	 */
	String qiandao_sign = ServerAddress + "/index.php?mod=qiandao_sign&ishtml=1";//签到功能
    //登录
	//腾讯登录
	public static final String qq_Login_Url= ServerAddress + "/index.php?mod=member_internet";
   //微信登录
	public static final String weixin_Login_Url = ServerAddress + "/index.php?mod=wechatcheck";
	//微信注册
	public static final String weixin_Zhuce_Url= ServerAddress + "/index.php?mod=wechatlogin";
	//qq官方网页登录
	public static final String qqWebClient= ServerAddress + "/index.php?mod=connect&op=qq_redirect";
	/**
	 *附近的人
	 */
	public static final String near_ibs_gotye = ServerAddress + "/index.php?mod=lbs_gotye";
	//附近的人更新查看个人信息
	public static final String near_wshinfo = ServerAddress + "/index.php?mod=spacecp";
	//附近的人查看个人信息
	public static final String near_getFriend_Url = ServerAddress + "/index.php?mod=space";
	//黑名单
	public static final String near_black_Url = ServerAddress + "/index.php?mod=blacklist";
	 //拉黑好友
	public static final String near_beblack_Url = ServerAddress + "/index.php?mod=blackfriend";
	
	/**
	* 积分兑换
	*/
	public final static String jifenPresent = ServerAddress_Base+"/2.2/plugin.php?id=mocuz_app_exchange:goods&act=list";

	/**
	 * 首页接口获取列表
	 */
	public static final String GameIndex_URL= AppIP+"GetIndexList";
	/**
	 * 获取分类列表
	 */
	public final static String GameFenLei_URL= AppIP+"GetAppCategoryList";
	/**
	 * 应用软件
	 */
	public final static String NewArrivals_URL= AppIP+"GetAppList";
	/**
	 * 软件详情
	 */
	public final static String GetAppDetial_URL= AppIP+"GetAppInfo";
	//获取评论列表
	public final static String GetPinLin_URL= AppIP+"GetAppCommentList";
	//发布评论
	public final static String GetPinLin_Send_URL= AppIP+"AddAppComment";
	//活动列表
	public final static String hotHuoDongUrl= "http://www.platform.example/site_api/index/device/ios/version/1.0/mod/activity/act/GetActivityList";
	//官方活动“连接”
	public final static String official_huodong = "http://www.platform.example/activity_api/get_activity_list";
	//专辑列表
	public final static String GetZHuanTiList = AppIP+"GetAppTopicList";
	//专辑详情
	public final static String GetZHuanTiInfo = AppIP+"GetAppTopicInfo";

	//基础域名

	final static String FiveAddress = "http://www.forum-host.example/site/card/index.php?";

	//主页地址
	final static String FiveMainInfo_URL = FiveAddress+"/api/index";
	//全部商家
	final static String FiveListInfo_URL = FiveAddress+"/api/shop/detail";
	//展开二级列表
	final static String Five_GETLIST = FiveAddress+"/api/shop/get_list";
	//点击一级列表展开二级列表
	final static String Five_HLEVEL = FiveAddress+"/api/shop/get_level2_list";
	//卡信息
	final static String Five_CARDINFO = FiveAddress+"/api/card/info";
	//开卡
	final static String Five_OPEN = FiveAddress+"/api/user/cardcreate";
	//登录页面
	final static String Five_LOGIN = FiveAddress+"/shopadmin/index/login";
	//商家信息
	final static String SHOP_INFO = FiveAddress+"/shopadmin/index/info";
	//消费记录
	final static String SHOP_CASTINFO = FiveAddress+"/shopadmin/index/orderlist";
	//消费明细
	final static String SHOP_GETORDER = FiveAddress+"/api/user/createOrder";
	//点赞
	final static String SHOP_PRAISE = FiveAddress+"/api/shop/praise";
	//验证码
	final static String SHOP_ACTCODE = FiveAddress+"/api/user/code";
	//获取验证码去支付
	final static String SHOP_PAY = FiveAddress+"/api/user/pay";
	//优惠券（可用）
	final static String CARD_BUY = FiveAddress+"/api/user/buy_record";
	//优惠券使用记录
	final static String CARD_BUYCARD = FiveAddress+"/api/user/card_record";
	//充值记录
	final static String SHOP_RECORD = FiveAddress+"/shopadmin/index/record";
	//修改密码
	final static String SHOP_EDPWD = FiveAddress+"/shopadmin/index/password";
}
