package com.landalix.panda.common.base;

/**
 * A screen that hosts fragments and has a presenter, made after context and before initView().
 */
public abstract class BasePresenterFragActivity<P extends BasePresenter> extends BaseFragActivity {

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
