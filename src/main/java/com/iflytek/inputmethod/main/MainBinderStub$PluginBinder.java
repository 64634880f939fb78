/*
 * Forwards plugin queries by id from the IPC stub to an IBinderPlugin, returning each boolean
 * result unchanged. MainBinderStub.getPlugin binds the target first.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.IPluginBinder;
import com.iflytek.depend.mainapp.IPluginBinder$Stub;
import com.iflytek.inputmethod.depend.main.services.IBinderPlugin;

/**
 * Plugin相关Binder实现类。
 */
class MainBinderStub$PluginBinder extends IPluginBinder$Stub {

    /**
     * All three methods use it without a null check.
     */
    private IBinderPlugin mRealize;

    @Override
    public boolean isPluginEnable(final String id) {

        return mRealize.isPluginEnable(id);
    }

    @Override
    public boolean isGpPluginInstall(final String id) {

        return mRealize.isGpPluginInstall(id);
    }

    @Override
    public boolean openPluginApp(final String id) {

        return mRealize.openPluginApp(id);
    }

    MainBinderStub$PluginBinder() {

        super();
    }

    /**
     * Called on every getPlugin with the same service.
     */
    public void setRealize(final IBinderPlugin realize) {

        mRealize = realize;
    }
}
