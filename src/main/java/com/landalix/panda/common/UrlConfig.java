package com.landalix.panda.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The request parameters every call starts from, the web pages the app opens, and the payment
 * flags that the pay screens and WXPayEntryActivity share.
 */
public class UrlConfig {

    /** 注册协议 */
    public static final String REGISTER_AGREEMENT = ServiceConfig.getRootUrl() + "/hykweb/index/agreement.html";
    /** 加油计划 */
    public static final String ADD_OIL_PLAN = ServiceConfig.getRootUrl() + "/hykweb/index/oilPlan.html";
    /** 公告列表 */
    public static final String NOTICELIST = ServiceConfig.getRootUrl() + "/hykweb/index/noticeList.html";
    /** 公告详情，后接公告 id */
    public static final String NOTICE_ID = ServiceConfig.getRootUrl() + "/hykweb/index/notice.html?id=";
    /** 物流信息，后接 ?id=&orderno=&type=&typeStr= */
    public static final String COURIER_INFO = ServiceConfig.getRootUrl() + "/hykweb/index/courier.html";

    /** 微信支付来自商城收银台 */
    public static boolean isMallWxPay = false;
    /** 微信支付的是套餐充值 */
    public static boolean isRechargePacket = false;

    /**
     * A new map for each request, so keys put for one call never reach another.
     */
    public static Map<String, String> getCommonMap() {
        return new HashMap<>();
    }
}
