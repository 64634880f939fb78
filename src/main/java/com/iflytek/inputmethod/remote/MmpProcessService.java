package com.iflytek.inputmethod.remote;

import com.iflytek.figi.servicebus.BaseBinderService;

/**
 * The service bus entry of the process com.iflytek.inputmethod.mmp: other processes bind it to reach the services
 * published there.
 */
public class MmpProcessService extends BaseBinderService {
}
