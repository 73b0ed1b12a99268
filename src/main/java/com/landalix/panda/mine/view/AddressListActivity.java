/*
 * Shows the address list and, in pick mode, returns the chosen address to the caller. initView
 * reads the flag and builds the adapter with the current addressId so it can mark the selection.
 * It also wires two handlers. A tap on a child view of a row opens AddressAddActivity in modify
 * mode with that row's fields, and a row tap in pick mode sets the result and finishes. The list
 * reloads through the presenter and arrives in onGetAddressData. finish picks the result code from
 * isSelect and isPicked.
 */
package com.landalix.panda.mine.view;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.mine.adapter.AddressAdapter;
import com.landalix.panda.mine.impl.AddressListView;
import com.landalix.panda.mine.model.AddressListModel;
import com.landalix.panda.mine.presenter.AddressListPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's addresses. Opened with flag 1 (from the mall order form) a tap on a row picks it and
 * answers 101 with addressId, name, phone and address; leaving without a pick answers 102 with
 * addressSize. Otherwise the list only manages the addresses.
 */
public class AddressListActivity extends BasePresenterActivity<AddressListPresenter> implements AddressListView {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.no_data_tv)
    TextView noDataTv;
    private AddressAdapter adapter;
    /**
     * True when the screen is opened with flag 1; it does not change while the screen lives.
     */
    private boolean isSelect;
    /**
     * Set just before finish in the row handler, so finish does not overwrite result 101 with 102.
     */
    private boolean isPicked = false;

    @Override
    public AddressListPresenter setPresenter() {
        return new AddressListPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAddressListView(this);
        // Any other flag value, or no flag (default 0), gives manage mode.
        isSelect = getIntent().getIntExtra("flag", 0) == 1;
        titleManager.setTitleTxt(isSelect ? "选择收货地址" : "收货地址");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        // The passed addressId, which may be null, lets the adapter mark the address the caller is
        // currently using.
        adapter = new AddressAdapter(new ArrayList<AddressListModel.AddressListData>(), isSelect,
                getIntent().getStringExtra("addressId"));
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's current data, which each reload replaces.
                AddressListModel.AddressListData item = adapter.getData().get(position);
                Map<String, Object> map = new HashMap<>();
                // isModify "1" opens the form in edit mode with the fields below; the add button
                // sends "0" instead.
                map.put("isModify", "1");
                map.put("id", item.getId());
                map.put("name", item.getName());
                map.put("phone", item.getPhone());
                map.put("address", item.getAddress());
                map.put("isDefault", item.getIsDefault());
                UIManager.switcher(context, map, AddressAddActivity.class);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // In manage mode a row tap does nothing; editing goes through the row's child
                // view.
                if (!isSelect) {
                    return;
                }
                AddressListModel.AddressListData item = adapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("addressId", item.getId());
                intent.putExtra("name", item.getName());
                intent.putExtra("phone", item.getPhone());
                intent.putExtra("address", item.getAddress());
                setResult(101, intent);
                // Must be set before finish, because finish reads this flag to choose the result.
                isPicked = true;
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return, so an address added, edited or deleted shows at once.
        mPresenter.getAddressListData(context);
    }

    @OnClick(R.id.add_btn)
    public void onViewClicked() {
        Map<String, Object> map = new HashMap<>();
        map.put("isModify", "0");
        UIManager.switcher(context, map, AddressAddActivity.class);
    }

    @Override
    public void finish() {
        // Leaving the pick without choosing tells the order form how many addresses remain.
        if (isSelect && !isPicked) {
            Intent intent = new Intent();
            // adapter is null only if finish runs before initView, and then 0 is reported. For
            // example, backing out of pick mode with two addresses left sends 102 with addressSize
            // 2.
            intent.putExtra("addressSize", adapter == null ? 0 : adapter.getData().size());
            setResult(102, intent);
        }
        super.finish();
    }

    @Override
    public void onGetAddressData(AddressListModel model) {
        // A missing list is replaced by an empty one, so the adapter and the size check below
        // always get a list.
        if (model.getList() == null) {
            model.setList(new ArrayList<AddressListModel.AddressListData>());
        }
        adapter.setNewData(model.getList());
        // The empty-state text shows only when no addresses remain.
        noDataTv.setVisibility(model.getList().size() <= 0 ? View.VISIBLE : View.GONE);
    }
}
