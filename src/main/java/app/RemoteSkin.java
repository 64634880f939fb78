/*
 * Serves skin, layout, sound egg and carousel requests through the activator's data service and
 * skin manager, and asks the keyboard side to refresh by sending broadcast intents. Theme and
 * layout changes each pass a new SkinOperationBroadcaster built on the activator. Callbacks
 * registered here go into a listener list held by the activator.
 */
package app;

import android.content.Intent;

import com.iflytek.inputmethod.depend.input.skin.entities.SoundEggItem;
import com.iflytek.inputmethod.depend.input.skin.interfaces.ISkinOperationListener;
import com.iflytek.inputmethod.depend.main.services.IBinderSkin;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

public class RemoteSkin implements IBinderSkin
{
    final BundleActivatorImpl activator;

    public RemoteSkin(BundleActivatorImpl service) {
        this.activator = service;
    }

    public void regesterSkinOperationCallback(ISkinOperationListener callback)
    {
        if (BundleActivatorImpl.getSkinOperationListeners(activator) != null)
        {
        	// When there is no listener list, registration is skipped without notice.
        	BundleActivatorImpl.getSkinOperationListeners(activator).register(callback);
        }
    }

    public void unregesterSkinOperationCallback(ISkinOperationListener callback)
    {
        if (BundleActivatorImpl.getSkinOperationListeners(activator) != null)
        {
        	BundleActivatorImpl.getSkinOperationListeners(activator).unregister(callback);
        }
    }

    @Override
    public String getAssetLayoutInfoPath()
    {
        // Null when the data service is absent; otherwise the skin manager's path.
        return (BundleActivatorImpl.getDataService(activator) != null) ? BundleActivatorImpl.getDataService(activator)
            .getSkinManager().getAssetLayoutInfoPath() : null;
    }

    @Override
    public String getAssetThemeManifestPath()
    {
        return (BundleActivatorImpl.getDataService(activator) != null) ? BundleActivatorImpl.getDataService(activator)
            .getSkinManager().getAssetThemeManifestPath() : null;
    }

    @Override
    public void enableTheme(String id, String resPath, boolean isNeedScale, boolean isNeedUnzip)
    {
        // isNeedScale and isNeedUnzip are forwarded unchanged; the skin manager decides how to act
        // on them.
        BundleActivatorImpl.getDataService(activator).getSkinManager().enableTheme(id, resPath,
            isNeedScale, isNeedUnzip, new SkinOperationBroadcaster(activator));
    }

    @Override
    public void unistallTheme(String id)
    {
    	BundleActivatorImpl.getDataService(activator).getSkinManager().unistallTheme(id,
            new SkinOperationBroadcaster(activator));
    }

    @Override
    public void enableLayout(int layoutId)
    {
    	BundleActivatorImpl.getDataService(activator).getSkinManager().enableLayout(
            layoutId, new SkinOperationBroadcaster(activator));
    }

    /**
     * 设置随心配彩蛋列表
     * @param soundEggList
     */
    public void setDefaultCaidanList(List<SoundEggItem> soundEggList)
    {
        if (BundleActivatorImpl.getDataService(activator) != null)
        {
        	// The list is dropped without notice when there is no data service.
        	BundleActivatorImpl.getDataService(activator).getSkinManager().setCustomSoundEggList(soundEggList);
        }
    }

    /**
     * 获取随心配彩蛋列表
     */
    public List<SoundEggItem> getDefaultCaidanList()
    {
        return (BundleActivatorImpl.getDataService(activator) != null) ? BundleActivatorImpl.getDataService(activator)
            .getSkinManager().getCustomSoundEggList() : null;
    }

    /**
     * 轮播开关是否可编辑
     * @return true:可用，false不可用
     */
    public boolean isCarouselFrequencyEditable()
    {
        // Each link in the chain is checked in order, so a missing data service, carousel manager
        // or carousel data gives false instead of throwing.
        return BundleActivatorImpl.getDataService(activator) != null
            && BundleActivatorImpl.getDataService(activator).getCarouselManager() != null
            && BundleActivatorImpl.getDataService(activator).getCarouselManager().getCarouselData() != null && BundleActivatorImpl.getDataService(activator)
                .getCarouselManager().getCarouselData().isFrequencyEditable();
    }

    public void updateDrawableContent()
    {
    	// Only sends an intent with this action string; whichever receiver listens for that action
    	// handles the update.
    	BundleActivatorImpl.getContext(activator).sendBroadcast(new Intent("action_update_key_font_size"));
    }

    @Override
    public void updateCapital()
    {
    	// Same pattern with a different action string, and each string must match its receiver's
    	// filter exactly.
    	BundleActivatorImpl.getContext(activator).sendBroadcast(new Intent("action_update_key_capital"));
    }

    @Override
    public void playKeySound(float volume)
    {
        // The sound player may be missing, in which case the key sound is skipped rather than
        // failing.
        if (BundleActivatorImpl.getInputFeedback(activator).getSoundPlayer() != null)
        {
        	BundleActivatorImpl.getInputFeedback(activator).getSoundPlayer().playKeySound(volume);
        }
    }
}
