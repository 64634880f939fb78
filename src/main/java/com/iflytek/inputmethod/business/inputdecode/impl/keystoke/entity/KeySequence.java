/*
 * Pairs a key string with an int array; both fields are public, and the array is kept by
 * reference.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

public class KeySequence {

    public String keySequence;
    public int[] keyProp;

    public KeySequence(String keySequence, int[] keyProp) {
        this.keySequence = keySequence;
        this.keyProp = keyProp;
    }

}
