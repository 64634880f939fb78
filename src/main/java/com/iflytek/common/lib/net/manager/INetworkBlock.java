package com.iflytek.common.lib.net.manager;

/**
 * Lets the business layer block all network access; checked before each request.
 */
public interface INetworkBlock {
    /**
     * true blocks the request; the answer may differ from one request to the next.
     */
    boolean isBlock();
}
