/*
 * Extends CloudDecoder with calls that start a cloud request and set its timeout, its PointBuffer
 * request listener and an InputLogger.
 */
package app;

import com.iflytek.inputmethod.depend.datacollect.InputLogger;
import com.iflytek.inputmethod.smart.api.interfaces.CloudDecoder;

public interface CloudDecoderControl extends CloudDecoder{

    public void startCloudRequest();

    public void setCloudTimeout(int timeout);
    
    public void setCloudRequestListener(PointBuffer cloudRequestListener);

    public void setInputLogger(InputLogger inputLogger);
}
