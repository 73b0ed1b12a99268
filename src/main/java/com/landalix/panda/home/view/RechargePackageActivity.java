/*
 * Lets the user pick a saved oil card from a horizontal gallery, choose a recharge package from a
 * three-column grid or from one of two banner packages, set a monthly amount, optionally apply a
 * coupon, and then either create a recharge order or hand the choice back to the calling screen.
 * The presenter answers requests through the RechargeView callbacks, which fill model (packages),
 * mineModel (cards) and the coupon label. The selected package is tracked by rechargePos, an index
 * into the package list, or -1 for a banner package held in activityRecharge. Changing the amount,
 * the package or the coupon re-runs the price calculation, which sets totalMoney and payTotalMoney
 * and asks the presenter for the coupon count again. Every one of these changes except a coupon
 * returned from the picker first clears redId and redMoney. EventBus events close the page after a
 * recharge result, reload the cards after one is added, and mark the page to reprice when it
 * resumes after a payment.
 */
package com.landalix.panda.home.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.panda.R;
import com.landalix.panda.common.base.BaseApplication;
import com.landalix.panda.common.base.BasePresenterActivity;
import com.landalix.panda.common.eventbus.BusAddOil;
import com.landalix.panda.common.eventbus.BusPaySuccess;
import com.landalix.panda.common.eventbus.BusRechargeResults;
import com.landalix.panda.common.manager.DialogManager;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.common.manager.UIManager;
import com.landalix.panda.common.utils.StringUtils;
import com.landalix.panda.common.utils.TextStyleUtils;
import com.landalix.panda.common.utils.Utils;
import com.landalix.panda.home.adapter.DialogPlanListAdapter;
import com.landalix.panda.home.adapter.MyOilPagerRechargeAdapter;
import com.landalix.panda.home.adapter.SetMealAdapter;
import com.landalix.panda.home.impl.RechargeView;
import com.landalix.panda.home.model.DialogOilPlanTime;
import com.landalix.panda.home.model.HomeModel;
import com.landalix.panda.home.model.RechargeOrderModel;
import com.landalix.panda.home.presenter.RechargePresenter;
import com.landalix.panda.login.view.RegisterOrLoginActivity;
import com.landalix.panda.mall.view.OilCardForActivity;
import com.landalix.panda.mine.model.CouponsListModel;
import com.landalix.panda.mine.model.MineModel;
import com.landalix.panda.mine.view.AddOilCardActivity;
import com.landalix.panda.mine.view.CouponsSelectListActivity;
import com.landalix.panda.widget.LayoutOilPreferential;
import com.landalix.panda.widget.LayoutOilTimeLimitFlag;
import com.landalix.panda.widget.layoutmanager.DividerGridItemDecoration;
import com.landalix.panda.widget.layoutmanager.GalleryLayoutManager;
import com.landalix.panda.widget.layoutmanager.ScaleTransformer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 套餐充值模块
 */
public class RechargePackageActivity extends BasePresenterActivity<RechargePresenter> implements RechargeView {
    /**
     * Pulling down clears the coupon and reloads both the card list and the package list.
     * onGetDataLoading hides this whole container while loading has not succeeded.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;//数据刷新
    /**
     * Card gallery. Its selection listener writes the selected position into viewPagerPos, which
     * chooses the card used for the order.
     */
    @BindView(R.id.oil_page_rv)
    RecyclerView oilPageRv;//支持所有油卡悬浮
    /**
     * Shown instead of the gallery when the card reply has no cards, unless back mode hides both.
     */
    @BindView(R.id.add_oil_card_ll)
    LinearLayout addOilCardLl;//添加油卡
    /**
     * Made visible only in back mode, where the card gallery and the add-card row are both hidden.
     */
    @BindView(R.id.llBack)
    LinearLayout llBack;
    /**
     * Hidden in handpick mode, where the list holds only the one recommended package.
     */
    @BindView(R.id.rv)
    RecyclerView rv;//套餐充值列表
    @BindView(R.id.tvChoosePlan)
    TextView tvChoosePlan;//选择赠送方案
    @BindView(R.id.llNum)
    LinearLayout llNum;//数量调整
    @BindView(R.id.tvSubtraction)
    TextView tvSubtraction;//减号
    /**
     * Monthly recharge amount. The TextWatcher caps it at 10000 and reprices on every edit. It is
     * read as a decimal by the pricing code and as a double by the checks.
     */
    @BindView(R.id.etHundred)
    EditText etHundred;//数字输入
    @BindView(R.id.tvAdd)
    TextView tvAdd;//加号
    @BindView(R.id.tvProvince)
    TextView tvProvince;//省
    @BindView(R.id.tvCoupons)
    TextView tvCoupons;//红包
    @BindView(R.id.tvFormula)
    TextView tvFormula;//计算公示
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;//总价
    @BindView(R.id.tvTotalPriceDetail)
    TextView tvTotalPriceDetail;//折后价优惠描述
    @BindView(R.id.tvIntroduce)
    TextView tvIntroduce;//底部描述
    @BindView(R.id.tvTotalPriceSure)
    TextView tvTotalPriceSure;//支付总金额
    @BindView(R.id.llSettled)
    LinearLayout llSettled;//底部布局
    @BindView(R.id.tvDiscount)
    TextView tvDiscount;//折扣
    @BindView(R.id.clMonthlyAmount)
    ConstraintLayout clMonthlyAmount;//整个按钮布局
    /**
     * Shows the chosen package's cycle in months. Tapping it requests the gift plan times for that
     * cycle and the current amount.
     */
    @BindView(R.id.tvPlanAllMonth)
    TextView tvPlanAllMonth;//整个按钮
    @BindView(R.id.tvMonthPackage)
    TextView tvMonthPackage;//套餐几个月
    @BindView(R.id.tvOilHint)
    TextView tvOilHint;//提示
    @BindView(R.id.tvLineThree)
    TextView tvLineThree;//分界线
    /**
     * Shows the starting amount as fixed text. It is made visible in handpick mode, where the edit
     * box is disabled.
     */
    @BindView(R.id.tvHundred)
    TextView tvHundred;//百位数字
    /**
     * Hidden when the intent's activity flag is true.
     */
    @BindView(R.id.ll_activity)
    LinearLayout llActivity;//底部活动布局
    /**
     * Banner package. Tapping it selects model.getPreferential() through setActivityItem, and
     * modelChange toggles its highlight.
     */
    @BindView(R.id.layoutOilPreferential)
    LayoutOilPreferential layoutOilPreferential;//特惠套餐
    /**
     * Second banner package, selected from model.getTimeLimitFlag() in the same way as the first.
     */
    @BindView(R.id.layoutOilTimeLimitFlag)
    LayoutOilTimeLimitFlag layoutOilTimeLimitFlag;//限时闪购

