/*
 * Answers by client id whether a font is enabled or downloaded.
 */
package app;

interface FontStateChecker {
    boolean isEnabled(String clientId);

    boolean isDownloaded(String clientId);
}
