package com.iflytek.aitalk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** The offline speech engine reads its grammar resources through AitalkResource. */
public class AitalkResourceTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Little-endian, lowest byte first; write keeps only the low 8 bits of each shifted value.
     */
    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    /** header (id, count, version, data size), 64-byte items, data, 32-byte md5 area with sub version */
    private File pack(int version, int subVersion, boolean truncate) throws IOException {
        byte[] a = "first".getBytes(StandardCharsets.US_ASCII);
        byte[] b = "second item".getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeInt(out, 7);
        writeInt(out, 2);
        writeInt(out, version);
        writeInt(out, a.length + b.length);
        for (Object[] item : new Object[][] {{"a.irf", a}, {"b.irf", b}}) {
            // The name is zero-padded to 60 bytes, and with the 4-byte size each item entry is 64
            // bytes.
            out.write(Arrays.copyOf(((String) item[0]).getBytes(StandardCharsets.US_ASCII), 60));
            writeInt(out, ((byte[]) item[1]).length);
        }
        out.write(a);
        out.write(b);
        // The sub version fills the first 4 bytes of the 32-byte md5 area.
        writeInt(out, subVersion);
        // 28 bytes complete the area; 20 leave the file 8 bytes short of its declared layout.
        out.write(new byte[truncate ? 20 : 28]);
        File file = folder.newFile();
        try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(out.toByteArray());
        }
        return file;
    }

    @Test
    public void readsItemsOfAPackByOneBasedId() throws IOException {
        AitalkResource resource = new AitalkResource();
        // When the header version matches the expected 9, the check returns the sub version, 3.
        assertEquals(3, resource.checkResourceFile(pack(9, 3, false).getPath(), 9));
        assertEquals(3, resource.getSubVersion());
        // Ids are one-based, so b.irf is id 2; 0 means no such item.
        assertEquals(2, resource.openFile("b.irf"));
        assertEquals(0, resource.openFile("missing.irf"));
        // readFile(id, offset, length) reads inside one item: bytes 0 to 5 of "second item", then
        // 4 bytes from offset 7.
        assertArrayEquals("second".getBytes(StandardCharsets.US_ASCII), resource.readFile(2, 0, 6));
        assertArrayEquals("item".getBytes(StandardCharsets.US_ASCII), resource.readFile(2, 7, 4));
        resource.close();
    }

    @Test
    public void rejectsWrongVersionAndWrongSize() throws IOException {
        // Header version 8 against the expected 9 is rejected.
        assertEquals(AitalkError.ERROR_AITALK_RES,
                new AitalkResource().checkResourceFile(pack(8, 3, false).getPath(), 9));
        // The right version in a file 8 bytes short is rejected as well.
        assertEquals(AitalkError.ERROR_AITALK_RES,
                new AitalkResource().checkResourceFile(pack(9, 3, true).getPath(), 9));
    }
}
