package com.iflytek.inputmethod.common.view.widget.interfaces;

/**
 * Grid 树共享的环境对象的标记接口，由 GridRootView.init 设入，Grid.getAttachInterface 取出
 */
public interface AttachInterface {
}
