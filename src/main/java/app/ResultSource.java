/*
 * Exposes a SymbolMapStore result and whether one is available.
 */
package app;

public interface ResultSource {

    SymbolMapStore getResult();

    boolean hasResult();
}
