package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Key for getStringNameByType: which host string the decoder shows.
 */
public enum SmartDecodeCallback$StringType
{
  E_CONTACT_TIPS
}
