/*
 * Feeds a list of File objects to a list view, showing each one as a row with a folder or document
 * icon and the file's name. initView builds the rows in code, and rows are recycled through a
 * FileItemViewHolder stored as the row's tag, so getView only rebinds the icon and the text. Both
 * icons are loaded once in the constructor and shared by every row.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Dimen2;
import app.DrawableIds;
import app.FileItemViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAdapter extends BaseAdapter
{
    /**
     * The empty list is replaced by the constructor's argument, which is kept by reference rather
     * than copied; a null list makes getCount throw.
     */
    private List<File> mItems = new ArrayList<File>();

    private Drawable mFolderDrawable;

    private Drawable mDocumentDrawable;

    public FileAdapter(Context context, List<File> items)
    {
        mItems = items;
        initDrawable(context);
    }

    private void initDrawable(Context context)
    {
        mFolderDrawable = context.getResources().getDrawable(DrawableIds.folder);
        mDocumentDrawable = context.getResources().getDrawable(DrawableIds.document);
    }

    public int getCount()
    {
        return mItems.size();
    }

    public File getItem(int position)
    {
        return mItems.get(position);
    }

    /**
     * The position doubles as the id, so an item's id changes if items before it are added or
     * removed.
     */
    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        FileItemViewHolder holder = null;
        // A null convertView means there is no row to reuse: build one and attach a new holder as
        // its tag. Otherwise the tag left by an earlier call already holds the row's views.
        if (convertView == null)
        {
            holder = new FileItemViewHolder(this);
            convertView = initView(parent.getContext(), holder);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FileItemViewHolder)convertView.getTag();
        }
        // Directories get the folder icon; everything else gets the document icon, including paths
        // that do not exist, since isDirectory returns false for them.
        if (mItems.get(position).isDirectory())
        {
            holder.icon.setBackgroundDrawable(mFolderDrawable);
        }
        else
        {
            holder.icon.setBackgroundDrawable(mDocumentDrawable);
        }
        holder.text.setText(mItems.get(position).getName());
        return convertView;
    }

    private View initView(Context context, FileItemViewHolder holder)
    {
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        linear.setPadding((int) context.getResources().getDimension(Dimen2.DIP_20),
                (int) context.getResources().getDimension(Dimen2.DIP_5),
                (int) context.getResources().getDimension(Dimen2.DIP_20),
                (int) context.getResources().getDimension(Dimen2.DIP_5));
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setOrientation(LinearLayout.HORIZONTAL);

        ImageView image = new ImageView(context);
        // This red background never shows, because getView always sets a folder or document
        // drawable before the row is displayed.
        image.setBackgroundColor(Color.RED);
        image.setLayoutParams(new LinearLayout.LayoutParams((int) context.getResources()
                .getDimension(Dimen2.DIP_30), (int) context.getResources().getDimension(Dimen2.DIP_30)));
        linear.addView(image);

        TextView text = new TextView(context);
        text.setPadding((int) context.getResources().getDimension(Dimen2.DIP_10), 0, 0, 0);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // Weight 1 lets the name take the width left over after the icon.
        linear.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        holder.icon = image;
        holder.text = text;
        return linear;
    }
}
