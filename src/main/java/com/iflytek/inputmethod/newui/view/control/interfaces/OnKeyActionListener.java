/*
 * Empty interface with no members; its Direction values sit in OnKeyActionListener$Direction.
 */
package com.iflytek.inputmethod.newui.view.control.interfaces;

public interface OnKeyActionListener {
}
