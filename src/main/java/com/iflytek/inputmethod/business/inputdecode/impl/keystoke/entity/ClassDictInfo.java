/*
 * Holds the metadata of one class dictionary as plain properties, plus an int state whose high
 * nibble (ClassDictState.CORRECT_MASK, 0xf0) picks the category and whose low nibble
 * (SUBSTATE_MASK, 0xf) holds the sub-state. isLocalDict, isNetWorkDict, isInvalidDict and isLoaded
 * all decode that state, while trimFields cleans the text fields and toString joins a subset of
 * them into one line.
 */
package com.iflytek.inputmethod.business.inputdecode.impl.keystoke.entity;

/**
 * 类别词语信息
 */
public class ClassDictInfo {

    /**
     * 词典ID
     */
    private String dictId;
    /**
     * 词典版本
     */
    private int dictVersion;
    /**
     * 词典大小
     */
    private int dictSize;
    /**
     * 词典更新时间
     */
    private String dictUpdateTime;
    /**
     * 词典作者
     */
    private String dictAuthor;
    /**
     * 词典名称
     */
    private String dictName;
    /**
     * 词典分类
     */
    private String dictCategory;
    /**
     * 词典描述
     */
    private String dictDescription;
    /**
     * 词典例句
     */
    private String dictExamples;
    /**
     * 词典路径
     */
    private String dictPath;
    /**
     * 是否为内置词典
     */
    private boolean inAssets;
    /**
     * 状态值，高四位表明词典状态类别（0表示本地词典，0x20表示网络词典，其余为无效词典），低四位表明词典子状态
     */
    private int state;
    /**
     * 关键字串
     */
    private String keys;

    public ClassDictInfo() {

    }

    /**
     * Sets only the path and the asset flag; state stays 0, so the object reports a local
     * dictionary that is not loaded, because sub-state 0 is not CORRECT_LOADED (1).
     */
    public ClassDictInfo(String dictPath, boolean inAssets) {
        this.dictPath = dictPath;
        this.inAssets = inAssets;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public int getDictVersion() {
        return dictVersion;
    }

    /**
     * Keeps only the low 28 bits: for example -1 (0xFFFFFFFF) is stored as 0x0FFFFFFF, so the
     * stored version is never negative.
     */
    public void setDictVersion(int dictVersion) {
        this.dictVersion = 0xFFFFFFF & dictVersion;
    }

    public int getDictSize() {
        return dictSize;
    }

    public void setDictSize(int dictSize) {
        this.dictSize = dictSize;
    }

    public String getDictUpdateTime() {
        return dictUpdateTime;
    }

    public void setDictUpdateTime(String dictUpdateTime) {
        this.dictUpdateTime = dictUpdateTime;
    }

    public String getDictAuthor() {
        return dictAuthor;
    }

    public void setDictAuthor(String dictAuthor) {
        this.dictAuthor = dictAuthor;
    }

    public String getDictName() {
        return dictName;
    }

    public void setDictName(String dictName) {
        this.dictName = dictName;
    }

    public String getDictCategory() {
        return dictCategory;
    }

    public void setDictCategory(String dictCategory) {
        this.dictCategory = dictCategory;
    }

    public String getDictDescription() {
        return dictDescription;
    }

    public void setDictDescription(String dictDescription) {
        this.dictDescription = dictDescription;
    }

    public String getDictExamples() {
        return dictExamples;
    }

    public void setDictExamples(String dictExamples) {
        this.dictExamples = dictExamples;
    }

    public String getDictPath() {
        return dictPath;
    }

    public void setDictPath(String dictPath) {
        this.dictPath = dictPath;
    }

    public boolean isInAssets() {
        return inAssets;
    }

    public void setInAssets(boolean inAssets) {
        this.inAssets = inAssets;
    }

    public int getState() {
        return state;
    }

    /**
     * No check is made here; only the low eight bits matter to the state predicates below, since
     * both masks lie within 0xff.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getKeys() {
        return keys;
    }

    public void setKeys(String keys) {
        this.keys = keys;
    }

    /**
     * True only when the category is local and the sub-state equals CORRECT_LOADED: 0x01 passes,
     * while 0x02 (not loaded) and 0x21 (network) fail.
     */
    public boolean isLoaded() {
        return isLocalDict() && (ClassDictState.SUBSTATE_MASK & state) == ClassDictState.CORRECT_LOADED;
    }

    /**
     * Compares only the category nibble with 0x20, so 0x21 or 0x2f also count as network
     * dictionaries.
     */
    public boolean isNetWorkDict() {
        return (ClassDictState.CORRECT_MASK & state) == ClassDictState.NETWORK_STATE;
    }

    /**
     * Covers anything neither local (0x0_) nor network (0x2_), such as the error states 0x11 to
     * 0x1f or an unassigned category like 0x30.
     */
    public boolean isInvalidDict() {
        return !isNetWorkDict() && !isLocalDict();
    }

    public boolean isLocalDict() {
        return (ClassDictState.CORRECT_MASK & state) == ClassDictState.CORRECT_STATE;
    }

    /**
     * Trims only the text fields that are not null; dictPath, the numbers, inAssets and state are
     * left unchanged.
     */
    public void trimFields() {
        if (dictId != null) {
            dictId = dictId.trim();
        }
        if (dictUpdateTime != null) {
            dictUpdateTime = dictUpdateTime.trim();
        }
        if (dictAuthor != null) {
            dictAuthor = dictAuthor.trim();
        }
        if (dictName != null) {
            dictName = dictName.trim();
        }
        if (dictCategory != null) {
            dictCategory = dictCategory.trim();
        }
        if (dictDescription != null) {
            dictDescription = dictDescription.trim();
        }
        if (dictExamples != null) {
            dictExamples = dictExamples.trim();
        }
        if (keys != null) {
            keys = keys.trim();
        }
    }

    /**
     * Joins id, name, author, category, description, examples, size and version with commas; null
     * fields print as "null", and commas inside values are not escaped.
     */
    @Override
    public String toString() {

        StringBuffer info = new StringBuffer();

        info.append(this.dictId);
        info.append(",");
        info.append(this.dictName);
        info.append(",");
        info.append(this.dictAuthor);
        info.append(",");
        info.append(this.dictCategory);
        info.append(",");
        info.append(this.dictDescription);
        info.append(",");
        info.append(this.dictExamples);
        info.append(",");
        info.append(this.dictSize);
        info.append(",");
        info.append(this.dictVersion);

        return info.toString();
    }
}
