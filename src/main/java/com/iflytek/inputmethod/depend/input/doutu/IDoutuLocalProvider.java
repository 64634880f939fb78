/*
 * Hands out template beans one per call; getNextDoutuBean is declared never to return null.
 */
package com.iflytek.inputmethod.depend.input.doutu;

import android.support.annotation.NonNull;

import com.iflytek.inputmethod.depend.input.expression.DoutuTemplateInfoDataBean;

/**
 * 提供资源
 */
public interface IDoutuLocalProvider {
    @NonNull
    DoutuTemplateInfoDataBean getNextDoutuBean();
}
