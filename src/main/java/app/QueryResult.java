/*
 * Public-field holder for a text span with its spelling and choice data.
 */
package app;

public class QueryResult {
    public String text;
    public int endPos;
    public int startPos;

    public ComposingText spelling;
    public ChoiceResult extra;

}
