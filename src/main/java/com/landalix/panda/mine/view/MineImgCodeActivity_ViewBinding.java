/*
 * Butter Knife binding that finds the code image view in MineImgCodeActivity's layout, stores it
 * in the activity's field, and sets that field back to null on unbind. Each binding object can be
 * unbound only once; a second unbind throws IllegalStateException.
 */
package com.landalix.panda.mine.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landalix.panda.R;

public class MineImgCodeActivity_ViewBinding implements Unbinder {
    private MineImgCodeActivity target;

    @UiThread
    public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineImgCodeActivity_ViewBinding(MineImgCodeActivity target, View source) {
        this.target = target;

        // Throws if the id is missing from the layout or the view found there is not an ImageView.
        target.mineCodeImg = Utils.findRequiredViewAsType(source, R.id.mine_code_img, "field 'mineCodeImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineImgCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mineCodeImg = null;
    }
}
