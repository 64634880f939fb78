/*
 * Plain RecyclerView holder that only passes its item view to the base class.
 */
package app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder
{
    public RecyclerViewHolder(View view)
    {
        super(view);
    }
}
