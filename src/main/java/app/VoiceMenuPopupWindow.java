/*
 * Shows a poster image for a search suggestion in a popup that either covers the whole screen or
 * sits over an anchor view, depending on showType. Callers set the show type, the suggestion data,
 * the plan store and the assist service before calling show. show loads the poster, reports a
 * display when the plan's report switch is "1", and tells the callback. Tapping the poster logs a
 * click, may start recording an app launch, opens the item and dismisses; either close button
 * counts a close for the plan, logs it and dismisses. dismiss clears the show type and the
 * suggestion data, so both must be set again before each showing.
 */
package app;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.system.PhoneInfoUtils;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.OnImageLoadResultListener;
import com.iflytek.inputmethod.common.view.window.FixedPopupWindow;
import com.iflytek.inputmethod.depend.assist.services.AssistProcessService;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.depend.main.services.IImeShow;

import java.util.Map;
import java.util.TreeMap;

public class VoiceMenuPopupWindow extends FixedPopupWindow implements View.OnClickListener {
    /**
     * Package-private so that PosterImageLoadListener can compare a finished load against
     * posterUrl and draw into posterImage.
     */
    ImageView posterImage;
    String posterUrl;
    private ImageView closeWindowButton;
    private ImageView closeBottomButton;
    private Context context;
    private SearchSugProtos.Item searchItem;
    private SearchSugWakeUpProcessor launchRecorder;
    private IImeShow imeShow;
    private AssistProcessService assistService;
    private PopupCallback listener;
    private int screenWidth;
    private int screenHeight;
    private PlanStore planStore;
    private SearchSugCandidate sugData;
    /**
     * 显示类型(展示样式)：13 时按锚点视图的位置与高度显示，其余情况全屏弹出
     */
    private String showType = "";
    /**
     * Set true by show and false by dismiss; the image load listener reads it to drop late
     * results.
     */
    boolean visible = false;

    private OnImageLoadResultListener imageLoadListener = new PosterImageLoadListener(this);


    /**
     * The window is sized to the full screen at construction, has clipping off so it may extend
     * past screen bounds, and uses INPUT_METHOD_NOT_NEEDED so it does not interact with the input
     * method.
     */
    public VoiceMenuPopupWindow(Context context, IImeShow imeShow, AssistProcessService assistService, PopupCallback listener) {
        super(context);
        this.context = context;
        this.imeShow = imeShow;
        this.assistService = assistService;
        this.listener = listener;
        this.launchRecorder = new SearchSugWakeUpProcessor(this.context, assistService);
        this.screenHeight = PhoneInfoUtils.getScreenHeight(context);
        this.screenWidth = PhoneInfoUtils.getScreenWidth(context);
        setWidth(screenWidth);
        setHeight(screenHeight);
        setBackgroundDrawable(null);
        setClippingEnabled(false);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        // The poster and both close buttons share this window as their click listener; onClick
        // tells them apart by view id.
        View rootView = LayoutInflater.from(context).inflate(LayoutIds.cai_dan_layout, null);
        posterImage = (ImageView) rootView.findViewById(ViewIds3.poster_img);
        posterImage.setOnClickListener(this);
        closeWindowButton = (ImageView) rootView.findViewById(ViewIds3.close_window);
        closeWindowButton.setOnClickListener(this);
        closeBottomButton = (ImageView) rootView.findViewById(ViewIds3.close_bottom_window);
        closeBottomButton.setOnClickListener(this);
        setContentView(rootView);
    }


    /**
     * Does nothing, and leaves every field unchanged, unless the anchor is shown with a live
     * window token and posterUrl is non-empty.
     */
    public void show(View anchorView, String posterUrl, SearchSugProtos.Item item)
    {
        if ( !this.isAnchorValid(anchorView)
                || TextUtils.isEmpty(posterUrl))
        {
            return;
        }
        // Stored before the load starts, so that a finished load can be matched against the latest
        // url.
        this.posterUrl = posterUrl;
        this.searchItem = item;
        this.visible = true;
        // showType must not be null here, since equals is called on it. The default "" takes the
        // full-screen branch.
        if ( !this.showType.equals("13") )
        {
            super.setHeight(this.screenHeight);
            int[] offsets1 = new int[2];
            anchorView.getLocationOnScreen(offsets1);
            int[] offsets2 = new int[2];
            anchorView.getLocationInWindow(offsets2);
            // Gravity 51 is TOP|LEFT. The y offset subtracts the anchor's in-window position from
            // its on-screen position. For example, a screen y of 1500 and a window y of 300 give
            // -1200, which shifts the popup up by the window's own screen offset.
            super.showAtLocation(anchorView, 51, 0, -(offsets1[1] - offsets2[1]));
            // Full screen shows the top close button (VISIBLE) and hides the bottom one (GONE).
            this.closeWindowButton.setVisibility(0);
            this.closeBottomButton.setVisibility(8);
            if ( !TextUtils.isEmpty(this.posterUrl) )
            {
                ImageLoader.getWrapper().loadOriginal(this.context, this.posterUrl, this.posterImage);
            }
        }
        else
        {
            // The popup takes the anchor's measured height and in-window position. For example, an
            // anchor at (0, 900) with a height of 600 gives a 600-pixel-high popup at (0, 900),
            // with only the bottom close button visible.
            super.setHeight(anchorView.getMeasuredHeight());
            int[] offsets1 = new int[2];
            anchorView.getLocationInWindow(offsets1);
            super.showAtLocation(anchorView, 51, offsets1[0], offsets1[1]);
            this.closeWindowButton.setVisibility(8);
            this.closeBottomButton.setVisibility(0);
            if ( !TextUtils.isEmpty(this.posterUrl) )
            {
                ImageLoader.getWrapper().loadOriginal(this.context, this.posterUrl, this.posterImage);
            }
        }
        // PingBack: 有图展示上报
        if ( this.sugData != null && this.sugData.getPlan() != null
                && TextUtils.equals(this.sugData.getPlan().getReportSwitch(), "1")
                && this.assistService != null )
        {
            // A display is reported only when sugData and its plan exist, the plan's report switch
            // is exactly "1", and an assist service is set.
            SearchSugLogger.logShow(this.sugData.getPlan().getPlanId(), this.sugData.getKeyword(),
                    this.sugData.getScene(), this.sugData.getPlan().getPlanType(), this.sugData.getShowPosition());
        }
        if ( this.listener != null )
        {
            // Called after the popup is on screen and the display has been reported.
            this.listener.onShown();
        }
    }

