package com.iflytek.inputmethod.depend.assist.bundleupdate;

/**
 * Keeps the app's bundles (plug-in components) up to date: follows the input session and checks
 * the server for updates.
 */
public interface BundleUpdateManager {

    /**
     * @param pn package name of the app being typed into
     */
    void onStartInput(String pn);

    /**
     * Wrapper calls this from startInputView, and onFinishInputView from finishInputView.
     */
    void onStartInputView();

    void onFinishInputView();

    /**
     * Asks the server for bundle updates now.
     */
    void checkUpdate();
}
