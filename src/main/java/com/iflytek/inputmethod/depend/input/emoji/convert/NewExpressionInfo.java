package com.iflytek.inputmethod.depend.input.emoji.convert;

public class NewExpressionInfo {
}
