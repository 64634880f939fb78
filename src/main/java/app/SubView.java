/*
 * Contract for a page shown under a tab, supplying its title data.
 */
package app;

import android.content.Intent;

public interface SubView extends SettingView{
    void onDeselected();
    TitleData getTitleData();
    
    /**
     * 切换到该subview时，将intent传给它处理
     */
    void handleIntent(Intent intent);
}
