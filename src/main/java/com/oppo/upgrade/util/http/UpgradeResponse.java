package com.oppo.upgrade.util.http;

/**
 * Result of one upgrade server request: the HTTP status, the body, and the result code the caller
 * derives from the body (0 new version, 304 same version).
 */
public class UpgradeResponse {

    /**
     * HTTP status only; whether a new version exists is read from code, which the caller fills
     * from the body.
     */
    public int statusCode;

    public String content;

    public int code;
}
