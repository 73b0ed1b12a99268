/*
 * Builds the app's dialogs on one helper. createDialog wraps an inflated layout in a title-less
 * Dialog with a transparent window, either centred at four fifths of the screen width or pinned to
 * the bottom at full width. The two hint dialogs show themselves; the get… methods return the
 * dialog unshown, so the caller must call show(). Listeners may be null, and then a button only
 * closes its dialog.
 */
package com.landalix.panda.common.manager;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.panda.GlideApp;
import com.landalix.panda.R;

/**
 * The app's dialogs. Each button closes its dialog before it runs the caller's listener.
 */
public class DialogManager {

    /**
     * Receives the two buttons of showHintDialog.
     */
    public interface IOnClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Used by showSureHintDialog, which has no cancel path.
     */
    public interface ISureOnClickListener {
        void onConfirm();
    }

    /**
     * Gravity sets the width as well as the position: BOTTOM gives full width, any other value the
     * screen width times 4/5, so a screen 1080 px wide gives 864 px. The height always wraps the
     * content.
     */
    private static Dialog createDialog(Context context, View view, int gravity) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features can only be requested before
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets the layout's own shape show without the
            // default frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(gravity == Gravity.BOTTOM ? WindowManager.LayoutParams.MATCH_PARENT
                    : context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private static View inflate(Context context, int layout) {
        // With no parent, the size set on the layout's root is ignored, and the window size set in
        // createDialog decides it.
        return LayoutInflater.from(context).inflate(layout, null);
    }

    /**
     * A message with 取消 and 确定.
     */
    public static void showHintDialog(Context context, String msg, final IOnClickListener listener) {
        View view = inflate(context, R.layout.common_dialog_hint);
        // The dialog stays cancelable, so back closes it without calling either listener method.
        final Dialog dialog = createDialog(context, view, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.dialog_msg_tv)).setText(msg);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        view.findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    /**
     * A message with 确定 alone.
     */
    public static void showSureHintDialog(Context context, String msg, final ISureOnClickListener listener) {
        View view = inflate(context, R.layout.common_dialog_hint);
        final Dialog dialog = createDialog(context, view, Gravity.CENTER);
        // Not cancelable, so back cannot close it and 确定 is the only way out.
        dialog.setCancelable(false);
        ((TextView) view.findViewById(R.id.dialog_msg_tv)).setText(msg);
        // Reuses the hint layout with its cancel button hidden.
        view.findViewById(R.id.dialog_cancel_btn).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    /**
     * Asks the user to check the card before it is added; type 1 is 中石油, 2 中石化.
     */
    public static Dialog getAddOilCardDialog(Context context, String name, int type, String cardNo,
                                             String phone, final View.OnClickListener sureListener) {
        // Any type other than 1 shows as 中石化. Cancel only closes the dialog, and the confirm
        // listener receives the clicked button.
        View view = inflate(context, R.layout.common_dialog_add_oil_card);
        final Dialog dialog = createDialog(context, view, Gravity.CENTER);
        ((TextView) view.findViewById(R.id.dialog_name_tv)).setText("持卡人：" + name);
        ((TextView) view.findViewById(R.id.dialog_type_tv)).setText("油卡类型：" + (type == 1 ? "中石油" : "中石化"));
        ((TextView) view.findViewById(R.id.dialog_card_no_tv)).setText("卡号：" + cardNo);
        ((TextView) view.findViewById(R.id.dialog_phone_tv)).setText("手机号：" + phone);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.dialog_confirm_btn).setOnClickListener(v -> {
            dialog.dismiss();
            if (sureListener != null) {
                sureListener.onClick(v);
            }
        });
        return dialog;
    }

    /**
     * Share to 微信, 朋友圈 or QQ, from the bottom of the screen.
     */
    public static Dialog getShareDialog(Context context, View.OnClickListener wxListener,
                                        View.OnClickListener wxCircleListener, View.OnClickListener qqListener) {
        View view = inflate(context, R.layout.common_dialog_share);
        final Dialog dialog = createDialog(context, view, Gravity.BOTTOM);
        bind(dialog, view.findViewById(R.id.share_wx_ll), wxListener);
        bind(dialog, view.findViewById(R.id.share_wx_circle_ll), wxCircleListener);
        bind(dialog, view.findViewById(R.id.share_qq_ll), qqListener);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * The home page's popup: the image (a tap runs the listener) and a close button.
     */
    public static Dialog getHomePopDialog(Context context, String imgUrl, final View.OnClickListener imgListener) {
        View view = inflate(context, R.layout.common_dialog_home_pop);
        final Dialog dialog = createDialog(context, view, Gravity.CENTER);
        ImageView popImg = view.findViewById(R.id.dialog_pop_img);
        // The image loads asynchronously, so the dialog may appear before the image does.
        GlideApp.with(context).load(imgUrl).into(popImg);
        bind(dialog, popImg, imgListener);
        view.findViewById(R.id.dialog_close_img).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * The gift plan list; the caller fills R.id.listView and wires R.id.close_ll.
     */
    public static Dialog getAddOilPlanDialog(Context context) {
        // No listeners are wired here; the close area does nothing until the caller sets one.
        return createDialog(context, inflate(context, R.layout.common_dialog_add_oil_plan), Gravity.BOTTOM);
    }

    /**
     * Navigate with 高德地图 (first listener) or 百度地图 (second).
     */
    public static Dialog getAppMapDialog(Context context, View.OnClickListener amapListener,
                                         View.OnClickListener baiduListener) {
        View view = inflate(context, R.layout.common_dialog_app_map);
        final Dialog dialog = createDialog(context, view, Gravity.BOTTOM);
        bind(dialog, view.findViewById(R.id.map_amap_tv), amapListener);
        bind(dialog, view.findViewById(R.id.map_baidu_tv), baiduListener);
        view.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    /**
     * Shared by the share, popup and map dialogs; the listener receives the tapped view.
     */
    private static void bind(final Dialog dialog, View view, final View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
