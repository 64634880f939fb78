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

  public SkinTabButton(Context paramContext)
  {
    super(paramContext);
    this.textSize = 16;
  }

  @Override
  public final void select() {
    ensureIndicator();
    this.indicatorView.setVisibility(View.VISIBLE);

    Drawable localObject = this.tabInfo.getSelectedIcon();
    if (localObject != null) {
      this.icon.setImageDrawable(localObject);
    }

    Resources localResources = this.context.getResources();
    this.label.setTextColor(localResources.getColor(2131230749));
  }

  @Override
  public final void deselect() {
    ensureIndicator();
    this.indicatorView.setVisibility(View.INVISIBLE);

    Resources localResources = this.context.getResources();
    this.label.setTextColor(localResources.getColor(2131230748));
    Drawable localObject = this.tabInfo.getNormalIcon();
    if (localObject != null)
      this.icon.setImageDrawable(localObject);
  }

  private void ensureIndicator() {
    if (this.indicatorView == null) {
      this.indicatorView = new ImageView(getContext());
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams.gravity = Gravity.CENTER;
      localLayoutParams.bottomMargin = 1;
      this.indicatorView.setLayoutParams(localLayoutParams);
      this.indicatorView.setBackgroundResource(2130837703);
      this.content.addView(this.indicatorView);
    }
  }
}
