package com.iflytek.inputmethod.depend.input.biubiu;

public class BiuBiuFirstCategory {
}
