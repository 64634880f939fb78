/*
 * Holds one text label that moves horizontally and is drawn over a pill-shaped background. x and y
 * are its current drawing point, and reset returns them to originX and originY.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class FloatingLabel {
    float x;
    float y;
    float originX;
    float originY;
    String text;
    int textSize;

    int textColor;
    int backgroundColor;
    float paddingLeft;
    float paddingRight;
    float paddingTop;
    float paddingBottom;
    int totalDuration;


    private float cachedSpeed ;
    RectF bounds = new RectF() ;
    Rect textBounds   = new Rect();


    /**
     * True when the span from x to x plus the text width touches [left, right]. Both ends count,
     * so a label ending exactly at 0 still overlaps.
     */
    public boolean overlaps( int left , int right ){
        return x + textBounds.width() >= left && x <= right ;
    }

    /**
     * Speed in pixels per millisecond, computed once: width 1080 and totalDuration 5400 give 0.2,
     * which is kept even if width later changes.
     */
    public float getSpeed( int width ){
        if( cachedSpeed==0){
            cachedSpeed = width*1.0f / totalDuration ;
        }
        return cachedSpeed ;
    }

    public void reset(){
        x = originX;
        y = originY;
    }

    public void draw( Canvas canvas , Paint paint ) {
        paint.setColor(backgroundColor);
        bounds.set(x+textBounds.left-paddingLeft  ,y+textBounds.top-paddingTop ,
                x +  textBounds.right+paddingRight , y +  textBounds.bottom+paddingBottom    );

        // Half the box height as corner radius gives fully rounded ends; the paint is left with
        // the text color and size set.
        float radius = bounds.height()/2 ;
        canvas.drawRoundRect( bounds ,radius , radius , paint );
        paint.setTextSize( textSize );
        paint.setColor( textColor );
        canvas.drawText( text , x , y , paint );
    }


}