    private MyOilPagerRechargeAdapter oilAdapter;//油卡列表适配器
    private SetMealAdapter adapter;//充值套餐适配器
    /**
     * Set by the gallery's selection listener and used as the index into mineModel's card list
     * when the order is placed.
     */
    private int viewPagerPos = 0;//当前油卡分页索引 默认0(选中项)
    /**
     * When true (intent extra), the amount field is locked, the grid and the amount stepper are
     * hidden, and the package list is replaced by homeRechargeOne.
     */
    private boolean isHandpick = false;//是否是系统力荐过来的
    /**
     * Package id from the intent. If it matches a package in the reply, that package is selected
     * instead of itemPos.
     */
    private String itemId = null;
    /**
     * The value "back" means the page returns its selection with result code 882 instead of
     * creating an order, and hides the card gallery.
     */
    private String back = "";
    /**
     * Starting amount. It is 500 when the intent has no "adviceMoney" extra.
     */
    private int adviceMoney = 0;
    /**
     * Fallback grid index (intent extra "setitem", 0 by default), replaced by the matching index
     * when itemId is found.
     */
    private int itemPos = 0;
    /**
     * Index into model.getList1() for a grid package, or -1 for a banner package.
     * getSelectRecharge and the pricing both read it, so it must be set before they run.
     */
    private int rechargePos = 0;
    /**
     * Replaced only by a non-empty package reply. In handpick mode its list is emptied and
     * refilled with the recommended package.
     */
    private HomeModel model;//充值套餐列表
    private MineModel mineModel;//已保存油卡列表
    private HomeModel.HomeRecharge homeRechargeOne;//首页推荐过来的充值实体
    /**
     * The package read by getSelectRecharge while rechargePos is -1.
     */
    private HomeModel.HomeRecharge activityRecharge;//选中的活动套餐
    private Dialog dialog;
    private DialogPlanListAdapter dialogPlanListAdapter;//赠送方案适配器
    /**
     * Discounted total before the coupon. It stays null until the first pricing run, which is why
     * the coupon tap checks it. It is passed to the coupon picker and put in the back-mode result.
     */
    private BigDecimal payTotalMoney;//折后金额
    /**
     * Discounted total minus the coupon, kept as a plain string with trailing zeros removed, as
     * shown in the footer and returned in back mode.
     */
    private String totalMoney;//支付总金额
    private CouponsListModel couponsListModel;//可选优惠券数量
    /**
     * From the intent extra "activity". When true, the bottom activity layout is hidden.
     */
    private Boolean activity= false;
    /**
     * Empty means no coupon is chosen. It is cleared whenever the amount, the package or the page
     * data changes, and set only by the coupon picker result.
     */
    private String redId = "";//红包ID
    /**
     * Coupon value subtracted from the discounted total. Zero hides the coupon part of the formula
     * and of the description.
     */
    private double redMoney = 0;//选中红包ID金额
    /**
     * Created at the end of initView and used to style the chosen-coupon label, so initView must
     * have run before a picker result arrives.
     */
    private TextStyleUtils.TextStyle textStyle = null;
    private Handler handler = new Handler();

    /**
     * Layout inflated for this page.
     */
    @Override
    protected int getLayoutRes() {
        return R.layout.activity_package_recharge;
    }

    @Override
    protected boolean enableEventBus() {
        return true;
    }

    /**
     * Turns on the shared loading view that onGetDataLoading and onNetLoadingFail drive.
     */
    @Override
    protected boolean enableLoading() {
        return true;
    }

    /**
     * The presenter whose replies come back through the RechargeView callbacks below.
     */
    @Override
    public RechargePresenter setPresenter() {
        return new RechargePresenter(this);
    }

