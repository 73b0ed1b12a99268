/*
 * Loads oil cards, recharge lists, coupons and plan times, and submits recharge orders through the
 * NetWorks singleton, each request built on UrlConfig's common map plus its own keys. Every
 * handler forwards 200 replies to the RechargeView set by setRechargeView and otherwise toasts the
 * server message; every request error toasts the throwable. Both order methods report through the
 * same onGetRecharge callback. The view must be set before replies arrive, since onNext uses it
 * unchecked inside try blocks that only print what they catch.
 */
package com.landalix.panda.home.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.impl.RechargeView;
import com.landalix.panda.home.model.DialogOilPlanTime;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.RechargeOrderModel;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.model.MineModel;

import java.util.Map;

public class RechargePresenter extends BasePresenter {

    /**
     * Null until setRechargeView and again after detachView; read when each reply arrives.
     */
    private RechargeView rechargeView;

    public RechargePresenter(Context context) {
        super(context);
    }

    public void setRechargeView(RechargeView view) {
        this.rechargeView = view;
    }

    @Override
    protected void detachView() {
        // After this, onNext callbacks throw on the null view and their try blocks print the
        // trace; only the recharge-list onError drops it without a trace.
        rechargeView = null;
    }

    public void getOilListData(final Context context) {//获取油卡列表
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        // The oil card list comes from the getMine request and arrives as a MineModel.
        NetWorks.getInstance().getMine(context, map, new MyObserver<MineModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(MineModel data) {
                try {
                    if (200 == data.getCode()) {
                        rechargeView.onGetOilListData(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * type is sent as the type parameter and, captured by the observer, handed back unchanged to
     * onGetRechargeList, so the view can tell which requested list a reply answers.
     */
    public void getRechargeListData(final Context context,  final String type) {//获取充值列表
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("type", type);
        map.put("token", BaseApplication.getInstance().getToken());
        NetWorks.getInstance().getRechargeList(context, map, new MyObserver<HomeModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
                // Here a missing view is handled by catching the exception rather than by a null
                // check; the empty catch drops it without a trace.
                try {
                    rechargeView.onNetLoadingFail();
                } catch (Exception e1) {
                }

            }

            @Override
            public void onNext(HomeModel data) {
                try {
                    if (200 == data.getCode()) {
                        // The list is delivered before onGetDataLoading(true), so the view has the
                        // data when it leaves the loading state; a non-200 reply leaves that state
                        // as it was.
                        rechargeView.onGetRechargeList(data, type);
                        //加载成功 设置界面状态 页面已经加载好了 需要切换数据了
                        rechargeView.onGetDataLoading(true);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getRecharge(final Context context, String cardId, String cardNo, String amt, String goodsId) {//提交第三方充值订单
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("cardId", cardId);
        map.put("cardNo", cardNo);
        // This method always sends isCustom as "0"; callers cannot change it.
        map.put("isCustom", "0");
        map.put("amt", amt);
        map.put("goodsId", goodsId);
        NetWorks.getInstance().getRecharge(context, map, new MyObserver<RechargeOrderModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(RechargeOrderModel data) {
                try {
                    if (200 == data.getCode()) {
                        rechargeView.onGetRecharge(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike getRecharge, this sends stagesAmt and redpackageId and no amt or isCustom, yet its
     * reply goes to the same onGetRecharge callback.
     */
    public void getRechargePackage(final Context context, String cardId, String cardNo, String goodsId, String stagesAmt, String redpackageId) {//提交自营充值订单
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("cardId", cardId);
        map.put("cardNo", cardNo);
        map.put("goodsId", goodsId);
        map.put("stagesAmt", stagesAmt);
        map.put("redpackageId", redpackageId);
        NetWorks.getInstance().getRechargePackage(context, map, new MyObserver<RechargeOrderModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(RechargeOrderModel data) {
                try {
                    if (200 == data.getCode()) {
                        rechargeView.onGetRecharge(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    public void getCouponsListData(final Context context, int type, String money,String goodsId, String month) {//优惠券列表
        Map<String, String> map = UrlConfig.getCommonMap();
        // The int type is turned into text by concatenation, e.g. 2 becomes "2"; the map keys
        // differ from the parameter names: money goes under minAmount and month under months.
        map.put("redType", type + "");
        map.put("minAmount", money);
        map.put("token", BaseApplication.getInstance().getToken());
        map.put("goodsId", goodsId);
        map.put("months", month);

        NetWorks.getInstance().getUseCoupons(context, map, new MyObserver<CouponsListModel>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(CouponsListModel data) {
                try {
                    if (200 == data.getCode()) {
                        rechargeView.onGetCouponsListData(data);
                    } else {
                        ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public void getOilPlanTime(final Context context, String cycel, int stagesAmt) {//加油计划时间
        // No token is added for this request, only the common map plus the two plan values.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("cycel", cycel);
        // stagesAmt travels as text, e.g. 500 becomes "500".
        map.put("stagesAmt", stagesAmt + "");

        NetWorks.getInstance().getOilPlanTime(context, map, new MyObserver<DialogOilPlanTime>() {

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }

            @Override
            public void onNext(DialogOilPlanTime data) {
                try {
                    if (200 == data.getCode()) {
                        rechargeView.onOilPlanTime(data);
                    } else {
                        if (data.getMsg() != null)
                            ToastManager.showToast(context, data.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Switches the view to its loading state; with no null check it must run between
     * setRechargeView and detachView.
     */
    public void initLoadingView() {
        rechargeView.onGetDataLoading(false);
    }
}
