package app;

import com.iflytek.inputmethod.common.parse.fileparse.IniPropFileReader;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Reads font packages: zip files holding an info.ini whose FONT_INFO section describes the font.
 */
public class IntelliFontEntity implements IBusinessEntity<FontItemEntity>, FontItemEntity {

    @Override
    public void init() {
    }

    @Override
    public FontItemEntity get() {
        return this;
    }

    @Override
    public void recycle() {
    }

    /**
     * Every readable package in dir; an empty list when there is none.
     */
    @Override
    public List<LocalFontItem> getFontItems(String dir) {
        List<LocalFontItem> items = new ArrayList<LocalFontItem>();
        // listFiles gives null for a missing path, a plain file or a read error, so each of these
        // yields an empty list.
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files != null) {
            for (File file : files) {
                // Subdirectories are skipped; a file that is no font package is dropped by the
                // null check below.
                if (file.isFile()) {
                    LocalFontItem item = getFontItem(file.getAbsolutePath());
                    if (item != null) {
                        items.add(item);
                    }
                }
            }
        }
        return items;
    }

    /**
     * The font described by the package's info.ini, or null when the file is no font package.
     */
    @Override
    public LocalFontItem getFontItem(String packagePath) {
        if (packagePath == null) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(packagePath);
            // Only an info.ini at the root of the zip counts; without it the file is no font
            // package.
            ZipEntry entry = zip.getEntry("info.ini");
            if (entry == null) {
                return null;
            }
            InputStream in = zip.getInputStream(entry);
            HashMap<String, HashMap<String, String>> content = new IniPropFileReader().readPropFile(in);
            in.close();
            // Only the FONT_INFO section is read; an empty section is treated like a missing one.
            HashMap<String, String> values = content == null ? null : content.get("FONT_INFO");
            if (values == null || values.isEmpty()) {
                return null;
            }
            LocalFontItem item = (LocalFontItem) new LocalFontItemParser().getParserResult(values, null);
            if (item != null) {
                // The parser sees only the section's values, so the package path is added
                // afterwards.
                item.setPackagePath(packagePath);
            }
            return item;
        } catch (IOException e) {
            return null;
        } finally {
            // Errors on close are ignored; the result is already decided.
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }
}