    /**
     * Reprices only after the BusPaySuccess handler has set the flag. The coupon is cleared first,
     * and the flag is reset so each payment causes one refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeUpdate) {
            redId = "";
            redMoney = 0;//选中红包ID金额
            showMoneyDetails(rechargePos);//金额数据处理
            isOnResumeUpdate = false;
        }
    }

    /**
     * Closes the page only for a result with status 1 and recharge type 0. Other statuses or types
     * leave it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusRechargeResults busRechargeResults) {
        if (busRechargeResults.getStatus() == 1) {
            if (busRechargeResults.getRechargeType() == 0) {
                if (context == null) return;
                this.finish();
            }
        }
    }//充值成功

    /**
     * 添加油卡结果返回事件
     *
     * @param busAddOil 添加油卡实体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusAddOil busAddOil) {
        //添加后刷新页数据
        mPresenter.getOilListData(context);
    }

    /**
     * The handler only raises a flag. The repricing itself runs in onResume, when the page is
     * visible again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBus(BusPaySuccess busPaySuccess) {
        isOnResumeUpdate = true;
    }//支付成功后返回时刷新数据

    /**
     * Reads the intent extras, adjusts the layout for the handpick and activity modes, builds the
     * two lists, starts the first card and package requests, and attaches the amount watcher.
     */
    @Override
    protected void initView() {
        super.initView();
        mPresenter.setRechargeView(this);
        titleManager.setTitleTxt("套餐充值");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // Each extra has a default except itemId, back and homeRecharge, which are null when they
        // are absent.
        Intent intent = getIntent();
        if (intent != null) {
            itemId = intent.getStringExtra("itemId");
            adviceMoney = intent.getIntExtra("adviceMoney", 500);
            back = intent.getStringExtra("back");
            isHandpick = intent.getBooleanExtra("isHandpick", false);
            homeRechargeOne = intent.getParcelableExtra("homeRecharge");
            activity = intent.getBooleanExtra("activity",false);
            itemPos = intent.getIntExtra("setitem", 0);
        }
        // Hides the bottom activity block for pages opened with the activity flag.
        if (activity){
            llActivity.setVisibility(View.GONE);
        }
        // This text is set before the watcher below is attached, so it does not trigger a reprice.
        // Pricing first runs when the package list arrives.
        etHundred.setText(adviceMoney + "");
        tvHundred.setText(adviceMoney + "");
        // Handpick mode locks the amount and shows a fixed summary (discount, months, divider,
        // bottom bar) in place of the package grid and the stepper.
        if (isHandpick) {
            etHundred.setEnabled(false);
            tvDiscount.setVisibility(View.VISIBLE);
            tvMonthPackage.setVisibility(View.VISIBLE);
            tvLineThree.setVisibility(View.VISIBLE);
            llSettled.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            tvChoosePlan.setVisibility(View.GONE);
            llNum.setVisibility(View.GONE);
            tvHundred.setVisibility(View.VISIBLE);
        }
        //刷新布局设置
        refresh.setEnableLoadMore(false);
        // A pull clears the coupon and requests cards and packages again. finishRefresh(2000) ends
        // the spinner after a 2000 ms delay, whether or not the replies have arrived.
        refresh.setOnRefreshListener(refreshLayout -> {
            //重置选中项
            redId = "";
            redMoney = 0;//选中红包ID金额
            mPresenter.getOilListData(context);
            //重置选中项
            mPresenter.getRechargeListData(context, "0");
            refreshLayout.finishRefresh(2000);
        });//下拉刷新
        /**
         * 支持所有油卡布局
         */
        GalleryLayoutManager layoutManager = new GalleryLayoutManager(GalleryLayoutManager.HORIZONTAL);
        // The gallery starts at position 0, which matches the initial viewPagerPos.
        layoutManager.attach(oilPageRv, 0);
        layoutManager.setItemTransformer(new ScaleTransformer());//设置滑动控件的缩放效果
        // Horizontal spacing of 30 between cards, drawn in the transparent colour.
        oilPageRv.addItemDecoration(new DividerGridItemDecoration(context, 30,
                R.color.transparent, RecyclerView.HORIZONTAL));//设置控件item间空隙线
        oilAdapter = new MyOilPagerRechargeAdapter(context);
        oilPageRv.setAdapter(oilAdapter);
        /**
         * 充值套餐
         */
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);//套餐充值面板
        // Packages are laid out three per row, scrolling vertically.
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(gridLayoutManager);
        // The grid spacing is 15 dp converted to pixels for this screen.
        rv.addItemDecoration(new DividerGridItemDecoration(context, Utils.dip2px(context, 15),
                R.color.transparent));//设置控件item间空隙线
        //初始化加载布局
        mPresenter.initLoadingView();
        //这块主要是数据请求
        mPresenter.getOilListData(context);
        //重置选中项
        mPresenter.getRechargeListData(context, "0");
        //获取到油卡选中的item
        layoutManager.setOnItemSelectedListener((recyclerView, item, position)
                -> this.viewPagerPos = position);
        // Clamps the amount and reprices on each edit. A coupon is tied to a price, so it is
        // cleared as well.
        etHundred.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Writing "10000" calls afterTextChanged again. That second pass sees 10000,
                    // skips this branch and does the repricing. The selection call puts the cursor
                    // after the new text.
                    if (getInputEdtMoney() > 10000) {
                        etHundred.setText("10000");
                        etHundred.setSelection(etHundred.getText().length());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repricing runs even for an empty field, which showMoneyDetails prices as 0.
                try {
                    redId = "";
                    redMoney = 0;//选中红包ID金额
                    showMoneyDetails(rechargePos);//金额数据处理
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /**
         * 初始化控件焦点位置
         */
        etHundred.setSelection(etHundred.getText().length());
        // Style used for the coupon label, coloured with the app's home_check colour.
        textStyle = new TextStyleUtils.TextStyle(ContextCompat.getColor(context, R.color.home_check));
    }

    /**
     * On success the content is shown and the loading view finishes. Otherwise the content is
     * hidden and the loading view is shown again.
     */
    @Override
    public void onGetDataLoading(boolean isSuccess) {
        if (isSuccess) {
            refresh.setVisibility(View.VISIBLE);
            appLoadingManager.networkSuccess();
        } else {
            refresh.setVisibility(View.GONE);
            appLoadingManager.initLoadingView();
        }
    }

    /**
     * The retry action on the failure view clears the coupon and repeats both requests.
     */
    @Override
    public void onNetLoadingFail() {
        appLoadingManager.networkFail(() -> {
            //重置选中项
            redId = "";
            redMoney = 0;//选中红包ID金额
            mPresenter.getOilListData(context);
            //重置选中项
            mPresenter.getRechargeListData(context, "0");
        });
    }

    /**
     * Fills the card gallery from the presenter's reply. It also chooses between back mode and the
     * title-bar link that opens OilCardForActivity.
     */
    @Override
    public void onGetOilListData(MineModel mineData) {
        try {
            // mineModel is replaced only when the reply has cards. An empty reply keeps the
            // previous cards, and the submit button can still use them.
            if (mineData != null && mineData.getList() != null && mineData.getList().size() > 0) {
                mineModel = mineData;
                oilPageRv.setVisibility(View.VISIBLE);
                addOilCardLl.setVisibility(View.GONE);
                oilAdapter.setDataList(mineData.getList());
            } else {
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.VISIBLE);
            }
            // Back mode hides both card views whatever the reply holds. In every other case the
            // right title text is set again on each card reply.
            if (!TextUtils.isEmpty(back) && back.equals("back")) {
                oilPageRv.setVisibility(View.GONE);
                addOilCardLl.setVisibility(View.GONE);
                llBack.setVisibility(View.VISIBLE);
            } else
                titleManager.setRightTxt(R.string.free_neither_ubcle_nor_ubc, 14, R.color._ff5049, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIManager.switcher(context, OilCardForActivity.class);
                    }
                });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//获取已保存油卡List

