package app;

import com.garberex.appcompat.widget.seekbar.COUISeekBar;

class VibrateSeekListener2 implements COUISeekBar.OnSeekBarChangeListener
{
    final KeyFeedbackPopup owner;
    
    VibrateSeekListener2(KeyFeedbackPopup owner)
    {
        this.owner = owner;
    }
    
    /**
     * Applies the rotor-motor vibration duration on every progress step.
     */
    @Override
    public void onProgressChanged(COUISeekBar paramSeekBar, int paramInt, boolean paramBoolean)
    {
        // The third argument is not checked, so the value is applied whether the user dragged the
        // bar or code set it.
        owner.applyVibrate(paramInt);
    }
    
    /**
     * Touch start and stop need nothing here because each step has already been applied.
     */
    @Override
    public void onStartTrackingTouch(COUISeekBar paramSeekBar)
    {
    }
    
    @Override
    public void onStopTrackingTouch(COUISeekBar paramSeekBar)
    {
    }
}
