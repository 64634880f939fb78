package com.iflytek.inputmethod.depend.input.expression;

public class DoutuTemplateInfoDataBean {
}
