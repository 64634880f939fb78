package app;

/**
 * Callback for a tapped symbol; SymbolAdapter2 passes null for out-of-range positions.
 */
public interface OnSymbolSelectListener {
    void onSymbolSelected(SymbolItem symbolItem);
}
