/*
 * Draws a four-tab bottom bar from a layout and tracks which tab is highlighted. A tap on a tab
 * row reaches onClick, which compares it with the current tab, may ask FragmentIndicatorInterface
 * about login for the fourth tab, tells the OnIndicateListener, and then calls setIndicator to
 * swap the old tab's icon back and the new one's in. clickBottomLy drives the same path from code
 * by simulating a tap. The selected index lives in a static field, so all instances share it, and
 * each instance built from XML outside the layout editor resets it to 0. The listener must be set
 * before the first tap, and the login interface before the fourth tab is tapped.
 */
package com.landalix.panda.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.landalix.panda.R;

public class FragmentIndicator extends LinearLayout {
    private Context context;
    @BindView(R.id.bottomLy1)
    LinearLayout ly1;
    @BindView(R.id.bottomImg1)
    ImageView img1;
    @BindView(R.id.bottomText1)
    TextView textView1;

    @BindView(R.id.bottomLy2)
    LinearLayout ly2;
    @BindView(R.id.bottomImg2)
    ImageView img2;
    @BindView(R.id.bottomText2)
    TextView textView2;

    @BindView(R.id.bottomLy3)
    LinearLayout ly3;
    @BindView(R.id.bottomImg3)
    ImageView img3;
    @BindView(R.id.bottomText3)
    TextView textView3;

    @BindView(R.id.bottomLy4)
    LinearLayout ly4;
    @BindView(R.id.bottomImg4)
    ImageView img4;
    @BindView(R.id.bottomText4)
    TextView textView4;

    /**
     * Static, so every instance shares it; a second bar created later also resets the record the
     * first bar relies on.
     */
    private static int mCurIndicator;
    /**
     * Starting index copied into mCurIndicator by the XML constructor; nothing in this class
     * changes it.
     */
    private int mDefaultIndicator = 0;
    private OnIndicateListener mOnIndicateListener;
    /**
     * onClick calls this without a null check when the fourth tab is tapped, so it must be set
     * before that.
     */
    private FragmentIndicatorInterface indicatorInterface;


    public void setFragmentIndicatorInterface(FragmentIndicatorInterface indicatorInterface) {
        this.indicatorInterface = indicatorInterface;
    }


    /**
     * Inflates nothing and binds nothing, so every view field stays null on an instance built this
     * way.
     */
    private FragmentIndicator(Context context) {
        super(context);
        this.context = context;
    }

    public FragmentIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated with attachToRoot true, so the tab rows become children of this view and the
        // binding below can find them under it.
        LayoutInflater.from(context).inflate(R.layout.bottom_tab_view, this, true);
        // In the layout editor the layout is drawn but not bound, and the shared index is left
        // untouched.
        if (isInEditMode()) {
            return;
        }
        ButterKnife.bind(this);
        mCurIndicator = mDefaultIndicator;
    }

    /**
     * Values outside 0 to 3 match no case, so nothing is redrawn, yet mCurIndicator still takes
     * the value and the next call resets nothing. Example: setIndicator(2) while tab 0 is current
     * gives tab 0 its unchecked icon and tab 2 its checked one.
     */
    public void setIndicator(int which) {
        // reset old indicator
        switch (mCurIndicator) {
            case 0:

                img1.setImageResource(R.mipmap.home_un_check);
                textView1.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 1:
                img2.setImageResource(R.mipmap.home_oil_un_check);
                textView2.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 2:
                img3.setImageResource(R.mipmap.home_mall_un_check);
                textView3.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 3:
                img4.setImageResource(R.mipmap.home_mine_un_check);
                textView4.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
        }
        //set new indicator
        switch (which) {
            case 0:
                img1.setImageResource(R.mipmap.home_check);
                textView1.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 1:
                img2.setImageResource(R.mipmap.home_oil_check);
                textView2.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 2:
                img3.setImageResource(R.mipmap.home_mall_check);
                textView3.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
            case 3:
                img4.setImageResource(R.mipmap.home_mine_check);
                textView4.setTextColor(ContextCompat.getColor(context,R.color.text_666666));
                break;
        }
        // Recorded only after redrawing, so the next call knows which tab to reset.
        mCurIndicator = which;
    }

    /**
     * 设置监听事件
     *
     * @param indicate
     */
    public void setOnIndicateListener(OnIndicateListener indicate) {
        mOnIndicateListener = indicate;
    }

    /**
     * 点击事件接口
     */
    public interface OnIndicateListener {
        /**
         * All Indicator Call Me
         *
         * @param v     view
         * @param which choose one
         */
        void onIndicate(View v, int which);
    }

    /**
     * Clicking the tab that is already selected does nothing. Otherwise the listener is told
     * first, and the icons switch after it returns; tab 1 opens a screen of its own, so the
     * selection stays where it was.
     */
    @OnClick({R.id.bottomLy1, R.id.bottomLy2, R.id.bottomLy3, R.id.bottomLy4})
    public void onClick(View v) {
        // Each branch ignores a tap on the tab already recorded as current, and any other tap
        // calls mOnIndicateListener directly.
        switch (v.getId()) {
            case R.id.bottomLy1:
                if (mCurIndicator != 0) {
                    mOnIndicateListener.onIndicate(v, 0);
                    setIndicator(0);
                }
                break;
            case R.id.bottomLy2:
                if (mCurIndicator != 1) {
                    mOnIndicateListener.onIndicate(v, 1);
                }
                break;
            case R.id.bottomLy3:
                if (mCurIndicator != 2) {
                    mOnIndicateListener.onIndicate(v, 2);
                    setIndicator(2);
                }
                break;
            case R.id.bottomLy4:
                if (mCurIndicator != 3) {
                    // Without login the listener is not told and the selection does not move;
                    // goLogin runs again on each such tap.
                    if(!indicatorInterface.hasLogin()){
                        indicatorInterface.goLogin();
                        break;
                    }
                    mOnIndicateListener.onIndicate(v, 3);
                    setIndicator(3);
                }
                break;
        }
    }

    /**
     * Lets the caller decide whether the fourth tab may open and what happens when it may not.
     */
    public interface FragmentIndicatorInterface{
        boolean hasLogin();
        void goLogin();
    }

    /**
     * Uses performClick, so the row's click listener and all of onClick's guards apply exactly as
     * for a real tap; indices outside 0 to 3 do nothing.
     */
    public void clickBottomLy(int index){
        switch (index) {
            case 0:
                ly1.performClick();
                break;
            case 1:
                ly2.performClick();
                break;
            case 2:
                ly3.performClick();
                break;
            case 3:
                ly4.performClick();
                break;
        }
    }
}
