/*
 * Lets the user pick a specification and a quantity for one item, then opens order entry with the
 * choice. initView reads the stock, the start quantity and the specification JSON from the
 * launching intent. The add and subtract buttons change the count shown in buyNumTv, which is the
 * only place the quantity is stored. On confirm, the incoming extras are passed on with "attr"
 * removed and the quantity, a price text from totalMoney and the chosen specification added or
 * replaced.
 */
package com.landalix.panda.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.mall.adapter.SizeAdapter;
import com.landalix.panda.mall.model.GoodsSize;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

/**
 * 描述：选择商品规格与数量，确定后带上"num"和"size"进入填写订单
 */
public class GoodsSizeActivity extends BaseActivity {

    @BindView(R.id.buyNumTv)
    TextView buyNumTv;
    @BindView(R.id.sv)
    ScrollView sv;

    /**
     * Built once in initView; the confirm branch asks it for the selected specification.
     */
    private SizeAdapter sizeAdapter;
    /**
     * Upper bound for the count; zero or less (also the default when the extra is missing) means
     * no limit.
     */
    private int stock;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_goods_size;
    }

    @Override
    protected void initView() {
        super.initView();
        stock = getIntent().getIntExtra("stock", 0);
        // The shown text is the quantity state, so it must always hold a plain integer for the
        // parseInt calls below.
        buyNumTv.setText(String.valueOf(getIntent().getIntExtra("num", 1)));
        List<GoodsSize> sizes = null;
        try {
            // If the JSON is missing or malformed, sizes stays null and the adapter gets an empty
            // list below.
            sizes = new Gson().fromJson(getIntent().getStringExtra("attr"), new TypeToken<List<GoodsSize>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sizeAdapter = new SizeAdapter(sizes == null ? new ArrayList<>() : sizes);
        sizeAdapter.setTextAdapters();
        RecyclerView sizeRv = findViewById(R.id.size_rv);
        // Turns off the list's own nested scrolling so it does not scroll separately inside the
        // screen.
        sizeRv.setNestedScrollingEnabled(false);
        sizeRv.setLayoutManager(new LinearLayoutManager(context));
        sizeRv.setAdapter(sizeAdapter);
    }

    /**
     * The cancel icon and a tap on the root layout both just close the screen.
     */
    @OnClick({R.id.ivCancel, R.id.activity_goods_size, R.id.sure_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCancel:
            case R.id.activity_goods_size:
                finish();
                break;
            case R.id.sure_btn:
                int num = Integer.parseInt(buyNumTv.getText().toString());
                Intent intent = new Intent(context, MallActualActivity.class);
                // Copies every incoming extra, then drops the specification JSON and overwrites
                // num and pay, so the next screen keeps prices and payway.
                intent.putExtras(getIntent());
                intent.removeExtra("attr");
                intent.putExtra("num", num);
                intent.putExtra("pay", totalMoney(num));
                intent.putExtra("size", sizeAdapter.getGoodsSize());
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Acts only on ACTION_DOWN but returns true for every event, so each touch changes the count
     * at most once. With stock 5 and count 5, add does nothing; with stock 0, add has no limit; at
     * count 1, subtract stays at 1.
     */
    @OnTouch({R.id.tvAdd, R.id.tvSubtraction})
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return true;
        }
        int num = Integer.parseInt(buyNumTv.getText().toString());
        if (view.getId() == R.id.tvAdd && (stock <= 0 || num < stock)) {
            num++;
        } else if (view.getId() == R.id.tvSubtraction && num > 1) {
            num--;
        }
        buyNumTv.setText(String.valueOf(num));
        return true;
    }

    /**
     * 按支付方式计算所选数量的合计，与商品详情页一致
     */
    private String totalMoney(int num) {
        switch (getIntent().getIntExtra("payway", 0)) {
            case 1:
                return String.format("%.2f", getIntent().getDoubleExtra("prices", 0) * num) + "元";
            case 2:
                return (int) (num * getIntent().getDoubleExtra("integral", 0)) + "积分";
            case 4:
                return (int) (num * getIntent().getDoubleExtra("pointpoint", 0)) + "积分+"
                        + String.format("%.2f", getIntent().getDoubleExtra("pointcash", 0) * num) + "元";
            default:
                String pay = getIntent().getStringExtra("pay");
                return TextUtils.isEmpty(pay) ? "" : pay;
        }
    }
}
