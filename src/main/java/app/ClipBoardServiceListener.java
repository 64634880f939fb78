/*
 * Bundle service listener that hands the connected clipboard service to the detail activity and,
 * only when the cast result is non-null, initializes the activity's data and then its view.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.input.process.clipboard.view.ClipBoardDetailActivity;

public class ClipBoardServiceListener implements BundleServiceListener
{


    final ClipBoardDetailActivity activity;

    public ClipBoardServiceListener(ClipBoardDetailActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String s, Object o, int i)
    {
        // Class.cast returns null for a null object and throws ClassCastException for an object of
        // another type.
        ClipBoardDetailActivity.setClipBoard(this.activity,IClipBoard.class.cast(o));
        if(ClipBoardDetailActivity.getClipBoard(activity)!=null)
        {
        	ClipBoardDetailActivity.initClipBoardData(activity);
            ClipBoardDetailActivity.initClipBoardView(activity);
        }

    }

    @Override
    public void onServiceDisconnected(String s, int i)
    {

    }
}
