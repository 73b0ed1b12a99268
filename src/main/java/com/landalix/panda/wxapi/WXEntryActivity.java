/*
 * Receives WeChat callbacks entirely through the inherited Umeng callback activity.
 */
package com.landalix.panda.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}
