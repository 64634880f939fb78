package com.iflytek.inputmethod.depend.input.skin.entities;

public class LayoutInfo {
}
