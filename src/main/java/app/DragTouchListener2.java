/*
 * Moves adjustLayer as a whole while the position image is dragged, clamping it inside the root
 * and writing the owner's offsetX and offsetY before calling updateLayout. A press posts message 1
 * to the owner's handler after 100 ms to start the image animation; release or cancel removes it
 * and sends 2, so a press shorter than 100 ms never starts the animation.
 */
package app;

import android.view.MotionEvent;
import android.view.View;

import com.iflytek.inputmethod.depend.input.skin.DisplayUtils;

/**
 * Moves the adjust layer while the position image is dragged.
 */
class DragTouchListener2 implements View.OnTouchListener {

    private int m_down_x;

    private int m_down_y;

    /**
     * Raw point of the last applied move; movement under 5 px on both axes is measured against it,
     * so small steps add up until one passes the threshold.
     */
    private int m_current_x;

    private int m_current_y;

    private boolean m_moved;
    final OneHandAdjustLayout owner;

    DragTouchListener2(OneHandAdjustLayout adjustLayout) {
        owner = adjustLayout;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                m_down_x = (int) event.getRawX();
                m_down_y = (int) event.getRawY();
                m_current_x = m_down_x;
                m_current_y = m_down_y;
                m_moved = false;
                owner.handler.sendEmptyMessageDelayed(1, 100);
                break;
            case MotionEvent.ACTION_MOVE:

                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                if (Math.abs(x - m_current_x) < 5 && Math.abs(y - m_current_y) < 5) {
                    break;
                } else {
                    int[] top = new int[2];
                    owner.adjustLayer.getLocationInWindow(top);
                    int offset = 0;
                    if(DisplayUtils.isCurvedScreen()){
                        offset = DisplayUtils.getCurvedOffset(owner.context);
                    }
                    // Horizontal clamp at the curved-screen inset on both sides, e.g. root 1080,
                    // layer 800, inset 0, left at 200 and a 100 px drag right gives 1100 ≥ 1080,
                    // so offsetX becomes 280.
                    if(top[0] - (m_current_x - x) <= offset){
                        owner.offsetX = offset;
                    }else if(top[0] + owner.adjustLayer.getWidth() + (x - m_current_x) >= owner.rootLayout.getWidth() - offset){
                        owner.offsetX = owner.rootLayout.getWidth() - owner.adjustLayer.getWidth() - offset;
                    }else {
                        owner.offsetX += x - m_current_x;
                    }
                    // offsetY is a bottom margin, so a downward drag lowers it; reaching the root
                    // bottom pins it to 0, and crossing the top pins it to root height minus layer
                    // height.
                    if(top[1] + owner.adjustLayer.getHeight() + (y - m_current_y) >= owner.rootLayout.getHeight()){
                        owner.offsetY = 0;
                    }else if(top[1] - (m_current_y - y) <= 0){
                        owner.offsetY = owner.rootLayout.getHeight() - owner.adjustLayer.getHeight();
                    }else{
                        owner.offsetY -= y - m_current_y;
                    }
                    owner.updateLayout(owner.offsetX, owner.offsetY,owner.adjustLayer.getWidth(), owner.adjustLayer.getHeight());
                    m_current_x = x;
                    m_current_y = y;
                    m_moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The controller is told the new position only if a move was applied during this
                // gesture.
                if(m_moved){
                    owner.callback.moveKeyboardToX((int)owner.offsetX, (int)owner.offsetY);
                }
                owner.handler.removeMessages(1);
                owner.handler.sendEmptyMessage(2);
                break;

            default:
                break;
        }
        return true;
    }
}
