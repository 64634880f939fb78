/*
 * Builds a notification view with an icon, a title, detail text, a toggleable settings menu, and
 * close and confirm buttons, and turns taps on them into TopFloatWindowListener callbacks. Touches
 * on the content area are recorded as raw down and up positions that callers can read back, while
 * a separate click listener reports content taps. When location logging is open, each draw reports
 * the positions and text of the main child views. releaseListener detaches the listener, so later
 * taps fire no callbacks.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.util.data.StringUtils;
import com.iflytek.inputmethod.depend.datacollect.logutil.LocationLogUtils;

/**
 * contentLayout is the tappable area that both records touch positions and reports content clicks.
 */
public class TopFloatWindow extends LinearLayout implements View.OnClickListener, View.OnTouchListener { private LinearLayout contentLayout;
    private View menuLayout;
    private ImageView leftIcon;
    private TextView titleView;
    private TextView detailView;
    private Context context;
    /**
     * Package-private so that the content click listener can read it. It is null after
     * releaseListener.
     */
    TopFloatWindowListener listener;
    /**
     * Screen coordinates of the last down and up touches on the content area. They are 0 until a
     * touch arrives and keep their old values between touches.
     */
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    private View rootView;

    public int getDownXPos() {
        return downX;
    }

    public int getDownYPos() {
        return downY;
    }

    public int getUpXPos() {
        return upX;
    }

    public int getUpYPos() {
        return upY;
    }

    public TopFloatWindow(Context context, TopFloatWindowListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initViews();
        // ViewGroups skip onDraw by default; clearing that flag lets the location collection in
        // onDraw run. This is decided once, at construction.
        if (LocationLogUtils.isOpen()) {
            setWillNotDraw(false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Checked again on every draw. Collection sits between startCollect and stopCollect: the
        // title and detail views send their current text, and the three buttons send an empty
        // string.
        if (LocationLogUtils.isOpen()) {
            LocationLogUtils.startCollect(this);
            LocationLogUtils.collectNormalView("search_top_window_title", this.titleView.getText().toString(), findViewById(ViewIds3.top_float_window_title), this);
            LocationLogUtils.collectNormalView("search_top_window_detail", this.detailView.getText().toString(), findViewById(ViewIds3.top_float_window_detail), this);
            LocationLogUtils.collectNormalView("search_top_window_menu", "", findViewById(ViewIds3.top_float_window_menu), this);
            LocationLogUtils.collectNormalView("search_top_window_close", "", findViewById(ViewIds3.top_float_window_close), this);
            LocationLogUtils.collectNormalView("search_top_window_confirm_setting", "", findViewById(ViewIds3.top_float_window_confirm_setting), this);
            LocationLogUtils.stopCollect();
        }
    }

    /**
     * A null or empty title is ignored, so the previous text stays.
     */
    public void setTitle(String title) {
        if (!StringUtils.isEmpty(title)) {
            this.titleView.setText(title);
        }
    }

    public void setContent(String content) {
        if (!StringUtils.isEmpty(content)) {
            this.detailView.setText(content);
        }
    }

    /**
     * A recycled bitmap cannot be drawn, so it is skipped along with null, and the old icon stays.
     */
    public void setIcon(Bitmap icon) {
        if (icon != null && !icon.isRecycled()) {
            this.leftIcon.setImageBitmap(icon);
        }
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views directly to this window.
        this.rootView = LayoutInflater.from(this.context).inflate(LayoutIds.top_float_window, this);
        this.contentLayout = (LinearLayout) this.rootView.findViewById(ViewIds3.top_float_window_content);
        this.leftIcon = (ImageView) this.rootView.findViewById(ViewIds3.top_float_window_left_icon);
        this.titleView = (TextView) this.rootView.findViewById(ViewIds3.top_float_window_title);
        this.detailView = (TextView) this.rootView.findViewById(ViewIds3.top_float_window_detail);
        this.rootView.findViewById(ViewIds3.top_float_window_menu).setOnClickListener(this);
        this.rootView.findViewById(ViewIds3.top_float_window_close).setOnClickListener(this);
        this.rootView.findViewById(ViewIds3.top_float_window_confirm_setting).setOnClickListener(this);
        this.menuLayout = this.rootView.findViewById(ViewIds3.top_float_window_setting_layout);
        // The touch listener returns false, so the click listener set next still receives the tap
        // after the positions are recorded.
        this.contentLayout.setOnTouchListener(this);
        this.contentLayout.setOnClickListener(new TopFloatWindowClickListener(this));
    }

    public void releaseListener() {
        this.listener = null;
    }

    @Override
    public void onClick(View view) {
        // Each branch checks the listener because releaseListener may have cleared it. An id other
        // than the three buttons falls through without effect.
        int id = view.getId();
        if (ViewIds3.top_float_window_menu == id) {
            // The listener gets the new open state.
            if (this.menuLayout.getVisibility() == View.VISIBLE) {
                this.menuLayout.setVisibility(View.GONE);
                if (this.listener != null) {
                    this.listener.onMenuToggled(false);
                }
            } else {
                this.menuLayout.setVisibility(View.VISIBLE);
                if (this.listener != null) {
                    this.listener.onMenuToggled(true);
                }
            }
        } else if (ViewIds3.top_float_window_close == id) {
            if (this.listener != null) {
                this.listener.onCloseClicked();
            }
        } else if (ViewIds3.top_float_window_confirm_setting == id && this.listener != null) {
            this.listener.onConfirmClicked();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Raw values are screen coordinates, not view-relative.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) motionEvent.getRawX();
                this.downY = (int) motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                this.upX = (int) motionEvent.getRawX();
                this.upY = (int) motionEvent.getRawY();
                break;
        }
        // Returning false leaves the event unconsumed, so the content click still fires. Actions
        // other than down and up, such as moves, are ignored.
        return false;
    }
}
