/*
 * Plays a skin's video in a KeyboardVideoView inside the InputView. The first start, or one after
 * a skin change, reads the theme's media style, builds the video path under the theme's resource
 * directory and creates the view with its listeners. The keyboard background stays drawn until
 * VideoPreparedListener hides it. On completion or error, showVideoDelayed draws it again and, 200
 * ms later, message 1 shows the video view. needsStart allows one start per showing, and float
 * mode releases the view.
 */
package app;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Pair;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.input.view.display.speech.KeyboardVideoView;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MediaStyle;

import java.io.File;

/**
 * 视频动画
 */
public class VideoAnimationManager implements Callback , IRealAnimationManager{
	
	private final static String TAG = "VideoAnimationManager";
	private DataProvider businessDataManager;
	private Context context;
	private String resDir;
	private String currentSkinName;
	MediaStyle mediaStyle;
	private String videoPath;
	boolean muted = false;
	private KeyboardVideoView videoView;
	private boolean needsStart = true;
	/**输入界面管理*/
	private CandidateView2 inputViewManager;
	private Handler handler;
	
	public VideoAnimationManager(Context context, DataProvider businessDataManager){
		this.context = context;
		this.businessDataManager = businessDataManager;
		
		handler = new Handler(this);
	}

	@Override
	public void onFinish() {
	}
	
	/**
	 * 刷新动态表情资源
	 */
	private void refreshResources(){
		// resDir ends with a separator so buildPath can join by plain concatenation.
		resDir = businessDataManager.getTheme().getDir(ResDataType.png,false);
		if(resDir!=null && !resDir.endsWith(File.separator)){
			resDir+= File.separator;
		}
		// Reloads when either the style or the path is missing, since a style read without a
		// resource directory leaves videoPath null.
		if(mediaStyle==null || videoPath==null){
			loadMediaStyle();
		}
		if(videoView == null){
			createVideoView();
		}
		
	}

