package app;

/**
 * Grid cell of the emoticon grid that stands for an action symbol (such as "添加" or "备份") rather
 * than an emoticon; the grid gives it half a row.
 */
public abstract class EmoticonSymbolItem extends GridCell
{
    /**
     * Fixed for the cell's lifetime.
     */
    private final String label;

    protected EmoticonSymbolItem(String label)
    {
        this.label = label;
    }

    public String getLabel()
    {
        return label;
    }
}
