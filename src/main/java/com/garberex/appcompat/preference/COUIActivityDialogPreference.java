/*
 * A list preference that reads a jump-mark drawable, three status texts, a divider flag and an
 * assignment text from styled attributes when it is built. Getters and setters expose these
 * values. Each setter stores a new value only when it differs from the current one, and then calls
 * notifyChanged so the preference is bound again. onBindViewHolder shows each optional view with
 * its value, or hides it with GONE when the value is missing or empty.
 */
package com.garberex.appcompat.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.ListPreference;

import androidx.preference.PreferenceViewHolder;
import app.ThemeAttrs;
import app.ToolNavigationViewIds;
import app.PreferenceStyleable;

public class COUIActivityDialogPreference extends ListPreference {
   /**
    * Starts true and is passed as the fallback to getBoolean, so it stays true when the layout or
    * style does not set the divider attribute.
    */
   private boolean mShowDivider = true;
   private CharSequence mAssignment;
   Context mContext;
   Drawable mJumpRes;
   CharSequence mStatusText1;
   CharSequence mStatusText2;
   CharSequence mStatusText3;

   public COUIActivityDialogPreference(Context context) {
      this(context, null);
   }

   public COUIActivityDialogPreference(Context context, AttributeSet attrs) {
      // Passes the theme attribute couiActivityDialogPreferenceStyle as the default style, so a
      // theme can style every instance that is inflated from XML.
      this(context, attrs, ThemeAttrs.couiActivityDialogPreferenceStyle);
   }

   public COUIActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr) {
      this(context, attrs, defStyleAttr, 0);
   }

   public COUIActivityDialogPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      super(context, attrs);
      this.mContext = context;
      // Both attribute sets are resolved against the same defStyleAttr. An attribute that is not
      // set yields a null drawable or text. Each TypedArray is recycled before the variable is
      // reused for the next one.
      TypedArray array = context.obtainStyledAttributes(attrs, PreferenceStyleable.COUIJumpPreference, defStyleAttr, 0);
      this.mJumpRes = array.getDrawable(PreferenceStyleable.COUIJumpPreference_coui_jump_mark);
      this.mStatusText1 = array.getText(PreferenceStyleable.COUIJumpPreference_coui_jump_status1);
      this.mStatusText2 = array.getText(PreferenceStyleable.COUIJumpPreference_coui_jump_status2);
      this.mStatusText3 = array.getText(PreferenceStyleable.COUIJumpPreference_coui_jump_status3);
      array.recycle();
      array = context.obtainStyledAttributes(attrs, PreferenceStyleable.COUIPreference, defStyleAttr, 0);
      this.mShowDivider = array.getBoolean(PreferenceStyleable.COUIPreference_couiShowDivider, this.mShowDivider);
      this.mAssignment = array.getText(PreferenceStyleable.COUIPreference_couiAssignment);
      array.recycle();
   }

   public CharSequence getAssignment() {
      return this.mAssignment;
   }

   public Drawable getJump() {
      return this.mJumpRes;
   }

   public CharSequence getStatusText1() {
      return this.mStatusText1;
   }

   public CharSequence getStatusText2() {
      return this.mStatusText2;
   }

   public CharSequence getStatusText3() {
      return this.mStatusText3;
   }

   public boolean isShowDivider() {
      return this.mShowDivider;
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      // Each block looks up a view that the layout may not contain, and does nothing when
      // findViewById returns null.
      ImageView jumpView = (ImageView)holder.findViewById(ToolNavigationViewIds.coui_preference_widget_jump);
      if (jumpView != null) {
         // The jump mark is shown only when a drawable exists. GONE, rather than INVISIBLE, stops
         // the empty view from taking up space.
         if (this.mJumpRes != null) {
            jumpView.setImageDrawable(this.mJumpRes);
            jumpView.setVisibility(View.VISIBLE);
         } else {
            jumpView.setVisibility(View.GONE);
         }
      }

      TextView textView = (TextView)holder.findViewById(ToolNavigationViewIds.coui_statusText1);
      if (textView != null) {
         CharSequence statusText1 = this.mStatusText1;
         // TextUtils.isEmpty treats null and an empty string alike, so clearing a status text with
         // either one hides its view.
         if (!TextUtils.isEmpty(statusText1)) {
            textView.setText(statusText1);
            textView.setVisibility(View.VISIBLE);
         } else {
            textView.setVisibility(View.GONE);
         }
      }

      TextView statusText2View = (TextView)holder.findViewById(ToolNavigationViewIds.coui_statusText2);
      if (statusText2View != null) {
         CharSequence statusText2 = this.mStatusText2;
         if (!TextUtils.isEmpty(statusText2)) {
            statusText2View.setText(statusText2);
            statusText2View.setVisibility(View.VISIBLE);
         } else {
            statusText2View.setVisibility(View.GONE);
         }
      }

      textView = (TextView)holder.findViewById(ToolNavigationViewIds.coui_statusText3);
      if (textView != null) {
         CharSequence statusText3 = this.mStatusText3;
         if (!TextUtils.isEmpty(statusText3)) {
            textView.setText(statusText3);
            textView.setVisibility(View.VISIBLE);
         } else {
            textView.setVisibility(View.GONE);
         }
      }

      textView = (TextView)holder.findViewById(ToolNavigationViewIds.assignment);
      if (textView != null) {
         CharSequence assignment = this.getAssignment();
         if (!TextUtils.isEmpty(assignment)) {
            textView.setText(assignment);
            textView.setVisibility(View.VISIBLE);
         } else {
            textView.setVisibility(View.GONE);
         }
      }
   }

   public void setAssignment(CharSequence assignment) {
      // TextUtils.equals is null-safe and compares by content, so setting the same text again does
      // not trigger a rebind.
      if (!TextUtils.equals(this.mAssignment, assignment)) {
         this.mAssignment = assignment;
         this.notifyChanged();
      }
   }

   public void setJump(int resId) {
      // Loads the drawable through the context stored by the constructor, then hands it to the
      // Drawable setter so the same change check applies.
      this.setJump(this.mContext.getResources().getDrawable(resId));
   }

   public void setJump(Drawable jumpRes) {
      // Compares by reference, so a different Drawable instance of the same image still counts as
      // a change and calls notifyChanged.
      if (this.mJumpRes != jumpRes) {
         this.mJumpRes = jumpRes;
         this.notifyChanged();
      }
   }

   public void setShowDivider(boolean showDivider) {
      if (this.mShowDivider != showDivider) {
         this.mShowDivider = showDivider;
         this.notifyChanged();
      }
   }

   public void setStatusText1(CharSequence statusText1) {
      // Counts as a change when null replaces a non-null value, or when a non-null value is not
      // equal to the current one. For example, current "On" and new "On" gives no notify, and
      // current null with new null also gives no notify.
      if (statusText1 == null && this.mStatusText1 != null || statusText1 != null && !statusText1.equals(this.mStatusText1)) {
         this.mStatusText1 = statusText1;
         this.notifyChanged();
      }
   }

   public void setStatusText2(CharSequence statusText2) {
      if (statusText2 == null && this.mStatusText2 != null || statusText2 != null && !statusText2.equals(this.mStatusText2)) {
         this.mStatusText2 = statusText2;
         this.notifyChanged();
      }
   }

   public void setStatusText3(CharSequence statusText3) {
      if (statusText3 == null && this.mStatusText3 != null || statusText3 != null && !statusText3.equals(this.mStatusText3)) {
         this.mStatusText3 = statusText3;
         this.notifyChanged();
      }
   }
}
