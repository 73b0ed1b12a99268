/*
 * Form screen for adding a delivery address or editing an existing one. The intent's isModify
 * extra chooses the mode: "1" fills the fields from the intent's extras and shows the delete row,
 * while "0" leaves them empty. The title, the save action and the delete row's visibility all
 * follow that value. Saving validates the inputs and calls the presenter's add or modify request,
 * and deleting asks for confirmation first. Each success callback shows a toast and closes the
 * screen.
 */
package com.landalix.panda.mine.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.utils.AppUtils;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mine.impl.AddressAddView;
import com.landalix.panda.mine.presenter.AddressAddPresenter;
import com.landalix.panda.widget.ClearAutoEditText;
import com.landalix.panda.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class AddressAddActivity extends BasePresenterActivity<AddressAddPresenter> implements AddressAddView {
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.address_edt)
    ClearAutoEditText addressEdt;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;
    /**
     * Backs the address field's dropdown adapter; it is created in initView before the adapter.
     */
    private List<String> addressLists;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @Override
    public AddressAddPresenter setPresenter() {
        return new AddressAddPresenter(AddressAddActivity.this);
    }

    /**
     * Values of the address being edited, read from the intent only in edit mode; id is what the
     * modify and delete requests send.
     */
    private String id = null;
    private String name = null;
    private String phone = null;
    private String address = null;
    private String isDefault = null;
    private String isModify;//0：新增地址，1：修改地址

    @Override
    protected void initView() {
        super.initView();
        mPresenter.setAddressAddView(this);

        addressLists = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            // The rest of initView dereferences isModify, so callers must pass "0" or "1" here.
            isModify = intent.getStringExtra("isModify");
            if (isModify.equals("1")) {
                id = intent.getStringExtra("id");
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("phone");
                address = intent.getStringExtra("address");
                isDefault = intent.getStringExtra("isDefault");

                nameEdt.setText(name);
                phoneEdt.setText(phone);
                addressEdt.setText(address);

                // Puts each cursor at the end of its pre-filled text.
                nameEdt.setSelection(nameEdt.getText().length());
                phoneEdt.setSelection(phoneEdt.getText().length());
                addressEdt.setSelection(addressEdt.getText().length());

                // Only the string "1" checks the default box.
                checkBox.setChecked(isDefault.equals("1") ? true : false);

                deleteLl.setVisibility(View.VISIBLE);
            } else {
                deleteLl.setVisibility(View.GONE);
            }
        }


        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt(isModify.equals("0") ? "添加新地址" : "编辑地址");
        titleManager.setRightTxt(R.string.save, 14, R.color._ff5049, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.hideSoftKeyboard(context);
                // Mode "0" adds a new address; any other value saves as an edit of id.
                if (isModify.equals("0")) {
                    addOrModifyAddress(false);
                } else {
                    addOrModifyAddress(true);
                }
            }
        });

        deleteLl.setVisibility(isModify.equals("0") ? View.GONE : View.VISIBLE);

        // Dropdown suggestions from addressLists appear once two characters are typed.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, addressLists);
        addressEdt.setAdapter(adapter);
        addressEdt.setThreshold(2);

        addressEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void addOrModifyAddress(boolean isEdit) {
        // Checks stop at the first failure with a toast: a non-blank receiver name, an
        // 11-character phone after trimming, then a non-blank address. Valid values go to the
        // presenter trimmed, with the default flag as "1" or "0".
        if (StringUtils.isEmpty(nameEdt.getText().toString().trim())) {
            ToastManager.showToast(context, "请输入收货人");
            return;
        }

        if (StringUtils.isEmpty(phoneEdt.getText().toString().trim()) || phoneEdt.getText().toString().trim().length() != 11) {
            ToastManager.showToast(context, "请输入正确的手机号码");
            return;
        }

        if (StringUtils.isEmpty(addressEdt.getText().toString().trim())) {
            ToastManager.showToast(context, "请输入收货地址");
            return;
        }

        if (!isEdit) {
            mPresenter.getAddressAddData(context, nameEdt.getText().toString().trim(),
                    phoneEdt.getText().toString().trim(),
                    addressEdt.getText().toString().trim(),
                    checkBox.isChecked() ? "1" : "0");
        } else {
            mPresenter.getAddressModifyData(context,
                    id,
                    nameEdt.getText().toString().trim(),
                    phoneEdt.getText().toString().trim(),
                    addressEdt.getText().toString().trim(),
                    checkBox.isChecked() ? "1" : "0");
        }
    }

    @OnClick(R.id.delete_ll)
    public void onViewClicked() {
        // Only a non-empty id leads to the confirmation dialog, and the delete request is sent
        // only after the user confirms.
        if (!StringUtils.isEmpty(id)) {
            DialogManager.showHintDialog(context, "确定删除地址吗？", new DialogManager.IOnClickListener() {
                @Override
                public void onConfirm() {
                    mPresenter.getAddressDelete(context, id);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onGetAddressAdd(BaseModel baseModel) {
        ToastManager.showToast(context, "添加成功");
        finish();
    }

    @Override
    public void onGetAddressModify(BaseModel baseModel) {
        ToastManager.showToast(context, "修改成功");
        finish();
    }

    @Override
    public void onGetAddressDelete(BaseModel baseModel) {
        ToastManager.showToast(context, "删除成功");
        finish();
    }
}
