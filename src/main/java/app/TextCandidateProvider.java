/*
 * Index-based text list with a current text, insertion, removal by index and clearing.
 */
package app;

public interface TextCandidateProvider {

    String getCurrentText();
    int getCount();
    String getTextAt(int idx);
    void insertText(int action, String text, int cursor, int reserved, String extra);
    String removeAt(int idx);
    void clearAll();
}
