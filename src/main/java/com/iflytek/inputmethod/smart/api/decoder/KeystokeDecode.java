/*
 * Declares the calls a keystroke decoder offers its callers. Input arrives as key codes, spelled
 * keys with press and alpha states, slide points, and text or points with coordinates. Callers
 * then choose, focus or filter candidates, and clear, delete or reset what has been entered.
 */
package com.iflytek.inputmethod.smart.api.decoder;

import com.iflytek.inputmethod.smart.api.interfaces.IEmailCommitCallback;

import java.util.List;

/**
 * @ClassName: KeystokeDecode
 * @Function: 解码接口
 *
 */
public interface KeystokeDecode {
    void inputKeyCode(int code);
    void setInputPannel(int type, int layoutId);
    void refreshResult();
    void inputSpellSlide(char key, int x, int y);
    void toDecode();
    void filter(int conditon);
    void clear();
    void delete(int len);
    void resetNumberCommit(int l);
    void reset();
    void chooseCandidateWord(int pos, int code);
    int getInputMethod();
    void chooseCombinationWord(int pos);
    void resetChoice();
    void cancelCloudRequest();
    /**
     * Keyboard geometry arrives in one call as ints: zoom level, keyboard type and id, the
     * keyboard's width and height, its x and y offsets and a touch region.
     */
    void initKeyboardLayout(int zoomLevel, int type, int keyboardId,
                            int skbWidth, int skbHeight, int xOffset, int yOffset, int touchRegion);
    void loadCandidateAdWord(String amount);
    void commitFixedText();
    void setEditCursorPos(int cursorPos);


    void setEngineDictEnableByType(int type, boolean enable);
    void setCandidatePageInfoGetter(CandidatePageInfoGetter getter);
    boolean isSupportNeon();
    boolean isSupportAi();
    boolean isRnnEngineLoaded();


    int getSid();
    void addUserAssociate(String addedWord);
    boolean deleteUserAssociate(String deletedWord);
    String getAssociatePrefix();
    String getCloudContextWord();
    void retryPinyinCloud();
    /**
     * The candidate list arrives in the same call as an int of event status flags.
     */
    void setCandidateWords(List<String> candidateList, int eventStatusSet);
    void chooseCloudResult(int pos);
    void inputSpace(int state);
    void inputSpell(char key, int sysPressedState, int alpahState);
    void inputText(String cs, int curXPos, int curYPos);
    void inputPoint(int point, int curXPos, int curYPos);


    IEmailCommitCallback getEmailCommitCallBack();
    void showEmailCommit(String cs);
    void focusCandidateWord(int pos);
}
