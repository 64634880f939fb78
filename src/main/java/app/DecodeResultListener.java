package app;

import com.iflytek.inputmethod.smart.api.entity.HcrResult;

import java.util.ArrayList;

/**
 * Receives the handwriting cloud decoder's replies: the recognized results of a request (tag
 * names the request) and the end of a request that brought none.
 */
public interface DecodeResultListener {

    void setCloudResults(ArrayList<HcrResult> results, int tag);

    /**
     * Called instead of setCloudResults when a request ends without results.
     */
    void setCloudTimeout(int timeOut);
}
