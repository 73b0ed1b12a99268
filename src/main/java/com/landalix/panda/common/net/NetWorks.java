/*
 * Gives one method per NetService endpoint, and each hands that endpoint's Observable to
 * setSubscribe, which runs the request on RxJava's io scheduler and delivers the reply or error on
 * Android's main thread. A single instance is shared, and getInstance rebuilds it whenever
 * ServiceConfig.getRootUrl changes, so a new root takes effect for calls made after the change.
 * The constructor sets up OkHttp with 15-second connect and read timeouts, and Retrofit with Gson
 * parsing and RxJava 2 Observables. Nothing here retries or caches: each call sends one request,
 * and the observer alone receives the reply or the error.
 */
package com.landalix.panda.common.net;

import android.content.Context;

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
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.login.model.WelcomeModel;
import com.landalix.panda.mall.model.FreeReceiveOilModel;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallDetailsModel;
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
import com.landalix.panda.mine.model.MallOrderListModel;
import com.landalix.panda.mine.model.MessageCenterModel;
import com.landalix.panda.mine.model.MessageListModel;
import com.landalix.panda.mine.model.MessageNewModel;
import com.landalix.panda.mine.model.MineInfoModel;
import com.landalix.panda.mine.model.MineIntegralModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.model.NoticeModel;
import com.landalix.panda.mine.model.OrderDetailsModel;
import com.landalix.panda.mine.model.OrderListModel;
import com.landalix.panda.common.ServiceConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One method for each NetService call that the app makes. Each sends the request on the io scheduler and delivers the
 * reply, or the transport error, to the observer on the main thread. Every call is subscribed
 * exactly once: orders and payments must not go out twice.
 */
public class NetWorks {

    /**
     * Replaced, never changed in place, and only read or written inside the synchronized
     * getInstance.
     */
    private static NetWorks instance;
    /**
     * The root this instance was built for; getInstance compares it with the current root to tell
     * whether the instance is stale.
     */
    private final String rootUrl = ServiceConfig.getRootUrl();
    /**
     * The Retrofit proxy that every call method goes through; it stays bound to rootUrl for the
     * life of this instance.
     */
    private final NetService netService;

    /**
     * Runs on the first call and on each root change, so every change of root costs a new OkHttp
     * client.
     */
    private NetWorks() {
        // A connection or read that takes longer than 15 seconds fails with
        // SocketTimeoutException, which reaches observer.onError and matches ToastManager's first
        // branch.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // Retrofit needs a base URL that ends in a slash, hence the appended one; NetService's
        // relative paths resolve beneath it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(rootUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Every NetService method becomes a working call through this proxy, built once per
        // instance.
        netService = retrofit.create(NetService.class);
    }

    /**
     * The client for the current server root; a changed panda.server setting gets a new one.
     */
    public static synchronized NetWorks getInstance() {
        // A null instance or a changed root builds a fresh client; a caller still holding the old
        // instance keeps sending to the old root.
        if (instance == null || !instance.rootUrl.equals(ServiceConfig.getRootUrl())) {
            instance = new NetWorks();
        }
        return instance;
    }

    /**
     * Retrofit's Observable is cold, so subscribe is what sends the request, once per call.
     * subscribeOn moves the network work to the io pool, and observeOn delivers onNext and onError
     * on the main thread, where views may be touched. A non-2xx status arrives in onError as
     * HttpException, and a reply that Gson cannot map also ends in onError.
     */
    private static <T> void setSubscribe(Observable<T> observable, MyObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns at once; the request goes out on the io pool, and the reply or error comes later on
     * the main thread, as for every method here.
     */
    public void getWelcomeOpenImg(Context context, Map<String, String> params, MyObserver<WelcomeModel> observer) {
        setSubscribe(netService.getWelcomeOpenImg(params), observer);
    }

    /**
     * The first of several calls whose reply type is BaseModel: the observer gets only BaseModel's
     * fields, so the outcome is read from them.
     */
    public void getRegisterCode(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getRegisterCode(params), observer);
    }

