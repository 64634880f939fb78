package com.garberex.appcompat.widget.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Seek bar of the COUI widget set: a platform seek bar whose change listener receives this
 * COUISeekBar.
 */
public class COUISeekBar extends SeekBar {

    /**
     * Told when the progress changes and when the user starts and stops dragging the thumb.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(COUISeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(COUISeekBar seekBar);

        void onStopTrackingTouch(COUISeekBar seekBar);
    }

    public COUISeekBar(Context context) {
        super(context);
    }

    public COUISeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUISeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call replaces the previous listener, and null removes it. The wrapper passes this
     * COUISeekBar on instead of the platform's SeekBar argument.
     */
    public void setOnSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        if (listener == null) {
            super.setOnSeekBarChangeListener((SeekBar.OnSeekBarChangeListener) null);
            return;
        }
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(COUISeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(COUISeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(COUISeekBar.this);
            }
        });
    }
}
