/*
 * Handles system clipboard changes for ClipBoardSystemListener: it reads the primary clip only
 * when it carries plain text, HTML or a URI list, skips clips with one fixed label, passes the
 * first item's text through ClipTextUtils.filterText and hands the result to the owner's listener.
 * Any exception is swallowed, so a failed read loses only that change.
 */
package app;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;

import com.iflytek.common.util.log.Logging;

class PrimaryClipChangedListener implements ClipboardManager.OnPrimaryClipChangedListener {

    final ClipBoardSystemListener owner;

    PrimaryClipChangedListener(ClipBoardSystemListener systemListener) {
        owner = systemListener;
    }

    @Override
    public void onPrimaryClipChanged() {
        try {
            // Null after stopListening, so changes that arrive later are ignored.
            if (owner.clipboardManager == null)
                return;
            ClipDescription description = owner.clipboardManager.getPrimaryClipDescription();
            if (description != null) {
                if (!owner.clipboardManager.hasPrimaryClip())
                    return;
                // Clips with none of the three types, such as an image-only clip, are ignored.
                if (!description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) &&
                        !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) &&
                        !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_URILIST))
                    return;
                ClipData clip = owner.clipboardManager.getPrimaryClip();
                if (clip != null) {
                    if(clip.getDescription() != null
                            && clip.getDescription().getLabel() != null
                            && clip.getDescription().getLabel().equals("com.iflytek.autosendpic.clip")){
                        return;
                    }
                    // Only the first item is read; a null text or a null filterText result reports
                    // nothing.
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null && item.getText() != null) {
                        String temptext = ClipTextUtils.filterText(item.getText().toString());
                        if (temptext != null ) {
                            if (temptext.length() == 1) {
                                char ch = temptext.charAt(0);
                                if (owner.isPrivateUseChar(ch))
                                    return;
                            }
                            owner.listener.onDataChanged(temptext);
                            if (Logging.isDebugLogging())
                                Logging.d(owner.logTag, "ClipBoardObserver add text = " + item.getText());
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

    }
}
