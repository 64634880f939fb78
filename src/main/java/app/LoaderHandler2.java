/*
 * Moves loader results onto the main thread. Messages from dispatchResult and dispatchError arrive
 * here and are routed by their what code to the matching handle method. The loader is held weakly,
 * so pending messages do not keep it alive; messages that arrive after it has been collected are
 * dropped. Every message must carry a LoadMessage in obj.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

final class LoaderHandler2 extends Handler {
    private WeakReference<ExpressionDataLoader> ownerRef;

    LoaderHandler2(ExpressionDataLoader owner) {
        super(Looper.getMainLooper());
        this.ownerRef = new WeakReference<>(owner);
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        ExpressionDataLoader netExpDataLoader = this.ownerRef.get();
        if (netExpDataLoader != null) {
            LoadMessage loadMessage = (LoadMessage) message.obj;
            // Even codes are successes and odd codes are failures, paired per request type as laid
            // out in dispatchResult.
            switch (message.what) {
                case 0:
                    netExpDataLoader.handleExpressionResult(loadMessage.requestId, loadMessage.data);
                    return;
                case 1:
                    netExpDataLoader.handleExpressionFailure(loadMessage.requestId);
                    return;
                case 2:
                    netExpDataLoader.handleTagInfoResult(loadMessage.requestId, loadMessage.data);
                    return;
                case 3:
                    netExpDataLoader.handleTagInfoFailure(loadMessage.requestId);
                    return;
                case 4:
                    netExpDataLoader.handleTagResResult(loadMessage.requestId, loadMessage.data);
                    return;
                case 5:
                    netExpDataLoader.handleTagResFailure(loadMessage.requestId);
                    return;
                case 6:
                    netExpDataLoader.handleExpressionsResult(loadMessage.requestId, loadMessage.data);
                    return;
                // Search failures also go to handleExpressionsResult, but with the null data that
                // dispatchError leaves in the message, so the search helper takes null as its
                // failure signal.
                case 7:
                    netExpDataLoader.handleExpressionsResult(loadMessage.requestId, loadMessage.data);
                    return;
                default:
                    return;
            }
        }
    }
}
