/*
 * Gathers typed and composing text while search suggestions are enabled, and turns it into one
 * suggestion query when an input of type 5 arrives. updateEnabled must run first: it sets the
 * active flag and clears both buffers. A flush moves the stored composing segment into
 * pendingText. flushSearch then sends the result and deactivates the helper until updateEnabled is
 * called again.
 */
package app;

import com.iflytek.inputmethod.api.search.interfaces.ISearchSugControl;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;

public class SugControlHelper {
    private boolean active = false;
    private StringBuilder pendingText = null;
    private StringBuilder segmentBuffer = null;
    private ISearchSugControl sugControl;
    private AssistProcessService assistService;

    public SugControlHelper(AssistProcessService assistService) {
        this.assistService = assistService;
    }

    public void setSugControl(ISearchSugControl sugControl) {
        this.sugControl = sugControl;
    }

    public void appendInput(String text, int type) {
        if (active) {
            if (pendingText != null) {
                pendingText.append(text);
            }
            if (type == 5) {
                flushSearch();
            }
        }
    }

    /**
     * Only the latest composing text is kept in segmentBuffer. When flush is true, the text
     * argument is ignored and the stored segment is appended to pendingText.
     */
    public void appendComposing(String text, int type, boolean flush) {
        if (active && pendingText != null) {
            if (segmentBuffer == null) {
                segmentBuffer = new StringBuilder();
            }
            if (flush) {
                pendingText.append(segmentBuffer);
            } else {
                segmentBuffer.delete(0, segmentBuffer.length());
                segmentBuffer.append(text);
            }
            if (type == 5) {
                flushSearch();
            }
        }
    }

    public void updateEnabled() {
        // All four conditions must hold. The third config value counts when it is any positive
        // number, the other two only when they are exactly 1.
        active = (sugControl != null) &&
                (BlcConfig.getConfigValue("110137") == 1) &&
                (BlcConfig.getConfigValue("010042") == 1) &&
                (BlcConfig.getConfigValue("110123") > 0);

        if (active) {
            if (pendingText == null) pendingText = new StringBuilder();
            if (pendingText.length() > 0) pendingText.delete(0, pendingText.length());
            if (segmentBuffer == null) segmentBuffer = new StringBuilder();
            if (segmentBuffer.length() > 0) segmentBuffer.delete(0, segmentBuffer.length());
        }
    }

    private void flushSearch() {
        if (!active) return;
        if (pendingText.length() > 0) {
            String last = pendingText.substring(pendingText.length() - 1).toString();
            int len = pendingText.length();
            // For example, a six-character buffer ending in punctuation yields its first five
            // characters as the query. A buffer holding only one punctuation mark yields length 0,
            // so no request is sent.
            if (SpeechUtils.isPunctuation(last)) {
                len--;
            }
            if (len > 0) {
                String query = pendingText.substring(0, len).toString();
                if (sugControl != null) {
                    sugControl.startSearchSugRequest(3, query);
                }
            }
        }
        // 不管是否已请求搜索，清空缓冲便于下一轮累积
        active = false;
        pendingText.delete(0, pendingText.length());
    }

    public void requestYuyinSug(String query) {
        if (sugControl != null) {
            sugControl.startYuyinReadSugRequest(query);
        }
    }
}
