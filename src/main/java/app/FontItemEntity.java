package app;

import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;

import java.util.List;

/**
 * Reads font packages from disk: every package in a directory, or one package file.
 */
public interface FontItemEntity {

    List<LocalFontItem> getFontItems(String dir);

    /**
     * Reads one package file, given by its path.
     */
    LocalFontItem getFontItem(String packagePath);
}
