package com.iflytek.inputmethod.remote.assist;

import com.iflytek.figi.servicebus.BaseBinderService;

/**
 * The service bus entry of the assist bundle's process (com.iflytek.inputmethod.oppo); FlyApp
 * binds it at start to keep that process alive.
 */
public class AssistAppService extends BaseBinderService {
}
