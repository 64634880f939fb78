package app;

/**
 * The translate guess card handed to the candidate controller: the text to translate and the
 * card's title.
 */
public class TranslateCard {

    private String content;
    private String title;

    /**
     * Both values are set in one call; before the first call both getters return null.
     */
    public void setContent(String content, String title) {
        this.content = content;
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
