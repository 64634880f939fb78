/*
 * Runs when the video is ready. On API 16 and later it scales the video to fill with cropping. It
 * then hides the keyboard background and surface view, mutes when the owner's muted flag is set,
 * makes looping follow the style's repeat setting and switches the InputView to the video.
 */
package app;

import android.media.MediaPlayer;
import android.os.Build;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener{

	final VideoAnimationManager owner;
	final InputView view;
	
	VideoPreparedListener(VideoAnimationManager owner,InputView view){
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		if(Logging.isDebugLogging()){
			Logging.i("VideoAnimationManager", "video prepared");
		}
		if(mp!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
		}
		owner.hideBackground();
		owner.refreshInputView();
		
		if(mp!=null && owner.muted){
			mp.setVolume(0, 0);
		}
		if(mp!=null && owner.mediaStyle.isRepeat()!=mp.isLooping()){
			mp.setLooping(owner.mediaStyle.isRepeat());
		}
		view.switchToVideoView();
	}
	
}
