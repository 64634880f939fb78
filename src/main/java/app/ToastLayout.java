/*
 * Builds a toast-style view: a vertical LinearLayout with dp-based margins, padding and minimum
 * size, holding one centered white TextView and painting itself a rounded, pill-shaped background.
 * The constructor sets up the layout, setMessage creates the TextView on first use and only
 * updates its text afterwards, and onDraw rebuilds the background from the current measured height
 * on each draw.
 */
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

public class ToastLayout
  extends LinearLayout
{
  private DisplayMetrics displayMetrics;
  private TextView messageView;
  public ToastLayout(Context context)
  {
    super(context);
    // Kept so every dp value below converts with this screen's density.
    this.displayMetrics = context.getResources().getDisplayMetrics();
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    // Margins are in dip, so they scale with screen density; 15 dp is about 45 px at density 3.
    params.leftMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.displayMetrics));
    params.rightMargin = ((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0F, this.displayMetrics));
    setLayoutParams(params);
    int paddingLeft = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.displayMetrics);
    int paddingTop = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.displayMetrics);
    int paddingRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0F, this.displayMetrics);
    int paddingBottom = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0F, this.displayMetrics);
    setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    setOrientation(LinearLayout.VERTICAL);
    setGravity(Gravity.CENTER);
    // A minimum of 40 by 200 dp gives a short message a full-size toast.
    setMinimumHeight((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40.0F, this.displayMetrics));
    setMinimumWidth((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200.0F, this.displayMetrics));
    // LinearLayout skips onDraw by default when it has no background; without this line the
    // rounded background would never be set.
    setWillNotDraw(false);
  }
  
  public void setMessage(CharSequence message)
  {
    if (this.messageView == null)
    {
      // Any children added earlier are dropped before the first TextView goes in.
      removeAllViews();
      this.messageView = new TextView(getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.weight = 1.0F;
      this.messageView.setLayoutParams(params);
      this.messageView.setGravity(Gravity.CENTER);
      this.messageView.setTextColor(Color.WHITE);
      // Size is in sp, so the text follows the user's font scale.
      this.messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
      this.messageView.setText(message);
      addView(this.messageView);
    }
    else
    {
      this.messageView.setText(message);
    }
  }
  
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Integer half of the height rounds the ends into semicircles: a 121 px height gives radius
    // 60.
    float radius = getMeasuredHeight() / 2;
    // The eight values are the x and y radius for each of the four corners.
    float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };
    ShapeDrawable background = new ShapeDrawable(new RoundRectShape(radii, null, null));
    background.getPaint().setColor(Color.parseColor("#BB000000"));
    background.getPaint().setStyle(Paint.Style.FILL);
    // setBackground exists from API 16; older versions use setBackgroundDrawable.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      setBackground(background);
    } else {
      setBackgroundDrawable(background);
    }
  }
}
