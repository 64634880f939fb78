package app;

/**
 * The engine's pending choice for the current input: a type code and its text (the keys a cloud
 * request would be sent for).
 */
public class ChoiceResult {
    /**
     * Zero and null until set; neither setter checks its value.
     */
    private int type;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
