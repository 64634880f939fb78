/*
 * Callback for a music keyboard plugin that exposes the plugin's share text and URLs and opens or
 * releases a share helper. The helper is created lazily on the first launch and reused until
 * releaseShareActivity drops it, so a later launch builds a new one.
 */
package app;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.iflytek.inputmethod.depend.plugin.entities.PluginSummary;
import com.iflytek.inputmethod.plugin.interfaces.music.IMusicKeyboardCallback;
import com.iflytek.inputmethod.share.ShareHelper;

public class MusicKeyboardCallbackImpl implements IMusicKeyboardCallback {

	private ShareHelper shareHelper;
	
	private PluginSummary pluginSummary; 
	public MusicKeyboardCallbackImpl(PluginSummary plugin){
		pluginSummary = plugin;
	}
	
	@Override
	public Bundle call(String method, Bundle bundle) {
		return null;
	}

	@Override
	public Bundle getShareMessage() {
		 Bundle b = new Bundle();
		// With a null summary the bundle is returned empty rather than null.
		if(pluginSummary != null){
			b.putString("key_share_text", pluginSummary.mShareText);
			b.putString("key_share_url",pluginSummary.mShareUrl);
			b.putString("key_share_image_url", pluginSummary.mShareImageUrl);
		}
		return b;
	}

	@Override
	public void launchShareActivity(Context context, String smsText,
			String wxText, String wbText, String subject, String imageUrl) {
		// Skips sharing when the context is an activity that is already finishing.
		if(context instanceof Activity){
			if(((Activity)context).isFinishing()){
				return;
			}
		}
		if(shareHelper == null){
			shareHelper = new ShareHelper(context);
		}
		shareHelper.launchFriendShare(context,smsText,wxText,wbText,subject,imageUrl);
	}

	@Override
	public void releaseShareActivity() {
		if(shareHelper != null){
			shareHelper.release();
			shareHelper = null;
		}
	}

}
