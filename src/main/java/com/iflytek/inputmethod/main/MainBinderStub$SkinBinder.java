/*
 * Forwards skin requests from the IPC stub to an IBinderSkin held in mRealize. Theme and layout
 * switches, list and asset-path lookups, redraw triggers and key-sound playback all pass through
 * unchanged, with results returned as the service gives them. MainBinderStub.getSkin binds the
 * target before it hands the instance out.
 */
package com.iflytek.inputmethod.main;

import com.iflytek.depend.mainapp.ISkinBinder;
import com.iflytek.depend.mainapp.ISkinBinder$Stub;
import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;
import com.iflytek.inputmethod.depend.main.services.IBinderSkin;

import java.util.List;

/**
 * Skin相关Binder实现类。
 */
class MainBinderStub$SkinBinder extends ISkinBinder$Stub {

    /**
     * Every method uses it without a check; it must be set through setRealize before any call.
     */
    private IBinderSkin mRealize;

    @Override
    public void regesterSkinOperationCallback(final ISkinOperationListener operationListener) {

        mRealize.regesterSkinOperationCallback(operationListener);
    }

    @Override
    public void unregesterSkinOperationCallback(final ISkinOperationListener operationListener) {

        mRealize.unregesterSkinOperationCallback(operationListener);
    }

    @Override
    public void enableTheme(final String id, final String authority, final boolean lazyLoad, final boolean async) {

        // All four arguments, including the lazyLoad and async flags, reach the service as given.
        // This method neither waits nor starts work itself.
        mRealize.enableTheme(id, authority, lazyLoad, async);
    }

    @Override
    public void unistallTheme(final String id) {

        mRealize.unistallTheme(id);
    }

    @Override
    public void enableLayout(final int id) {

        mRealize.enableLayout(id);
    }

    @Override
    public void setDefaultCaidanList(final List<SoundEggItem> list) {

        mRealize.setDefaultCaidanList(list);
    }

    @Override
    public List<SoundEggItem> getDefaultCaidanList() {

        return mRealize.getDefaultCaidanList();
    }

    @Override
    public String getAssetThemeManifestPath() {

        return mRealize.getAssetThemeManifestPath();
    }

    @Override
    public String getAssetLayoutInfoPath() {

        return mRealize.getAssetLayoutInfoPath();
    }

    @Override
    public boolean isCarouselFrequencyEditable() {
        return mRealize.isCarouselFrequencyEditable();
    }

    @Override
    public void updateDrawableContent() {
        mRealize.updateDrawableContent();
    }

    @Override
    public void updateCapital() {
        mRealize.updateCapital();
    }

    @Override
    public void playKeySound(float spread) {
        // The float is passed unmodified; no range is enforced here.
        mRealize.playKeySound(spread);
    }

    MainBinderStub$SkinBinder() {

        super();
    }

    /**
     * Rebound on each getSkin call with the same service.
     */
    public void setRealize(final IBinderSkin realize) {

        mRealize = realize;
    }
}
