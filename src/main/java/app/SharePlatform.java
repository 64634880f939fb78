/*
 * Share targets that ShareDispatcher branches on.
 */
package app;

public enum SharePlatform {
    QQ,
    WEIXIN,
    TIMELINE,
    WEIBO
}
