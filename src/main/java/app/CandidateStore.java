package app;

import com.iflytek.inputmethod.smart.api.entity.SmartResult;

/**
 * Pool of candidate results: decoders take a SmartResult with obtain and hand it back with
 * recycle once it is no longer shown.
 */
public interface CandidateStore {

    SmartResult obtain();

    /**
     * Callers must not use a result after handing it back here.
     */
    void recycle(SmartResult result);
}
