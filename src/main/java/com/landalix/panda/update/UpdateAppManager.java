/*
 * Opens the update dialog over a FragmentActivity and passes the version data in the dialog's
 * arguments, under one tag.
 */
package com.landalix.panda.update;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.landalix.panda.update.model.UpdateAppBean;

/**
 * Shows the new-version dialog over the activity.
 */
public class UpdateAppManager {

    static final String TAG = "UpdateDialogFragment";

    public void showDialogFragment(Context context, UpdateAppBean updateAppBean) {
        // Other contexts and a null bean do nothing, so the dialog always gets a non-null bean.
        if (!(context instanceof FragmentActivity) || updateAppBean == null) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        // After the state is saved, show would throw; the tag check keeps a second dialog from
        // stacking on the first.
        if (activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved()
                || activity.getSupportFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(UpdateDialogFragment.KEY_BEAN, updateAppBean);
        fragment.setArguments(args);
        fragment.show(activity.getSupportFragmentManager(), TAG);
    }
}
