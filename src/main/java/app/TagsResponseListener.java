/*
 * Forwards tag-list replies to the owning loader as request type 70. Each reply is converted into
 * a TagInfo before the handoff; an error passes its code with a null result, so dispatchResult
 * routes it to failure message 3.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.tag.nano.GetTagsProtos;

class TagsResponseListener implements RequestListener<GetTagsProtos.TagsResponse> {
    final ExpressionDataLoader owner;

    TagsResponseListener(ExpressionDataLoader expressionDataLoader) {
        this.owner = expressionDataLoader;
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onError(FlyNetException flyNetException, long requestId) {
        // The null result sends this to dispatchError, and the tag helper then receives a null
        // response.
        this.owner.dispatchResult(flyNetException.code, null, requestId, 70);
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onComplete(long requestId) {
    }

    @Override // com.iflytek.inputmethod.blc.net.listener.RequestListener
    public void onSuccess(GetTagsProtos.TagsResponse tagsResponse, long requestId) {
        handleResponse(tagsResponse, requestId);
    }

    public void handleResponse(GetTagsProtos.TagsResponse tagsResponse, long requestId) {
        // A converted TagInfo is never null, so every successful reply reaches the tag helper as
        // message 2.
        this.owner.dispatchResult(0, this.owner.convertTagsResponse(tagsResponse), requestId, 70);
    }
}
