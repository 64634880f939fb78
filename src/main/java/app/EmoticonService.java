package app;

import java.util.List;

/**
 * The favourite emoticons of the emoticon data, as import and export read and replace them.
 */
public interface EmoticonService {

    List<CustomEmoticon> getCustomList();

    /**
     * isNew receives the importer's overwrite flag; false makes the import report an I/O error.
     */
    boolean replaceCustomItems(List<CustomEmoticon> customEmoticons, boolean isNew);
}
