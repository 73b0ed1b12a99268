/*
 * Shows today's oil prices for one province. initView loads the province names from a string
 * array, shows the first name and asks the presenter for its prices. The presenter answers through
 * onGetOilPriceData, which fills the views. Tapping the province row opens a dialog of the same
 * names, and each choice sends a new request whose answer comes back through the same callback.
 */
package com.landalix.panda.find.view;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.find.impl.ToDayOilPriceView;
import com.landalix.panda.find.model.OilPriceModel;
import com.landalix.panda.find.presenter.ToDayOilPricePresenter;

/**
 * @ClassName ToDayOilPriceActivity
 * @Description 今日油价
 */
public class ToDayOilPriceActivity extends BasePresenterActivity<ToDayOilPricePresenter> implements ToDayOilPriceView {

    @BindView(R.id.price_98_tv)
    TextView price98Tv;
    @BindView(R.id.price_95_tv)
    TextView price95Tv;
    @BindView(R.id.price_92_tv)
    TextView price92Tv;
    @BindView(R.id.price_0_tv)
    TextView price0Tv;
    @BindView(R.id.provinces_tv)
    TextView provincesTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    /**
     * Filled in initView and shared with the picker dialog, so the index the dialog reports maps
     * straight to a name.
     */
    private String[] provinces;

    @Override
    public ToDayOilPricePresenter setPresenter() {
        return new ToDayOilPricePresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_today_oil_price;
    }

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("今日油价");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        mPresenter.setToDayOilPriceView(this);
        provinces = getResources().getStringArray(R.array.login_provinces);
        // Index 0 is read without a length check, so the array must hold at least one name.
        provincesTv.setText(provinces[0]);
        mPresenter.getOilPrice(context, provinces[0]);
    }

    @Override
    public void onGetOilPriceData(OilPriceModel model) {
        // A null reply leaves the current texts in place.
        if (model == null) {
            return;
        }
        // The province text comes from the reply and not from the picked name, so the label
        // changes only when data arrives.
        provincesTv.setText(model.getProv());
        // An empty or missing price shows "--": a null p98 gives "--", while a value such as
        // "7.85" is shown unchanged.
        price98Tv.setText(StringUtils.isEmpty(model.getP98()) ? "--" : model.getP98());
        price95Tv.setText(StringUtils.isEmpty(model.getP95()) ? "--" : model.getP95());
        price92Tv.setText(StringUtils.isEmpty(model.getP92()) ? "--" : model.getP92());
        price0Tv.setText(StringUtils.isEmpty(model.getP0()) ? "--" : model.getP0());
        timeTv.setText(model.getTime());
    }

    //选择省份
    @OnClick(R.id.select_provinces_ll)
    public void onViewClicked() {
        new AlertDialog.Builder(context)
                .setTitle("选择省份")
                .setItems(provinces, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The request carries the chosen name, and the answer replaces every view
                        // through onGetOilPriceData.
                        mPresenter.getOilPrice(context, provinces[which]);
                    }
                })
                .show();
    }
}
