/*
 * Feeds the tab view from the panel's group list: the tab count, the category name as the title,
 * and a new marker taken from isSuperscriptShow. An index with no category gets a null title and
 * no marker.
 */
package app;

class ChatBgTabDataProvider implements TabDataProvider {
    final ChatBgPanel panel;

    ChatBgTabDataProvider(ChatBgPanel panel) {
        this.panel = panel;
    }

    @Override
    public String getTabTitle(int index) {
        final ChatBgCategory category = panel.getCategory(index);

        return category == null ? null : category.categoryName;
    }

    @Override
    public int getTabCount() {
        return panel.tabs == null ? 0 : panel.tabs.size();
    }

    @Override
    public boolean isTabNew(int index) {
        final ChatBgCategory category = panel.getCategory(index);

        return category != null && category.isSuperscriptShow;
    }
}
