package com.iflytek.business.operation.entity;

import java.io.Serializable;

/**
 * One sms category: its id, the class it belongs to, its title and its description.
 */
public class SmsCategoryItem implements Serializable {

    /**
     * Fixed, so stored items read back only while the fields stay compatible.
     */
    public static final long serialVersionUID = 1L;
    /**
     * 唯一标示
     */
    protected int mId;
    /**
     * 类型ID
     */
    protected int mClassId;
    /**
     * Null until set.
     */
    protected String mTitle;
    /**
     * Null until set.
     */
    protected String mContent;

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        this.mId = id;
    }

    public int getClassId() {
        return mClassId;
    }

    public void setClassId(int classId) {
        this.mClassId = classId;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        this.mContent = content;
    }
}
