/*
 * Gives every screen one set-up and tear-down path. onCreate records the screen in
 * BaseApplication's list of open screens, and onDestroy undoes the steps: it detaches the
 * presenter, unregisters EventBus, releases the bindings and leaves the list. Subclasses switch
 * features by overriding the enable methods, which onCreate reads. The presenter hooks are
 * package-private, so only the presenter bases in this package can override them. watchEditText()
 * adds one shared fill check over any number of input fields.
 */
package com.landalix.panda.common.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.landalix.panda.R;
import com.landalix.panda.common.manager.AppLoadingManager;
import com.landalix.panda.common.manager.TitleManager;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of every screen. onCreate sets context, the content view and its bindings (only when
 * getLayoutRes() is not 0), the title bar, the status bar, EventBus and the loading view, then
 * calls initView() last.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected AppCompatActivity context;
    protected TitleManager titleManager;
    protected ImmersionBar mImmersionBar;
    protected AppLoadingManager appLoadingManager;
    protected boolean isOnResumeUpdate = false;

    private Unbinder unbinder;
    private final List<EditText> watchedEdits = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registered first so exitApp() can finish this screen; removeActivity in onDestroy keeps
        // the list from holding it after it closes.
        BaseApplication.addActivity(this);
        // 0 lets a subclass build its view itself; unbinder then stays null, which onDestroy
        // checks.
        if (getLayoutRes() != 0) {
            setContentView(getLayoutRes());
            unbinder = ButterKnife.bind(this);
        }
        titleManager = new TitleManager(this);
        if (enabledImmersionBar()) {
            mImmersionBar = ImmersionBar.with(this);
            mImmersionBar.statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f)
                    .fitsSystemWindows(true).init();
        }
        if (enableEventBus()) {
            // EventBus throws on register if the class has no @Subscribe method, so a subclass
            // that returns true from enableEventBus() needs one.
            EventBus.getDefault().register(this);
        }
        if (enableLoading()) {
            // Made after setContentView because it attaches over android.R.id.content; it stays
            // hidden until initLoadingView().
            appLoadingManager = new AppLoadingManager(this);
        }
        onCreatePresenter();
        initView();
    }

    /**
     * Where the presenter subclasses make their presenter, after context and before initView().
     */
    void onCreatePresenter() {
    }

    protected abstract int getLayoutRes();

    protected void initView() {
    }

    protected boolean enabledImmersionBar() {
        return true;
    }

    protected boolean enableEventBus() {
        return false;
    }

    protected boolean enableLoading() {
        return false;
    }

    /**
     * Watches the field; onInputEmptyChanged(true) once every watched field holds text, false
     * as soon as one is empty.
     */
    protected void watchEditText(EditText editText) {
        watchedEdits.add(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the callback repeats with the same value rather than
                // firing only when the state flips.
                onInputEmptyChanged(allFilled());
            }
        });
        // Reports the current state at once; with one field still empty the callback gets false.
        onInputEmptyChanged(allFilled());
    }

    private boolean allFilled() {
        for (EditText et : watchedEdits) {
            // Only length counts, so a field holding only spaces counts as filled.
            if (et.getText() == null || et.getText().length() == 0) {
                return false;
            }
        }
        return true;
    }

    protected void onInputEmptyChanged(boolean isFilled) {
    }

    @Override
    protected void onDestroy() {
        // The presenter goes first, while the bound views still exist.
        onDestroyPresenter();
        if (enableEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        BaseApplication.removeActivity(this);
        super.onDestroy();
    }

    void onDestroyPresenter() {
    }
}
