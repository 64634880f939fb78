package app;

import android.view.View;

/**
 * The title bar's cancel on the skin subscribe page: leaves the page without submitting.
 */
class SubscribeCancelClickListener implements View.OnClickListener {
	final SkinSubscribeView owner;

	SubscribeCancelClickListener(SkinSubscribeView skinSubscribeView) {
		this.owner = skinSubscribeView;
	}

	@Override
	public void onClick(View view) {
		// Goes back with null as the argument; nothing on the page is submitted here.
		owner.callback.goBack(null);
	}
}
