package app;

/**
 * Reads a theme folder into a ThemeFolderItem; null when the folder does not hold a theme.
 */
public interface ThemeScanner {

    /**
     * path is the folder to read; callers must handle a null result.
     */
    ThemeFolderItem scanFolder(String path);
}
