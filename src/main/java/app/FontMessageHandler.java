/*
 * Routes Messages to the owning FontManagerImpl by msg.what. It extends WeakHoldHandler, which
 * receives the owner along with each message, and it reports the owner as destroyed from its
 * destroyed flag. What values 1 and 9 deliver request results, 2 delivers the local font list, and
 * 3 delivers an uninstall result. Values 4 to 8 forward install, uninstall, enable, disable and
 * system-font events to the observer registry. Any other value is ignored.
 */
package app;

import android.os.Message;

import com.iflytek.inputmethod.blc.entity.NetFontInfo;
import com.iflytek.inputmethod.blc.entity.PurchasedFontInfo;
import com.iflytek.inputmethod.common.util.WeakHoldHandler;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

final class FontMessageHandler extends WeakHoldHandler {
    @Override
    public boolean isObjectMarkAsDestroyed(Object owner) {
        return isOwnerDestroyed((FontManagerImpl) owner);
    }

    @Override
    public void onMessage(Object owner, Message msg) {
        dispatchMessage((FontManagerImpl) owner, msg);
    }

    FontMessageHandler(FontManagerImpl owner) {
        super(owner);
    }

    /**
     * Reads the manager's destroyed flag so the base class can tell when the owner has been torn
     * down.
     */
    protected boolean isOwnerDestroyed(FontManagerImpl ref) {
        return ref.destroyed;
    }

    protected void dispatchMessage(FontManagerImpl manager, Message msg) {
        switch (msg.what) {
            case 1:
                // peekData returns null when no Bundle was attached, so senders of what 1 and 9
                // must attach one holding the long "requestId".
                manager.deliverNetFontResult(msg.arg1, (NetFontInfo) msg.obj, msg.peekData().getLong("requestId"));
                break;
            case 2:
                // arg1 of 0 marks success with the font list in obj; any other value reports
                // failure and obj is not read.
                if (msg.arg1 == 0) {
                    manager.dispatchLocalFonts((List) msg.obj);
                } else {
                    manager.dispatchLocalFontsFailed();
                }
                break;
            case 3: {
                // obj must be a FontMessageData, as LocalFontObserver posts it.
                FontMessageData data = (FontMessageData) msg.obj;
                manager.notifyUninstallResult(data.fonts, data.uninstalledFonts, data.callback);
                break;
            }
            case 4:
                // Observer events are dropped rather than queued when no registry exists.
                if (manager.observerRegistry != null) {
                    manager.observerRegistry.notifyFontInstalled((LocalFontItem) msg.obj);
                }
                break;
            case 5:
                if (manager.observerRegistry != null) {
                    manager.observerRegistry.notifyFontUninstalled((List) msg.obj);
                }
                break;
            case 6:
                if (manager.observerRegistry != null) {
                    manager.observerRegistry.notifyFontEnabled((LocalFontItem) msg.obj);
                }
                break;
            case 7:
                if (manager.observerRegistry != null) {
                    manager.observerRegistry.notifyFontDisabled((LocalFontItem) msg.obj);
                }
                break;
            case 8:
                if (manager.observerRegistry != null) {
                    manager.observerRegistry.notifySystemFontEnabled();
                }
                break;
            case 9:
                manager.deliverPurchasedResult(msg.arg1, (PurchasedFontInfo) msg.obj,
                        msg.peekData().getLong("requestId"));
                break;
            default:
                break;
        }
    }
}
