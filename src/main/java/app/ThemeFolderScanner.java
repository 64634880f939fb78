/*
 * Turns a folder path into a ThemeFolderItem when the folder holds a file whose name starts with
 * icon_, and gives null otherwise.
 */
package app;

import java.io.File;

public class ThemeFolderScanner implements ThemeScanner {
    @Override
    public ThemeFolderItem scanFolder(String path) {
        ThemeFolderItem menu = null;

        menu = new ThemeFolderItem();
        menu.setPath(path);

        File file = new File(path);

        String name = "";
        File[] addrs = file.listFiles();
        // listFiles gives null when the path is not a readable directory, so such a path yields
        // null.
        if (addrs == null) {
            return null;
        }
        boolean match = false;
        /*
         * find the first icon file in the folder
         */
        for (File f : addrs) {
            name = f.getName();
            // The order of listFiles is not defined, so with several icon_ files the one picked
            // may vary.
            if (name.startsWith("icon_")) {
                name = f.getName();
                match = true;
                break;
            }
        }

        if (match) {
            // The item name is Bd_ plus the folder's own name, so folder blue gives Bd_blue.
            menu.setName("Bd_" + file.getName());
            menu.setIconName(name);
        } else {
            menu = null;
        }

        return menu;
    }
}
