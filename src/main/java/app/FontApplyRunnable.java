/*
 * Applies or removes a custom font on the text drawables cached by a SkinPreviewView, then asks
 * for a redraw through message 6. run unpacks the given font archive and looks for font.ttf inside
 * it. If the file is found, the owner builds a text proxy from it and that proxy is attached to
 * qualifying drawables. Otherwise the proxy is cleared and every cached entry has its text style
 * reapplied through applyTextStyle.
 */
package app;

import android.util.SparseArray;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.io.FileUtils;
import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.common.view.widget.drawable.TextDrawable;
import com.iflytek.inputmethod.depend.input.skin.constants.ThemeConstants;

import java.io.File;

class FontApplyRunnable implements Runnable
{
    /**
     * A null path means no custom font and leads straight to the reset branch.
     */
    FontApplyRunnable( final SkinPreviewView owner, final String f )
    {
        this.owner = owner;
        this.fontZipPath = f;
    }


    @Override
    public void run()
    {
        String fontPath = null;

        if ( this.fontZipPath != null )
        {
            final String output = ThemeConstants.getSdcardUserDefImagePath();
            // The font path is the output directory, then the string unZip returns, then
            // /font.ttf; a missing file falls back to the reset branch exactly as a null path
            // does.
            fontPath = output + ZipUtils.unZip( this.fontZipPath, output );
            fontPath = fontPath + File.separator + "font.ttf";
            if ( !FileUtils.isExist( fontPath ) )
                fontPath = null;
        }
        if ( fontPath == null )
        {
            this.owner.textProxy = null;

            final int length = this.owner.drawableCache.size();
            for ( int i = 0; i < length; i++ )
            {
                final SparseArray< AbsDrawable > drawables = this.owner.drawableCache.valueAt( i );
                if ( drawables != null && drawables.size() != 0 )
                {
                    final int drawableSize = drawables.size();
                    for ( int j = 0; j < drawableSize; j++ )
                    {
                        final int key = drawables.keyAt( j );
                        final AbsDrawable drawable = drawables.valueAt( j );
                        // Unlike the other branch there is no id or type filter here:
                        // applyTextStyle receives every entry of each non-empty array.
                        this.owner.applyTextStyle( key, drawable );
                    }
                }

            }
            this.owner.handler.obtainMessage( 6 ).sendToTarget();
        }
        else
        {
            this.owner.textProxy = this.owner.createTextProxy( fontPath );

            final int length = this.owner.drawableCache.size();
            for ( int i = 0; i < length; i++ )
            {
                final SparseArray< AbsDrawable > drawables = this.owner.drawableCache.valueAt( i );
                if ( drawables == null || drawables.size() == 0 )
                    continue;

                final int drawableSize = drawables.size();
                for ( int j = 0; j < drawableSize; j++ )
                {
                    final int key = drawables.keyAt( j );
                    // Only entries with a template id, a TextDrawable type and a font config not
                    // marked as an icon get the proxy; everything else keeps its current drawing.
                    if ( !SkinDiyUtils.isTemplateId( String.valueOf( key ) ) )
                        continue;

                    final AbsDrawable drawable = drawables.valueAt( j );
                    if ( drawable == null || !( drawable instanceof TextDrawable ) )
                        continue;

                    final TextDrawable textDrawable = ( TextDrawable ) drawable;
                    if ( textDrawable.getFontConfig() == null || textDrawable.getFontConfig()
                                                                             .isIcon() ) continue;

                    textDrawable.setTextDrawingProxy( this.owner.textProxy );
                }
            }

            this.owner.handler.obtainMessage( 6 ).sendToTarget();
        }
    }


    final String fontZipPath;

    final SkinPreviewView owner;
}
