/*
 * Main-looper handler for SkinLayoutPage. It holds the page weakly, so queued messages do not keep
 * it alive, and drops them once it is collected. Messages 1 and 2 both read the int under key 4118
 * from mainProcess, which the page compares with layout ids.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class MessageHandler4 extends Handler {

    MessageHandler4(SkinLayoutPage owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<SkinLayoutPage>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        SkinLayoutPage page = this.owner.get();
        // A page already collected makes the message a no-op.
        if (page != null) {
            switch (msg.what) {
                case 1: {
                    page.updatePreferenceTitles(page.mainProcess
                            .getInt(4118));
                    break;
                }
                case 2: {
                    page.onLayoutEnabledChanged(page.mainProcess
                            .getInt(4118));
                    break;
                }
                default:
                    break;
            }
        }
    }

    private WeakReference<SkinLayoutPage> owner;
}
