package app;

import com.iflytek.inputmethod.blc.entity.TagItem;

/**
 * Abilities for commanding a tag view.
 */
public interface DoutuTagPresenter extends DoutuNetPresenter {

    /**
     * Selects the data related to the given tag.
     *
     * @param tag the tag to select. Cannot be null.
     */
    void selectTag(TagItem tag);
}
