package app;

/**
 * Typed characters put into a ComposingBuffer.
 */
class CharArrayInput {
    final char[] chars;

    CharArrayInput(char[] chars) {
        // The array is kept, not copied, so later changes to it show through.
        this.chars = chars;
    }
}
