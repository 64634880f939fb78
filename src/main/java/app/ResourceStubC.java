/*
 * Empty final class whose public constructor does nothing.
 */
package app;

public final class ResourceStubC
{

    public ResourceStubC()
    {
    }
}
