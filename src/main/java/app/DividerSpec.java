/*
 * Two queries that say whether a divider is wanted before and after.
 */
package app;

public interface DividerSpec
{
    boolean needsDividerBefore();
    boolean needsDividerAfter();
}
