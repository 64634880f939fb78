package com.iflytek.inputmethod.smart.api.entity;

/**
 * The language the decoder is set to; handed through setInputMode to the engines.
 */
public interface LanguageModel {
}
