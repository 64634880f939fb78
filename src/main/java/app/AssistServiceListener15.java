/*
 * Receives the assist-process service for OperationPresenter. On connection, unless the presenter
 * is destroyed, it stores the service and builds an AdProcessor from it. It passes both to the
 * card manager, replays the work queued while the service was missing, and then calls onShow. On
 * disconnection it clears the presenter's mainProcess field.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.ad.entity.AdProcessor;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistServiceListener15 implements BundleServiceListener {
    final OperationPresenter owner;

    AssistServiceListener15(OperationPresenter presenter) {
        owner = presenter;
    }

    @Override
    public void onServiceConnected(String name, Object service, int state) {
        if (!owner.isDestroyed()) {
            owner.assistProcessService = (AssistProcessService) service;
            owner.adProcessor = new AdProcessor(owner.context, owner.assistProcessService);
            owner.cardManager.setAssistService(owner.assistProcessService);
            owner.cardManager.setAdProcessor(owner.adProcessor);
            // Queued ad positions need the AdProcessor built above, so this replay must follow it.
            // Each list is cleared afterwards so no entry runs twice.
            for (Integer position : owner.pendingPositions) {
                owner.requestAdAt(position);
            }
            owner.pendingPositions.clear();
            for (OperationCardData card : owner.pendingCards) {
                owner.reportCardClose(card);
            }
            owner.pendingCards.clear();
            // onShow runs only after both queues have been flushed.
            owner.onShow();
        }
    }

    @Override
    public void onServiceDisconnected(String name, int state) {
        owner.mainProcess = null;
    }
}
