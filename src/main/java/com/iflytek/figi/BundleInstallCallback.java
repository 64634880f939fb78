package com.iflytek.figi;

/**
 * Told when an asynchronous bundle install (or update, degrade) has finished.
 */
public interface BundleInstallCallback {
    /**
     * Check result.isSuccess(); on failure, code() holds an InstallCode value.
     */
    void onFinish(InstallResult result);
}
