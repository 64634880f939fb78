package app;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Writes rows of comma separated values. A field holding the delimiter, a quote or a line break
 * is quoted, with its quotes doubled; so is one with outer spaces when they are to be kept.
 */
public class CsvWriter {

    private static final char QUOTE = '"';

    private final Writer writer;
    private final char delimiter;

    public CsvWriter(String fileName, char delimiter, Charset charset) throws IOException {
        this.writer = new OutputStreamWriter(new FileOutputStream(fileName), charset);
        this.delimiter = delimiter;
    }

    /**
     * Writes one row; with preserveSpaces false, outer spaces of each field are dropped.
     */
    public void writeRow(String[] values, boolean preserveSpaces) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) {
                line.append(delimiter);
            }
            String value = values[i] == null ? "" : values[i];
            if (!preserveSpaces) {
                value = value.trim();
            }
            boolean quote = value.indexOf(delimiter) >= 0 || value.indexOf(QUOTE) >= 0
                    || value.indexOf('\n') >= 0 || value.indexOf('\r') >= 0
                    || (preserveSpaces && !value.equals(value.trim()));
            if (quote) {
                line.append(QUOTE).append(value.replace("\"", "\"\"")).append(QUOTE);
            } else {
                line.append(value);
            }
        }
        line.append("\r\n");
        writer.write(line.toString());
    }

    public void close() throws IOException {
        writer.close();
    }
}
