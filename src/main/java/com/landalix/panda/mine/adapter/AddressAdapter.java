/*
 * Binds address entries to item_address rows through the quick-adapter base. Each row gets name,
 * phone and address, plus a default tag whose visibility follows whether isDefault is "1". In
 * selection mode each row also shows an image: the entry whose id equals the held id gets the
 * select icon, and every other entry gets a transparent image. Taps on the modify button are
 * registered as child clicks, so the owner handles them through the base adapter's child click
 * listener.
 */
package com.landalix.panda.mine.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.panda.R;
import com.landalix.panda.mine.model.AddressListModel;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AddressListModel.AddressListData, BaseViewHolder> {

    /**
     * Set only at construction; decides whether the selection image appears at all.
     */
    private boolean isSelect;
    private String id;

    public AddressAdapter(@Nullable List<AddressListModel.AddressListData> data, boolean isSelect, String id) {
        super(R.layout.item_address, data);
        this.isSelect = isSelect;
        this.id = id;

    }

    public String getId() {
        return id;
    }

    /**
     * Only stores the id; rows already on screen keep their old mark until the adapter rebinds
     * them.
     */
    public void setId(String id) {
        this.id = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressListModel.AddressListData item) {
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.phone_tv, item.getPhone())
                .setText(R.id.address_tv, item.getAddress());
        if (item.getIsDefault().equals("1")) {
            helper.setGone(R.id.default_tv, true);
        } else {
            helper.setGone(R.id.default_tv, false);
        }
        if (isSelect) {
            helper.setGone(R.id.img, true);
            if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(item.getId())
                    && id.equals(item.getId())) {
                helper.setImageResource(R.id.img, R.mipmap.recharge_select_icon);
            } else {
                helper.setImageResource(R.id.img, R.mipmap.trans_bg);
            }
        } else {
            helper.setGone(R.id.img, false);
        }
        helper.addOnClickListener(R.id.modify_tv);
    }
}
