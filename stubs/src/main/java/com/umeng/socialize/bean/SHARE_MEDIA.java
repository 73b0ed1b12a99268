/*
 * Stand-in for UMeng share (com.umeng.socialize.bean.SHARE_MEDIA), which no registry serves.
 * Written from this project's callers; it holds only the platforms they name.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ
}
