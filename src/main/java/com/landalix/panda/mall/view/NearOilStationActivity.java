/*
 * Activity for nearby oil stations that holds an address label and a list view bound by id, plus
 * adapter and list fields; it overrides only getLayoutRes.
 */
package com.landalix.panda.mall.view;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseActivity;
import com.landalix.panda.mall.adapter.NearOilStationAdapter;
import com.landalix.panda.mall.model.NearOilStationModel;

import java.util.List;

public class NearOilStationActivity extends BaseActivity {

    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.lv)
    ListView lv;

    private NearOilStationAdapter adapter;
    private List<NearOilStationModel> list;

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
