/*
 * Decides whether the superscript badge applies to a feature and which drawable draws it. Feature
 * 512 follows the notice manager's logo highlight and may use a picture from the superscript
 * notice, while 131072 and 1048577 follow config values. A notice update of type 1020 clears the
 * notice drawable and starts an image load, whose listener fills the drawable back in and tells
 * the registered NoticeEventListener. setAssistService must be called before feature 512 is
 * checked or drawn, because both read the notice manager from it.
 */
package app;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.ResDrawable;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.config.blcconfig.BlcConfig;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.notice.api.NoticeManager;
import com.iflytek.inputmethod.depend.notice.entity.NoticeItem;
import com.iflytek.inputmethod.speech.api.interfaces.SpeechDecode;

/**
 * Controller for the superscript icon.
 *
 * <p>Handles superscript feature matching, enable/disable state, drawable loading,
 * and notice-driven picture changes.</p>
 */
public class SuperscriptController implements SuperscriptHandler {

    NoticeEventListener listener;
    AbsDrawable noticeDrawable;
    private boolean enabled;
    private int state;
    Context context;
    private DataProvider config;
    private AssistProcessService assistService;
    private SpeechDecode speechDecode;
    private AbsDrawable superscriptDrawable;
    /** The notice (type 1038) that replaces the menu and tool icons; null while none is held. */
    private NoticeItem notice;

    /**
     * Once a listener is held, later calls are ignored; a null argument leaves the field open for
     * the next call.
     */
    public void setCallback(NoticeEventListener listener) {
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Construct with the context.
     * @param context context
     */
    public SuperscriptController(Context context) {
        this.context = context;
    }

    /**
     * The default badge is created from a resource on first use and reused after that.
     */
    private void ensureDrawable() {
        if (superscriptDrawable == null) {
            superscriptDrawable = new ResDrawable(context, DrawableResources2.superscript_bg);
        }
    }

    @Override
    public boolean matchesFeature(int feature) {
        boolean matched = false;

        switch (feature) {
            case 512:
                matched = hasHighLight();
                break;
            case 131072:
                matched = RunConfig.isExpressionAddLight();
                break;
            case 1048577:
                // Feature 1048577 needs both a non-zero config value for key 010097 and a
                // speech-settings superscript value above zero.
                if (BlcConfig.getConfigValue("010097") != 0 && RunConfig.getShowSpeechSettingSuperscript() > 0) {
                    matched = true;
                }
                break;
            // Any other feature never matches.
            default:
                break;
        }

        return matched;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        this.state = state;
    }

    private boolean hasHighLight() {
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager != null && noticeManager.isLogoHasHighLight()) {
            return true;
        }
        return false;
    }

    @Override
    public AbsDrawable getDrawable(int feature) {
        switch (feature) {
            case 512:
                NoticeItem noticeItem = getSuperscriptNotice();
                // Feature 512 uses the notice picture only when a superscript notice with a
                // non-empty picture URL exists; the returned noticeDrawable can still be null
                // until its image load finishes.
                if (noticeItem == null || TextUtils.isEmpty(noticeItem.mPicUrl)) {
                    ensureDrawable();
                    return superscriptDrawable;
                }
                return noticeDrawable;
            default:
                ensureDrawable();
                return superscriptDrawable;
        }
    }

    private void loadPicture(NoticeItem noticeItem) {
        String picUrl = noticeItem.mPicUrl;
        // Each load gets a new SuperscriptImageListener bound to this controller, which writes
        // noticeDrawable when the image arrives.
        ImageLoader.getWrapper().load(context, picUrl, new SuperscriptImageListener(this));
    }

    public void setConfig(DataProvider config) {
        this.config = config;
    }

    public void setAssistService(AssistProcessService service) {
        this.assistService = service;
    }

    public void setSpeechDecode(SpeechDecode speechDecode) {
        this.speechDecode = speechDecode;
    }

    public NoticeItem getNotice() {
        return notice;
    }

    public void setNotice(NoticeItem notice) {
        this.notice = notice;
    }

    public AbsDrawable getSuperscriptDrawable() {
        ensureDrawable();
        return superscriptDrawable;
    }

    private NoticeItem getSuperscriptNotice() {
        NoticeManager noticeManager = assistService.getNoticeManager();
        if (noticeManager != null) {
            return noticeManager.getSuperscriptNoticeData();
        }
        return null;
    }

    /**
     * Reacts to an updated notice by reloading the notice drawable.
     *
     * @param noticeItem the updated notice item
     */
    public void onNoticeUpdated(NoticeItem noticeItem) {
        // Only type 1020 triggers a reload; the old picture is dropped first, so while loading
        // getDrawable(512) returns null rather than a stale image.
        int noticeId = noticeItem.mTypeId;
        if (noticeId == 1020) {
            noticeDrawable = null;
            loadPicture(noticeItem);
        }
    }
}
