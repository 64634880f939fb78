/*
 * Holds the icon and name views for one file row, together with the file adapter passed in at
 * construction.
 */
package app;

import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.inputmethod.common.view.dialog.FileAdapter;

public class FileItemViewHolder {
    final FileAdapter adapter;
    public ImageView icon;
    public TextView text;
    public FileItemViewHolder(FileAdapter adapter) {
        this.adapter = adapter;
    }
}
