package com.iflytek.inputmethod.smart.api.interfaces;

import java.util.List;

/**
 * Sees the decoder's results before they are shown or committed (app.InputKeyHandler implements it).
 */
public interface IEngineDataProcessor {
    void onDecodeResult(String bSerialID, int type, long processTime, String text, String savedChoose, int rankTop);
    List<ICandidateWord> beforeCommitText(String type, String savedChoose, int rankTop);
}
