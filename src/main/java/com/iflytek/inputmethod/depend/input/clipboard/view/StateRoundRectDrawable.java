package com.iflytek.inputmethod.depend.input.clipboard.view;

public class StateRoundRectDrawable {
}
