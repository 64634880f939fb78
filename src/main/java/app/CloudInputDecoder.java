/*
 * Extends CloudDecoder with a cloud input request that returns a boolean, getters for the cloud
 * error code and status, cancel, and a setter for timeout and reconnect count.
 */
package app;

import com.iflytek.inputmethod.smart.api.interfaces.CloudDecoder;

public interface CloudInputDecoder extends CloudDecoder {

    public abstract boolean requestCloudInput(char segment, String inputWord,
            String previousWord, int enterKeyType, int lang,
            String attached, String param, boolean movePrevious);

    public abstract int getCloudErrorCode();

    public abstract int getCloudStatus();

    @Override
    public abstract void cancel();

    public abstract void setCloudParams(int timeout, int reconnectTimes);
}
