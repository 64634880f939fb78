package app;

/**
 * Pinyin shown after commit, or while being edited.
 */
public enum PinyinDisplayMode {
    SHOW_PINYIN,    // 已上屏的状态
    EDIT_PINYIN     // 编辑修改的状态
}
