package app;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * Reads comma separated values row by row. Fields may be quoted with '"', a doubled quote stands
 * for one quote, and a quoted field may hold commas and line breaks.
 */
public class CsvReader {

    private static final char DELIMITER = ',';
    private static final char QUOTE = '"';

    private final BufferedReader reader;
    private String header;
    /**
     * Starts empty, so getField before the first row returns empty strings.
     */
    private ArrayList<String> fields = new ArrayList<String>();

    public CsvReader(InputStream in, Charset charset) {
        reader = new BufferedReader(new InputStreamReader(in, charset));
    }

    /**
     * Reads the first row as the header; false when the input is empty.
     */
    public boolean readHeaderRow() throws IOException {
        StringBuilder raw = new StringBuilder();
        // raw gathers the row's text as read, with line breaks inside quotes as '\n', so getHeader
        // keeps the header's quotes.
        ArrayList<String> row = readRow(raw);
        if (row == null) {
            return false;
        }
        header = raw.toString();
        return true;
    }

    /**
     * The header row as it stands in the file, or null before readHeaderRow.
     */
    public String getHeader() {
        return header;
    }

    /**
     * Reads the next row; false at the end of the input.
     */
    public boolean hasNextRow() throws IOException {
        // Passing null skips gathering the raw text of data rows.
        ArrayList<String> row = readRow(null);
        if (row == null) {
            return false;
        }
        fields = row;
        return true;
    }

    /**
     * Field of the current row, counted from 0; empty when the row has fewer fields.
     */
    public String getField(int index) {
        // Indexes out of range, negative ones too, give an empty string instead of throwing.
        return index >= 0 && index < fields.size() ? fields.get(index) : "";
    }

    public void close() {
        try {
            reader.close();
        } catch (IOException e) {
            // nothing left to release
        }
    }

    private ArrayList<String> readRow(StringBuilder raw) throws IOException {
        // readLine strips the line ending, so CRLF and LF files read alike, and a break inside
        // quotes comes back as '\n'.
        String line = reader.readLine();
        if (line == null) {
            return null;
        }
        ArrayList<String> row = new ArrayList<String>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        while (true) {
            if (raw != null) {
                raw.append(line);
            }
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                if (quoted) {
                    if (c == QUOTE) {
                        // Inside quotes a doubled quote yields one quote: "a""b" reads as a"b.
                        if (i + 1 < line.length() && line.charAt(i + 1) == QUOTE) {
                            field.append(QUOTE);
                            i++;
                        } else {
                            quoted = false;
                        }
                    } else {
                        field.append(c);
                    }
                } else if (c == QUOTE) {
                    // A quote outside quoting only opens quoting, even in mid-field: x"y,z"w reads
                    // as one field, xy,zw.
                    quoted = true;
                } else if (c == DELIMITER) {
                    row.add(field.toString());
                    field.setLength(0);
                } else {
                    field.append(c);
                }
            }
            // A row ends only at a line break reached outside quotes.
            if (!quoted) {
                break;
            }
            // A quoted field goes on over the line break.
            line = reader.readLine();
            // Input that ends inside an open quote keeps what was read as the last field.
            if (line == null) {
                break;
            }
            field.append('\n');
            if (raw != null) {
                raw.append('\n');
            }
        }
        // The last field is always added, so an empty line gives one empty field and "a," gives
        // two.
        row.add(field.toString());
        return row;
    }
}