    public void checkPhone(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.checkPhone(params), observer);
    }

    /**
     * getRegister, goLogin and getPhoneNum all reply with LoginModel, so one handler can read the
     * result of any of them.
     */
    public void getRegister(Context context, Map<String, String> params, MyObserver<LoginModel> observer) {
        setSubscribe(netService.getRegister(params), observer);
    }

    public void checkPhoneCode(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.checkPhoneCode(params), observer);
    }

    public void goLogin(Context context, Map<String, String> params, MyObserver<LoginModel> observer) {
        setSubscribe(netService.goLogin(params), observer);
    }

    public void getSetLoginPwd(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getSetLoginPwd(params), observer);
    }

    /**
     * Calls made together run in parallel on the io pool, so their replies reach the main thread
     * in no fixed order; getHomeLoop and getHomeBanner started back to back, for example, may
     * answer in either order.
     */
    public void getHomeLoop(Context context, Map<String, String> params, MyObserver<HomeLoopModel> observer) {
        setSubscribe(netService.getHomeLoop(params), observer);
    }

    /**
     * Nothing here substitutes a default, so an empty or failed reply is left entirely to the
     * observer.
     */
    public void getHomeAppPopImg(Context context, Map<String, String> params, MyObserver<HomeAppPop> observer) {
        setSubscribe(netService.getHomeAppPopImg(params), observer);
    }

    public void getHomeBanner(Context context, Map<String, String> params, MyObserver<HomeBannerModel> observer) {
        setSubscribe(netService.getHomeBanner(params), observer);
    }

    /**
     * getHomeRecharge, getRechargeList and getHomeNewRecharge share HomeModel, so a change to that
     * model changes what all three deliver.
     */
    public void getHomeRecharge(Context context, Map<String, String> params, MyObserver<HomeModel> observer) {
        setSubscribe(netService.getHomeRecharge(params), observer);
    }

    public void getRechargeList(Context context, Map<String, String> params, MyObserver<HomeModel> observer) {
        setSubscribe(netService.getRechargeList(params), observer);
    }

    /**
     * getMine delivers MineModel and getMineInfo delivers MineInfoModel; they are separate types.
     */
    public void getMine(Context context, Map<String, String> params, MyObserver<MineModel> observer) {
        setSubscribe(netService.getMine(params), observer);
    }

    /**
     * getRechargePackage and getRecharge both deliver RechargeOrderModel.
     */
    public void getRechargePackage(Context context, Map<String, String> params, MyObserver<RechargeOrderModel> observer) {
        setSubscribe(netService.getRechargePackage(params), observer);
    }

    public void getRecharge(Context context, Map<String, String> params, MyObserver<RechargeOrderModel> observer) {
        setSubscribe(netService.getRecharge(params), observer);
    }

    /**
     * getRechargePay and getPayMallOrder both deliver LianLianPayModel.
     */
    public void getRechargePay(Context context, Map<String, String> params, MyObserver<LianLianPayModel> observer) {
        setSubscribe(netService.getRechargePay(params), observer);
    }

    public void getOrderDetails(Context context, Map<String, String> params, MyObserver<OrderDetailsModel> observer) {
        setSubscribe(netService.getOrderDetails(params), observer);
    }

    /**
     * getAllCouponsList and getUseCoupons share CouponsListModel.
     */
    public void getAllCouponsList(Context context, Map<String, String> params, MyObserver<CouponsListModel> observer) {
        setSubscribe(netService.getAllCouponsList(params), observer);
    }

    public void getUseCoupons(Context context, Map<String, String> params, MyObserver<CouponsListModel> observer) {
        setSubscribe(netService.getUseCoupons(params), observer);
    }

    public void getMineInfo(Context context, Map<String, String> params, MyObserver<MineInfoModel> observer) {
        setSubscribe(netService.getMineInfo(params), observer);
    }

    /**
     * The address calls follow; add, modify and delete answer with BaseModel only, so a screen
     * showing the list must call getAddressList again to see the change.
     */
    public void getAddressList(Context context, Map<String, String> params, MyObserver<AddressListModel> observer) {
        setSubscribe(netService.getAddressList(params), observer);
    }

    public void getAddressAdd(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getAddressAdd(params), observer);
    }

    public void getAddressModify(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getAddressModify(params), observer);
    }

    public void getAddressDelete(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getAddressDelete(params), observer);
    }

    public void getMallBanner(Context context, Map<String, String> params, MyObserver<MallBannerModel> observer) {
        setSubscribe(netService.getMallBanner(params), observer);
    }

    /**
     * getMallDetails and getMallGoodsqyyk both deliver MallDetailsModel.
     */
    public void getMallDetails(Context context, Map<String, String> params, MyObserver<MallDetailsModel> observer) {
        setSubscribe(netService.getMallDetails(params), observer);
    }

    public void getMallGoodsqyyk(Context context, Map<String, String> params, MyObserver<MallDetailsModel> observer) {
        setSubscribe(netService.getMallGoodsqyyk(params), observer);
    }

    public void getMallOneAddress(Context context, Map<String, String> params, MyObserver<MallOneAddress> observer) {
        setSubscribe(netService.getMallOneAddress(params), observer);
    }

    /**
     * getMallOrder, getMallOilOrder and commit all deliver MallOrderModel.
     */
    public void getMallOrder(Context context, Map<String, String> params, MyObserver<MallOrderModel> observer) {
        setSubscribe(netService.getMallOrder(params), observer);
    }

    /**
     * getUpdateOneMessage and getUpdateMessage answer with BaseModel only, so a list shown from
     * getMessageList needs a fresh getMessageList to reflect them.
     */
    public void getMessageList(Context context, Map<String, String> params, MyObserver<MessageListModel> observer) {
        setSubscribe(netService.getMessageList(params), observer);
    }

    /**
     * getLookMallOrder delivers MallOrderCheckStandModel, a type apart from MallOrderModel.
     */
    public void getLookMallOrder(Context context, Map<String, String> params, MyObserver<MallOrderCheckStandModel> observer) {
        setSubscribe(netService.getLookMallOrder(params), observer);
    }

    public void getFreeReceiveOil(Context context, Map<String, String> params, MyObserver<FreeReceiveOilModel> observer) {
        setSubscribe(netService.getFreeReceiveOil(params), observer);
    }

    public void getUpdateOneMessage(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getUpdateOneMessage(params), observer);
    }

    public void getMallTypeList(Context context, Map<String, String> params, MyObserver<MallTypeModel> observer) {
        setSubscribe(netService.getMallTypeList(params), observer);
    }

    /**
     * getMallTypeData and getHomeMallList both deliver HomeMallModel.
     */
    public void getMallTypeData(Context context, Map<String, String> params, MyObserver<HomeMallModel> observer) {
        setSubscribe(netService.getMallTypeData(params), observer);
    }

    /**
     * getRechargeWXPay, getRechargeOilWXPay and getPointPay deliver WXPayModel; getRechargeZFBPay
     * and getRechargeOilZFBPay deliver ZFBPayModel.
     */
    public void getRechargeWXPay(Context context, Map<String, String> params, MyObserver<WXPayModel> observer) {
        setSubscribe(netService.getRechargeWXPay(params), observer);
    }

    public void getRechargeZFBPay(Context context, Map<String, String> params, MyObserver<ZFBPayModel> observer) {
        setSubscribe(netService.getRechargeZFBPay(params), observer);
    }

    /**
     * getBalanceRechargeRecord delivers the records, while getBalanceRecharge answers with
     * BaseModel only.
     */
    public void getBalanceRechargeRecord(Context context, Map<String, String> params, MyObserver<BalanceRecordModel> observer) {
        setSubscribe(netService.getBalanceRechargeRecord(params), observer);
    }

    public void getBalanceRecharge(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getBalanceRecharge(params), observer);
    }

    public void getUpdateMessage(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getUpdateMessage(params), observer);
    }

    /**
     * getNewMessage delivers MessageNewModel, but getNewNotice delivers MessageCenterModel, not
     * the NoticeModel that getNoticeList uses.
     */
    public void getNewMessage(Context context, Map<String, String> params, MyObserver<MessageNewModel> observer) {
        setSubscribe(netService.getNewMessage(params), observer);
    }

    public void getNoticeList(Context context, Map<String, String> params, MyObserver<NoticeModel> observer) {
        setSubscribe(netService.getNoticeList(params), observer);
    }

    public void getNewNotice(Context context, Map<String, String> params, MyObserver<MessageCenterModel> observer) {
        setSubscribe(netService.getNewNotice(params), observer);
    }

    /**
     * getActivitiesList and getFindList share ActivitiesCenterModel.
     */
    public void getActivitiesList(Context context, Map<String, String> params, MyObserver<ActivitiesCenterModel> observer) {
        setSubscribe(netService.getActivitiesList(params), observer);
    }

    public void getAllNews(Context context, Map<String, String> params, MyObserver<NewsModel> observer) {
        setSubscribe(netService.getAllNews(params), observer);
    }

    public void getOilPrice(Context context, Map<String, String> params, MyObserver<OilPriceModel> observer) {
        setSubscribe(netService.getOilPrice(params), observer);
    }

    public void getOneNews(Context context, Map<String, String> params, MyObserver<OneNewModel> observer) {
        setSubscribe(netService.getOneNews(params), observer);
    }

    public void getFindList(Context context, Map<String, String> params, MyObserver<ActivitiesCenterModel> observer) {
        setSubscribe(netService.getFindList(params), observer);
    }

    public void getAppVersion(Context context, Map<String, String> params, MyObserver<AppSettingModel> observer) {
        setSubscribe(netService.getAppVersion(params), observer);
    }

    /**
     * getMallAllOrder delivers MallOrderListModel, not the MallOrderModel that the mall order
     * calls above use.
     */
    public void getMallAllOrder(Context context, Map<String, String> params, MyObserver<MallOrderListModel> observer) {
        setSubscribe(netService.getMallAllOrder(params), observer);
    }

    public void getIntegralUsage(Context context, Map<String, String> params, MyObserver<MineIntegralModel> observer) {
        setSubscribe(netService.getIntegralUsage(params), observer);
    }

    /**
     * getDeleteOilCard and getAddOil answer with BaseModel only.
     */
    public void getDeleteOilCard(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getDeleteOilCard(params), observer);
    }

    public void getAddOil(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.getAddOil(params), observer);
    }

    public void getMallOilOrder(Context context, Map<String, String> params, MyObserver<MallOrderModel> observer) {
        setSubscribe(netService.getMallOilOrder(params), observer);
    }

    /**
     * Each call sends one request, so two quick taps send two unless the caller checks
     * Utils.isFastClick first.
     */
    public void commit(Context context, Map<String, String> params, MyObserver<MallOrderModel> observer) {
        setSubscribe(netService.commit(params), observer);
    }

    /**
     * getOrderList and getOilOrderRecordList share OrderListModel.
     */
    public void getOrderList(Context context, Map<String, String> params, MyObserver<OrderListModel> observer) {
        setSubscribe(netService.getOrderList(params), observer);
    }

    public void getOilOrderRecordList(Context context, Map<String, String> params, MyObserver<OrderListModel> observer) {
        setSubscribe(netService.getOilOrderRecordList(params), observer);
    }

    public void getRechargeOilWXPay(Context context, Map<String, String> params, MyObserver<WXPayModel> observer) {
        setSubscribe(netService.getRechargeOilWXPay(params), observer);
    }

    public void getRechargeOilZFBPay(Context context, Map<String, String> params, MyObserver<ZFBPayModel> observer) {
        setSubscribe(netService.getRechargeOilZFBPay(params), observer);
    }

    public void getHomeMallList(Context context, Map<String, String> params, MyObserver<HomeMallModel> observer) {
        setSubscribe(netService.getHomeMallList(params), observer);
    }

    public void getHomeNewRecharge(Context context, Map<String, String> params, MyObserver<HomeModel> observer) {
        setSubscribe(netService.getHomeNewRecharge(params), observer);
    }

    public void getPointPay(Context context, Map<String, String> params, MyObserver<WXPayModel> observer) {
        setSubscribe(netService.getPointPay(params), observer);
    }

    public void getPayMallOrder(Context context, Map<String, String> params, MyObserver<LianLianPayModel> observer) {
        setSubscribe(netService.getPayMallOrder(params), observer);
    }

    public void getOilPlanTime(Context context, Map<String, String> params, MyObserver<DialogOilPlanTime> observer) {
        setSubscribe(netService.getOilPlanTime(params), observer);
    }

    /**
     * deleteOilOrder and deleteMallOrder answer with BaseModel only; removing the order from a
     * list on screen is left to the caller.
     */
    public void deleteOilOrder(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.deleteOilOrder(params), observer);
    }

    public void deleteMallOrder(Context context, Map<String, String> params, MyObserver<BaseModel> observer) {
        setSubscribe(netService.deleteMallOrder(params), observer);
    }

    public void getPhoneNum(Context context, Map<String, String> params, MyObserver<LoginModel> observer) {
        setSubscribe(netService.getPhoneNum(params), observer);
    }
}
