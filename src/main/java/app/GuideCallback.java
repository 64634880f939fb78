/*
 * Callback that HcrGuidePanel's two buttons use to clear handwriting.
 */
package app;

public interface GuideCallback {
    public void clearHandwriting();
}
