/*
 * Declares a history source for expressions that loads an ExpressionPack by path, records a used
 * frame with its id, support items and type, and reports its own id.
 */
package com.iflytek.inputmethod.service.data.interfaces;

import app.ExpressionFrame;
import app.ExpressionPack;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;

import java.util.List;

public interface IExpressionHistory {

    void loadContent(String path, boolean history, OnIdFinishListener<ExpressionPack> listener);

    void addHistory(String id, ExpressionFrame frame, List<EmojiConfigItem.EmojiSupportItem> supportItems, int type);

    String getId();
}