    /**
     * True only for a non-null anchor that is shown and whose window token is non-null with a live
     * binder. This keeps showAtLocation from running for a view whose window is gone.
     */
    private boolean isAnchorValid(View anchorView)
    {
        if ( anchorView != null && anchorView.isShown() )
        {
            IBinder token = anchorView.getWindowToken();
            return token != null ? token.isBinderAlive() : false;
        }
        return false;
    }

    /**
     * Resets showType to "", so the next show is full screen unless the type is set again.
     * Clearing sugData sends later click and close logs down the fallback op-log path.
     */
    @Override
    public void dismiss() {
        this.visible = false;
        showType = "";
        this.sugData = null;
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // Logging needs an assist service. Without sugData, a generic op log with d_show "1" is
        // sent; with a plan whose report switch is "1", a detailed click is logged instead.
        if (view.getId() == ViewIds3.poster_img) {
            if ( this.assistService != null )
            {
                Map<String, String> opLog;
                if ( this.sugData == null )
                {
                    opLog = new TreeMap<String, String>();
                    opLog.put("opcode", "FT25008");
                    opLog.put("d_show", "1");
                    LogAgent.collectOpLog(opLog);
                    if ( Logging.isDebugLogging() )
                    {
                        Logging.i("YuYinCaiDanWindow", "collect op log : " + opLog.toString());
                    }
                }
                else if ( this.sugData.getPlan() != null
                        && TextUtils.equals(this.sugData.getPlan().getReportSwitch(), "1") )
                {
                    SearchSugLogger.logClick(this.sugData.getPlan().getPlanId(), this.searchItem, this.sugData.getKeyword(),
                            this.sugData.getScene(), this.sugData.getPlan().getPlanType());
                }
            }
            // Both sugData and searchItem must be non-null before biztype is compared with
            // "commonapp". Short-circuiting means searchItem.pkgname is read only when searchItem
            // exists.
            if (TextUtils.equals( (this.sugData != null && this.searchItem != null) ? this.searchItem.biztype : "", "commonapp")
                    && !TextUtils.isEmpty(searchItem.pkgname))
            {
                // The recorder's flags and data are set before recording starts, so it records
                // this suggestion with ads off.
                this.launchRecorder.adEnabled = false;
                this.launchRecorder.data = this.sugData;
                this.launchRecorder.startRecordLaunchApp(searchItem.pkgname);
            }
            SearchSugH5Launcher.launch(this.context, this.imeShow, this.assistService,
                    this.searchItem, null);
            // Runs after the launch and the logging, because dismiss clears the sugData they use.
            this.dismiss();
        } else if (view.getId() == ViewIds3.close_window || view.getId() == ViewIds3.close_bottom_window) {
            // 记录计划被手动关闭的次数
            if ( this.sugData != null && this.sugData.getPlan() != null )
            {
                // setPlanStore must have been called whenever sugData carries a plan; otherwise
                // this dereferences null.
                this.planStore.savePlanCloseTimes(this.sugData.getPlan().getPlanId());
            }
            if ( this.assistService != null )
            {
                Map<String, String> opLog;
                if ( this.sugData == null )
                {
                    // d_show "0" marks a close in the fallback op log, where "1" marks a poster
                    // tap.
                    opLog = new TreeMap<String, String>();
                    opLog.put("opcode", "FT25008");
                    opLog.put("d_show", "0");
                    LogAgent.collectOpLog(opLog);
                    if ( Logging.isDebugLogging() )
                    {
                        Logging.i("YuYinCaiDanWindow", "collect op log : " + opLog.toString());
                    }
                }
                else if ( this.sugData.getPlan() != null
                        && TextUtils.equals(this.sugData.getPlan().getReportSwitch(), "1") )
                {
                    SearchSugLogger.logClose(this.sugData.getPlan().getPlanId(), this.sugData.getKeyword(), this.sugData.getScene(), this.sugData.getPlan().getPlanType());
                }
            }
            this.dismiss();
        }
    }

    /**
     * "13" selects the anchor-sized layout. The value takes effect on the next show and is reset
     * by dismiss.
     */
    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Must be called again after any dismiss, because dismiss clears it; otherwise show does not
     * report and clicks take the fallback log path.
     */
    public void setSugData(SearchSugCandidate data) {
        this.sugData = data;
    }

    /**
     * Also passes the service to the launch recorder, so both use the same one.
     */
    public void setAssistService(AssistProcessService assistService) {
        this.assistService = assistService;
        if (launchRecorder != null) {
            launchRecorder.setAssistService(assistService);
        }
    }

    /**
     * Passes the start of input in a new editor on to the launch recorder.
     */
    public void notifyStartInput(EditorInfo ei) {
        if (launchRecorder != null) {
            launchRecorder.onStartInput(ei);
        }
    }

    public void setPlanStore(PlanStore planStore) {
        this.planStore = planStore;
    }
}
