/*
 * Adds a per-position summary string to the one-line model's lookups.
 */
package app;

/**
 * 两行的实体的base model
 */
public interface TwoLineModel extends OneLineModel
{
    String getSummary(int pos);
}
