package app;

/**
 * two data for a section item
 */
class SectionPosition {

    /**
     * section index
     */
    int section;
    /**
     * position index
     */
    int position;

    /**
     * Back-reference to the owning adapter; no method of this class reads it.
     */
    final SectionListAdapter adapter;

    /**
     * 
     * 构造函数
     * <p>
     * @param adapter
     */
    SectionPosition(final SectionListAdapter adapter) {
        this.adapter = adapter;
    }

}
