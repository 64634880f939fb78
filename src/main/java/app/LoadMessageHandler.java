/*
 * Dispatches messages posted for a SkinPreviewView to that view. The overridden WeakHoldHandler
 * hooks hand over the held object, which this class casts back to SkinPreviewView before switching
 * on msg.what. Codes 2 to 5 finish a SkinTaskCallback and show an input view, code 1 reports the
 * loaded skin layout, and code 6 redraws the keyboard.
 */
package app;

import android.os.Message;
import android.view.View;

import com.iflytek.inputmethod.common.mvp.load.LoadCallback;
import com.iflytek.inputmethod.common.util.WeakHoldHandler;

final class LoadMessageHandler extends WeakHoldHandler
{
    protected void handleLoadMessage( final SkinPreviewView skinPreviewView, final Message msg )
    {
        // msg.obj must match the type each case casts to, or the cast throws ClassCastException;
        // null is allowed and skips the callback.
        switch ( msg.what )
        {
            case 1:
                final LoadCallback loadCallback = ( LoadCallback ) msg.obj;
                if ( loadCallback != null )
                {
                    loadCallback.onLoadSuccess( skinPreviewView.skinLayout, false );
                }
                break;

            case 2:
                final SkinTaskCallback taskCallback = ( SkinTaskCallback ) msg.obj;
                if ( taskCallback != null )
                {
                    taskCallback.onTaskFinished();
                    // The input view switches only when a callback was attached; codes 2, 3, 4 and
                    // 5 map to input views 1, 3, 2 and 4.
                    skinPreviewView.showInputView( 1 );
                }
                // Key alpha is reapplied whether or not a callback came with the message.
                if ( skinPreviewView.keyboardView != null )
                {
                    skinPreviewView.keyboardView.setKeysAlpha( skinPreviewView.alpha );
                }
                break;

            case 3:
                final SkinTaskCallback failedCallback = ( SkinTaskCallback ) msg.obj;
                if ( failedCallback != null )
                {
                    failedCallback.onTaskFinished();
                    skinPreviewView.showInputView( 3 );
                }
                break;

            case 4:
                // The video view is hidden before the null check, so it goes away even without a
                // callback.
                skinPreviewView.videoView.setVisibility( View.GONE );
                final SkinTaskCallback finishCallback = ( SkinTaskCallback ) msg.obj;
                if ( finishCallback != null )
                {
                    finishCallback.onTaskFinished();
                    skinPreviewView.showInputView( 2 );
                }
                break;

            case 5:
                final SkinTaskCallback recommendCallback = ( SkinTaskCallback ) msg.obj;
                if ( recommendCallback != null )
                {
                    recommendCallback.onTaskFinished();
                    skinPreviewView.showInputView( 4 );
                }
                break;

            case 6:
                skinPreviewView.refreshKeyboard();
                break;
        }
    }


    protected boolean isOwnerDestroyed( final SkinPreviewView skinPreviewView )
    {
        // Always reports the owner as alive.
        return false;
    }

    @Override
    public boolean isObjectMarkAsDestroyed( Object object )
    {
        return this.isOwnerDestroyed( ( SkinPreviewView ) object );
    }

    @Override
    public void onMessage( Object object, Message msg )
    {
        this.handleLoadMessage( ( SkinPreviewView ) object, msg );
    }

    LoadMessageHandler( final SkinPreviewView skinPreviewView )
    {
        super( skinPreviewView );
    }
}
