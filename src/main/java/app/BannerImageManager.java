/*
 * Gives each banner position one of three default images and routes a click on that banner to the
 * action tied to its image: opening a URL, opening a theme category, or switching to the picture
 * page. The first position requested gets a random image, and each new position after it takes the
 * next image in turn. reset clears all assignments. getDefImgResId must have run for a position
 * before onBannerClick handles it.
 */
package app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.depend.settingprocess.utils.CommonSettingUtils;
import com.iflytek.inputmethod.depend.settingprocess.utils.SettingLauncher;

import java.util.HashMap;
import java.util.Random;

public class BannerImageManager {
    private static final String TAG;
    private Context context;
    private SettingViewController callback;
    /**
     * Created lazily. It maps a banner position to the resource id chosen for it, and an entry
     * stays until reset.
     */
    private HashMap<Integer, Integer> positionResIds;
    /**
     * The three default images. Their index order is also the order of rotation.
     */
    private int[] resIds = new int[]{ResourceIds3.def_banner_open_url, ResourceIds3.def_banner_open_theme_classify, ResourceIds3.def_banner_open_exp_picture};
    /**
     * Index into resIds of the last assignment; -1 means nothing has been assigned yet.
     */
    private int currentIndex = -1;
    private String url;

    static {
        TAG = BannerImageManager.class.getSimpleName();
    }

    public BannerImageManager(Context context, SettingViewController settingViewController) {
        this.context = context;
        this.callback = settingViewController;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDefImgResId(int position) {
        int resId;
        if (this.positionResIds == null) {
            this.positionResIds = new HashMap<>();
        }
        // A position already in the map keeps its image, so repeated calls for it return the same
        // id. For example, if the random start is 2, the next new positions get indices 0, then 1,
        // then 2.
        if (!this.positionResIds.containsKey(Integer.valueOf(position))) {
            if (this.currentIndex == -1) {
                this.currentIndex = new Random().nextInt(this.resIds.length);
            } else {
                this.currentIndex = (this.currentIndex + 1) % this.resIds.length;
            }
            this.positionResIds.put(Integer.valueOf(position), Integer.valueOf(this.resIds[this.currentIndex]));
        }
        resId = this.positionResIds.get(Integer.valueOf(position)).intValue();
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "getDefImgResId position = " + position + ", resId = " + resId);
        }
        return resId;
    }

    /**
     * Returns true only for a position whose assigned image is the picture-page one. An unassigned
     * position gives false.
     */
    public boolean isOpenExpPicture(int position) {
        boolean open = false;
        if (this.positionResIds != null && this.positionResIds.containsKey(Integer.valueOf(position))) {
            open = this.positionResIds.get(Integer.valueOf(position)).intValue() == ResourceIds3.def_banner_open_exp_picture;
        }
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "isOpenExpPicture: " + open);
        }
        return open;
    }

    public void onBannerClick(int position) {
        // Does nothing while no position has been assigned.
        if (this.positionResIds != null && !this.positionResIds.isEmpty()) {
            int resId = this.positionResIds.get(Integer.valueOf(position)).intValue();
            if (resId == ResourceIds3.def_banner_open_url) {
                openUrl();
            } else if (resId == ResourceIds3.def_banner_open_theme_classify) {
                openThemeClassify();
            } else if (resId == ResourceIds3.def_banner_open_exp_picture) {
                openExpPicture();
            }
        }
    }

    /**
     * Clears all assignments and restarts the rotation, so the next position requested gets a
     * fresh random start.
     */
    public void reset() {
        if (this.positionResIds != null) {
            this.positionResIds.clear();
        }
        this.currentIndex = -1;
    }

    private void openUrl() {
        if (!TextUtils.isEmpty(this.url)) {
            CommonSettingUtils.launchMmpActivity(this.context, this.url, false, -1);
        }
    }

    private void openThemeClassify() {
        if (this.callback != null) {
            Bundle fastEnterBundle = new Bundle();
            // Opens the settings launcher with the value 8192 and a bundle holding a fixed theme
            // category id. The callback is only null-checked here.
            fastEnterBundle.putLong("ClassiflyThemeId", 7416);
            SettingLauncher.launch(this.context, fastEnterBundle, 8192);
        }
    }

    private void openExpPicture() {
        if (this.callback != null) {
            // Switches through the controller with the arguments 1891 and 1.
            this.callback.switchTo(1891, 1, null);
        }
    }
}
