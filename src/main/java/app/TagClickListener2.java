/*
 * Click handler that calls the page's onReady hook only while tagSelected is false.
 */
package app;

import android.view.View;

class TagClickListener2 implements View.OnClickListener
{
	final BaseDoutuPage	page;

	TagClickListener2(BaseDoutuPage dialog) {
		page = dialog;
	}

	@Override
	public void onClick(View view)
	{
		if (!page.tagSelected)
		{
			page.onReady();
		}
	}
}
