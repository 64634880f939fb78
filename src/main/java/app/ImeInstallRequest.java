/*
 * Plain holder for an install request: name, path, url, state and the listener for its result.
 */
package app;

import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallResultListener;

public class ImeInstallRequest {
    public String name;
    public String path;
    public int state;
    public ImeInstallResultListener installListener;
    public String url;
}
