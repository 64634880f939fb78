package app;

import com.iflytek.inputmethod.common.objectpool.RecyclableObject;

import java.util.ArrayList;

/**
 * The composing (spelling) text of a decode result: the text, a flag per char, the correction
 * flags, and its parts as lengths from the start: 0 <= fixedLength <= validLength <= text length
 * (fixed: already chosen, valid: decoded). Pooled: doRecycle clears every field, copyTo copies
 * every field.
 */
public class ComposingText extends RecyclableObject {

    private String text;
    private char[] chars;
    private ArrayList<Byte> correctFlags;
    private int fixedLength;
    private int validLength;
    private int chosenLength;
    private int offset;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public char[] getChars() {
        return chars;
    }

    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public ArrayList<Byte> getCorrectFlags() {
        return correctFlags;
    }

    public void setCorrectFlags(ArrayList<Byte> correctFlags) {
        this.correctFlags = correctFlags;
    }

    public int getFixedLength() {
        return fixedLength;
    }

    public void setFixedLength(int fixedLength) {
        this.fixedLength = fixedLength;
    }

    public int getValidLength() {
        return validLength;
    }

    public void setValidLength(int validLength) {
        this.validLength = validLength;
    }

    public int getChosenLength() {
        return chosenLength;
    }

    public void setChosenLength(int chosenLength) {
        this.chosenLength = chosenLength;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * Fills the text as the engine reports it: the text, a flag per char, flagCount correction
     * flags, and the valid and fixed lengths. Nothing is chosen yet.
     */
    public void setData(String text, char[] flags, char[] chars, int flagCount, int validLength, int fixedLength) {
        this.text = text;
        // chars is kept by reference here, while copyTo clones it.
        this.chars = chars;
        this.correctFlags = new ArrayList<Byte>(flagCount);
        // At most flagCount flags are copied and never more than flags holds, e.g. flagCount 5
        // with 3 flags gives 3. Each char keeps only its low 8 bits as a signed byte, so 200
        // becomes -56.
        for (int i = 0; i < flagCount && i < flags.length; i++) {
            this.correctFlags.add((byte) flags[i]);
        }
        this.validLength = validLength;
        this.fixedLength = fixedLength;
        this.chosenLength = 0;
        this.offset = 0;
    }

    public void copyTo(ComposingText other) {
        // A null target is ignored.
        if (other == null) {
            return;
        }
        // The text is shared, while chars and flags are copied, so changing the copy's arrays
        // leaves this object's arrays as they were.
        other.text = text;
        other.chars = chars == null ? null : chars.clone();
        other.correctFlags = correctFlags == null ? null : new ArrayList<Byte>(correctFlags);
        other.fixedLength = fixedLength;
        other.validLength = validLength;
        other.chosenLength = chosenLength;
        other.offset = offset;
    }

    /**
     * Runs on recycle. A new field needs a reset here and a copy in copyTo.
     */
    @Override
    public void doRecycle() {
        text = null;
        chars = null;
        correctFlags = null;
        fixedLength = 0;
        validLength = 0;
        chosenLength = 0;
        offset = 0;
    }
}