    /**
     * Builds a new grid adapter on each non-empty reply and selects either the package whose id
     * equals itemId or the one at itemPos. The banners are set up afterwards.
     */
    @Override
    public void onGetRechargeList(HomeModel data, String type) {
        if (data != null && data.getList1() != null && data.getList1().size() > 0) {
            model = data;
            // The recommended package replaces the whole reply list, so the grid and
            // getSelectRecharge see one entry at index 0.
            if (isHandpick) {
                data.getList1().clear();
                data.getList1().add(homeRechargeOne);
            }
            adapter = new SetMealAdapter(data.getList1());
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RechargePackageActivity.this.rechargePos = position;
                    setSelectItem(position);
                }
            });
            // Tapping a cell stores its index in rechargePos before setSelectItem, because the
            // pricing reads the field.
            rv.setAdapter(adapter);
            /*如果充值列表有要充值的套餐，则默认展示该套餐，没有则展示itemPos项*/
            if (!StringUtils.isEmpty(itemId)) {
                // Linear search by id. If nothing matches, no package is selected on this path and
                // rechargePos keeps its previous value.
                for (int i = 0; i < data.getList1().size(); i++) {
                    if (itemId.equals(data.getList1().get(i).getId())) {
                        itemPos = i;
                        //充值套餐 展示
                        this.rechargePos = itemPos;
                        setSelectItem(rechargePos);
                        redId = "";
                        redMoney = 0;//选中红包ID金额
                        showMoneyDetails(rechargePos);//金额数据处理
                        // Returns straight away, so the banner layouts below are not initialised
                        // on this path.
                        return;
                    }
                }
            } else {
                //充值套餐 展示
                this.rechargePos = itemPos;
                // An itemPos from the intent is used as it is, so it must lie within the reply
                // list.
                setSelectItem(itemPos);
            }
        }
        // Each banner gets its data only when the reply has it, and both banners always start
        // unhighlighted, matching a grid selection.
        if (data != null && data.getPreferential() != null) {
            layoutOilPreferential.initData(data);
            layoutOilPreferential.modelChange(false);
        } else {
            layoutOilPreferential.modelChange(false);
        }

        if (data != null && data.getTimeLimitFlag() != null) {
            layoutOilTimeLimitFlag.initData(data);
            layoutOilTimeLimitFlag.modelChange(false);
        } else {
            layoutOilTimeLimitFlag.modelChange(false);
        }

    }//套餐充值信息回调

    /**
     * Stores the reply. The count label is overwritten only while no coupon is chosen, so a picked
     * coupon's label survives the count refresh that its own repricing triggers.
     */
    @Override
    public void onGetCouponsListData(CouponsListModel data) {
        if (data != null && data.getSize() >= 0) {
            this.couponsListModel = data;
            // Example: a size of 3 shows "有3张可用优惠券".
            if (TextUtils.isEmpty(redId))
                tvCoupons.setText("有" + data.getSize() + "张可用优惠券");
        } else {
            tvCoupons.setText("有" + 0 + "张可用优惠券");
        }
    }//可选优惠券数量回调

    @Override
    public void onOilPlanTime(DialogOilPlanTime dialogOilPlanTime) {
        showPlanDialog(dialogOilPlanTime);
    }//赠送方案时间

    /**
     * A reply with an order number opens the checkout page with that number. A reply without one
     * does nothing.
     */
    @Override
    public void onGetRecharge(RechargeOrderModel model) {
        if (model != null && model.getOrderNo() != null) {
            ToastManager.showToast(context, "创建订单成功");
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("orderNo", model.getOrderNo());
            UIManager.switcher(context, paramsMap, RechargeCheckStandActivity.class);
        }
    }//提交充值回调

    /*选中的套餐: rechargePos为-1时是活动套餐*/
    private HomeModel.HomeRecharge getSelectRecharge() {
        // Banner selection takes priority through -1. Any other value indexes the loaded list, so
        // model must already be set.
        return rechargePos == -1 ? activityRecharge : model.getList1().get(rechargePos);
    }

    //计算金额金额
    private void showMoneyDetails(int rechargePos) {
        // Nothing happens until the package list has arrived. rechargePos is an index into
        // model.getList1(), or -1 for the banner package.
        if (model != null && model.getList1() != null && model.getList1().size() > 0) {
            // Any failure, such as a non-numeric amount or cycle, abandons the whole update and
            // leaves the views showing their previous values.
            try {
                // The pay amount is amount × cycle × discount ÷ 10, where discount is on a
                // ten-point scale (9.5 means 95%). Example: 500 per month for 12 months at 9.5
                // gives 500 × 12 × 9.5 ÷ 10 = 5700.0. The result keeps the scale of the product
                // and rounds up. So 105 × 1 × 9.5 = 997.5, and ÷ 10 at scale 1 rounds up to 99.8.
                BigDecimal amount;
                // An empty field is priced as 0, so every total shows 0.
                if (StringUtils.isEmpty(etHundred.getText().toString().trim()) || etHundred.getText().toString().trim().length() <= 0) {
                    amount = new BigDecimal(0);
                } else
                    amount = new BigDecimal(etHundred.getText().toString().trim());
                //充值月份
                BigDecimal cycle = new BigDecimal(getSelectRecharge().getCycle());
                //折扣计算的特殊数字
                BigDecimal discountNum = new BigDecimal(10);
                //红包金额
                BigDecimal red = new BigDecimal(redMoney);
                //折扣
                BigDecimal discount = (getSelectRecharge().getActivityDiscount() != null
                        && Double.parseDouble(getSelectRecharge().getActivityDiscount()) > 0) ?
                        new BigDecimal(getSelectRecharge().getActivityDiscount()) :
                        new BigDecimal(!TextUtils.isEmpty(getSelectRecharge().getDiscount()) ? getSelectRecharge().getDiscount() : "10");
                //底部合计金额计算
                BigDecimal money = amount.multiply(cycle).multiply(discount).divide(discountNum, RoundingMode.CEILING);
                // With a 20 coupon the example above gives 5700.0 − 20 = 5680.0, which is shown as
                // "5680".
                totalMoney = money.subtract(red).stripTrailingZeros().toPlainString();

                // The discount is shown divided by 10 (9.5 becomes 0.95). The amount prints as a
                // double, so 500 shows as 500.0, and the coupon is appended only when it is
                // non-zero.
                tvFormula.setText(amount.doubleValue() + "*" +
                        Integer.parseInt(getSelectRecharge().getCycle()) +
                        "*" + ((getSelectRecharge().getActivityDiscount() != null
                        && Double.parseDouble(getSelectRecharge().getActivityDiscount()) > 0) ?
                        StringUtils.formatDouble((Double.parseDouble(getSelectRecharge().getActivityDiscount())) / 10) :
                        StringUtils.formatDouble((Double.parseDouble(!TextUtils.isEmpty(getSelectRecharge().getDiscount()) ? getSelectRecharge().getDiscount() : "10")) / 10)) +
                        (redMoney == 0 ? "" : ("-" + redMoney)) + "=" + totalMoney);
                String yuan = getString(R.string.yuan);
                /*
                 *tvTotalPrice 原价
                 * tvIntroduce 描述
                 * tvProvince 省
                 * tvTotalPriceDetail 折后价
                 * payTotalMoney 折后金额
                 */
                payTotalMoney = money;
                // Undiscounted price, amount × cycle. Example: 500 × 12 = 6000.
                String text = amount.multiply(cycle).toPlainString();
                tvTotalPrice.setText(text + yuan);
                /*
                 *折后价
                 */
                String money3 = amount.multiply(cycle).subtract(money).stripTrailingZeros().toPlainString();
                // Shows the discounted total and the saving in red. The coupon count is then
                // requested for this total, and the reply lands in onGetCouponsListData.
                tvTotalPriceDetail.setText(Html.fromHtml("(折后价" + "<font color='#ff0000'>" + (money.stripTrailingZeros().toPlainString() + "</font>" + yuan +
                        ",省" + "<font color='#ff0000'>" + money3 + "</font>" + yuan + ")")));
                //获取优惠券数量
                mPresenter.getCouponsListData(context, 0, money.toString(), getSelectRecharge().getId(), getSelectRecharge().getCycle());
                String str = "充值" + (getSelectRecharge().getCycle()) + "个月";

                String str1 = " 原价" + "<font color='#FF5049'>" + text + "</font>" + "元";
                String str2 = " 折扣价" + "<font color='#FF5049'>" + money.stripTrailingZeros().toPlainString() + "</font>" + "元";
                //红包抵扣金额
                String money2 = red.stripTrailingZeros().toPlainString();
                // The coupon segment is left out entirely when redMoney is 0.
                String str3 = (redMoney == 0 ? "" : (" 红包抵扣" + "<font color='#FF5049'>" + money2 + "</font>" + "元"));
                // The description joins months, original price, discounted price and any coupon.
                // The footer line after it shows totalMoney, and tvProvince shows coupon +
                // discount saving (20 + 300 = 320).
                tvIntroduce.setText(Html.fromHtml(str + str1 + str2 + str3));
                //底部支付合计
                tvTotalPriceSure.setText(Html.fromHtml("<font color='#2e2e2e'>合计:</font><font color='#000000'>" + totalMoney + "</font>"));
                /*共计节省的金额=红包+折扣差价*/
                tvProvince.setText("(省" + red.add(new BigDecimal(money3)).stripTrailingZeros().toPlainString() + getString(R.string.yuan) + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //充值item选择
    private void setSelectItem(int position) {
        // Selecting a grid package unhighlights both banners, highlights the grid index and clears
        // the coupon, then shows the cycle and discount. Pricing reads the field rechargePos, not
        // the argument, so each caller sets that field first.
        layoutOilPreferential.modelChange(false);
        layoutOilTimeLimitFlag.modelChange(false);

        adapter.setIndex(position);
        adapter.notifyDataSetChanged();
        redId = "";
        redMoney = 0;//选中红包ID金额
        /*
         * 充值月份
         * 折扣率
         * 合计金额计算
         */
        tvPlanAllMonth.setText(adapter.getData().get(position).getCycle() + "个月");
        // Example: a cycle of "12" shows "12个月" here and "(12月套餐)" below.
        tvMonthPackage.setText("(" + (adapter.getData().get(position).getCycle() + "月套餐)"));
        // activityDiscount is used when it is set and parses above 0; otherwise discount is used.
        // This is the same rule as in showMoneyDetails. An empty discount shows as 10 (no discount).
        BigDecimal discount = (adapter.getData().get(position).getActivityDiscount() != null && Double.parseDouble(adapter.getData().get(position).getActivityDiscount()) > 0) ?
                new BigDecimal(adapter.getData().get(position).getActivityDiscount()) :
                new BigDecimal(!TextUtils.isEmpty(adapter.getData().get(position).getDiscount()) ? adapter.getData().get(position).getDiscount() : "10");
        // stripTrailingZeros with toPlainString shows 9.50 as "9.5", and the default 10 as "10"
        // rather than in exponent form.
        tvDiscount.setText(discount.stripTrailingZeros().toPlainString() + getString(R.string.discount));
        showMoneyDetails(rechargePos);//金额数据处理
    }//充值item选择

    //活动套餐选择
    private void setActivityItem(HomeModel.HomeRecharge homeRecharge) {
        // -1 makes getSelectRecharge return this banner package, so later repricing from the
        // amount field, onResume or a coupon also uses it.
        rechargePos = -1;
        activityRecharge = homeRecharge;
        // Passes -1 to the grid adapter, the same value rechargePos now holds.
        adapter.setIndex(-1);
        adapter.notifyDataSetChanged();
        redId = "";
        redMoney = 0;//选中红包ID金额
        /*
         * 充值月份
         * 折扣率
         * 合计金额计算
         */
        tvPlanAllMonth.setText(homeRecharge.getCycle() + "个月");
        // Same labels as for a grid package, taken from the banner package.
        tvMonthPackage.setText("(" + (homeRecharge.getCycle() + "月套餐)"));
        BigDecimal discount = (homeRecharge.getActivityDiscount() != null && Double.parseDouble(homeRecharge.getActivityDiscount()) > 0) ?
                new BigDecimal(homeRecharge.getActivityDiscount()) :
                new BigDecimal(!TextUtils.isEmpty(homeRecharge.getDiscount()) ? homeRecharge.getDiscount() : "10");
        // Uses the same discount rule as setSelectItem: activityDiscount when it is set and above
        // 0, otherwise discount, otherwise 10.
        tvDiscount.setText(discount.stripTrailingZeros().toPlainString() + getString(R.string.discount));
        // This block repeats the calculation in showMoneyDetails for a package outside the grid.
        // Keep the two in step when the formula changes.
        try {
            // Empty text is priced as 0 here, as in showMoneyDetails.
            BigDecimal amount;
            if (StringUtils.isEmpty(etHundred.getText().toString().trim()) || etHundred.getText().toString().trim().length() <= 0) {
                amount = new BigDecimal(0);
            } else
                amount = new BigDecimal(etHundred.getText().toString().trim());
            //充值月份
            BigDecimal cycle = new BigDecimal(homeRecharge.getCycle());
            //折扣计算的特殊数字
            BigDecimal discountNum = new BigDecimal(10);
            //红包金额
            BigDecimal red = new BigDecimal(redMoney);
            //折扣
            BigDecimal discount1 = (homeRecharge.getActivityDiscount() != null && Double.parseDouble(homeRecharge.getActivityDiscount()) > 0) ?
                    new BigDecimal(homeRecharge.getActivityDiscount()) :
                    new BigDecimal(!TextUtils.isEmpty(homeRecharge.getDiscount()) ? homeRecharge.getDiscount() : "10");
            //底部合计金额计算
            BigDecimal money = amount.multiply(cycle).multiply(discount1).divide(discountNum, RoundingMode.CEILING);
            // The same example as in showMoneyDetails holds: 500 × 12 × 9.5 ÷ 10 = 5700.0, and a
            // 20 coupon leaves 5680.
            totalMoney = money.subtract(red).stripTrailingZeros().toPlainString();

            // Since the coupon was just cleared, the formula never has a coupon part on this path.
            tvFormula.setText(amount.doubleValue() + "*" +
                    Integer.parseInt(homeRecharge.getCycle()) +
                    "*" + ((homeRecharge.getActivityDiscount() != null && Double.parseDouble(homeRecharge.getActivityDiscount()) > 0) ?
                    StringUtils.formatDouble((Double.parseDouble(homeRecharge.getActivityDiscount())) / 10) :
                    StringUtils.formatDouble((Double.parseDouble(!TextUtils.isEmpty(homeRecharge.getDiscount()) ? homeRecharge.getDiscount() : "10")) / 10)) +
                    (redMoney == 0 ? "" : ("-" + redMoney)) + "=" + totalMoney);
            String yuan = getString(R.string.yuan);
            /*
             *tvTotalPrice 原价
             * tvIntroduce 描述
             * tvProvince 省
             * tvTotalPriceDetail 折后价
             * payTotalMoney 折后金额
             */
            payTotalMoney = money;
            String text = amount.multiply(cycle).toPlainString();
            tvTotalPrice.setText(text + yuan);
            /*
             *折后价
             */
            String money3 = amount.multiply(cycle).subtract(money).stripTrailingZeros().toPlainString();
            // Shows the discounted total and the saving. The coupon count request after it uses
            // this banner package's id and cycle.
            tvTotalPriceDetail.setText(Html.fromHtml("(折后价" + "<font color='#ff0000'>" + (money.stripTrailingZeros().toPlainString() + "</font>" + yuan +
                    ",省" + "<font color='#ff0000'>" + money3 + "</font>" + yuan + ")")));
            //获取优惠券数量
            mPresenter.getCouponsListData(context, 0, money.toString(), homeRecharge.getId(), homeRecharge.getCycle());
            // Builds the same description and footer texts as showMoneyDetails.
            String str = "充值" + (homeRecharge.getCycle()) + "个月";

            String str1 = " 原价" + "<font color='#FF5049'>" + text + "</font>" + "元";
            String str2 = " 折扣价" + "<font color='#FF5049'>" + money.stripTrailingZeros().toPlainString() + "</font>" + "元";
            //红包抵扣金额
            String money2 = red.stripTrailingZeros().toPlainString();
            String str3 = (redMoney == 0 ? "" : (" 红包抵扣" + "<font color='#FF5049'>" + money2 + "</font>" + "元"));
            tvIntroduce.setText(Html.fromHtml(str + str1 + str2 + str3));
            //底部支付合计
            tvTotalPriceSure.setText(Html.fromHtml("<font color='#2e2e2e'>合计:</font><font color='#000000'>" + totalMoney + "</font>"));
            /*共计节省的金额=红包+折扣差价*/
            tvProvince.setText("(" + "省" + red.add(new BigDecimal(money3)).stripTrailingZeros().toPlainString() + getString(R.string.yuan) + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }//活动套餐选择

    /*展示赠送方案列表*/
    private void showPlanDialog(DialogOilPlanTime model) {
        // A new dialog is built on each call, while the list adapter is created once and reused
        // with the new plan rows.
        dialog = DialogManager.getAddOilPlanDialog(this);
        ListView listView = dialog.findViewById(R.id.listView);
        LinearLayout closeLl = dialog.findViewById(R.id.close_ll);
        closeLl.setOnClickListener(view -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });//关闭弹窗
        // The adapter is kept across calls, so later replies only swap its data.
        if (dialogPlanListAdapter == null) {
            dialogPlanListAdapter = new DialogPlanListAdapter(this);
        }
        listView.setAdapter(dialogPlanListAdapter);
        // The rows come from the reply's getJysqOrder list.
        dialogPlanListAdapter.setDataList(model.getJysqOrder());
        dialogPlanListAdapter.notifyDataSetChanged();
        if (!dialog.isShowing()) {
            dialog.dismiss();
            dialog.show();
        }
    }//展示赠送方案列表

    /*金额加减*/
    private void reduceOrAddMoney(boolean isAdd) {
        // Steps the amount by 100 within 100..10000. Example: 9950 + 100 gives 10000 after
        // clamping, and 150 − 100 = 50 rises to 100.
        double money = 100;
        try {
            money = getInputEdtMoney();
            // An empty field reads as 100, so + gives 200 and − gives 100.
            if (isAdd) {
                money += 100;
                if (money > 10000)
                    money = 10000;
            } else {
                money -= 100;
                if (money < 100)
                    money = 100;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Setting the text fires the watcher, which clears the coupon and reprices.
        etHundred.setText(StringUtils.formatDoubleNo(money));
        etHundred.setSelection(etHundred.getText().length());
    }

    /*获取输入框金额*/
    private double getInputEdtMoney() {
        // Empty or unparsable text yields 100, not 0, so + and - step from 100. The checks that
        // call this test for an empty field themselves. showMoneyDetails, by contrast, treats an
        // empty field as 0.
        double inputMoney = 100;
        // A parse failure is caught here and keeps the default of 100.
        try {
            if (!StringUtils.isEmpty(etHundred.getText().toString().trim()))
                inputMoney = Double.parseDouble(etHundred.getText().toString().trim());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return inputMoney;
    }

    /**
     * Request code 101 with result code 101 carries the chosen coupon's id and value. Repricing
     * then subtracts it without clearing it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request code 101 matches the coupon picker started from tvCoupons. The returned coupon
        // is kept because showMoneyDetails does not clear redId.
        if (requestCode == 101 && 101 == resultCode) {
            // A missing redMoney extra reads as 0. The label shows the value through formatDouble.
            if (data != null) {
                redId = data.getStringExtra("redId");
                redMoney = data.getDoubleExtra("redMoney", 0);
                tvCoupons.setText(textStyle.clear()
                        .span("已选择").spanColor(StringUtils.formatDouble(redMoney)).span("元优惠券").getText());
                showMoneyDetails(rechargePos);//金额数据处理
            }
        }
        // The base class still receives every result after this page has handled its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Routes the taps. Actions that need an account send a logged-out user to login and close this
     * page, except the submit button, which asks first.
     */
    @OnClick({R.id.add_oil_card_ll, R.id.tvSubtraction, R.id.tvAdd, R.id.tvPlanAllMonth, R.id.sure_btn, R.id.tvCoupons,
            R.id.layoutOilPreferential, R.id.layoutOilTimeLimitFlag})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Adding a card needs a login. The new card comes back through BusAddOil, which
            // reloads the list.
            case R.id.add_oil_card_ll://添加油卡
                if (BaseApplication.getInstance().isLogin())
                    UIManager.switcher(context, AddOilCardActivity.class);
                else {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                }
                break;
            case R.id.tvSubtraction://减号
                reduceOrAddMoney(false);
                break;
            // Tapping a banner highlights it, unhighlights the other banner and prices that
            // package, once the package list has loaded.
            case R.id.layoutOilPreferential://分类is_handpick
                // A tap before the package reply, or while the reply has no such banner, only
                // shows a toast.
                if (model == null || model.getPreferential() == null) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                layoutOilPreferential.modelChange(true);
                layoutOilTimeLimitFlag.modelChange(false);
                setActivityItem(model.getPreferential());//活动套餐选择
                break;
            case R.id.layoutOilTimeLimitFlag://分类is_handpick
                // Same guard for the second banner, whose package is model.getTimeLimitFlag().
                if (model == null || model.getTimeLimitFlag() == null) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                layoutOilPreferential.modelChange(false);
                layoutOilTimeLimitFlag.modelChange(true);
                setActivityItem(model.getTimeLimitFlag());//活动套餐选择
                break;
            case R.id.tvAdd://加号
                reduceOrAddMoney(true);
                break;
            // Asks for the gift plan times of the selected package. The reply opens the dialog
            // through onOilPlanTime.
            case R.id.tvPlanAllMonth://赠送方案
                //赠送方案时间
                double money = getInputEdtMoney();
                // An empty field, a typed zero or a negative number reaches this branch.
                if (StringUtils.isEmpty(etHundred.getText().toString().trim()) || money <= 0) {
                    // An empty field reads as 100 in getInputEdtMoney, so it is tested separately.
                    ToastManager.showToast(context, "请输入金额");
                    return;
                }
                // The package list must have loaded, since getSelectRecharge reads from it.
                if (model == null || model.getList1().size() <= 0) {
                    ToastManager.showToast(context, "当前无充值套餐");
                    return;
                }
                // The amount is cut to an int, so 350.9 is sent as 350.
                mPresenter.getOilPlanTime(context, getSelectRecharge().getCycle(), (int) money);
                break;
            // Opens the coupon picker for the current price. The choice returns to
            // onActivityResult with request code 101.
            case R.id.tvCoupons://优惠券
                if (BaseApplication.getInstance().isLogin()) {
                    // payTotalMoney is null until the first pricing run, so a tap before that only
                    // shows a toast.
                    if (model == null || model.getList1() == null || payTotalMoney == null) {
                        ToastManager.showToast(context, "未获取到红包信息");
                        return;
                    }
                    Map<String, Object> paramsMap = new HashMap<>();
                    // The picker receives the discounted total before the coupon, the package
                    // name, id and cycle, and the currently chosen coupon id.
                    paramsMap.put("inputMoney", payTotalMoney.doubleValue());//金额
                    paramsMap.put("limitPacketName", getSelectRecharge().getGoodsName());//充值套餐名称
                    paramsMap.put("goodsId", getSelectRecharge().getId());//goodsId
                    paramsMap.put("months", getSelectRecharge().getCycle());//months
                    paramsMap.put("id", redId);//红包id
                    UIManager.switcher(context, paramsMap, CouponsSelectListActivity.class, 101);
                } else {
                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                    finish();
                }
                break;
            case R.id.sure_btn://套餐充值确认按钮
                // A second tap too soon after the first is ignored.
                if (Utils.isFastClick()) return;
                // Logged-out users get a prompt. Confirming opens login and closes this page, and
                // cancelling leaves the page as it is.
                if (!BaseApplication.getInstance().isLogin()) {
                    DialogManager.showHintDialog(context, "请先登录",
                            new DialogManager.IOnClickListener() {
                                @Override
                                public void onConfirm() {
                                    UIManager.switcher(context, RegisterOrLoginActivity.class);
                                    finish();
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                    return;
                }
                // The amount must be non-zero, at least 100 and a multiple of 100, so 250 is
                // rejected and 300 accepted. An empty field is rejected as no amount.
                if (StringUtils.isEmpty(etHundred.getText().toString().trim()) || getInputEdtMoney() == 0) {
                    // The empty-field test comes first, because getInputEdtMoney would read an
                    // empty field as 100 and let the later checks pass.
                    ToastManager.showToast(context, "请输入充值金额");
                    return;
                }
                // Example: 50 stops here, while 100 passes on to the multiple check.
                if (getInputEdtMoney() < 100) {
                    ToastManager.showToast(context, "套餐充值最低100元");
                    return;
                }
                // The remainder is taken on a double, so 250 leaves 50 and is rejected, while 300
                // leaves 0 and passes.
                if ((getInputEdtMoney() % 100) != 0) {
                    ToastManager.showToast(context, "充值金额只能为100的倍数");
                    return;
                }
                // Needs a loaded package list. The branch then depends on whether any cards are
                // loaded.
                if (model != null && model.getList1() != null && model.getList1().size() > 0) {
                    // With cards, the order uses the card at viewPagerPos, unless back mode
                    // returns the selection instead.
                    if ((mineModel != null && mineModel.getList() != null && mineModel.getList().size() > 0)) {
                        /*其他页面过来直接给页面返回参数*/
                        if (!TextUtils.isEmpty(back) && back.equals("back")) {
                            // Back mode returns the package id, amount, coupon id and coupon value
                            // (empty when 0), discount, both totals, and the postage fields with
                            // result code 882, then closes the page.
                            Intent intent = new Intent();
                            intent.putExtra("goodsId", getSelectRecharge().getId());
                            intent.putExtra("stagesAmt", etHundred.getText().toString().trim());
                            intent.putExtra("redPackageId", redId);
                            intent.putExtra("redPackageName", redMoney != 0 ? String.valueOf(redMoney) : "");
                            intent.putExtra("discount", getSelectRecharge().getDiscount());
                            intent.putExtra("money", payTotalMoney.toString());
                            intent.putExtra("totalMoney", totalMoney);
                            intent.putExtra("postage", getSelectRecharge().getPostage());//邮费
                            intent.putExtra("isFree", getSelectRecharge().getIsFree());//是否包邮
                            // 882 is the result code the caller receives together with these
                            // extras.
                            setResult(882, intent);
                            this.finish();
                            return;
                        }
                        // Sends the card id and number, the package id, the amount text and the
                        // coupon id. A created order arrives in onGetRecharge.
                        mPresenter.getRechargePackage(context,
                                mineModel.getList().get(viewPagerPos).getId(),
                                mineModel.getList().get(viewPagerPos).getOliCardNo(),
                                getSelectRecharge().getId(),
                                etHundred.getText().toString().trim(), redId);//充值套餐
                    } else {
                        // Back mode returns the same extras even when no card is loaded.
                        if (!TextUtils.isEmpty(back) && back.equals("back")) {
                            Intent intent = new Intent();
                            intent.putExtra("goodsId", getSelectRecharge().getId());
                            intent.putExtra("stagesAmt", etHundred.getText().toString().trim());
                            intent.putExtra("redPackageId", redId);//红包id
                            intent.putExtra("redPackageName", redMoney != 0 ? String.valueOf(redMoney) : "");//红包名
                            intent.putExtra("discount", getSelectRecharge().getDiscount());//折扣
                            intent.putExtra("money", payTotalMoney.toString());//金额
                            intent.putExtra("totalMoney", totalMoney);//折扣计算
                            intent.putExtra("postage", getSelectRecharge().getPostage());//邮费
                            intent.putExtra("isFree", getSelectRecharge().getIsFree());//是否包邮
                            setResult(882, intent);
                            this.finish();
                            return;
                        }
                        // Without cards the user is asked to confirm. Confirming orders with empty
                        // card id and number, and cancelling does nothing.
                        DialogManager.showHintDialog(context, "当前账户暂未添加油卡，是否继续下单?",
                                new DialogManager.IOnClickListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPresenter.getRechargePackage(context, "", "",
                                                getSelectRecharge().getId(),
                                                etHundred.getText().toString().trim(), redId);//充值套餐
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                } else {
                    ToastManager.showToast(context, "当前无充值套餐");
                }
                break;
        }
    }

    /**
     * Drops the reference to the last plan dialog when the page is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog = null;
    }
}
