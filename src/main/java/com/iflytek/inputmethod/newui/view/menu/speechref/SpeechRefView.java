/*
 * Shows a centered, screen-wide tip box whose arrangement depends on orientation. In landscape a
 * message and an underlined label sit side by side, and in portrait they are stacked. Everything
 * is built once in the constructor from resources. Taps on the box go to a separate click listener
 * that is given this view and the context. Touches on the outer view first notify an optional
 * TouchListener and then fall through to normal handling.
 */
package com.iflytek.inputmethod.newui.view.menu.speechref;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.inputmethod.newui.view.display.TouchListener;
import com.iflytek.inputmethod.process.ProcessManager;

public class SpeechRefView extends LinearLayout {
    /**
     * Optional; while it is null, touches are not reported.
     */
    private TouchListener listener;
    public SpeechRefView(Context context) {
        super(context);
        Resources res = context.getResources();
        // The width is taken once from the screen width at construction time.
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(ProcessManager.getInstance().getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(p);
        setGravity(Gravity.CENTER);
        
        LinearLayout tip = new LinearLayout(context);
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tip.setLayoutParams(ll);
        tip.setGravity(Gravity.CENTER);
        int tipPadding = (int) res.getDimension(2131296270);
        tip.setPadding(tipPadding, tipPadding, tipPadding, tipPadding);
        // Orientation is read once here. Both the box layout and every margin below branch on it.
        boolean isLand = ProcessManager.getInstance().isScreenLandscape();
        if(isLand){
            tip.setOrientation(LinearLayout.HORIZONTAL);
        }else{
            tip.setOrientation(LinearLayout.VERTICAL);
        }
        tip.setBackgroundDrawable(res.getDrawable(2130837620));
        int margin = (int) res.getDimension(2131296273);
        TextView icon = new TextView(context);
        LinearLayout.LayoutParams tipP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if(isLand){
            String text = res.getString(2131427466);
            icon.setText(text);
            // Landscape adds half a margin below the message. For example, margin 8 gives a bottom
            // margin of 8 + 4 = 12, which matches the label's bottom margin in landscape.
            tipP.setMargins(margin, margin, margin, margin+margin/2);
        }else{
            String text = res.getString(2131427465);
            icon.setText(text);
            tipP.setMargins(margin, margin, margin, margin);
        }
        icon.setLayoutParams(tipP);
        icon.setGravity(Gravity.LEFT);
        icon.setTextColor(res.getColor(2131230720));
        icon.setTextSize(20.0F);
        tip.addView(icon);
        
        TextView key = new TextView(context);
        LinearLayout.LayoutParams keyP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        keyP.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        if (isLand) {
            keyP.setMargins(0, margin, margin, margin + margin / 2);
        } else {
            // Portrait drops the label's top margin and doubles its bottom margin. For example,
            // margin 8 gives 0 on top and 16 below.
            keyP.setMargins(0, 0, margin, margin + margin);
        }
        key.setLayoutParams(keyP);
        key.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        key.setTextColor(res.getColor(2131230721));
        key.setTextSize(18.0F);
        key.setText(res.getString(2131427464));
        tip.addView(key);
        // The click listener sits on the inner tip box, not on this outer view.
        tip.setOnClickListener(new SpeechRefClickListener(this,context));
        
        addView(tip);
    }

    /**
     * 添加监听
     */
    public final void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The listener is told before the default handling runs, and the return value is left to
        // the superclass.
        if (listener != null) {
            listener.onTouched();
        }
        return super.onTouchEvent(event);
    }
}
