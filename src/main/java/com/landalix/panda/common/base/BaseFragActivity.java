package com.landalix.panda.common.base;

/**
 * A screen that hosts fragments (getSupportFragmentManager()), with the same life-cycle as
 * BaseActivity.
 */
public abstract class BaseFragActivity extends BaseActivity {
}
