/*
 * Binds a backend's HTTP API as a Retrofit interface. Every method sends a form-urlencoded POST to
 * a fixed path under hykweb and returns an RxJava Observable of a model type. Callers put all
 * request fields into the one Map argument, and Retrofit writes them as key=value pairs in the
 * body; no method sets headers, query parameters or a per-call URL. The implementation comes from
 * whichever Retrofit instance creates this interface, and that instance supplies the host, the
 * body converter and the call adapter. The methods share no state, so any call order is kept by
 * callers and the server, not here.
 */
package com.landalix.panda.common.net;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.find.model.ActivitiesCenterModel;
import com.landalix.panda.find.model.NewsModel;
import com.landalix.panda.find.model.OilPriceModel;
import com.landalix.panda.find.model.OneNewModel;
import com.landalix.panda.home.model.DialogOilPlanTime;
import com.landalix.panda.home.model.HomeAppPop;
import com.landalix.panda.home.model.HomeBannerModel;
import com.landalix.panda.home.model.HomeLoopModel;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.LianLianPayModel;
import com.landalix.panda.home.model.RechargeOrderModel;
import com.landalix.panda.home.model.TopMenuIconModel;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.model.WelcomeModel;
import com.landalix.panda.mall.model.FreeReceiveOilModel;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallDetailsModel;
import com.landalix.panda.mall.model.MallModel;
import com.landalix.panda.mall.model.MallOneAddress;
import com.landalix.panda.mall.model.MallOrderCheckStandModel;
import com.landalix.panda.mall.model.MallOrderModel;
import com.landalix.panda.mall.model.MallTypeModel;
import com.landalix.panda.mall.model.WXPayModel;
import com.landalix.panda.mall.model.ZFBPayModel;
import com.landalix.panda.mine.model.AddressListModel;
import com.landalix.panda.mine.model.AppSettingModel;
import com.landalix.panda.mine.model.BalanceRecordModel;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.model.InvitationListModel;
import com.landalix.panda.mine.model.MallOrderListModel;
import com.landalix.panda.mine.model.MessageCenterModel;
import com.landalix.panda.mine.model.MessageListModel;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.model.NoticeModel;
import com.landalix.panda.mine.model.OilPlanModel;
import com.landalix.panda.mine.model.OrderDetailsModel;
import com.landalix.panda.mine.model.OrderListModel;
import com.landalix.panda.mine.model.SuggestModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Package-private, so only types in com.landalix.panda.common.net can name it. The Observable
 * return types need an RxJava 2 call adapter registered on the Retrofit instance; without one,
 * Retrofit throws when it first parses a method. With that adapter, each subscription runs a fresh
 * request, and a non-2xx response reaches onError as an HttpException.
 */
interface NetService {

    @POST("/hykweb/index/openImg")
    @FormUrlEncoded
    Observable<WelcomeModel> getWelcomeOpenImg(@FieldMap() Map<String, String> paramsMap);

