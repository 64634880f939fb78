/*
 * Selects which cloud decoder SmartDecodeCallback.getCloudDecoder returns: pinyin or handwriting.
 */
package com.iflytek.inputmethod.smart.api.interfaces;

public enum SmartDecodeCallback$CloudDecoderType
{
  E_PINYIN_CLOUD,
  E_HAND_WRITING_CLOUD
}
