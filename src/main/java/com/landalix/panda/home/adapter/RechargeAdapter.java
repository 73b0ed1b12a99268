/*
 * Shows recharge options from activity_recharge_gv_item in a ListBaseAdapter: a face value, a sale
 * price and a selected or plain background. Selection lives in the states map, keyed by position.
 * getView reads it, and clearStates, called from outside, makes one position the only true entry.
 * The price text goes through setViewDiscount, which rebuilds the amount from the pieces
 * StringUtils.splitString returns.
 */
package com.landalix.panda.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.ListBaseAdapter;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.home.model.HomeModel;

import java.math.BigDecimal;
import java.util.HashMap;

public class RechargeAdapter extends ListBaseAdapter<HomeModel.HomeRecharge> {

    /**
     * Keys are positions written as decimal strings, and true means selected. A missing key counts
     * as unselected, and getView stores false for it on first draw.
     */
    private HashMap<String, Boolean> states = new HashMap<String, Boolean>();

    public RechargeAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final HomeModel.HomeRecharge recharge = getItem(position);
        // The list hands back reused row views. The holder is created and tagged only on first
        // inflation; later calls read it from the tag.
        if (convertview == null) {
            convertview = LayoutInflater.from(context).inflate(R.layout.activity_recharge_gv_item, null);
            viewHolder = new ViewHolder();
            viewHolder.money_tv = convertview.findViewById(R.id.money_tv);
            viewHolder.price_tv = convertview.findViewById(R.id.price_tv);
            viewHolder.label_img = convertview.findViewById(R.id.label_img);
            viewHolder.recharge_rl = convertview.findViewById(R.id.recharge_rl);
            convertview.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertview.getTag();
        }

        if (recharge.getVal() != null){
            // The value is parsed as BigDecimal, so "50.00" is shown as "50元".
            BigDecimal bigDecimal = new BigDecimal(recharge.getVal());
            viewHolder.money_tv.setText(bigDecimal.stripTrailingZeros().toPlainString() +"元" );
        }
        // 有效的优惠价优先显示，否则显示售价
        if (recharge.getDiscountMoney() != null && recharge.getPrices() != null && Double.parseDouble(recharge.getDiscountMoney()) > 0 && Double.parseDouble(recharge.getDiscountMoney()) <= Double.parseDouble(recharge.getPrices())) {
             // This branch runs only when the discount is positive and not above the price, for
             // example "95" against "100". A discount of "0" or of "120" falls to the price
             // branch. Non-numeric text makes Double.parseDouble throw NumberFormatException.
             setViewDiscount(recharge.getDiscountMoney(),viewHolder.price_tv);
        } else if (recharge.getPrices() != null){
            setViewDiscount(recharge.getPrices(),viewHolder.price_tv);
        }

        // 设置选中效果
        if (getStates(position) != null && getStates(position)) {
            viewHolder.recharge_rl.setBackgroundResource(R.drawable.bg_fff7f7_r_10_s_f87068);
        } else {
            // The first unselected draw records false for this position, so clearStates later
            // walks every position drawn so far.
            setStates(position);
            viewHolder.recharge_rl.setBackgroundResource(R.drawable.bg_f6f7fb_r_10);
        }
        return convertview;
    }

    class ViewHolder {
        ImageView label_img;
        TextView money_tv , tvYuan,price_tv;
        RelativeLayout recharge_rl;
    }

    private Boolean getStates(int position) {
        return states.get(String.valueOf(position));
    }

    private void setStates(int position) {
        states.put(String.valueOf(position), false);
    }

    /**
     * Every recorded position is set false, then the given key true, so at most one entry is
     * selected. The key is added even if that position was never drawn. No refresh happens here,
     * so backgrounds change only when getView next runs.
     */
    public void clearStates(int key) {
        for (String position : states.keySet()) {
            states.put(position, false);
        }
        states.put(String.valueOf(key), true);
    }

    /**
     * Pieces [0] and [1] form the shown amount. "12","00" gives "12", "12","50" gives "12.5",
     * "12","5" gives "12.5", and "12","35" gives "12.35". Fewer than two pieces throws and falls
     * back to the raw string.
     */
    private void setViewDiscount(String priceStr,TextView priceTv){
        try {
            String[] price = StringUtils.splitString(priceStr);
            String yuan = "";
            if (price[1].length() > 1) {
                String priceHou = price[1].substring(price[1].length() - 1);
                // Only a fraction of exactly "00" is dropped. Longer fractions are cut by one
                // trailing "0" only, so "12","000" gives "12.00".
                if (price[1].equals("00")){
                    yuan = price[0];
                }else {
                    if (priceHou.equals("0")){
                        yuan = price[0]+"."+price[1].substring(0,price[1].length() - 1);
                    }else {
                        yuan = price[0]+"."+price[1];
                    }
                }
            } else {
                // A one-character fraction of "0" keeps just the integer part, so "12","0" gives
                // "12".
                yuan = price[1].equals("0") ? price[0] : price[0] + "." + price[1];
            }
            priceTv.setText("售价"+yuan+"元");
        } catch (Exception e) {
            e.printStackTrace();
            priceTv.setText("售价"+priceStr+"元");
        }
    }

}
