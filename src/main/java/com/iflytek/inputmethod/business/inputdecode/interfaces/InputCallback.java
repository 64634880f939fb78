/*
 * Gathers the callbacks each input module needs behind one object: one accessor each for the
 * keystroke, Hcr and Asr callback types, so a single implementer hands all three out.
 */
package com.iflytek.inputmethod.business.inputdecode.interfaces;

import com.iflytek.inputmethod.business.inputdecode.impl.asr.interfaces.AsrCallback;
import com.iflytek.inputmethod.business.inputdecode.impl.hcr.interfaces.HcrCallback;
import com.iflytek.inputmethod.business.inputdecode.impl.keystoke.interfaces.KeystokeCallback;

/**
 * 与各输入模块相关的各种回调通知接口
 */
public interface InputCallback {

	KeystokeCallback getKeystokeCallback();

	HcrCallback getHcrCallback();

	AsrCallback getAsrCallback();

}
