package app;

/**
 * Forwards panel open and close to the page's banner controller, which may be null; size changes
 * are ignored.
 */
class PanelCallbackImpl implements BannerEventListener {

	final ExpressionClassifyPage owner;

	@Override
	public void onSizeChanged(int width, int height) {	
	}

	PanelCallbackImpl(ExpressionClassifyPage page) {
		owner = page;
	}
	
	@Override
	public void onOpen() {
		if (owner.bannerController != null)
			owner.bannerController.onPanelOpen();
	}

	@Override
	public void onClose() {
		if (owner.bannerController != null)
			owner.bannerController.onPanelClose();
	}
}
