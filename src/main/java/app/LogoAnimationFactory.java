/*
 * Builds a FrameAnimator for a logo from ready-made bitmaps. It fills an AnimationInfo with one
 * index per slot and picks a scaling ratio by matching the device screen against a 1920x1080
 * reference. Each bitmap, tinted if a color is given, is wrapped in a centered drawable and added
 * to a FrameSwitchDrawable.
 */
package app;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.FrameSwitchDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MyBitmapDrawable;
import com.iflytek.inputmethod.service.data.DataUtils;
import com.iflytek.inputmethod.service.data.entity.ResData;

import java.io.File;

/**
 * Logo动画协创建工厂
 */
public class LogoAnimationFactory {

	private final static String LOGO_DIR = "anim" 
			+ File.separator + "logo" + File.separator + "1080" + File.separator;
	private final static String[] LOGO_FILES = {
		"1.png","2.png", "3.png", "4.png","5.png", "6.png", "7.png", "8.png","9.png","10.png",
		"11.png", "12.png", "13.png", "14.png","15.png", "16.png", "17.png", "18.png","19.png","20.png"
	};
	
	private final static int[] FRAME_MAP = {0,1,2,3,4,5,6,6,6,7,8,9,10,11,12,13,14,15,16,17,18,19,19,19};
	
	/**
	 * 创建Logo动画
	 * @param context
	 * @param drawables
	 * @param logoColor
	 * @param duration
	 * @param startTime
	 * @param loop
	 * @return
	 */
	public static FrameAnimator createLogoAnimation(Context context, BitmapDrawable[] drawables, Integer logoColor, int duration, int startTime, int loop) {
		FrameAnimator animator = null;
		// Null or empty input returns null instead of an animator.
		if(drawables != null && drawables.length != 0){
			int length = drawables.length;
			AnimationInfo animationInfo = new AnimationInfo();
			animationInfo.name = "";
			animationInfo.frameNames = new String[length];
			animationInfo.frameIndexes = new int[length];
			// Frame order is the identity, so slot j plays as frame j; three bitmaps give indexes
			// 0, 1, 2.
			for(int j=0; j<length; j++){
				animationInfo.frameNames[j] = "";
				animationInfo.frameIndexes[j] = j;
			}
			animationInfo.screenSize = "1920x1080";
			animationInfo.startTime = startTime;
			// The duration argument is stored as endTime.
			animationInfo.endTime = duration;
			animationInfo.loopCount = loop;
			// The matched ratio from this lookup scales every frame below.
			ResData datas = DataUtils.getResData(PhoneInfoUtils.getAbsScreenWidth(context), PhoneInfoUtils.getAbsScreenHeight(context), null, new String[]{animationInfo.screenSize}, false);
			FrameSwitchDrawable frameSwitchDrawable = new FrameSwitchDrawable();
			for(BitmapDrawable drawable : drawables){
				// Null entries are skipped and add no frame.
				if(drawable != null){
					if(logoColor != null){
						// mutate gives the drawable its own state, so the tint does not reach
						// other drawables that share the same bitmap state.
						drawable.mutate();
						DrawableCompat.setTint(drawable, logoColor.intValue());	
					}
					MyBitmapDrawable myBitmapDrawable  = new MyBitmapDrawable(drawable,datas.macthed_ratio_drawable);
					myBitmapDrawable.setScaleType(ImageView.ScaleType.CENTER);
					frameSwitchDrawable.add(myBitmapDrawable);
				}
			}	
			animator = new FrameAnimator(frameSwitchDrawable,animationInfo);
		}
		return animator;
	}
}
