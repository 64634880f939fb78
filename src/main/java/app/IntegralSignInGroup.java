/*
 * Lays out and refreshes the sign-in strip of a grid. One branch shows a slogan badge with a hint
 * and count for signed-out users. The other shows credits, a sign button and a refresh view for
 * signed-in users. Sign-in results come back through applySignInResult and onTaskError. They
 * update the static userStatusCache and the credit and button widgets. layout later reads the same
 * cache to decide the button state. setBounds stores the left offset and requests layout, so
 * layout always sees the latest position.
 */
package app;

import android.graphics.Rect;
import android.text.TextUtils;

import com.iflytek.common.util.display.ToastUtils;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.blc.pb.nano.SignInProtos.SigninInfoResp;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.common.view.widget.GridGroup;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.common.view.widget.interfaces.OnGridStateChangeListener;
import com.iflytek.inputmethod.depend.config.settings.AssistSettings;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;
import com.iflytek.inputmethod.depend.integral.IntegralManager;
import com.iflytek.inputmethod.depend.integral.mode.IntegralUserStatusMode;
import com.iflytek.inputmethod.service.data.interfaces.font.IFont;

import java.util.HashMap;

public class IntegralSignInGroup extends GridGroup implements IntegralManager.OnIntegralTaskConnect {

    private int gap;

    private CountView countView;
    /**
     * Static map shared with IntegralStatusCallback and IntegralUpdateHandler. It is keyed by
     * strings such as "sign_status" (an Integer) and "sign_date" (a yyyyMMdd String). Readers cast
     * these values directly.
     */
    public static HashMap<String, Object> userStatusCache = new HashMap<>();
    private KeyView badgeView;
    private HintView hintView;
    private SignInButton signButton;
    private RefreshView refreshView;
    private AvatarView avatarView;
    public DualTextDrawable creditsView;
    private DividerView dividerView;
    private int padding;
    private int hintHeight;
    private int countWidth;
    private int creditsHeight;
    private int creditsWidth;
    private int buttonHeight;
    private IntegralManager integralManager;
    /**
     * Receives status messages posted by IntegralStatusCallback. It must be set whenever
     * creditsView is set, because the callback sends to it without a null check.
     */
    IntegralUpdateHandler updateHandler;

    private float scale;

    /**
     * Left edge captured in setBounds. When it exceeds padding, layout shifts all content right by
     * this amount.
     */
    private int boundsLeft;

    @Override
    public void onTaskConnect(int type, Object data) {
        // data must be a SigninInfoResp; any other type fails the cast.
        applySignInResult(type, (SigninInfoResp) data);
    }

