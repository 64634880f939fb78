package app;

/**
 * Kinds of content a share can carry: plain text, a web page or an image.
 */
public enum ShareContentType {
    TEXT,
    WEBPAGE,
    IMAGE
}
