/*
 * Dialog button handler that passes the dictionary captured at construction to the page's
 * onClassDictInfo, which checks storage and asks for permission before downloading.
 */
package app;

import android.content.DialogInterface;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class DictDownloadClickListener implements DialogInterface.OnClickListener
{
    final DictListPage owner;
    final ClassDictInfo info;

    DictDownloadClickListener( DictListPage owner, ClassDictInfo info )
    {
        this.owner = owner;
        this.info = info;
    }
    @Override
    public void onClick( DialogInterface dialog, int which ){
        owner.onClassDictInfo( info );
    }
}
