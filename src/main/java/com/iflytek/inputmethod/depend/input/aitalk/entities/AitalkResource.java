package com.iflytek.inputmethod.depend.input.aitalk.entities;

public class AitalkResource {
}
