/*
 * Builds an alert dialog for browsing directories. Its custom title holds an up-arrow and the
 * current folder name, and its content shows the current path above a ListView of files backed by
 * FileAdapter. mRootFile holds the folder being shown and mFilePathList its entries; that list is
 * the same object the adapter reads. refreshView redraws the title and path from mRootFile. When
 * mRootFile equals SD_CARD_DIR, the up-arrow is left out and an import tip replaces the folder
 * name.
 */
package com.iflytek.inputmethod.common.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.Dimen2;
import app.DrawableIds;
import app.FileAlertEmptyClickListener;
import app.FileAlertItemClickListener;
import app.FileAlertParentDirClickListener;
import app.StringRes2;

import java.io.File;
import java.util.List;

public class FileAlertDialogBuilder extends AlertDialog.Builder
{
    /**
     * Told which file the user picked.
     */
    public interface FileChooserListener
    {
        void onItemClick(File file);
    }

    /**
     * Read once when the class loads; the title compares mRootFile against it to decide whether
     * the up-arrow is shown.
     */
    public static File SD_CARD_DIR = Environment.getExternalStorageDirectory();

    /**
     * The same list object is handed to FileAdapter, so the adapter shows whatever this list
     * holds.
     */
    public List<File> mFilePathList;

    public File mRootFile;

    public Context mContext;

    public FileChooserListener mListener;

    public FileAdapter mAdapter;

    private ImageView mUpDirectoryImage;

    private TextView mNaviTv;

    private TextView mTitleTv;

    private LinearLayout mTitleLayout;

    public FileAlertDialogBuilder(Context context, File folder, List<File> folderPathList,
            FileChooserListener listener)
    {
        super(context);
        mContext = context;
        mRootFile = folder;
        // mRootFile must be set before initTopView, which reads it for the title. Likewise,
        // mFilePathList must be set before initView builds the adapter from it.
        setCustomTitle(initTopView(context));
        mFilePathList = folderPathList;
        mListener = listener;
        setView(initView(context));
        setNegativeButton(context.getResources().getString(StringRes2.user_phrase_file_alert_close),
                new FileAlertEmptyClickListener(this));
    }

    private View initTopView(Context context)
    {
        mTitleLayout = new LinearLayout(context);
        mTitleLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mTitleLayout.setPadding((int) context.getResources().getDimension(Dimen2.DIP_10), (int) context
                .getResources().getDimension(Dimen2.DIP_10), (int) context.getResources().getDimension(
                Dimen2.DIP_10), (int) context.getResources().getDimension(Dimen2.DIP_10));
        mTitleLayout.setGravity(Gravity.CENTER_VERTICAL);
        mTitleLayout.setOrientation(LinearLayout.HORIZONTAL);

        mUpDirectoryImage = new ImageView(context);
        mUpDirectoryImage.setOnClickListener(new FileAlertParentDirClickListener(this));
        mUpDirectoryImage.setImageDrawable(context.getResources().getDrawable(DrawableIds.ic_back_nor));
        mUpDirectoryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mUpDirectoryImage.setPadding((int) context.getResources().getDimension(Dimen2.DIP_3),
                (int) context.getResources().getDimension(Dimen2.DIP_3), (int) context.getResources()
                        .getDimension(Dimen2.DIP_3), (int) context.getResources().getDimension(
                        Dimen2.DIP_3));
        mUpDirectoryImage.setLayoutParams(new ViewGroup.LayoutParams((int) context.getResources().getDimension(
                Dimen2.DIP_32), (int) context.getResources().getDimension(Dimen2.DIP_32)));

        mTitleTv = new TextView(context);
        // Truncating at the start keeps the end of a long name visible.
        mTitleTv.setEllipsize(TextUtils.TruncateAt.START);
        mTitleTv.setSingleLine(true);
        mTitleTv.setGravity(Gravity.CENTER_VERTICAL);

        // File.compareTo compares path strings, so only a path spelled exactly like SD_CARD_DIR
        // counts as the top. A different spelling of the same directory still shows the up-arrow.
        if (mRootFile.compareTo(SD_CARD_DIR) != 0)
        {
            mTitleLayout.addView(mUpDirectoryImage);
            mTitleTv.setText(mRootFile.getName());
        }
        else
        {
            mTitleLayout.removeView(mUpDirectoryImage);
            mTitleTv.setText(StringRes2.user_phrase_file_alert_import_tip);
        }

        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mTitleLayout.addView(mTitleTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return mTitleLayout;
    }

    private View initView(Context context)
    {
        LinearLayout linear = new LinearLayout(context);
        linear.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        linear.setOrientation(LinearLayout.VERTICAL);

        mNaviTv = new TextView(context);
        // Start truncation keeps the deepest folders of a long path visible.
        mNaviTv.setEllipsize(TextUtils.TruncateAt.START);
        mNaviTv.setSingleLine(true);
        mNaviTv.setPadding((int) context.getResources().getDimension(Dimen2.DIP_20),
                (int) context.getResources().getDimension(Dimen2.DIP_5), (int) context.getResources()
                        .getDimension(Dimen2.DIP_20), (int) context.getResources()
                        .getDimension(Dimen2.DIP_5));
        mNaviTv.setGravity(Gravity.CENTER_VERTICAL);
        mNaviTv.setText(mRootFile.getAbsolutePath());

        mNaviTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        linear.addView(mNaviTv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ListView dirList = new ListView(context);
        // Item clicks go to a listener built around this builder; nothing in this class handles
        // them itself.
        dirList.setOnItemClickListener(new FileAlertItemClickListener(this));
        mAdapter = new FileAdapter(context, mFilePathList);
        dirList.setAdapter(mAdapter);
        // The list gets a fixed height from Dimen2.DIP_300 instead of filling the dialog.
        linear.addView(dirList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) context
                .getResources().getDimension(Dimen2.DIP_300)));
        return linear;
    }

    /**
     * Reads mRootFile at call time and rebuilds the title from scratch: removeAllViews clears it,
     * then the arrow (only when not at SD_CARD_DIR) and the title are added back. Re-adding
     * mTitleTv without parameters keeps the weighted params it got in initTopView, because addView
     * reuses a child's existing params. The file list is not touched here.
     */
    public final void refreshView()
    {
        mNaviTv.setText(mRootFile.getAbsolutePath());
        if (mRootFile.compareTo(SD_CARD_DIR) != 0)
        {
            mTitleLayout.removeAllViews();
            mTitleTv.setText(mRootFile.getName());
            mTitleLayout.addView(mUpDirectoryImage);
            mTitleLayout.addView(mTitleTv);
        }
        else
        {
            mTitleLayout.removeAllViews();
            mTitleTv.setText(StringRes2.user_phrase_file_alert_import_tip);
            mTitleLayout.removeView(mUpDirectoryImage);
            mTitleLayout.addView(mTitleTv);
        }
    }
}
