package com.landalix.panda.home.view;

/**
 * Plain web page without sharing: "title" and "htmlUrl" from the intent (notices, courier
 * tracking). It is HtmlWebActivity, whose share button shows only for a "shareUrl", which the
 * callers of this page do not pass; ButterKnife binds it with HtmlWebActivity's binding.
 */
public class HtmlNoWebActivity extends HtmlWebActivity {
}
