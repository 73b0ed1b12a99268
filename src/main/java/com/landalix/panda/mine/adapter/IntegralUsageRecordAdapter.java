/*
 * Binds point records to item_integral_record rows through the quick-adapter base, showing the
 * reason, the creation date and the signed point value.
 */
package com.landalix.panda.mine.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.mine.model.MineIntegralModel;

import java.util.List;

public class IntegralUsageRecordAdapter extends BaseQuickAdapter<MineIntegralModel.pointList, BaseViewHolder> {

    public IntegralUsageRecordAdapter(@Nullable List<MineIntegralModel.pointList> data) {
        super(R.layout.item_integral_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineIntegralModel.pointList item) {
        // A missing reason becomes empty text. Positive points are drawn in the FF4D3B colour and
        // zero or negative points in black, so 10 is coloured and -5 is black.
        helper.setText(R.id.tvGetInfo, TextUtils.isEmpty(item.getPointReason()) ? "" : item.getPointReason())
                .setText(R.id.tvTime, item.getCreateDate())
                .setTextColor(R.id.tvIntegral, item.getPoint() > 0 ? ContextCompat.getColor(mContext, R.color.text_color_FF4D3B) : Color.BLACK)
                .setText(R.id.tvIntegral, String.valueOf(item.getPoint()));

    }
}
