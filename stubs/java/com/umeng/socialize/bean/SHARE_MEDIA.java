// Stand-in for Umeng share (not served by any registry here): only the members this project calls.
package com.umeng.socialize.bean;

/**
 * The platforms to share to or sign in with.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum has many more platforms.
     */
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
