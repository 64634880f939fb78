/*
 * A preference that makes links in its summary respond to taps and shows an optional assignment
 * text read from styled attributes. Every constructor calls init, which reads the assignment.
 * Binding gives the summary view a link movement method, a highlight color taken from resources,
 * and a touch listener that sets the pressed state. It then shows or hides the assignment view.
 * setAssignment triggers a rebind only when the text actually changes.
 */
package com.garberex.appcompat.preference;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;
import app.ToolNavigationViewIds;
import app.PreferenceStyleable;

public class COUISpannablePreference extends Preference {
   /**
    * The value 70, in milliseconds, matches the literal delay passed to postInvalidateDelayed when
    * a touch ends.
    */
   static final int DELAY_TIME = 70;
   private CharSequence mAssignment;

   public COUISpannablePreference(Context context) {
      super(context);
      this.init(context, null, 0, 0);
   }

   public COUISpannablePreference(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.init(context, attrs, 0, 0);
   }

   public COUISpannablePreference(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.init(context, attrs, defStyleAttr, 0);
   }

   private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      // Every constructor passes 0 for defStyleRes, so only defStyleAttr and the theme supply
      // defaults.
      TypedArray array = context.obtainStyledAttributes(attrs, PreferenceStyleable.COUIPreference, defStyleAttr, defStyleRes);
      this.mAssignment = array.getText(PreferenceStyleable.COUIPreference_couiAssignment);
      array.recycle();
   }

   public CharSequence getAssignment() {
      return this.mAssignment;
   }

   @Override
   public void onBindViewHolder(PreferenceViewHolder holder) {
      super.onBindViewHolder(holder);
      TextView textView = (TextView)holder.findViewById(16908304);
      if (textView != null) {
         textView.setHighlightColor(this.getContext().getResources().getColor(17170445));
         // LinkMovementMethod lets clickable spans in the summary respond to taps.
         textView.setMovementMethod(LinkMovementMethod.getInstance());
         final TextView summaryView = textView;
         // The listener returns false on every path, so each event still reaches the TextView's
         // own handling and the movement method. The listener only adjusts the pressed state.
         textView.setOnTouchListener(
            new View.OnTouchListener() {
               public boolean onTouch(View view, MotionEvent event) {
                  int action = event.getActionMasked();
                  int selectionStart = summaryView.getSelectionStart();
                  int selectionEnd = summaryView.getSelectionEnd();
                  float x = event.getX();
                  float y = event.getY();
                  // Converts the touch point to a character offset. With a selection of 5 to 10,
                  // an offset of 7 is inside, while 5 is outside because both bounds are strict. A
                  // collapsed selection, such as 3 to 3, is always outside.
                  int offset = summaryView.getOffsetForPosition(x, y);
                  // Pressed state is shown only when the touch lands inside the current selection.
                  boolean outsideSelection;
                  if (selectionStart != selectionEnd && offset > selectionStart && offset < selectionEnd) {
                     outsideSelection = false;
                  } else {
                     outsideSelection = true;
                  }

                  switch (action) {
                     case MotionEvent.ACTION_DOWN:
                        // A down event outside the selection returns at once. A down event inside
                        // it sets the pressed state and falls through to the break.
                        if (outsideSelection) {
                           return false;
                        }

                        summaryView.setPressed(true);
                        summaryView.invalidate();
                     case MotionEvent.ACTION_MOVE:
                     default:
                        break;
                     case MotionEvent.ACTION_UP:
                     case MotionEvent.ACTION_CANCEL:
                        // Up and cancel events clear the pressed state whether or not it was set.
                        // They schedule the redraw 70 ms later instead of invalidating right away.
                        summaryView.setPressed(false);
                        summaryView.postInvalidateDelayed(70L);
                  }

                  return false;
               }
            }
         );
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
      // TextUtils.equals compares null-safely by content, so an equal text causes no notifyChanged
      // and no rebind.
      if (!TextUtils.equals(this.mAssignment, assignment)) {
         this.mAssignment = assignment;
         this.notifyChanged();
      }
   }
}
