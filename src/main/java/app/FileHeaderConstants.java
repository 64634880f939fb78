/*
 * Holds byte tags and fixed byte offsets for a header layout. The static block works out each
 * offset from the tag lengths, so changing a tag array moves every offset after it.
 */
package app;

public final class FileHeaderConstants
{

    public FileHeaderConstants()
    {
    }

    public static final byte headerTagA[] = {
        83, 65, 68, 84
    };
    public static final byte headerTagB[] = {
        83, 65, 73, 70
    };
    public static final byte headerTagC[] = {
        121, 102
    };
    public static final int tagALength;
    public static final int tagBLength;
    public static final int tagBEnd;
    public static final int fieldFOffset;
    public static final int fieldGOffset;
    public static final int fieldHOffset;
    public static final int fieldIOffset;
    public static final int fieldJOffset;

    // offsets follow tag B: one byte, then consecutive 4-byte fields
    static 
    {
        // With the 4-byte tag B this gives tagBEnd 5, then fieldFOffset 9, G 13, H 17, I 21 and J
        // 25, and tagALength is 4.
        tagBLength = headerTagB.length + 0;
        tagBEnd = tagBLength + 1;
        fieldFOffset = tagBEnd + 4;
        fieldGOffset = fieldFOffset + 4;
        fieldHOffset = fieldGOffset + 4;
        fieldIOffset = fieldHOffset + 4;
        fieldJOffset = fieldIOffset + 4;
        tagALength = headerTagA.length + 0;
    }
}
