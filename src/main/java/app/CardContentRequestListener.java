/*
 * Network listener for the card-content request that OperationDataSource.loadData sends. A
 * successful response is handed to processResponse. Errors and completion trigger no action here,
 * so a failed request reaches neither load callback.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;

class CardContentRequestListener implements RequestListener<GetCardContentProtos.GetCardContentResponse> {
    final OperationDataSource owner;

    CardContentRequestListener(OperationDataSource dataSource) {
        owner = dataSource;
    }

    @Override
    public void onSuccess(GetCardContentProtos.GetCardContentResponse t, long requestId) {
        handleResponse((GetCardContentProtos.GetCardContentResponse) t, requestId);
    }

    public void handleResponse(GetCardContentProtos.GetCardContentResponse response, long requestId) {
        // false marks this as network data, so the cards fill the current load result instead of
        // the prefetch slot.
        owner.processResponse(response, false);
    }

    @Override
    public void onError(FlyNetException exception, long requestId) {
    }

    @Override
    public void onComplete(long requestId) {
    }
}
