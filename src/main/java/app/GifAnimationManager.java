/*
 * Plays a skin's GIF over the keyboard with Glide. The first start, or one after a skin change,
 * reads the theme's media style, resolves the GIF path under the theme's resource directory and
 * adds an ImageView to the InputView; while it plays, the keyboard background is hidden. For a GIF
 * that does not repeat, GifLoadListener sums the frame delays and posts message 1, which hides the
 * image and draws the background again. needsStart allows one playback per showing; onWindowHidden
 * and leaving float mode set it again, and float mode removes the image.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.input.skin.entities.ThemeInfo;
import com.iflytek.inputmethod.input.animation.interfaces.IRealAnimationManager;
import com.iflytek.inputmethod.input.view.display.impl.InputView;
import com.iflytek.inputmethod.service.data.interfaces.IResConfig.ResDataType;
import com.iflytek.inputmethod.service.data.module.style.BaseStyleData;
import com.iflytek.inputmethod.service.data.module.style.MediaStyle;

import java.io.File;

/**
 * GIF动画
 */
public class GifAnimationManager implements Callback , IRealAnimationManager{

	private final static String TAG = "GifAnimationManager";
	private DataProvider businessDataManager;
	private Context context;
	private String resDir;
	private String currentSkinName;
	private MediaStyle mediaStyle;
	private GlideDrawableImageViewTarget imageWrapper;
	private boolean needsStart = true;
	/**输入界面管理*/
	private CandidateView2 inputViewManager;
	 Handler handler;
	private RequestListener<File, GlideDrawable> loadListener;
	private File gifFile;
	
	public GifAnimationManager(Context context, DataProvider businessDataManager){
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
		// resDir gets a trailing separator so buildPath can join by plain concatenation; for
		// example, "skin/res" and "a.gif" give "skin/res/a.gif".
		resDir = businessDataManager.getTheme().getDir(ResDataType.png,false);
		if(resDir!=null && !resDir.endsWith(File.separator)){
			resDir+= File.separator;
		}
		// The style loads before the view is made because createImageView reads isRepeat to pick
		// the loop count.
		if(mediaStyle==null){
			loadMediaStyle();
		}
		if(imageWrapper == null){
			createImageView();
		}
		
	}

	/**
	 * 创建ImageView
	 */
	private void createImageView(){
		InputView inputView = getInputView();
		if(inputView != null){
			ImageView imageView = new ImageView(inputView.getContext());
			inputView.setImageView(imageView);
			imageView.setScaleType(ScaleType.CENTER_CROP);
			// With a count of 1 the Glide target plays the GIF once; without one it loops.
			if(mediaStyle!=null && mediaStyle.isRepeat()){
				imageWrapper = new GlideDrawableImageViewTarget(imageView);
			}else{
				imageWrapper = new GlideDrawableImageViewTarget(imageView, 1);
			}
			// The listener releases the image when the InputView leaves its window.
			inputView.addOnAttachStateChangeListener(new InputViewDetachListener(this,inputView));
		}
	}

	/**
	 * 解析并获取gif文件
	 */
	private void loadMediaStyle(){		
		if(businessDataManager!=null && businessDataManager.getTheme()!=null){
			Pair bundle = businessDataManager.getTheme().getThemeStyle(3, -1, -1, -1, false);
			BaseStyleData data = (BaseStyleData) bundle.first;
			// Any other style type leaves mediaStyle null, so no file is resolved and start
			// returns early.
			if(data instanceof MediaStyle){
				mediaStyle = (MediaStyle)data;
			}
			if(mediaStyle!=null){
				if(Logging.isDebugLogging()){
					Logging.i(TAG, "media path = "+mediaStyle.getMediaFileName()+"; isRepeat = "+mediaStyle.isRepeat());
				}
				resolveGifFile();
			}
		}
	}
	
