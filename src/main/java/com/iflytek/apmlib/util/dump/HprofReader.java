package com.iflytek.apmlib.util.dump;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reads an HPROF dump (big-endian) and copies every byte it reads or skips to the output file,
 * except the bytes skipped with drop set: those are written as zeros. The output keeps the
 * layout of the dump, with the contents of primitive arrays cleared, so it packs much smaller.
 */
public class HprofReader {
    /**
     * 64 KiB, used for both stream buffers and as the largest chunk skip moves at once.
     */
    private static final int BUFFER = 64 * 1024;

    private final InputStream in;
    private final OutputStream out;
    private final byte[] buffer = new byte[BUFFER];

    public HprofReader(File dumpFile, File outFile) throws IOException {
        in = new BufferedInputStream(new FileInputStream(dumpFile), BUFFER);
        OutputStream o;
        // If the output cannot be opened, the input already opened is closed before rethrowing, so
        // its file handle is not left open.
        try {
            o = new BufferedOutputStream(new FileOutputStream(outFile), BUFFER);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        out = o;
    }

    /**
     * @param drop true to write zeros instead of the byte
     * @return the byte, or -1 at the end of the dump
     */
    public int readUnsignedByte(boolean drop) throws IOException {
        // Each byte read is echoed at once, so the output stays byte-aligned with the dump.
        int b = in.read();
        if (b >= 0) {
            out.write(drop ? 0 : b);
        }
        return b;
    }

    public int readUnsignedShort(boolean drop) throws IOException {
        int b1 = readByteStrict(drop);
        int b2 = readByteStrict(drop);
        // Big-endian, so bytes 0x01, 0x02 give 258.
        return (b1 << 8) | b2;
    }

    public int readInt(boolean drop) throws IOException {
        int b1 = readByteStrict(drop);
        int b2 = readByteStrict(drop);
        int b3 = readByteStrict(drop);
        int b4 = readByteStrict(drop);
        // The result is signed: bytes FF FF FF FF give -1.
        return (b1 << 24) | (b2 << 16) | (b3 << 8) | b4;
    }

    /** Copies count bytes to the output. */
    public void skip(long count) throws IOException {
        skip(count, false);
    }

    /**
     * Passes count bytes; with drop they are written as zeros.
     */
    public void skip(long count, boolean drop) throws IOException {
        // A count of zero or less writes nothing.
        long left = count;
        while (left > 0) {
            // The cast cannot overflow, since the minimum is at most 65536. read may return fewer
            // bytes, and the loop takes the rest.
            int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                // Bytes passed before the end of the dump have already been written.
                throw new EOFException("hprof ended inside a record");
            }
            if (drop) {
                // Only the n bytes about to be written are cleared.
                for (int i = 0; i < n; i++) {
                    buffer[i] = 0;
                }
            }
            out.write(buffer, 0, n);
            left -= n;
        }
    }

    /** Ends the current record: what was written so far goes to the file. */
    public void endRecord() throws IOException {
        // Flushes only; both streams stay open.
        out.flush();
    }

    public void close() throws IOException {
        // The input is closed even if flushing or closing the output throws.
        try {
            out.flush();
            out.close();
        } finally {
            in.close();
        }
    }

    private int readByteStrict(boolean drop) throws IOException {
        int b = readUnsignedByte(drop);
        // -1 is allowed at a record boundary, but inside a multi-byte value it means the dump is
        // cut short.
        if (b < 0) {
            throw new EOFException("hprof ended inside a value");
        }
        return b;
    }
}
