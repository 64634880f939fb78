/*
 * Deletes or adds a custom phrase, each given as key and full text char arrays.
 */
package app;

/**
 * 自定义短语（缩略语）管理
 */
public interface CustomPhraseEditor {

    public void deleteCustomPhrase(char[] key, char[] full);

    public void addCustomPhrase(char[] key, char[] full, int category);
}