    /**
     * Does nothing when no user is logged in. A non-null status is cached field by field and then
     * pushed to integralManager. A null status instead asks the manager to fetch the status, and
     * IntegralStatusCallback caches the reply.
     */
    private void updateStatus(IntegralUserStatusMode integralUserStatus, int type) {
        if(!RunConfig.isUserLogin()) {
            return;
        }
        if (integralUserStatus != null) {
            userStatusCache.put("user_id", integralUserStatus.getmUid());
            userStatusCache.put("integral", integralUserStatus.getmIntegral());
            // The request fields are cached only when a request date is present, so earlier values
            // survive partial updates. The same rule applies to the sign fields below.
            if (!TextUtils.isEmpty(integralUserStatus.getmRequestIntegralDate())) {
                userStatusCache.put("request_integral_status", integralUserStatus.getmRequestIntegralStatus());
                userStatusCache.put("request_integral_date", integralUserStatus.getmRequestIntegralDate());
            }
            if (!TextUtils.isEmpty(integralUserStatus.getmSignDate())) {
                userStatusCache.put("sign_status", integralUserStatus.getmSignStatus());
                userStatusCache.put("sign_date", integralUserStatus.getmSignDate());
            }
            integralManager.updateUserStatus(integralUserStatus, type);
        } else {
            integralManager.getUserStatus(AssistSettings.getUserId(), new IntegralStatusCallback(this));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the badge's foreground drawable with the font's drawable manager when both a
        // settings manager and a font exist. Otherwise the step is skipped.
        ConfigProvider settingsManager = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
        if (settingsManager != null) {
            IFont font = settingsManager.getFont();
            if (font != null) {
                font.getFontDrawableManager().putDrawable((AbsDrawable) badgeView.getFirstForeground().second);
            }
        }
    }

    @Override
    public void onGridAdded(Grid parent) {
        super.onGridAdded(parent);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        Rect originalBounds = new Rect();
        // Reads the bounds back after super.setBounds so that boundsLeft holds the applied left
        // edge.
        getBounds(originalBounds);
        boundsLeft = originalBounds.left;
        requestLayout();
    }

    @Override
    public void layout() {
        super.layout();
        // scale is applied only to the badge text, and only in the signed-out branch.
        if (FloatKeyboardState.isFloatAvailable()) {
            scale = 0.8f;
        } else {
            scale = 1f;
        }
        int right = getWidth();
        int contentLeft = padding;
        // horizontal offset handed to the sign button; only set when the group is shifted right
        int buttonOffset = 0;
        // Example: padding 40 and gap 10 with boundsLeft 0 give contentLeft 40, left 80, textLeft
        // 90. With boundsLeft 100, right grows by 100, contentLeft becomes 110, left 150, textLeft
        // 160, and buttonOffset 100.
        if (boundsLeft > padding) {
            right += boundsLeft;
            contentLeft = boundsLeft + gap;
            buttonOffset = boundsLeft;
        }
        int left = contentLeft + padding;
        int textLeft = left + gap;
        getLeft();
        int top = getTop();
        getRight();
        int bottom = getBottom();
        int intrinsicWidth = ((AbsDrawable) this.badgeView.getFirstForeground().second).getIntrinsicWidth();
        int intrinsicHeight = ((AbsDrawable) this.badgeView.getFirstForeground().second).getIntrinsicHeight();
        this.creditsView.setVisibility(8);
        this.signButton.setVisibility(8);
        this.countView.setVisibility(8);
        this.badgeView.setVisibility(8);
        // Vertical centre line, computed as the sum of the halves. For top 0 and bottom 120 it is
        // 60.
        int i10 = (top / 2) + (bottom / 2);
        // The avatar is a padding-by-padding square between contentLeft and left, centred on the
        // centre line.
        this.avatarView.setBounds(contentLeft, i10 - (padding / 2), left, (padding / 2) + i10);
        // A one-pixel line along the bottom edge, spanning from contentLeft to right.
        this.dividerView.setBounds(contentLeft, bottom - 1, right, bottom);
        ConfigProvider settingsManager = ((InputEnvironment2) getAttachInterface()).getSettingsManager();
        // Takes the signed-out branch if any of these holds: no settings manager, no candidate
        // list, no login, or an empty user id.
        if ((settingsManager != null ? settingsManager.getCandidateList() : null) == null || !RunConfig.isUserLogin()
                || TextUtils.isEmpty(AssistSettings.getUserId())) {
            this.creditsView.setVisibility(8);
            this.signButton.setVisibility(8);
            this.refreshView.setVisibility(8);
            this.badgeView.setVisibility(0);
            this.badgeView.setBounds(textLeft, i10 - (intrinsicHeight / 2), textLeft + intrinsicWidth, (intrinsicHeight / 2) + i10);
            ((Rect) this.badgeView.getFirstForeground().first).set(textLeft, i10 - (intrinsicHeight / 2), textLeft + intrinsicWidth, (intrinsicHeight / 2) + i10);
            ((TextDrawable) this.badgeView.getFirstForeground().second).scale(this.scale);
            // The hint is a hintHeight square inset gap from the right edge, with one extra pixel
            // at the bottom. The count sits gap further left and is countWidth wide and
            // buttonHeight tall.
            int m10 = (right - this.gap) - this.hintHeight;
            int i = right - this.gap;
            this.hintView.setVisibility(0);
            this.hintView.setBounds(m10, i10 - (this.hintHeight / 2), i, (this.hintHeight / 2) + i10 + 1);
            this.countView.setVisibility(0);
            this.countView.setBounds((m10 - this.gap) - this.countWidth, i10 - (this.buttonHeight / 2), m10 - gap,
                    (this.buttonHeight / 2) + i10);
            this.avatarView.setAccountImage((String) null);
            ((TextDrawable) this.badgeView.getFirstForeground().second).setText(mContext.getResources().getString(R.string.integral_slogan));
            return;
        }
        this.badgeView.setVisibility(8);
        this.hintView.setVisibility(8);
        this.countView.setVisibility(8);
        this.creditsView.setVisibility(0);
        // Credits sit at textLeft with a fixed creditsWidth by creditsHeight box, centred on the
        // centre line.
        this.creditsView.setBounds(textLeft, i10 - (this.creditsHeight / 2), textLeft + this.creditsWidth, (this.creditsHeight / 2) + i10);
        // The sign button and the refresh view share the same countWidth-wide rectangle at the
        // right edge, inset by gap.
        int i11 = (right - this.gap) - this.countWidth;
        int i13 = right - this.gap;
        this.signButton.setVisibility(0);
        Object obj = userStatusCache.get("sign_status");
        Object obj2 = userStatusCache.get("sign_date");
        String simpleDateFormatTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd",
                System.currentTimeMillis());
        // The day counts as signed only when the cached sign_status is 1 and the cached sign_date
        // equals today in yyyyMMdd. A date from yesterday, such as a cached 20240101 read on
        // 20240102, resets the button.
        if (obj != null && ((Integer) obj).intValue() == 1
                && obj2 != null
                && TextUtils.equals((CharSequence) obj2, simpleDateFormatTime)) {
            this.signButton.setSignedState(mContext.getResources().getString(R.string.integral_take), true);
        } else {
            this.signButton.setSignedState("", false);
        }
        this.signButton.setBounds(i11, i10 - (this.buttonHeight / 2), i13, (this.buttonHeight / 2) + i10);
        // Non-zero only when the group was shifted right in the check above.
        this.signButton.setLeftOffset(buttonOffset);
        this.refreshView.stopLoading();
        this.refreshView.setBounds(i11, i10 - (this.buttonHeight / 2), i13, (this.buttonHeight / 2) + i10);
        this.avatarView.setAccountImage(RunConfig.getUserAccountImage());
        // Measured up from centre + h/2 so that the box keeps exactly h rows. With centre 60 and h
        // 25, the top is 60 + 12 - 25 = 47, not 60 - 12 = 48.
        this.badgeView.setBounds(textLeft, (i10 + (intrinsicHeight / 2)) - intrinsicHeight,
                textLeft + intrinsicWidth, i10 + (intrinsicHeight / 2));
        ((Rect) this.badgeView.getFirstForeground().first).set(textLeft, (i10 + (intrinsicHeight / 2)) - intrinsicHeight,
                textLeft + intrinsicWidth, i10 + (intrinsicHeight / 2));
    }

