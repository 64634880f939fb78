package com.iflytek.inputmethod.depend.input.speechmultiword;

public interface IMultiword {
}
