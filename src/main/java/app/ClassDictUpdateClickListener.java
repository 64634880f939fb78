/*
 * Click handler for a network dictionary's install button. With a callback set, it first turns off
 * clicks on the row and the button. If the network is available and external storage write
 * permission is granted, it also swaps in the tinted pressed background and starts the loading
 * animation with a linear interpolator. The callback receives the ClassDictInfo in every case,
 * even when no spinner was started.
 */
package app;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.iflytek.common.util.system.NetworkUtils;
import com.iflytek.common.util.system.RequestPermissionUtil;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class ClassDictUpdateClickListener implements View.OnClickListener {

	final ClassDictAdapter adapter;
	final ClassDictViewHolder holder;
	final ClassDictInfo dictInfo;

	ClassDictUpdateClickListener(ClassDictAdapter adapter,ClassDictViewHolder holder,ClassDictInfo dictInfo) {
		this.adapter = adapter;
		this.holder = holder;
		this.dictInfo = dictInfo;
	}

	@Override
	public void onClick(View view) {
		// Without a callback nothing changes and the button stays clickable.
		if(this.adapter.listener != null){
			//开始下载
			holder.classDictOnRect.setClickable(false);
			holder.installButton.setClickable(false);

			// Both checks must pass for the spinner; either way the row stays unclickable until
			// the adapter binds it again.
			if(NetworkUtils.isNetworkAvailable(this.adapter.context)
					&& RequestPermissionUtil.checkPermission(this.adapter.context,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				Drawable drawable = this.adapter.context.getResources().getDrawable(DrawableRes3.setting_update_pressed);
				drawable = OplusGlobalColorUtil.tintDrawable(this.adapter.context, drawable);
				holder.installButton.setBackground(drawable);
				Animation loading = AnimationUtils.loadAnimation(this.adapter.context, ResAnim.loading);
				LinearInterpolator interpolator = new LinearInterpolator();
				loading.setInterpolator(interpolator);
				if(loading != null){
					holder.installButton.startAnimation(loading);
				}
			}
			this.adapter.listener.onClassDictInfo(dictInfo);
		}
	}
}
