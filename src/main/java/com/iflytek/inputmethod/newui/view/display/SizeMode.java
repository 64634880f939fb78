/*
 * Two size states for the enlargeable handwriting view: INIT (normal size) and ENLARGE (enlarged).
 */
package com.iflytek.inputmethod.newui.view.display;

/**
 * view尺寸模式
 *
 */
enum SizeMode {
    INIT,
    ENLARGE,
}
