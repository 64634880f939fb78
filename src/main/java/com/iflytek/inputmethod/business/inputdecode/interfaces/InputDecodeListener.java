package com.iflytek.inputmethod.business.inputdecode.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrInputListenner;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrInputListener;

/**
 * 统一各输入法通知。
 */
public interface InputDecodeListener extends AsrInputListenner, HcrInputListener {}
