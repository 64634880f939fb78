package com.iflytek.inputmethod.smart.api.interfaces;

/**
 * Receives what the decoder produced (app.InputKeyHandler implements it).
 */
public interface OnDecodeResultListener {
    void onError(int resultType, int localResultType);
    void onResult(int code);
    void onChoose(int resultType, int index, String srcText, String destText, int typeValue, boolean totalState);
    void onText(int resultType, String word, int action);
    void onCommand(int action);
    void onCloudResult(int resultType, int localResultType, ICandidateWord word);
    void onFilterChange(int state);
    void onHcrTimeout();
    void onInput(int resultType, char key);
    void onDelete(int resultType, int deleteType, int length);
}
