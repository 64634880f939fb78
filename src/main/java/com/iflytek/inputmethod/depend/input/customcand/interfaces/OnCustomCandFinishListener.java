package com.iflytek.inputmethod.depend.input.customcand.interfaces;

public interface OnCustomCandFinishListener {
}
