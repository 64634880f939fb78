/*
 * Applies vibration strength from the section seek bar only when the user releases the thumb. The
 * thumb index times 10 becomes the duration: index 3 gives 30.
 */
package app;

import com.garberex.appcompat.widget.seekbar.COUISectionSeekBar;

class VibrateSectionListener implements COUISectionSeekBar.OnSectionSeekBarChangeListener
{
    final KeyFeedbackPopup owner;

    VibrateSectionListener(KeyFeedbackPopup owner)
    {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(COUISectionSeekBar seekBar, int position)
    {
    }

    @Override
    public void onStartTrackingTouch(COUISectionSeekBar seekBar) 
    {
    }

    @Override
    public void onStopTrackingTouch(COUISectionSeekBar seekBar) 
    {
        owner.applyVibrate(seekBar.getThumbIndex() * 10);
    }
}
