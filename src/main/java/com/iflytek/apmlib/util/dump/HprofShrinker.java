package com.iflytek.apmlib.util.dump;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Walks an HPROF dump record by record and skips every body through the reader. Each skip helper
 * returns exactly the number of bytes it consumed, so a heap-dump segment's declared length can be
 * counted down.
 */
public class HprofShrinker implements HeapDumpParser {
    public static final String TAG = "HprofShrinker";
    private static final int TAG_HEAP_DUMP = 12;
    private static final int TAG_HEAP_DUMP_SEGMENT = 28;
    private static final int TAG_HEAD_DUMP_END = 44;
    private static final int TAG_LOAD_CLASS = 2;
    private static final int TAG_ROOT_USED = 254;
    private static final int TAG_STACK_FRAME = 4;
    private static final int TAG_STACK_TRACE = 5;
    private static final int TAG_STRING_IN_UTF8 = 1;
    private int idSize;
    private int[] typeSizes;
    private HprofReader reader;
    private long idMask = 0xFFFFFFFFL;

    HprofShrinker() {
    }

    public static HprofShrinker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Every top-level record is a 1-byte tag, a 4-byte timestamp and a 4-byte body length. The
     * loop ends at the heap-dump-end record or when the tag read is -1. The reader is closed in
     * the finally block even when a record fails to parse.
     */
    @Override
    public void parse(File dumpFile, File outFile) throws IOException {
        int i = 0;
        try {
            reader = new HprofReader(dumpFile, outFile);
            this.readHeader();

            int tag = readRecordTag();
            boolean endHeader = false, needNextTag;
            while (!endHeader && tag != -1) {
                needNextTag = false;
                // Skips the timestamp so the next int read is the body length.
                reader.skip(4);
                i = reader.readInt(false);
                switch (tag) {
                    // No tag is read after this record, so nothing past the dump end is consumed.
                    case TAG_HEAD_DUMP_END:
                        reader.skip(i);
                        endHeader = true;
                        break;
                    case TAG_STRING_IN_UTF8:
                        needNextTag = true;
                        skipStringRecord(i);
                        break;
                    case TAG_LOAD_CLASS:
                        needNextTag = true;
                        skipLoadClassRecord(i);
                        break;
                    case TAG_STACK_FRAME:
                        needNextTag = true;
                        skipStackFrameRecord(i);
                        break;
                    case TAG_STACK_TRACE:
                        needNextTag = true;
                        skipStackTraceRecord(i);
                        break;
                    case TAG_HEAP_DUMP:
                    case TAG_HEAP_DUMP_SEGMENT:
                        needNextTag = true;
                        skipHeapDumpSegment(i);
                        break;
                    default:
                        reader.skip(i);
                        needNextTag = true;
                        reader.endRecord();
                        break;
                }
                if (needNextTag) {
                    tag = readRecordTag();
                }
            }
            reader.endRecord();
        } finally {
            reader.close();
        }
    }

    /**
     * Skips a 19-byte version string that includes its terminating zero, reads the 4-byte id size,
     * then skips the 8-byte timestamp.
     */
    private void readHeader() throws IOException {
        reader.skip(19);
        idSize = reader.readInt(false);
        reader.skip(8);

        // Must run before any record is skipped, because every helper depends on idSize and
        // typeSizes.
        setIdSize(idSize);
    }

    /**
     * The parse loop treats -1 as end of input.
     */
    private int readRecordTag() throws IOException {
        return reader.readUnsignedByte(false);
    }

    private void skipStringRecord(int length) throws IOException {
        reader.skip(length);
    }

    private void skipLoadClassRecord(int length) throws IOException {
        reader.skip(length);
    }

    private void skipStackFrameRecord(int length) throws IOException {
        reader.skip(length);
    }

    private void skipStackTraceRecord(int length) throws IOException {
        reader.skip(length);
    }

    /**
     * Consumes sub-records until the segment length reaches zero. Each step subtracts the 1-byte
     * sub-tag plus the bytes the helper reports. A miscounted helper makes a later byte get read
     * as a tag. An unknown sub-tag throws because its size cannot be known.
     */
    private int skipHeapDumpSegment(int length) throws IOException {
        while (length > 0) {
            int heapTag = readRecordTag();
            --length;
            switch (heapTag) {
                case 1:
                    length -= skipId();// JNI_GLOBAL
                    reader.skip(4);
                    length -= 4;

                    break;

                case 0x2:
                    length -= skipObjectRef();// JNI_LOCAL
                    break;

                case 0x3:
                    length -= skipLongRef();
                    break;

                case 0x4:
                    length -= skipCharValue();

                    break;

                case 0x5:
                    length -= this.skipId();

                    break;

                case 0x6:
                    length -= this.skipIntValue();

                    break;

                case 0x7:
                    length -= this.skipId();

                    break;

                case 0x8:
                    length -= this.skipDoubleValue();

                    break;

                case 0x20:
                    length -= this.skipClassDump();

                    break;

                case 0x21:
                    length -= this.skipInstanceDump();

                    break;

                case 0x22:
                    length -= this.skipObjectArray();

                    break;

                case 0x23:
                    length -= this.skipPrimitiveArray();

                    break;

                case 0x89:

                    length -= this.skipId();

                    break;

                case 0x8a:

                    length -= this.skipId();

                    break;

                case 0x8b:

                    length -= this.skipId();

                    break;

                case 0x8c:

                    length -= this.skipId();

                    break;

                case 0x8d:

                    length -= this.skipId();

                    break;

                case 0x8e:

                    length -= this.skipLongValue();

                    break;

                case 0x90: // unknown id

                    length -= this.skipId();

                    break;

                case 0xc3: // array with no data

                    System.err.println("+--- PRIMITIVE ARRAY NODATA DUMP");
                    length -= skipPrimitiveArray();
                    throw new IllegalArgumentException("Don't know how to load a nodata array");

                case TAG_ROOT_USED: // root used
                    length -= this.skipIdPlusInt();

                    break;

                case 0xff: // unknown id
                    length -= this.skipId();

                    break;

                default:
                    throw new IllegalArgumentException("loadHeapDump loop with unknown tag " + heapTag);
            }
        }
        return 0;
    }

