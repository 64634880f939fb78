package com.iflytek.inputmethod.speech.api.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 语义（命令）识别结果
 */
public class SemanticResult
{
    public String cmd; //命令
    public int error; //错误码
    public int status; //状态
    public String msg; //返回的文本
    public String originText; //原文
    public String cont; //补充内容
    /**
     * Unlike actions, this list has no default and may be null.
     */
    public ArrayList<String> supplementCont; //补充内容列表
    private List<SemanticItem> actions = new ArrayList<SemanticItem>();

    public void addAction(SemanticItem item)
    {
        actions.add(item);
    }

    public List<SemanticItem> getActions()
    {
        // Returns the live list, not a copy; changes by the caller show in this result.
        return actions;
    }

    /**
     * 一次编辑动作：1插入 2替换 3删除，4及以上为终端指令
     */
    public static class SemanticItem
    {
        public int startPosition;
        public int endPosition;
        public String text;
        public int action;

        /**
         * action uses the codes in the class comment: 1 insert, 2 replace, 3 delete, 4 and above a
         * terminal command.
         */
        public SemanticItem(int startPosition, int endPosition, String text, int action)
        {
            this.startPosition = startPosition;
            this.endPosition = endPosition;
            this.text = text;
            this.action = action;
        }
    }
}
