/*
 * Feeds the main mall screen from four requests: all products, the products of one category, the
 * banner, and the category list. Each builds the common parameter map, calls one NetWorks
 * endpoint, and on code 200 forwards the model to MallView, otherwise toasting the message. Both
 * product requests deliver HomeMallModel to the same onMallViewData, so the view cannot tell from
 * the callback which request produced the data.
 */
package com.landalix.panda.mall.presenter;

import android.content.Context;

import com.landalix.panda.common.UrlConfig;
import com.landalix.panda.common.base.BasePresenter;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.home.model.HomeMallModel;
import com.landalix.panda.mall.impl.MallView;
import com.landalix.panda.mall.model.MallBannerModel;
import com.landalix.panda.mall.model.MallTypeModel;

import java.util.Map;

/**
 * 商城商品：全部商品，或按分类（typeId为分类id）
 */
public class MallPresenter extends BasePresenter {
    /**
     * Set through setMallView before any request and set to null by detachView.
     */
    private MallView mallView;

    public MallPresenter(Context context) {
        super(context);
    }

    public void setMallView(MallView mallView) {
        this.mallView = mallView;
    }

    /**
     * Without a typeId this uses the home mall list endpoint rather than a category endpoint.
     */
    public void getMallListData(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getHomeMallList(context, params, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallViewData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    // Exceptions from the view are caught and printed here, so they go no further
                    // than this callback.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Overload for one category: the id is sent under the key "id", with null turned into an empty
     * string, to the same endpoint MallTypeListPresenter uses.
     */
    public void getMallListData(Context context, String typeId) {
        Map<String, String> params = UrlConfig.getCommonMap();
        params.put("id", typeId == null ? "" : typeId);
        NetWorks.getInstance().getMallTypeData(context, params, new MyObserver<HomeMallModel>() {
            @Override
            public void onNext(HomeMallModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallViewData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Loads banner data separately from the product lists, so banners and products can arrive in
     * either order.
     */
    public void getMallBanner(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallBanner(context, params, new MyObserver<MallBannerModel>() {
            @Override
            public void onNext(MallBannerModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallBannerData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Category list for the same view; shares its endpoint with MallListPresenter.
     */
    public void getMallTypeList(Context context) {
        Map<String, String> params = UrlConfig.getCommonMap();
        NetWorks.getInstance().getMallTypeList(context, params, new MyObserver<MallTypeModel>() {
            @Override
            public void onNext(MallTypeModel model) {
                try {
                    if (200 == model.getCode()) {
                        mallView.onMallTypeData(model);
                    } else {
                        ToastManager.showToast(context, model.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // As in the other requests here, errors only toast and leave the view untouched.
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * Clears the view reference held by this presenter.
     */
    @Override
    protected void detachView() {
        mallView = null;
    }
}
