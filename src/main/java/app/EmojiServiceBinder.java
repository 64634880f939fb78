/*
 * Serves the emoji service interface to remote clients. It keeps their listener lists on the
 * activator and routes install, uninstall, update and query requests to the IEmoji from the
 * activator's data services. loadEmoji and loadEmojiPicture each create one local broadcaster on
 * first use and register it with IEmoji. Events fired through those broadcasters reach whichever
 * remote listeners are in the matching list at that moment. So registering listeners and calling a
 * load method are independent steps, and both are needed before listeners receive events.
 */
package app;

import android.os.RemoteCallbackList;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.input.emoji.entities.EmojiConfigItem;
import com.iflytek.inputmethod.depend.input.emoji.entities.ExpPictureData;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiOperationListener;
import com.iflytek.inputmethod.depend.input.emoji.interfaces.IEmojiPictureOperationListener;
import com.iflytek.inputmethod.depend.main.services.IBinderEmoji;
import com.iflytek.inputmethod.main.BundleActivatorImpl;
import com.iflytek.inputmethod.service.data.interfaces.IEmoji;

import java.util.ArrayList;
import java.util.List;

public class EmojiServiceBinder implements IBinderEmoji{

	/**
	 * Shared state holder; the listener lists and broadcasters live on it so that the broadcaster
	 * classes can see them.
	 */
	final BundleActivatorImpl activator;

	public EmojiServiceBinder(BundleActivatorImpl activatorImpl)
	{
		this.activator = activatorImpl;
	}

	/**
     * 注册Emoji动画文字操作回调
     * @param callback  回调监听
     */
    @Override
    public void regesterEmojiOperationCallback(IEmojiOperationListener callback){
    	if(callback != null){
    		// The emoji operation list is created lazily on first registration and reused
    		// afterwards.
    		if(BundleActivatorImpl.getEmojiOperationCallbacks(activator) == null){
        		BundleActivatorImpl.setEmojiOperationCallbacks(activator, new RemoteCallbackList<IEmojiOperationListener>());
        	}
    		BundleActivatorImpl.getEmojiOperationCallbacks(activator).register(callback);
    	}
    }
    
    /**
     * 取消注册Emoji动画文字操作回调
     * @param callback  回调监听
     */
    @Override
    public void unregesterEmojiOperationCallback(IEmojiOperationListener callback){
    	if(callback != null){
    		if(BundleActivatorImpl.getEmojiOperationCallbacks(activator) != null){
        		if(callback != null){
    				BundleActivatorImpl.getEmojiOperationCallbacks(activator).unregister(callback);
        		}
        	}
    	}
    }
    /**
     * 注册Emoji图片操作回调
     * @param callback  回调监听
     */
    @Override
    public void regesterEmojiPictureOperationCallback(IEmojiPictureOperationListener callback){
    	if(callback != null){
    		// This list is not created here; if the activator has none, the callback is not
    		// registered.
    		if(BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator) != null){
        		if(callback != null){
        			BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).register(callback);
        		}
        	}
    	}
    }
    
    /**
     * 取消注册Emoji图片操作回调
     * @param callback  回调监听
     */
    @Override
    public void unregesterEmojiPictureOperationCallback(IEmojiPictureOperationListener callback){
    	if(BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator) != null){
    		BundleActivatorImpl.getEmojiPictureOperationCallbacks(activator).unregister(callback);
    	}
    }
    
    /**
	 * 加载表情图片
	 */
	@Override
	public void loadEmojiPicture(){
		// The broadcaster is created once and stored on the activator, so repeated loads hand
		// IEmoji the same listener instance.
		if(BundleActivatorImpl.getExpPictureListener(activator) == null){
			BundleActivatorImpl.setExpPictureListener(activator, new ExpPictureOperationBroadcaster(activator));
    	}
		final IEmoji emoji = BundleActivatorImpl.getDataServices(activator).getEmoji();
		// When IEmoji is null no listener is registered, but the broadcaster stays stored for the
		// next call.
		if (null != emoji) {
			emoji.registerPictureListener(BundleActivatorImpl.getExpPictureListener(activator));
		}
	}
    @Override
    public  void uninstallEmojiPictureByList(List<ExpPictureData> list){    	
    	BundleActivatorImpl.getDataServices(activator).getEmoji().emojiPictureUninstall(list);
    }
	@Override
	public void uninstallEmojiByList(List<EmojiConfigItem> list){
		BundleActivatorImpl.getDataServices(activator).getEmoji().uninstall(list);
	}
	
	@Override
	public void installExpPicture(String configName, String url, DownloadExtraBundle extraData){
		// Only configName, url and extraData come from the caller; the false and null arguments
		// are fixed.
		BundleActivatorImpl.getDataServices(activator).getEmoji().emojiPictureinstall(configName, url, false, extraData, null);
	}
	
	@Override
	public boolean isEmojiInstall(String configName) {
		// Returns IEmoji's answer directly.
		return BundleActivatorImpl.getDataServices(activator).getEmoji().isInstall(configName);
	}
	
	/**
	 * 加载动漫
	 */
	@Override
	public void loadEmoji(){
		// Same lazy single-instance pattern as loadEmojiPicture, using the emoji listener slot on
		// the activator.
		if(BundleActivatorImpl.getEmojiListener(activator) == null){
			BundleActivatorImpl.setEmojiListener(activator, new EmojiOperationBroadcaster(activator));
    	}
		final IEmoji emoji = BundleActivatorImpl.getDataServices(activator).getEmoji();
		if (null != emoji) {
			// Passes null as the first argument and the stored broadcaster as the operation
			// listener, with the other values fixed.
			emoji.regester(null, BundleActivatorImpl.getEmojiListener(activator), 2, false);
		}
	}
	
	@Override
	public boolean syncInstallEmoji(String configName){
		return BundleActivatorImpl.getDataServices(activator).getEmoji().syncInstall(configName);
	}
	
	@Override
	public void updateEmoji(List<EmojiConfigItem> configItems){
		// The list is cast to ArrayList, so callers must pass an ArrayList or a ClassCastException
		// is thrown.
		BundleActivatorImpl.getDataServices(activator).getEmoji().update((ArrayList<EmojiConfigItem>) configItems);
	}
	
	@Override
	public void uninstallEmoji(String name){
		BundleActivatorImpl.getDataServices(activator).getEmoji().uninstall(name);
	}
}
