package com.iflytek.mmp.core.componentsManager;

import android.content.Context;

/**
 * 组件接口：ComponentsManager按名称创建、初始化并调用组件
 */
public interface Components {

    /**
     * manager is the ComponentsManager for static components, or the object a dynamic component
     * is routed through.
     */
    void init(Context context, Object manager);

    /**
     * args reaches the component unparsed; each component reads it, for example as a JSON array.
     */
    ComponentsResult exec(String action, String args);

    void onDestroy();
}
