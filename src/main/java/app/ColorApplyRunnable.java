/*
 * Recolors the text of a SkinPreviewView's cached key drawables and then asks for a keyboard
 * redraw. run walks the owner's drawableCache, whose entries are SparseArrays of drawables keyed
 * by int id. Each visible text color is blended with the new color through the owner's tintColor
 * method. Finally run posts message 6, which LoadMessageHandler turns into refreshKeyboard.
 */
package app;

import android.graphics.Color;
import android.util.SparseArray;

import com.iflytek.inputmethod.common.view.widget.constants.KeyState;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.MultiColorTextDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;

class ColorApplyRunnable implements Runnable
{
    ColorApplyRunnable( final SkinPreviewView owner, final int color )
    {
        this.owner = owner;
        this.color = color;
    }


    @Override
    public void run()
    {
        // The color is stored on the owner before the empty-cache check, so it is kept even when
        // nothing is recolored and no redraw is posted.
        this.owner.tintColor = this.color;
        if ( this.owner.drawableCache == null || this.owner.drawableCache.size() == 0 )
            return;

        final int length = this.owner.drawableCache.size();
        for ( int i = 0; i < length; i++ )
        {
            final SparseArray< AbsDrawable > drawables = this.owner.drawableCache.valueAt( i );
            if ( drawables == null || drawables.size() == 0 )
                continue;

            final int templateSize = drawables.size();
            for ( int j = 0; j < templateSize; j++ )
            {
                final int key = drawables.keyAt( j );
                // Ids rejected by SkinDiyUtils.isNotSkipId keep their current color.
                if ( !SkinDiyUtils.isNotSkipId( String.valueOf( key ) ) )
                    continue;

                final AbsDrawable drawable = drawables.valueAt( j );
                if ( drawable == null )
                    continue;

                // This test comes first, so an object matching both types takes only this branch
                // and gets addColor rather than setTextColor.
                if ( drawable instanceof MultiColorTextDrawable )
                {
                    final MultiColorTextDrawable textDrawable = ( MultiColorTextDrawable ) drawable;
                    final int colorInt = textDrawable.getColor( KeyState.NORMAL_SET );
                    final int alphaIndex = Color.alpha( colorInt );
                    // Alpha 0 means fully transparent text, for example 0x00FFFFFF; such text is
                    // left untouched so hidden text stays hidden.
                    if ( alphaIndex != 0 )
                    {
                        final int tintColor = this.owner.tintColor( this.color,
                                colorInt );
                        textDrawable.addColor( 0, tintColor );
                    }
                }
                else if ( drawable instanceof TextDrawable )
                {
                    final TextDrawable textDrawable = ( TextDrawable ) drawable;
                    final int colorInt = textDrawable.getTextColor();
                    final int alphaIndex = Color.alpha( colorInt );
                    if ( alphaIndex != 0 )
                    {
                        final int tintColor = this.owner.tintColor( this.color,
                                colorInt );
                        textDrawable.setTextColor( tintColor );
                    }
                }
            }
        }

        this.owner.handler.obtainMessage( 6 ).sendToTarget();
    }


    final int color;

    final SkinPreviewView owner;
}
