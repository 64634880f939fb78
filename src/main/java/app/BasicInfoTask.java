package app;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.inputmethod.blc.entity.AppRecommendInfo;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.RecommendPageInfo;

import java.util.ArrayList;

/**
 * Handles the answer to a banner's app action off the UI thread: when it carries apps, the first
 * one's detail page is opened on the main thread; any other answer is dropped.
 */
class BasicInfoTask implements Runnable {
    final AppRecommendSubView owner;
    final BasicInfo result;
    final int what;

    BasicInfoTask(AppRecommendSubView owner, BasicInfo result, int what) {
        this.owner = owner;
        this.result = result;
        this.what = what;
    }

    @Override
    public void run() {
        // Only a successful RecommendPageInfo with what 0 goes on; anything else is dropped.
        if (what != 0 || !(result instanceof RecommendPageInfo) || !result.mSuccessful) {
            return;
        }
        ArrayList<AppRecommendInfo> apps = ((RecommendPageInfo) result).getRecommendInfoList();
        if (apps == null || apps.isEmpty()) {
            return;
        }
        // Only the first app is opened; any others are ignored.
        final AppRecommendInfo app = apps.get(0);
        // run() is called off the UI thread, so the opening is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                owner.openBannerApp(app);
            }
        });
    }
}