	/**
	 * 解析gif文件
	 */
	private void resolveGifFile(){
		if(mediaStyle!=null){
			String gifPath = buildPath(mediaStyle.getMediaFileName());
			if(gifPath!=null){
				gifFile = new File(gifPath);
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
		// Float mode shows no GIF: the image view is removed and the background restored.
		if(FloatKeyboardState.isFloatAvailable()){
			releaseImage();
			showBackground();
		}else if(needsStart){
			// When style, view and an existing file are all ready, loading is skipped. Otherwise
			// one refresh is tried, and start gives up if anything is still missing, leaving
			// needsStart set for a later try.
			if(mediaStyle!=null && imageWrapper!=null && gifFile!=null && gifFile.exists()){
			}else{
				refreshResources();
				if(mediaStyle==null || imageWrapper==null ||gifFile==null || !gifFile.exists()){
					return;
				}
			}
			if(loadListener==null){
				createLoadListener();
			}
			((ImageView) imageWrapper.getView()).setVisibility(View.VISIBLE);
			hideBackground();
			// Drops a pending end-of-play message from an earlier run so it cannot hide this new
			// playback.
			handler.removeMessages(1);
			DrawableTypeRequest<File> animatedDraweeManager = Glide.with(context).load(gifFile);
			if(loadListener!=null){
				// The listener is non-null only for GIFs that do not repeat; SOURCE caches the
				// original file data on disk.
				animatedDraweeManager.diskCacheStrategy(DiskCacheStrategy.SOURCE).listener(loadListener).into(imageWrapper);
			}else{
				animatedDraweeManager.diskCacheStrategy(DiskCacheStrategy.SOURCE).into(imageWrapper);
			}
			// Blocks further starts until onWindowHidden or onSwitchFloatMode sets needsStart
			// again.
			needsStart = false;
		}
	}

	private void createLoadListener(){
		// A looping GIF never ends, so it needs no listener to time its end.
		if(mediaStyle!=null && mediaStyle.isRepeat()){
			loadListener = null;
		}else{
			loadListener = new GifLoadListener(this);
		}
	}
	
	/**
	 * 动画播放结束
	 */
	private void onFrameDone(){
		if(imageWrapper!=null){
			((ImageView) imageWrapper.getView()).setVisibility(View.GONE);
		}
		showBackground();
	}
	
	private void showBackground(){
		InputView inputView = getInputView();
		if( inputView != null){
			inputView.setDrawBackground(true);
		}
	}
	
	private void hideBackground(){
		InputView inputView = getInputView();
		if( inputView != null){
			inputView.setDrawBackground(false);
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
		if(imageWrapper!=null){
			imageWrapper.onStop();
		}
		needsStart = true;
	}

	@Override
	public void onAllTouchEvent() {
	}

	@Override
	public void onSkinChanged() {
		ThemeInfo themeInfo = businessDataManager.getSkinManager().getThemeInfo();
		String currentName = themeInfo != null ? themeInfo.getThemeID() : null;
		// Only a new non-null theme ID triggers a reload. The view, style, file and listener are
		// cleared so refreshResources rebuilds all of them for the new theme.
		if(currentName!=null && !currentName.equals(currentSkinName)){
			releaseImage();
			mediaStyle = null;
			gifFile = null;
			loadListener = null;
			refreshResources();
			this.currentSkinName = currentName;
		}
	}

	/**
	 * Package-private so InputViewDetachListener can call it; nulling imageWrapper makes the next
	 * refresh create a fresh ImageView.
	 */
	final void releaseImage(){
		if(imageWrapper!=null){
			((ImageView) imageWrapper.getView()).setVisibility(View.GONE);
			InputView inputView = getInputView();
			if(inputView!=null){
				inputView.removeImageView();
			}
			imageWrapper = null;
		}
	}
	
	@Override
	public void onModeChanged(int newMode) {
	}

	@Override
	public void onDestroy() {
		showBackground();
		gifFile = null;
		resDir = null;
		mediaStyle = null;
		loadListener=null;
		if(imageWrapper!=null){
			((ImageView) imageWrapper.getView()).setVisibility(View.GONE);
			InputView inputView = getInputView();
			if(inputView!=null){
				inputView.removeImageView();
			}
			imageWrapper = null;
		}
	}

	@Override
	public void onSwitchFloatMode() {
		// Coming back from float mode re-arms playback; going into it lets onStartInputView remove
		// the image.
		if(!FloatKeyboardState.isFloatAvailable()){
			needsStart = true;
		}
		onStartInputView();
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what){
		case 1:
			onFrameDone();
			break;
		}
		return false;
	}
}
