package com.iflytek.inputmethod.depend.input.expression;

public interface ITemplateDbBeanGet {
}
