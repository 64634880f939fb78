package app;

/**
 * Plain holder with public fields and no checks.
 */
public class QueryResult {
    public String text;
    public int endPos;
    public int startPos;

    public PredictResult spelling;
    public ChoiceResult extra;

}
