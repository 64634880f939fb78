/*
 * Recycler holder that stores a bound item; bindClickListener makes it a view's click handler,
 * whose default onClick does nothing.
 */
package app;

import android.view.View;

public class GenericClickHolder<T> extends RecyclerViewHolder implements View.OnClickListener
{

    protected T data;

    public GenericClickHolder(View view)
    {
        super(view);
    }

    protected void bindClickListener(View view)
    {
		view.setOnClickListener(this);
    }

	@Override
	public void onClick(View v)
	{
	}
}
