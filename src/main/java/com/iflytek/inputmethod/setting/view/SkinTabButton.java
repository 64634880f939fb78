/*
 * Tab button for the paged top tab bar that adds an indicator image under its content. The
 * indicator is shown when the tab is selected and made INVISIBLE, keeping its space, when not. The
 * label colour and icon switch between the selected and normal resources. The indicator is created
 * on the first select or deselect, so it is appended after the views TabButton already put in
 * content.
 */
package com.iflytek.inputmethod.setting.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class SkinTabButton extends TabButton
{
  private ImageView indicatorView;

  public SkinTabButton(Context context)
  {
    super(context);
    // Set after super, so it overrides any value the base constructor set.
    this.textSize = 16;
  }

  @Override
  public final void select() {
    ensureIndicator();
    this.indicatorView.setVisibility(View.VISIBLE);

    Drawable selectedIcon = this.tabInfo.getSelectedIcon();
    // Without a selected icon, the current image stays.
    if (selectedIcon != null) {
      this.icon.setImageDrawable(selectedIcon);
    }

    Resources resources = this.context.getResources();
    this.label.setTextColor(resources.getColor(2131230749));
  }

  @Override
  public final void deselect() {
    ensureIndicator();
    this.indicatorView.setVisibility(View.INVISIBLE);

    Resources resources = this.context.getResources();
    this.label.setTextColor(resources.getColor(2131230748));
    Drawable normalIcon = this.tabInfo.getNormalIcon();
    if (normalIcon != null)
      this.icon.setImageDrawable(normalIcon);
  }

  /**
   * Runs once, since later calls see a non-null indicator, so only one image is ever added.
   */
  private void ensureIndicator() {
    if (this.indicatorView == null) {
      this.indicatorView = new ImageView(getContext());
      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      layoutParams.gravity = Gravity.CENTER;
      layoutParams.bottomMargin = 1;
      this.indicatorView.setLayoutParams(layoutParams);
      this.indicatorView.setBackgroundResource(2130837703);
      this.content.addView(this.indicatorView);
    }
  }
}
