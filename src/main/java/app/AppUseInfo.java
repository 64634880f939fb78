/*
 * Mutable holder pairing a text value with start and end integers, each set through its own
 * setter.
 */
package app;

public class AppUseInfo {
    String text;
    int start;
    int end;


    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
