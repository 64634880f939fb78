/*
 * Holds one set of composing, selection and replace bounds for a ComposingManager, with a flag
 * telling whether set has filled them since the last reset.
 */
package app;

class SelectionInfo {
    public int composingStart;
    public int composingEnd;
    public int newSelStart;
    public int newSelEnd;

    public int replaceStart;
    public int replaceEnd;

    private boolean valid;

    final ComposingManager composer;

    /**
     * A new instance has every bound at 0 and isValid false until set is called; reset marks each
     * bound -1 instead.
     */
    SelectionInfo(ComposingManager composer) {
        this.composer = composer;
    }

    /**
     * Equality and the hash use only the six positions and ignore the valid flag and the owning
     * manager, so two reset instances are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final SelectionInfo other = (SelectionInfo) o;
        return other.composingStart == composingStart
                && other.composingEnd == composingEnd
                && other.newSelStart == newSelStart
                && other.newSelEnd == newSelEnd
                && other.replaceStart == replaceStart
                && other.replaceEnd == replaceEnd;
    }

    @Override
    public int hashCode() {
        int hash;
        hash = 31 + replaceEnd;
        hash = 31 * hash + replaceStart;
        hash = 31 * hash + newSelEnd;
        hash = 31 * hash + newSelStart;
        hash = 31 * hash + composingEnd;
        hash = 31 * hash + composingStart;
        return hash;
    }

    public void set(int composingStart, int composingEnd, int newSelStart,
                    int newSelEnd, int replaceStart, int replaceEnd) {
        this.composingStart = composingStart;
        this.composingEnd = composingEnd;
        this.newSelStart = newSelStart;
        this.newSelEnd = newSelEnd;
        this.replaceStart = replaceStart;
        this.replaceEnd = replaceEnd;

        valid = true;
    }

    public boolean isValid() {
        return valid;
    }

    /**
     * After reset every bound is -1, so a reset instance never equals one that was set with
     * offsets of zero or more.
     */
    public void reset() {
        this.composingStart = -1;
        this.composingEnd = -1;
        this.newSelStart = -1;
        this.newSelEnd = -1;
        this.replaceStart = -1;
        this.replaceEnd = -1;

        valid = false;
    }
}
