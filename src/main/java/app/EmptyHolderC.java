/*
 * Declares an empty package-private class without any fields or methods.
 */
package app;

class EmptyHolderC
{
    
}
