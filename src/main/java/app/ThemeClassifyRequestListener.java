/*
 * Receives the network result of the theme category request and hands it to NetworkClassSkinView.
 * A success is first converted with parseResponse and reported with error 0; a failure reports the
 * exception's code with no result. Both use request type 29, which onRequestResult requires.
 */
package app;

import com.iflytek.common.lib.net.exception.FlyNetException;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.pb.nano.GetThemeClassifyProtos;

//监听器
class ThemeClassifyRequestListener implements RequestListener<GetThemeClassifyProtos.ThemeCtgResponse> {

	final NetworkClassSkinView owner;
    /**
     * 
     * @param owner 回调接口
     */
    ThemeClassifyRequestListener(NetworkClassSkinView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GetThemeClassifyProtos.ThemeCtgResponse response,  long requestId) {
    	//成功回调
    	handleResponse(response, requestId);
    }

    /**
     * 处理分类主题信息
     * @param response 回调参数
     * @param requestId 请求ID
     */
    public void handleResponse(GetThemeClassifyProtos.ThemeCtgResponse response, long requestId) {
    	//转化为网络皮肤对象并回调
    	owner.onRequestResult(0, owner.parseResponse(response), requestId, 29);
    }
    
    @Override
    public void onError(FlyNetException exception, long requestId) {
    	// The null result always makes onRequestResult report a failure, whatever the code.
    	owner.onRequestResult(exception.code, null, requestId, 29);
    }

    @Override
    public void onComplete(long requestId) {
        
    }
}
