/*
 * Callbacks a caller supplies to follow one font download and its install.
 */
package app;

public interface FontDownloadListener {



    void onDownloadStarted();



    void onProgress(long current, long total, int percent);



    void onDownloadFailed(int errorCode);



    void onInstalled();



    void onInstallFailed(int errorCode);

}