    public void applySignInResult(int type, SigninInfoResp signinInfo) {
        // A null response changes nothing, not even the refresh view.
        if (signinInfo == null) {
            return;
        }
        IntegralUserStatusMode integralUserStatus = new IntegralUserStatusMode();
        String str;
        switch (type) {
            // Type 1 records today as signed, shows the returned credits, puts the button in its
            // signed state and stops the refresh spinner.
            case 1:
                integralUserStatus.setmUid(AssistSettings.getUserId());
                integralUserStatus.setmIntegral(signinInfo.credits);
                integralUserStatus.setmSignStatus(1);
                str = TimeUtils.getSimpleDateFormatTime("yyyyMMdd",
                        System.currentTimeMillis());
                integralUserStatus.setmSignDate(str);
                updateStatus(integralUserStatus, 1);
                if (creditsView != null) {
                    creditsView.setText(signinInfo.credits);
                }
                if (signButton != null) {
                    signButton.setSignedState(mContext.getResources().getString(R.string.integral_take), true);
                    signButton.setVisibility(0);
                }
                if (refreshView != null) {
                    refreshView.stopLoading();
                }
                break;
            // Type 2 records today's request status and credits but leaves the button and refresh
            // view alone. Other types build a status object and drop it.
            case 2:
                integralUserStatus.setmUid(AssistSettings.getUserId());
                integralUserStatus.setmIntegral(signinInfo.credits);
                integralUserStatus.setmRequestIntegralStatus(1);
                str = TimeUtils.getSimpleDateFormatTime("yyyyMMdd",
                        System.currentTimeMillis());
                integralUserStatus.setmRequestIntegralDate(str);
                updateStatus(integralUserStatus, 2);
                if (creditsView != null) {
                    creditsView.setText(signinInfo.credits);
                }
                break;
        }
    }

    @Override
    public void onTaskError(int type, String code, Object data) {
        // A toast appears only for a non-empty String message with code "100004". data is cast to
        // String, so other types fail here.
        if (data != null) {
            String msg = (String) data;
            if (!TextUtils.isEmpty(msg)) {
                if (TextUtils.equals(code, "100004")) {
                    ToastUtils.show(mContext, msg, false);
                }
            }
        }
        switch (type) {
            case 1:
                refreshView.stopLoading();
                // For type 1, code "100004" is handled like a success: the button shows its signed
                // state and today's sign date is cached. Any other code resets the button to
                // unsigned.
                if(!TextUtils.isEmpty(code) && TextUtils.equals(code, "100004")) {
                    signButton.setSignedState(mContext.getResources().getString(R.string.integral_take), true);
                    IntegralUserStatusMode integralUserStatus = new IntegralUserStatusMode();
                    integralUserStatus.setmUid(AssistSettings.getUserId());
                    integralUserStatus.setmSignStatus(1);
                    String simpleDateFormatTime = TimeUtils.getSimpleDateFormatTime("yyyyMMdd",
                            System.currentTimeMillis());
                    integralUserStatus.setmSignDate(simpleDateFormatTime);
                    updateStatus(integralUserStatus, 1);
                }else {
                    signButton.setSignedState("", false);
                }
                // The button is shown for type 1 on every error path. Other types only get the
                // toast check.
                signButton.setVisibility(0);
                break;
        }
    }

    protected IntegralSignInGroup() {
        super(null);
    }

    @Override
    public void setOnAttachStateChangeListener(OnGridStateChangeListener listener) {
        super.setOnAttachStateChangeListener(listener);
    }

    @Override
    public void notifyInputDataChanged(int changeCode, Object changeValue) {
        super.notifyInputDataChanged(changeCode, changeValue);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
