package app;

/**
 * A category was opened: its new-content mark is cleared and the cleared state stored.
 */
class UpdateCategoryTask implements Runnable {
    final ChatBgManager2 manager;
    final ChatBgCategory category;

    UpdateCategoryTask(ChatBgManager2 manager, ChatBgCategory category) {
        this.manager = manager;
        this.category = category;
    }

    @Override
    public void run() {
        // Writes only when the mark was shown, so repeated opens cause no further store writes.
        if (category.isSuperscriptShow) {
            category.isSuperscriptShow = false;
            manager.store.setRedStatus(category.categoryId, false);
        }
    }
}
