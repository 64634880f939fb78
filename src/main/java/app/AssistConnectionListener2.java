/*
 * Hands the Assist process service to a ClassifyThemePage once it connects, as long as the page is
 * still alive. The page's category sub view gets the service too, a notification click is logged,
 * and the content is refreshed.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;

class AssistConnectionListener2 implements BundleServiceListener {

    final ClassifyThemePage owner;

    /**
     * 构造Assist服务监听器
     */
    AssistConnectionListener2(ClassifyThemePage owner) {
        this.owner = owner;
    }
    
    @Override
    public void onServiceConnected(String name, Object service, int flags) {
        // Assist服务连接后，后续操作
        if (!owner.isFinished()){
            owner.assistService = (AssistProcessService) service;
        	//链接分类服务
            if(owner.classifyPage != null ){
            	owner.classifyPage.setAssistService(owner.assistService);
            }
            owner.reportNoticeClick(owner.intent);
            // refreshContent sets pendingShow once it has built content, so a late connection does
            // not rebuild the page.
            if (!owner.pendingShow) {
                owner.refreshContent();
            }
        }
    }

    @Override
    public void onServiceDisconnected(String name, int flags) {
        
    }

}
