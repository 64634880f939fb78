package app;

import com.iflytek.inputmethod.blc.entity.ClientInfoResult;

/**
 * Called with the result of a client info request.
 */
public interface ClientInfoListener2 {
    void onClientInfoResult(ClientInfoResult result);
}
