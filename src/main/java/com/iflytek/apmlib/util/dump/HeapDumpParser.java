package com.iflytek.apmlib.util.dump;

import java.io.File;
import java.io.IOException;

/**
 * Reads a heap dump and writes what it makes of it to another file.
 */
public interface HeapDumpParser {

    /**
     * The caller gives both files; read and write failures come out as IOException.
     */
    void parse(File dumpFile, File outFile) throws IOException;
}
