/*
 * Declares a package-private class that holds only an empty constructor.
 */
package app;

class UnusedStub
{

    UnusedStub()
    {
    }
}
