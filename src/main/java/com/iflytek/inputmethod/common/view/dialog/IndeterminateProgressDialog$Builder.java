/*
 * Supplies the CustomDialog builder with an IndeterminateProgressDialog and a content layout from
 * indeterminate_progress_layout. It then hands the dialog that layout's message view and the
 * builder's title view.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.LayoutRes2;
import app.ResourceIds2;

public class IndeterminateProgressDialog$Builder extends CustomDialog$Builder
{
    public IndeterminateProgressDialog$Builder(Context context)
    {
        super(context);
    }
    
    /**
     * Overrides the dialog factory so that the parent builder creates this subclass.
     */
    protected CustomDialog getCustomDialog(Context context, int theme)
    {
        return new IndeterminateProgressDialog(context, theme);
    }
    
    public Dialog create()
    {
        View layout = LayoutInflater.from(mContext).inflate(LayoutRes2.indeterminate_progress_layout,
                null);
        TextView messageTv = (TextView)layout.findViewById(ResourceIds2.indeterminate_progress_message);
        setContentView(layout);
        // The cast relies on super.create() returning the dialog made by getCustomDialog; the text
        // views are attached only once that dialog exists.
        IndeterminateProgressDialog dialog = (IndeterminateProgressDialog)super.create();
        dialog.setMessageTextView(messageTv);
        dialog.setTitleTextView(mTitleView);
        return dialog;
    }
}
