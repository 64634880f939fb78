/*
 * Shows a tooltip with the speech guide text, anchored to a 1×1 pixel view placed inside the input
 * view. buildView creates and positions the anchor, creates the tooltip and schedules handler
 * messages. show posts a TipShowRunnable that displays the tooltip after 200 ms, and dismiss hides
 * the tooltip and removes the anchor.
 */
package app;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.garberex.appcompat.widget.COUIToolTips;
import com.iflytek.inputmethod.common.view.widget.Grid;
import com.iflytek.inputmethod.input.view.display.impl.InputView;

public class SpeechTipGuide extends BasePopupPanel {
    COUIToolTips tooltip;
    private Context context3;
    private InputView inputView;

    public SpeechTipGuide(Context context, CandidateView2 candidateView2, ModeChangeListener changeListener) {
        super(context, candidateView2, changeListener);
        this.context3 = context ;
        inputView = candidateView2.getInputView();
    }

    @Override
    protected View buildView() {

        Grid speechGrid = dataSource.getGrid(1112) ;
        contentView = new View(context3 ) ;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(1,1);
        contentView.setLayoutParams( lp);

        // Without an input view the anchor never gets a parent, so TipShowRunnable never shows the
        // tooltip.
        if( inputView != null) {
            inputView.addView(contentView);
        }
        if( speechGrid != null ){
            // The anchor goes at the horizontal center of grid 1112, one fifth down from its top:
            // left 100, right 300, top 50 and bottom 150 give x 200 and y 70.
            contentView.setX((speechGrid.getLeft()+speechGrid.getRight())>>1);
            contentView.setY(speechGrid.getTop() + (speechGrid.getBottom()-speechGrid.getTop())/5 );
        }else if(inputView != null ){
            contentView.setX(inputView.getWidth()/2.0f);
            contentView.setY(inputView.getHeight()*0.825f);
        }
        tooltip = new COUIToolTips(context3 );
        tooltip.setContent(  context3 .getString(StringRes.space_speech_guide_text));

        // Removing pending messages 1 and 2 first keeps a rebuild from queuing a second copy of
        // each.
        handler.removeMessages(2);
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(2, 3000);
        handler.sendEmptyMessageDelayed(1, 1000);
        return contentView ;
    }

    @Override
    protected int getPanelId() {
        return 32;
    }

    @Override
    protected boolean isAnimated() {
        return false;
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public void show(GuideManager guideManager, CandidateView2 candidateView2, PopupDisplay container, PopupWindow popupWindow) {
        guideManager.setToolTips(tooltip);
        boolean showing = tooltip.isShowing();
        if (!showing) {
            handler.postDelayed(new TipShowRunnable(this), 200L);
        }

    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    protected void dismiss() {
        if (tooltip.isShowing()) {
            tooltip.dismiss();
        }
        if( inputView!= null) {
            inputView.removeView(contentView);
        }
    }
}
