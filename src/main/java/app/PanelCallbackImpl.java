package app;

/**
 * Pauses the page's banner auto-play while the banner is touched and resumes it on release; the
 * controller may be null. Page selections are ignored.
 */
class PanelCallbackImpl implements GalleryListener {

	final ExpressionClassifyPage owner;

	@Override
	public void onPageSelected(int current, int previous) {	
	}

	PanelCallbackImpl(ExpressionClassifyPage page) {
		owner = page;
	}
	
	@Override
	public void onTouchDown() {
		if (owner.bannerController != null)
			owner.bannerController.stopAutoPlay();
	}

	@Override
	public void onTouchUp() {
		if (owner.bannerController != null)
			owner.bannerController.startAutoPlay();
	}
}