	/**
	 * 创建SurfaceView
	 */
	private void createVideoView(){
		InputView inputView = getInputView();
		if(inputView != null){
			videoView = new KeyboardVideoView(inputView.getContext(),inputViewManager);
			inputView.setVideoView(videoView);
			videoView.setOnPreparedListener(new VideoPreparedListener(this,inputView));
			videoView.setOnCompletionListener(new OnCompletionListener() {
				
				@Override
				public void onCompletion(MediaPlayer mp) {
					showVideoDelayed();
				}
			});
			videoView.setOnErrorListener(new OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					showVideoDelayed();
					// Returning true marks the error as handled, so MediaPlayer does not also call
					// the completion listener.
					return true;
				}
			});
			inputView.addOnAttachStateChangeListener(new VideoViewDetachListener(this,inputView));
		}
	}

	/**
	 * 获取视频资源
	 */
	private void loadMediaStyle(){		
		if(businessDataManager!=null && businessDataManager.getTheme()!=null){
			Pair bundle = businessDataManager.getTheme().getThemeStyle(3, -1, -1, -1, false);
			if(bundle == null){
				if (Logging.isDebugLogging()) {
					Logging.i(TAG, "themeStyle data is null");
				}
				return;
			}
			BaseStyleData data = (BaseStyleData) bundle.first;
			// Any other style type leaves mediaStyle null, and start returns early.
			if(data instanceof MediaStyle){
				mediaStyle = (MediaStyle)data;
			}
			if(mediaStyle!=null){
				if(Logging.isDebugLogging()){
					Logging.i(TAG, "video = "+mediaStyle.getMediaFileName());
				}
				String path = buildPath(mediaStyle.getMediaFileName());
				if(path!=null){
					videoPath = path;
				}
			}else{
				if (Logging.isDebugLogging()) {
					Logging.i(TAG, "media data is null");
				}
			}
		}
	}
	
	/**
	 * 组装资源
	 * @param fileName
	 * @return
	 */
	private String buildPath(String fileName){
		return resDir!=null ? (resDir+fileName) : null;
	}
	
	@Override
	public void setInputMode(InputMode inputMode) {
	}

	@Override
	public void setInputViewManager(CandidateView2 inputViewManager) {
		this.inputViewManager = inputViewManager;
	}

	@Override
	public void onStartInputView() {
		if(FloatKeyboardState.isFloatAvailable()){
			releaseVideoView();
			showBackground();
		}else if(needsStart){
			// When style, path and view are all present, loading is skipped. Otherwise one refresh
			// is tried, and on failure needsStart stays set for a later try.
			if(mediaStyle!=null && videoPath!=null && videoView!=null){
			}else{
				refreshResources();
				if(mediaStyle==null || videoPath==null || videoView==null){
					if (Logging.isDebugLogging()) {
						Logging.i(TAG, "media data is null when starting input view; ");
					}
					return;
				}
			}
			InputView inputView = getInputView();
			if(inputView!=null){
				inputView.switchToVideoView();
			}
			// The background is drawn while the video prepares; VideoPreparedListener hides it
			// once playback can begin.
			showBackground();
			videoView.setVideoPath(videoPath);
			if(videoView.isPlaying()){
				videoView.pause();
				videoView.seekTo(0);
			}
			videoView.start();
			// Blocks further starts until onWindowHidden or onSwitchFloatMode sets needsStart
			// again.
			needsStart = false;
		}
	}

	/**
	 * 资源播放完毕
	 */
	final void showVideoDelayed(){
		InputView inputView = getInputView();
		if(inputView != null){
			// Draws the background on the layout container and repaints at once, then defers
			// showing the video view by 200 ms through message 1.
			inputView.getLayoutContainer().setDrawBackground(true);
			inputView.getLayoutContainer().invalidate();
		}
		handler.sendEmptyMessageDelayed(1, 200);
	}
	
	/**
	 * 刷新inputView
	 */
	final void refreshInputView(){
		InputView inputView = getInputView();
		if(inputView!=null){
			inputView.hideSurfaceView();
		}
	}
	
	final void hideBackground(){
		InputView inputView = getInputView();
		if( inputView != null){
			inputView.setDrawBackground(false);
		}
	}
	
	private void showBackground(){
		InputView inputView = getInputView();
		if( inputView != null){
			inputView.setDrawBackground(true);
		}
	}
	
	private InputView getInputView(){
		return inputViewManager==null ? null : inputViewManager.getInputView();
	}

	@Override
	public void onFinishInputView() {
	}

	@Override
	public void onWindowHidden() {
		if(videoView!=null && videoView.isPlaying()){
			videoView.pause();
			videoView.seekTo(0);
			showVideoDelayed();
		}
		// muted is cleared only by onDestroy, so every play prepared after the first hide has its
		// volume set to 0.
		muted = true;
		needsStart = true;
	}

	@Override
	public void onAllTouchEvent() {
	}

	@Override
	public void onSkinChanged() {
		ThemeInfo themeInfo = businessDataManager.getSkinManager().getThemeInfo();
		String currentName = themeInfo != null ? themeInfo.getThemeID() : null;
		// Only a new non-null theme ID triggers a reload. The view, style and path are cleared so
		// refreshResources rebuilds them for the new theme.
		if(currentName!=null && !currentName.equals(currentSkinName)){
			releaseVideoView();
			mediaStyle = null;
			videoPath = null;
			refreshResources();
			this.currentSkinName = currentName;
		}
	}

	/**
	 * Nulling videoView makes the next refresh create a new view.
	 */
	final void releaseVideoView(){
		if(videoView!=null){
			InputView inputView = getInputView();
			videoView.destroyDrawingCache();
			videoView.release();
			if(inputView!=null){
				inputView.removeVideoView();
			}
			videoView = null;
		}
	}
	
	@Override
	public void onModeChanged(int newMode) {
	}

	@Override
	public void onDestroy() {
		videoPath = null;
		muted = false;
		releaseVideoView();
		mediaStyle = null;
		resDir = null;
		showBackground();
	}

	@Override
	public void onSwitchFloatMode() {
		// Leaving float mode re-arms playback; entering it lets onStartInputView release the view.
		if(!FloatKeyboardState.isFloatAvailable()){
			needsStart = true;
		}
		onStartInputView();	
		}

	@Override
	public boolean handleMessage(Message msg) {
		// Message 1 is the delayed step posted by showVideoDelayed.
		switch(msg.what){
		case 1:
			InputView inputView = getInputView();
			if(inputView != null){
				inputView.showVideoView();
			}
			break;
		}
		return false;
	}
}
