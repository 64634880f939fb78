package com.iflytek.common.lib.net.request;

import com.iflytek.common.lib.net.exception.FlyNetException;

/**
 * A network request that runs once, either asynchronously (result through its CallBack) or
 * synchronously.
 */
public interface IRequest {
    void enqueue();

    /**
     * Blocks until done and throws on failure instead of calling back.
     */
    byte[] execute() throws FlyNetException;

    void cancel();
}
