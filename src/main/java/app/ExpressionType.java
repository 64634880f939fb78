/*
 * Selects whether an ExpressionHistoryData works on emoji or on gif history.
 */
package app;

enum ExpressionType
{

    eEmoji, eGif;

    private ExpressionType()
    {
    }
}
