package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Key for getAssetFileByType and getAssetFileInputStreamByType: which of the decoder's asset files.
 */
public enum SmartDecodeCallback$AssetFileType
{
  E_PINYIN_MAP,
  E_ENGLISH_MAP,
  E_STROKE_MAP,
  E_SYMBOLS,
  E_INTERNAL_CUSTOM_PHRASE,
  E_SEQUENCE_CORRECT,
  E_EMOJI_ASS
}
