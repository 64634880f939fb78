/*
 * Decides how to load one emoji pack by key. An unknown key goes to loadDefaultContent. Most other
 * keys go to loadSupportedContent with a check value. Keys containing one fixed key are compared
 * by version against an embedded config, and the comparison picks how loadDefaultContent is
 * called.
 */
package app;

import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.service.data.interfaces.OnIdFinishListener;

class EmoticonUpdateCheck implements Runnable {
    final EmojiDataImpl service;
    final String emoticonKey;
    final String savePath;
    final boolean autoInstall;
    final OnIdFinishListener finishListener;
    EmoticonUpdateCheck(EmojiDataImpl service, String emoticonKey, String savePath, boolean autoInstall, OnIdFinishListener listener) {
        this.service = service;
        this.emoticonKey = emoticonKey;
        this.savePath = savePath;
        this.autoInstall = autoInstall;
        this.finishListener = listener;
    }

    @Override
    public void run() {
        EmojiConfigItem item = service.findItem(emoticonKey);
        if (item == null) {
            // With no config item, the default loader is used with flag true and no parent
            // directory.
            service.loadDefaultContent(emoticonKey, savePath, autoInstall, finishListener,
                    true, null);
            return;
        }

        // A null key also lands in the else branch. There, contains is used rather than equals, so
        // any key containing the fixed value takes the embedded-version path.
        if (emoticonKey != null && !emoticonKey.contains("ae298850-5704-11e3-949a-0800200c9a66")) {
            int leftCheckValue = 2;
            // This fixed key gets a check value of 3; any other key here gets 2.
            if ("175e11a0-948c-11e3-baa8-0800200c9a66".equals(emoticonKey)) {
                leftCheckValue = 3;
            }
            service.loadSupportedContent(item, emoticonKey, savePath, autoInstall, finishListener, leftCheckValue);
        } else {
            EmojiConfigItem embedItem = ((ExpressionLoader) service.entity.get()).loadConfig("emoji/info.ini", true);
            if (embedItem == null) {
                // Without an embedded config, the listener is answered with null content and
                // nothing is loaded.
                finishListener.onFinish(emoticonKey, autoInstall, null);
                return;
            }

            float embeddedVersion = embedItem.getVersion();
            float localVersion = item.getVersion();
            // Takes the flag-true path when the embedded version is at least the local one, or
            // when the local version is above 3. For example, embedded 2.0 and local 2.5 take the
            // else branch with the item's parent dir, while local 3.5 takes this one.
            if (embeddedVersion >= localVersion || localVersion > 3) {
                service.loadDefaultContent(emoticonKey, savePath, autoInstall, finishListener, true, null);
            } else {
                service.loadDefaultContent(emoticonKey, savePath, autoInstall, finishListener, false, item.getParentContentDir());
            }
        }
    }
}
