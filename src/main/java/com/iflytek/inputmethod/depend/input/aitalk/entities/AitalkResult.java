package com.iflytek.inputmethod.depend.input.aitalk.entities;

public class AitalkResult {
}
