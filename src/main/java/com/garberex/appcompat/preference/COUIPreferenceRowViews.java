package com.garberex.appcompat.preference;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import app.IdRes;

/**
 * Fills the end of a COUI preference row (the widget frame): the assignment text (the value
 * shown), the status text (coui_statusText1) and the jump arrow.
 */
final class COUIPreferenceRowViews {

    private COUIPreferenceRowViews() {
    }

    static void bind(PreferenceViewHolder holder, CharSequence assignment, CharSequence statusText1, Drawable jump) {
        View frame = holder.findViewById(android.R.id.widget_frame);
        // A row with no widget frame, or one that is not a ViewGroup, is left as it is.
        if (!(frame instanceof ViewGroup)) {
            return;
        }
        ViewGroup widgetFrame = (ViewGroup) frame;
        TextView statusView = (TextView) widgetFrame.findViewById(IdRes.coui_statusText1);
        // The status view's id marks a frame that was already filled. A rebound holder reuses its
        // row instead of adding a second one.
        if (statusView == null) {
            LinearLayout row = new LinearLayout(widgetFrame.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            TextView assignmentView = new TextView(widgetFrame.getContext());
            assignmentView.setId(IdRes.assignment);
            row.addView(assignmentView);
            statusView = new TextView(widgetFrame.getContext());
            statusView.setId(IdRes.coui_statusText1);
            row.addView(statusView);
            // Child order is fixed: assignment, status, then the arrow at index 2, which is read
            // below.
            row.addView(new ImageView(widgetFrame.getContext()));
            widgetFrame.addView(row);
        }
        setText((TextView) widgetFrame.findViewById(IdRes.assignment), assignment);
        setText(statusView, statusText1);
        // The jump arrow is the third child of the row; views added later go after it.
        ImageView jumpView = (ImageView) ((ViewGroup) statusView.getParent()).getChildAt(2);
        jumpView.setImageDrawable(jump);
        jumpView.setVisibility(jump != null ? View.VISIBLE : View.GONE);
        widgetFrame.setVisibility(View.VISIBLE);
    }

    private static void setText(TextView view, CharSequence text) {
        view.setText(text);
        // Null or empty text hides the view so it takes no space in the row.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