    private int skipIdPlusInt() throws IOException {
        reader.skip(idSize + 4);
        return idSize + 4;
    }

    /**
     * With 4-byte ids, for example, skipObjectRef consumes 4 + 4 + 4 = 12 bytes.
     */
    private int skipId() throws IOException {
        reader.skip(idSize);
        return idSize;
    }

    private int skipObjectRef() throws IOException {
        reader.skip(idSize + 4 + 4);
        return idSize + 4 + 4;
    }

    private int skipLongRef() throws IOException {
        reader.skip(idSize + 4 + 4);
        return idSize + 4 + 4;
    }

    private int skipCharValue() throws IOException {
        reader.skip(idSize + 4);
        return idSize + 4;
    }

    private int skipIntValue() throws IOException {
        reader.skip(idSize + 4);
        return idSize + 4;
    }

    private int skipDoubleValue() throws IOException {
        reader.skip(idSize + 4 + 4);
        return idSize + 4 + 4;
    }

    private int skipLongValue() throws IOException {
        reader.skip(idSize + 4 + 4);
        return idSize + 4 + 4;
    }

    /**
     * The layout is array id, 4-byte serial, 4-byte element count, 1-byte element type, then count
     * × element-size bytes. With 4-byte ids, 10 ints give 4 + 4 + 4 + 1 + 40 = 53.
     */
    private int skipPrimitiveArray() throws IOException {

        reader.skip(idSize + 4);
        int elements = reader.readInt(false);
        int type = reader.readUnsignedByte(false);
        int size = sizeOf(HprofType.fromId(type));

        int skips = idSize + 4 + 4 + 1; // element type

        reader.skip(elements * size, true);
        skips += elements * size;
        return skips;
    }

    /**
     * The layout is array id, serial, count, class id, then one id per element. With 4-byte ids
     * and 3 elements, 12 + 4 + 4 + 4 + 4 = 28.
     */
    private int skipObjectArray() throws IOException {

        reader.skip(idSize + 4);// id ,decl stack trace serial(int)
        int elements = reader.readInt(false);// number of elements
        reader.skip(idSize);// classid, since its an object

        int skipped = elements * idSize;
        reader.skip(skipped);
        // (skip ids of the contained objects)
        return skipped + idSize + 4 + 4 + idSize;
    }

    /**
     * The fixed prefix is seven ids plus two ints, 36 bytes with 4-byte ids. Each constant-pool
     * entry is a 2-byte index, a type byte and a value. Each static is an id, a type byte and a
     * value. Each instance field is an id and a type byte with no value.
     */
    private int skipClassDump() throws IOException {
        int byteSkipped = idSize * 7 + 4 + 4;
        reader.skip(byteSkipped);
        int size = reader.readUnsignedShort(false);
        byteSkipped += 2;
        for (int i = 0; i < size; i++) {
            reader.readUnsignedShort(false);
            int type = reader.readUnsignedByte(false);
            int typeSize = sizeOf(HprofType.fromId(type));
            reader.skip(typeSize);
            byteSkipped += typeSize + 3;
        }
        size = reader.readUnsignedShort(false);// static
        byteSkipped += 2;
        for (int i = 0; i < size; i++) {
            reader.skip(idSize);
            HprofType type = HprofType.fromId(reader.readUnsignedByte(false));
            reader.skip(sizeOf(type));
            byteSkipped += idSize + 1 + sizeOf(type);
        }
        size = reader.readUnsignedShort(false);
        byteSkipped += 2;
        for (int i = 0; i < size; i++) {
            reader.skip(idSize);
            reader.readUnsignedByte(false);
            byteSkipped += idSize + 1;
        }
        return byteSkipped;
    }

    /**
     * The layout is object id, serial, class id, a 4-byte count, then that many field bytes. With
     * 4-byte ids and 20 field bytes, that is 20 + 16 = 36.
     */
    private int skipInstanceDump() throws IOException {
        reader.skip(idSize + 4 + idSize);
        int size = reader.readInt(false);
        reader.skip(size);
        return size + (idSize + 4 + idSize + 4);
    }

    /**
     * Builds a table indexed by HprofType id, where ids with no type stay -1. OBJECT takes idSize
     * because references are ids. The assert only runs when assertions are enabled. For the mask,
     * idSize 4 gives 0xFFFFFFFF and idSize 8 gives all ones.
     */
    public final void setIdSize(int idSize) {
        int maxTypeId = -1;
        for (int i = 0; i < HprofType.values().length; i++) {
            maxTypeId = Math.max(HprofType.values()[i].id(), maxTypeId);
        }
        assert maxTypeId > 0 && maxTypeId <= HprofType.LONG.id();
        typeSizes = new int[maxTypeId + 1];
        Arrays.fill(typeSizes, -1);
        for (int i = 0; i < HprofType.values().length; i++) {
            typeSizes[HprofType.values()[i].id()] = HprofType.values()[i].size();
        }
        typeSizes[HprofType.OBJECT.id()] = idSize;
        // mask covering the low idSize bytes of a value
        idMask = -1L >>> ((8 - idSize) * 8);
    }

    /**
     * Returns -1 for ids left unfilled in the table, and callers pass that straight to skip.
     */
    private int sizeOf(HprofType type) {
        return typeSizes[type.id()];
    }

}
