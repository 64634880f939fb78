/*
 * Draws a vertical line from (x, y) downward by length pixels with the given paint.
 */
package app;

import android.graphics.Canvas;
import android.graphics.Paint;

public class VerticalLine {
    public void draw( Canvas canvas ,Paint paint ){
        canvas.drawLine(x, y, x, y+ length , paint );
    }

    public int x ;
    public int y ;
    public int length ;
}
