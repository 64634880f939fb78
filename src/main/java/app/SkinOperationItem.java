/*
 * Plain holder for one skin operation's title, description, flags and listener, tied to the
 * SkinDataImpl that created it.
 */
package app;

import com.iflytek.inputmethod.depend.input.skin.interfaces.OnSkinOperationListener;

/**
 * Skin操作项
 *
 */
class SkinOperationItem {

    /**
     * 标题
     */
    public String title;
    
    /**
     * 描述信息
     */
    public String description;
    
    /**
     * 操作项是否可用
     */
    public boolean enabled;
    
    /**
     * 操作项是否可见
     */
    public boolean visible;
    
    /**
     * 监听器
     */
    public OnSkinOperationListener listener;

    /**
     * Set once in the constructor and final, so an item cannot move to another owner.
     */
    final SkinDataImpl owner;

    SkinOperationItem(SkinDataImpl owner) {
        this.owner = owner;
    }
}
