/*
 * Offers photo and video as sources for a custom skin. Each click is logged and then reported to
 * the MediaChooseListener.
 */
package app;

import android.os.Build;
import android.view.View;

import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.common.view.ratiolayout.RatioLinearLayout;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.HashMap;
import java.util.Map;

public class MediaChooseHolder extends TabPanel implements View.OnClickListener {

    private RatioLinearLayout photoLayout;
    private View videoLayout;

    private MediaChooseListener listener;

    public MediaChooseHolder(View tabView) {
        super(tabView);
        photoLayout = tabView.findViewById(R.id.layout_choose_photo);
        videoLayout = tabView.findViewById(R.id.layout_take_video);

        // The video option appears only below Android Q, above KitKat, and when both config values
        // are non-zero. In that case the photo tile gets ratio 1; otherwise video is hidden and
        // photo gets ratio 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && !PhoneInfoUtils.isUnderKitKat()
                && 0 != BlcConfig.getConfigValue("110137")
                && 0 != BlcConfig.getConfigValue("010144")) {
            photoLayout.setRatio(1f);
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            photoLayout.setRatio(2f);
            videoLayout.setVisibility(View.GONE);
        }

        photoLayout.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
    }

    public void setListener(MediaChooseListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks do nothing and nothing is logged. Any clicked view other than
        // photoLayout counts as the video tile.
        if (listener != null) {
            if (v == photoLayout) {
                reportClick("photo");
                listener.onPhotoClick();
            } else {
                reportClick("video");
                listener.onVideoClick();
            }
        }
    }

    /**
     * Logs an operation record with a fixed opcode and the action name, photo or video.
     */
    private void reportClick(String action) {
        Map<String, String> map = new HashMap<>();
        map.put("opcode", "FT57011");
        map.put("d_act", action);
        LogAgent.collectOpLog(map);
    }

}
