package com.iflytek.inputmethod.depend.input.emoji.entities;

public class ExpClassifyData {
}
