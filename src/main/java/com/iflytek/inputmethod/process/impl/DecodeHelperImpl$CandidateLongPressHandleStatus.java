/*
 * Outcomes a candidate long press can take, as decided and handled by DecodeHelperImpl.
 */
package com.iflytek.inputmethod.process.impl;

public enum DecodeHelperImpl$CandidateLongPressHandleStatus {
    Recover,
    Delete,
    Remember,
    Unaltered,
    AttachContact
}
