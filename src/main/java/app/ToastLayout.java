package app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rounded, translucent black toast panel with a centered white message.
 */
public class ToastLayout
  extends LinearLayout
{
  private DisplayMetrics displayMetrics;
  private TextView messageView;
  public ToastLayout(Context paramContext)
  {
    super(paramContext);
    this.displayMetrics = paramContext.getResources().getDisplayMetrics();
    LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are in dip, so they scale with screen density; 15 dp is about 45 px at density 3.
    localLayoutParams.leftMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.displayMetrics));
    localLayoutParams.rightMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.displayMetrics));
    setLayoutParams(localLayoutParams);
    int i = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.displayMetrics);
    int j = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.displayMetrics);
    int k = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.displayMetrics);
    int m = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.displayMetrics);
    setPadding(i, j, k, m);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    setMinimumHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, this.displayMetrics));
    setMinimumWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, this.displayMetrics));
    // Needed so onDraw runs and sets the rounded background.
    setWillNotDraw(false);
  }
  
  public void setMessage(CharSequence paramCharSequence)
  {
    // The text view is made once; later calls only change its text.
    if (this.messageView == null)
    {
      removeAllViews();
      this.messageView = new TextView(getContext());
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      localLayoutParams.weight = 1.0F;
      this.messageView.setLayoutParams(localLayoutParams);
      this.messageView.setGravity(Gravity.CENTER);
      this.messageView.setTextColor(Color.WHITE);
      this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
      this.messageView.setText(paramCharSequence);
      addView(this.messageView);
    }
    else
    {
      this.messageView.setText(paramCharSequence);
    }
  }
  
  protected void onDraw(Canvas paramCanvas)
  {
    super.onDraw(paramCanvas);
    // Radius of half the height gives fully rounded ends: a 40 px tall view gets 20 px corners.
    float f1 = getMeasuredHeight() / 2;
    float[] arrayOfFloat = { f1, f1, f1, f1, f1, f1, f1, f1 };
    ShapeDrawable localShapeDrawable = new ShapeDrawable(new RoundRectShape(arrayOfFloat, null, null));
    // Alpha BB is about 73 percent opaque black.
    localShapeDrawable.getPaint().setColor(Color.parseColor("#BB000000"));
    localShapeDrawable.getPaint().setStyle(Paint.Style.FILL);
    // setBackground exists from API 16; older versions need the deprecated call.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(localShapeDrawable);
    } else {
      setBackgroundDrawable(localShapeDrawable);
    }
  }
}
