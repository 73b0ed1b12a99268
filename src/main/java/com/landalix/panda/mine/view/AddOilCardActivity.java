/*
 * Form screen for binding a fuel card. The user picks one of two card types and enters a phone
 * number, the card number twice and the cardholder name; the add button then opens a confirmation
 * dialog that sends them through AddOilCardPresenter. initView registers the view with the
 * presenter first. It then sets up the title bar, the empty-field watch, the type toggle and two
 * identical formatters that group card digits in fours, and starts the presenter's data request
 * last. onGetMineData shows or hides a prompt line, and a successful add posts a BusAddOil event
 * and closes the screen.
 */
package com.landalix.panda.mine.view;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusAddOil;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.mall.view.OilCardForActivity;
import com.landalix.panda.mine.impl.AddOilCardView;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.presenter.AddOilCardPresenter;
import com.landalix.panda.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;

public class AddOilCardActivity extends BasePresenterActivity<AddOilCardPresenter> implements AddOilCardView {
    @BindView(R.id.ivSh)
    ImageView ivSh;
    @BindView(R.id.ivSy)
    ImageView ivSy;
    @BindView(R.id.sy_tv)
    TextView syTv;
    @BindView(R.id.sh_tv)
    TextView shTv;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.card_no_edt)
    ClearEditText cardNoEdt;
    @BindView(R.id.sure_card_no_edt)
    ClearEditText sureCardNoEdt;
    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.prompt_tv)
    TextView promptTv;

    /**
     * 类型(1:中石油 2:中石化)
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_oil_card;
    }

    @Override
    public AddOilCardPresenter setPresenter() {
        return new AddOilCardPresenter(AddOilCardActivity.this);
    }

    @Override
    protected void initView() {
        super.initView();
        //键盘弹出时平移窗口，不调整布局大小
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Registered before any request so presenter callbacks such as onGetMineData have a
        // target.
        mPresenter.setAddOilCardView(this);
        titleManager.setTitleTxt("添加油卡");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        titleManager.setRightTxt(R.string.free_neither_ubcle_nor_ubc, 14, R.color._ff5049, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UIManager.switcher(context, OilCardForActivity.class);
            }
        });

        // All four inputs, including the confirmation field, are registered with the base class's
        // watcher.
        watchEditText(phoneEdt);
        watchEditText(cardNoEdt);
        watchEditText(sureCardNoEdt);
        watchEditText(nameEdt);

        // Defaults to the second card type, so type is already 2 with a 23-character limit when
        // the form is shown.
        setCardStatus(false);
        // The card number is shown in clear text while focused and masked with the password
        // transformation once focus moves away.
        cardNoEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    cardNoEdt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    cardNoEdt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        cardNoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text needs no formatting, and it would make sb.charAt(start) below fail on
                // an empty builder.
                if (s == null || s.length() == 0) return;
                // Rebuilds the text as groups of four separated by single spaces. Spaces are
                // dropped except at the separator positions 4, 9, 14 and 19, and a space is
                // inserted before the 5th, 10th, 15th and 20th kept character when none is there.
                // Typing 5 after "1234" gives s = "12345", and the loop yields "1234 5".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // Only a changed text is written back. setText fires this watcher again, and this
                // equality check is what stops that second pass from recursing.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor normally goes just after the edited character. If a separator now
                    // sits at start, it skips past the separator when typing (before == 0) and
                    // steps back when deleting; a one-character delete elsewhere also moves it
                    // back one. For "12345", start is 4 and sb.charAt(4) is a space, so index goes
                    // from 5 to 6, the end of "1234 5".
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    cardNoEdt.setText(sb.toString());
                    cardNoEdt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Same grouping and cursor logic as the card-number field, applied to the confirmation
        // field.
        sureCardNoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    if (i != 4 && i != 9 && i != 14 && i != 19 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 5 || sb.length() == 10 || sb.length() == 15 || sb.length() == 20)) {
                            char c = sb.charAt(sb.length() - 1);
                            if (c != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                if (!sb.toString().equals(s.toString())) {
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }
                    sureCardNoEdt.setText(sb.toString());
                    sureCardNoEdt.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Started last, after the view was registered at the top of this method and all listeners
        // are in place.
        mPresenter.getMineOilListData(context);
    }

    @Override
    protected void onInputEmptyChanged(boolean isFilled) {
        // The add button's enabled state follows the filled flag supplied by the base class.
        button.setEnabled(isFilled);
    }

    @OnClick({R.id.llSy, R.id.llSh, R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSh:
                setCardStatus(false);
                break;
            case R.id.llSy:
                setCardStatus(true);
                break;
            case R.id.button:
                // Checks run in order and stop at the first failure with a toast: card type, an
                // 11-character phone, a non-blank card number, the digit count for the chosen
                // type, a matching confirmation, then a name.
                if (type == 0) {
                    ToastManager.showToast(context, "请选择加油卡类型");
                    return;
                }
                if (phoneEdt.getText().length() != 11) {
                    ToastManager.showToast(context, "请正确输入手机号码");
                    return;
                }
                if (StringUtils.isEmpty(cardNoEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "请输入加油卡号");
                    return;
                }

                // Digit counts exclude the grouping spaces. Type 1 needs 16 digits (19 characters
                // with three spaces) and type 2 needs 19 (23 characters with four spaces),
                // matching the length filters set in setCardStatus.
                if (type == 1 && cardNoEdt.getText().toString().replace(" ", "").length() != 16) {
                    ToastManager.showToast(context, "加油卡号位数不正确");
                    return;
                }

                if (type == 2 && cardNoEdt.getText().toString().replace(" ", "").length() != 19) {
                    ToastManager.showToast(context, "加油卡号位数不正确");
                    return;
                }

                // The comparison uses the spaced texts, trimmed only at the ends, so both fields'
                // grouping must match as well as their digits.
                if (!sureCardNoEdt.getText().toString().trim().equals(cardNoEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "两次输入加油卡号不一致");
                    return;
                }
                if (StringUtils.isEmpty(nameEdt.getText().toString().trim())) {
                    ToastManager.showToast(context, "请输入持卡人姓名");
                    return;
                }
                // The dialog opens after 500 ms and is kept in a field so onDestroy can dismiss
                // it; a second tap before then replaces the first one's pending dialog. Field
                // values are read again when the user confirms.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog = DialogManager.getAddOilCardDialog(context,
                                nameEdt.getText().toString().trim(), type,
                                cardNoEdt.getText().toString().replace(" ", ""),
                                phoneEdt.getText().toString().trim(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The confirm action re-reads the fields, strips the
                                        // spaces from the card number and sends the type as a
                                        // string, e.g. "2".
                                        mPresenter.getAddOilCardData(context,
                                                nameEdt.getText().toString().trim(), type + "",
                                                cardNoEdt.getText().toString().replace(" ", "")
                                                , phoneEdt.getText().toString().trim());
                                    }
                                });
                        dialog.show();
                    }
                }, 500);
                break;
        }
    }

    @Override
    public void onGetAddOilCard(BaseModel baseModel) {
        ToastManager.showToast(context, "添加成功");
        // Posted on the default EventBus before finishing, so subscribers learn that a card was
        // added.
        EventBus.getDefault().post(new BusAddOil());
        finish();
    }

    @Override
    public void onGetMineData(MineModel mineModel) {
        // The prompt shows only when the model is present and its sign is exactly "1"; a null
        // model, an empty sign or any other value hides it.
        if (mineModel != null && !StringUtils.isEmpty(mineModel.getSign())
                && mineModel.getSign().equals("1")) {
            promptTv.setVisibility(View.VISIBLE);
        } else {
            promptTv.setVisibility(View.GONE);
        }
    }

    private Dialog dialog = null;
    /**
     * Created while the activity is constructed on the main thread, so the delayed dialog runnable
     * runs on the UI thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        // Dropping the pending dialog and dismissing the shown one keeps neither from outliving
        // the window.
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Applies a card type: toggles the two indicator images' activated state, sets type, and
     * limits both number fields to the grouped length for that type.
     */
    private void setCardStatus(boolean isPetroChina) {
        if (isPetroChina) {
            ivSh.setActivated(false);
            ivSy.setActivated(true);
            type = 1;
            cardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            sureCardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
            // Length filters only check later edits, so text over 19 characters left from type 2
            // is cut here and the cursor moved to its end.
            if (cardNoEdt.length() > 19) {
                cardNoEdt.setText(cardNoEdt.getText().toString().substring(0, 19));
                cardNoEdt.setSelection(cardNoEdt.getText().toString().length());
            }
            if (sureCardNoEdt.length() > 19) {
                sureCardNoEdt.setText(sureCardNoEdt.getText().toString().substring(0, 19));
                sureCardNoEdt.setSelection(sureCardNoEdt.getText().toString().length());
            }
        } else {
            ivSh.setActivated(true);
            ivSy.setActivated(false);
            type = 2;
            // Switching to the longer type needs no trimming, since 23 exceeds the other limit.
            cardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
            sureCardNoEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(23)});
        }
    }
}
