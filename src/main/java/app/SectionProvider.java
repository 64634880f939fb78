package app;

/**
 * Sections of a list adapter, each a header row, content rows laid out in columns, and footer
 * rows; positions are adapter positions, and a position stands for the section holding it.
 */
public interface SectionProvider {

    /** Position of the section's header row. */
    int getSectionStart(int position);

    /** Position of the section's first content row. */
    int getSectionContentStart(int position);

    /**
     * Number of content rows of the section holding the position.
     */
    int getSectionItemCount(int position);

    /** Position of the section's first footer row, or -1 when it has no footer. */
    int getSectionHeaderPosition(int position);

    /**
     * Number of footer rows of the section holding the position.
     */
    int getSectionFooterCount(int position);

    /** Number of columns content of the given view type is laid out in; -1 for one column. */
    int getSubtypeCount(int viewType);
}
