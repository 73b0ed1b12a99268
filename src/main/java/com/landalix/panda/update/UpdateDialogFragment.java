/*
 * Shows the update offered by the UpdateAppBean in the arguments and opens its APK address with an
 * ACTION_VIEW intent. The constraint flag blocks back and outside taps, hides the later button and
 * keeps the dialog open after the update button. hideDialog only hides the later button.
 */
package com.landalix.panda.update;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.landalix.panda.R;
import com.landalix.panda.common.manager.ToastManager;
import com.landalix.panda.update.model.UpdateAppBean;

/**
 * The new-version dialog: version, what is new, 立即更新 (opens the APK address for download) and,
 * for an optional update, 以后再说. A forced update cannot be dismissed.
 */
public class UpdateDialogFragment extends DialogFragment {

    static final String KEY_BEAN = "update_bean";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // UpdateAppManager always puts a non-null bean here; requireArguments throws when the
        // arguments are absent.
        final UpdateAppBean bean = (UpdateAppBean) requireArguments().getSerializable(KEY_BEAN);
        View view = inflater.inflate(R.layout.common_dialog_update, container, false);
        setCancelable(!bean.isConstraint());
        ((TextView) view.findViewById(R.id.update_version_tv)).setText("发现新版本 V" + bean.getNewVersion());
        ((TextView) view.findViewById(R.id.update_content_tv)).setText(bean.getNewContent());
        View ignoreBtn = view.findViewById(R.id.update_ignore_btn);
        // Either flag hides the later button.
        ignoreBtn.setVisibility(bean.isHideDialog() || bean.isConstraint() ? View.GONE : View.VISIBLE);
        ignoreBtn.setOnClickListener(v -> dismiss());
        view.findViewById(R.id.update_ok_btn).setOnClickListener(v -> {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getNewApkUrl())));
            } catch (ActivityNotFoundException e) {
                ToastManager.showToast(getContext(), "无法打开下载地址");
            }
            // A forced update stays on screen after the button, so the user can only update.
            if (!bean.isConstraint()) {
                dismiss();
            }
        });
        return view;
    }
}
