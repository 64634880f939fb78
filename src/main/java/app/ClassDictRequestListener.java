/*
 * Network listener that turns class-dictionary protobuf responses into results for
 * ClassDictDataManager. On success it converts the response with PbResultHelper and reports code 0
 * with the parsed info. On error it reports the exception's code with null info. Both paths pass
 * the request id and the fixed value 25 on to onResult, and onComplete does nothing.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictCategoryItem;
import com.iflytek.inputmethod.blc.entity.NetworkClassDictsInfo;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.PbResultHelper;
import com.iflytek.inputmethod.blc.pb.dict.nano.GetClassifyDict;

class ClassDictRequestListener implements RequestListener<GetClassifyDict.ThesaurusResponse> {

    final ClassDictDataManager owner;

    ClassDictRequestListener(ClassDictDataManager manager) {
        this.owner = manager;
    }

    @Override
    public void onSuccess(GetClassifyDict.ThesaurusResponse result, long requestId) {
        handleResponse((GetClassifyDict.ThesaurusResponse) result, requestId);
    }

    public void handleResponse(GetClassifyDict.ThesaurusResponse response, long requestId) {
        // The flag tells the converter whether this request was for the whole-dictionary category,
        // found by looking up the category the manager holds for this request id.
        NetworkClassDictsInfo dictsInfo = PbResultHelper.getNetworkClassDictInfo(response, owner.findCategoryByRequestId(requestId) == NetworkClassDictCategoryItem.TYPE_WHOLE_CLASSDICT);
        this.owner.onResult(0, dictsInfo, requestId, 25);
    }

    @Override
    public void onError(FlyNetException error, long requestId) {
        this.owner.onResult(error.code, null, requestId, 25);
    }

    @Override
    public void onComplete(long requestId) {

    }
}
