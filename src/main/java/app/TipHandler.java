/*
 * Main-looper handler that hides the tip when message 0 arrives. It holds the view weakly, so a
 * pending message does not keep the view alive, and the message is dropped once the view is
 * collected.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

class TipHandler extends Handler
{
	private WeakReference<BaseDoutuView>	view;

	TipHandler(BaseDoutuView panel) {
		super(Looper.getMainLooper());
		view = new WeakReference<BaseDoutuView>(panel);
	}

	@Override
	public void handleMessage(Message msg)
	{
		BaseDoutuView weakPanel = view.get();
		if (null == weakPanel)
		{
			return;
		}
		switch (msg.what)
		{
			case 0 :
			{
				weakPanel.hideTip();
				break;
			}
		}
	}
}
