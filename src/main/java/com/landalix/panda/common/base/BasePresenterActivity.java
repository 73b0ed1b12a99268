package com.landalix.panda.common.base;

/**
 * A screen with a presenter: mPresenter is made by setPresenter() after context is set and before
 * initView(), and detached when the screen is destroyed.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity {

    protected P mPresenter;

    protected abstract P setPresenter();

    @Override
    void onCreatePresenter() {
        mPresenter = setPresenter();
    }

    @Override
    void onDestroyPresenter() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
