/*
 * Contract for a tab's title widget: state changes, highlight clearing, its view and its data.
 */
package app;

import android.view.View;

public interface TabTitle {

    /**
     * @param state 新的state
     */
    void setState(int state);
    
    /**
     * 清除高亮
     */
    void clearLight();

    View getView();
    
    void setTitleData(TitleData td);
    
}