    /**
     * The paths under /hykweb/f/app (this one through getSetLoginPwd, plus getPhoneNum at the end)
     * share a prefix apart from /f/web and the plain /hykweb paths. The checks here return only
     * BaseModel, so any pass or fail verdict must be read from its fields, not from the type.
     */
    @POST("/hykweb/f/app/getCode")
    @FormUrlEncoded
    Observable<BaseModel> getRegisterCode(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/app/checkPhone")
    @FormUrlEncoded
    Observable<BaseModel> checkPhone(@FieldMap() Map<String, String> paramsMap);

    /**
     * getRegister, goLogin and getPhoneNum all parse into LoginModel, so a change to that model
     * changes how all three responses are read.
     */
    @POST("/hykweb/f/app/register")
    @FormUrlEncoded
    Observable<LoginModel> getRegister(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/app/checkCode")
    @FormUrlEncoded
    Observable<BaseModel> checkPhoneCode(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/app/login")
    @FormUrlEncoded
    Observable<LoginModel> goLogin(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/app/updatepwd")
    @FormUrlEncoded
    Observable<BaseModel> getSetLoginPwd(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/index/loops")
    @FormUrlEncoded
    Observable<HomeLoopModel> getHomeLoop(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/index/popup")
    @FormUrlEncoded
    Observable<HomeAppPop> getHomeAppPopImg(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/index/banner")
    @FormUrlEncoded
    Observable<HomeBannerModel> getHomeBanner(@FieldMap() Map<String, String> paramsMap);

    /**
     * HomeModel is also the body type of getRechargeList and getHomeNewRecharge, even though each
     * of the three posts to a different path.
     */
    @POST("/hykweb/index/goods")
    @FormUrlEncoded
    Observable<HomeModel> getHomeRecharge(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/details/goods")
    @FormUrlEncoded
    Observable<HomeModel> getRechargeList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/oilCard")
    @FormUrlEncoded
    Observable<MineModel> getMine(@FieldMap() Map<String, String> paramsMap);

    /**
     * getRechargePackage and getRecharge differ only in path; both bodies become
     * RechargeOrderModel.
     */
    @POST("/hykweb/mine/packageRecharge")
    @FormUrlEncoded
    Observable<RechargeOrderModel> getRechargePackage(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/recharge")
    @FormUrlEncoded
    Observable<RechargeOrderModel> getRecharge(@FieldMap() Map<String, String> paramsMap);

    /**
     * The /f/web/pay paths here, at getRechargeOilWXPay and at getRechargeOilZFBPay differ from
     * the /f/web/payShop paths used by the shop payment methods. LianLianPayModel is shared with
     * getPayMallOrder on the payShop side.
     */
    @POST("/hykweb/f/web/pay/createOrder")
    @FormUrlEncoded
    Observable<LianLianPayModel> getRechargePay(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/order/seeOrder")
    @FormUrlEncoded
    Observable<OrderDetailsModel> getOrderDetails(@FieldMap() Map<String, String> paramsMap);

    /**
     * getAllCouponsList and getUseCoupons post to different paths but share CouponsListModel, so
     * one list-handling path can serve both.
     */
    @POST("/hykweb/mine/allRedPackage")
    @FormUrlEncoded
    Observable<CouponsListModel> getAllCouponsList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/redPackage")
    @FormUrlEncoded
    Observable<CouponsListModel> getUseCoupons(@FieldMap() Map<String, String> paramsMap);

    /**
     * Both profile updates return bare BaseModel, so callers get no updated profile back and must
     * re-query getMineInfo for the new values.
     */
    @POST("/hykweb/mine/updateInfo")
    @FormUrlEncoded
    Observable<BaseModel> getUpdateMineInfo(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/updateBirthday")
    @FormUrlEncoded
    Observable<BaseModel> getUpdateBirthdayMineInfo(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/info")
    @FormUrlEncoded
    Observable<MineInfoModel> getMineInfo(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/seeAddress")
    @FormUrlEncoded
    Observable<AddressListModel> getAddressList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/addAddress")
    @FormUrlEncoded
    Observable<BaseModel> getAddressAdd(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/updateAdd")
    @FormUrlEncoded
    Observable<BaseModel> getAddressModify(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/delAdd")
    @FormUrlEncoded
    Observable<BaseModel> getAddressDelete(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/banner")
    @FormUrlEncoded
    Observable<MallBannerModel> getMallBanner(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/allMallGoodsToAndroid")
    @FormUrlEncoded
    Observable<MallModel> getMallList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/seeMallGoods")
    @FormUrlEncoded
    Observable<MallDetailsModel> getMallDetails(@FieldMap() Map<String, String> paramsMap);
    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's path rather
     * than the host root. With a base path of /api/, this becomes
     * /api/hykweb/shop/seeMallGoods/qyyk, while every slash-prefixed path ignores /api/. Its body
     * type matches getMallDetails.
     */
    @POST("hykweb/shop/seeMallGoods/qyyk")
    @FormUrlEncoded
    Observable<MallDetailsModel> getMallGoodsqyyk(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/getOneAddress")
    @FormUrlEncoded
    Observable<MallOneAddress> getMallOneAddress(@FieldMap() Map<String, String> paramsMap);

    /**
     * MallOrderModel is also returned by getMallOilOrder and commit, so these three order calls
     * share one response shape.
     */
    @POST("/hykweb/shop/downOrder")
    @FormUrlEncoded
    Observable<MallOrderModel> getMallOrder(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/msg/getAll")
    @FormUrlEncoded
    Observable<MessageListModel> getMessageList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/seeOrder")
    @FormUrlEncoded
    Observable<MallOrderCheckStandModel> getLookMallOrder(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/web/oil/oilPage")
    @FormUrlEncoded
    Observable<FreeReceiveOilModel> getFreeReceiveOil(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/msg/updateOne")
    @FormUrlEncoded
    Observable<BaseModel> getUpdateOneMessage(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/allCategory")
    @FormUrlEncoded
    Observable<MallTypeModel> getMallTypeList(@FieldMap() Map<String, String> paramsMap);

    /**
     * HomeMallModel is shared with getHomeMallList, although the two calls post to different shop
     * paths.
     */
    @POST("/hykweb/shop/allGoodsByCategoryById")
    @FormUrlEncoded
    Observable<HomeMallModel> getMallTypeData(@FieldMap() Map<String, String> paramsMap);

    /**
     * The WeChat/Alipay pair here (WXPayModel, ZFBPayModel) mirrors getRechargeOilWXPay and
     * getRechargeOilZFBPay, which differ only by the /pay instead of /payShop segment.
     */
    @POST("/hykweb/f/web/payShop/createShopOrderWxPay")
    @FormUrlEncoded
    Observable<WXPayModel> getRechargeWXPay(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/web/payShop/createShopOrderAliPay")
    @FormUrlEncoded
    Observable<ZFBPayModel> getRechargeZFBPay(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/balance/rechargeRecord")
    @FormUrlEncoded
    Observable<BalanceRecordModel> getBalanceRechargeRecord(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/balance/recharge")
    @FormUrlEncoded
    Observable<BaseModel> getBalanceRecharge(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/msg/updateAll")
    @FormUrlEncoded
    Observable<BaseModel> getUpdateMessage(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/msg/newTitle")
    @FormUrlEncoded
    Observable<MessageNewModel> getNewMessage(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/notice")
    @FormUrlEncoded
    Observable<NoticeModel> getNoticeList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/newestTitle")
    @FormUrlEncoded
    Observable<MessageCenterModel> getNewNotice(@FieldMap() Map<String, String> paramsMap);

    /**
     * getActivitiesList and getFindList both parse into ActivitiesCenterModel; their paths differ
     * only by the All suffix.
     */
    @POST("/hykweb/find/wondefulImgAll")
    @FormUrlEncoded
    Observable<ActivitiesCenterModel> getActivitiesList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/find/allNews")
    @FormUrlEncoded
    Observable<NewsModel> getAllNews(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/find/oilPrice")
    @FormUrlEncoded
    Observable<OilPriceModel> getOilPrice(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/find/getOneNews")
    @FormUrlEncoded
    Observable<OneNewModel> getOneNews(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/find/wondefulImg")
    @FormUrlEncoded
    Observable<ActivitiesCenterModel> getFindList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/app/version")
    @FormUrlEncoded
    Observable<AppSettingModel> getAppVersion(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/opinion")
    @FormUrlEncoded
    Observable<BaseModel> getSuggest(@FieldMap() Map<String, String> paramsMap);

    /**
     * Being form-urlencoded, this call can carry file data only as text values in the map, because
     * nothing here is multipart.
     */
    @POST("/hykweb/uploadFile/uploadCkEditorm")
    @FormUrlEncoded
    Observable<SuggestModel> getUploadImg(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/allOrder")
    @FormUrlEncoded
    Observable<MallOrderListModel> getMallAllOrder(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/userPoint")
    @FormUrlEncoded
    Observable<MineIntegralModel> getIntegralUsage(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/inviterUser")
    @FormUrlEncoded
    Observable<InvitationListModel> getInvitationList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/delOilCard")
    @FormUrlEncoded
    Observable<BaseModel> getDeleteOilCard(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/addOilCard")
    @FormUrlEncoded
    Observable<BaseModel> getAddOil(@FieldMap() Map<String, String> paramsMap);

    /**
     * getMallOilOrder and commit below declare the same path, encoding and return type, so either
     * one sends an identical request for the same map.
     */
    @POST("/hykweb/shop/downOrderOilCard")
    @FormUrlEncoded
    Observable<MallOrderModel> getMallOilOrder(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/downOrderOilCard")
    @FormUrlEncoded
    Observable<MallOrderModel> commit(@FieldMap() Map<String, String> paramsMap);

    /**
     * getOrderList and getOilOrderRecordList share OrderListModel and differ only in the mine path
     * they post to.
     */
    @POST("/hykweb/mine/allOrder")
    @FormUrlEncoded
    Observable<OrderListModel> getOrderList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/allSuccessOrder")
    @FormUrlEncoded
    Observable<OrderListModel> getOilOrderRecordList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/web/pay/createOrderWxPay")
    @FormUrlEncoded
    Observable<WXPayModel> getRechargeOilWXPay(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/f/web/pay/createOrderAliPay")
    @FormUrlEncoded
    Observable<ZFBPayModel> getRechargeOilZFBPay(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/indexGoods")
    @FormUrlEncoded
    Observable<HomeMallModel> getHomeMallList(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/index/goodsNew")
    @FormUrlEncoded
    Observable<HomeModel> getHomeNewRecharge(@FieldMap() Map<String, String> paramsMap);

    /**
     * The point payment is parsed into WXPayModel, the same type as the WeChat calls, so changes
     * to that model affect point payments too.
     */
    @POST("/hykweb/f/web/payShop/createShopOrderPoint")
    @FormUrlEncoded
    Observable<WXPayModel> getPointPay(@FieldMap() Map<String, String> paramsMap);

    /**
     * Its response type matches getRechargePay, so the two order-creation flows can be handled by
     * the same LianLianPayModel code.
     */
    @POST("/hykweb/f/web/payShop/createShopOrder")
    @FormUrlEncoded
    Observable<LianLianPayModel> getPayMallOrder(@FieldMap() Map<String, String> paramsMap);

    /**
     * Its response is OilPlanModel, while getOilPlanTime below returns DialogOilPlanTime from a
     * different mine path.
     */
    @POST("/hykweb/mine/oilPlanNew")//   mine加油计划
    @FormUrlEncoded
    Observable<OilPlanModel> getOilPlan(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/mine/oilManager")
    @FormUrlEncoded
    Observable<DialogOilPlanTime> getOilPlanTime(@FieldMap() Map<String, String> paramsMap);

    /**
     * The two deletes differ only by the order versus shop segment, and both return bare
     * BaseModel.
     */
    @POST("/hykweb/order/delete")
    @FormUrlEncoded
    Observable<BaseModel> deleteOilOrder(@FieldMap() Map<String, String> paramsMap);

    @POST("/hykweb/shop/delete")
    @FormUrlEncoded
    Observable<BaseModel> deleteMallOrder(@FieldMap() Map<String, String> paramsMap);

    /**
     * The response is parsed into TopMenuIconModel, which no other method here returns.
     */
    @POST("/hykweb/icon/findAllIcon")//  首页菜单
    @FormUrlEncoded
    Observable<TopMenuIconModel> topMenuIcon(@FieldMap() Map<String, String> paramsMap);

    /**
     * This is the last /f/app path, and it parses into LoginModel like getRegister and goLogin.
     */
    @POST("/hykweb/f/app/getPhoneNum")
    @FormUrlEncoded
    Observable<LoginModel> getPhoneNum(@FieldMap() Map<String, String> paramsMap);
}
