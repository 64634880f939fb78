/*
 * Supplies the multiplier that the candidate list applies to item text and image sizes.
 */
package app;

public interface CustomCandScaleProvider
{
    float getScale();
}
