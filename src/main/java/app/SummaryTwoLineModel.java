/*
 * Adds a per-position subtitle string on top of the two-line model.
 */
package app;

/**
 * 带副标题的两行条目的model
 */
public interface SummaryTwoLineModel extends TwoLineModel
{
    String getSubtitle(int pos);
}
