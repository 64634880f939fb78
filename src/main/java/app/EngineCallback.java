package app;

import com.iflytek.inputmethod.depend.input.aitalk.entities.AitalkResult;

import java.util.List;

/**
 * What an offline speech engine wrapper reports while it recognizes.
 */
public interface EngineCallback {
    void notifyBeginOfSpeech();

    void notifyError(int code);

    String getMark();

    void notifyResults(List<AitalkResult> results, int status);
}
