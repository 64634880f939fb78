/*
 * Update levels parsed from strings: "1" gives Recommend, "2" gives Force, and null or any other
 * string gives NoNeed.
 */
package app;

public enum UpdateLevel
{
    NoNeed,
    Recommend,
    Force;

    public static UpdateLevel fromString(String s)
    {
        if (s == null)
        {
            return NoNeed;
        }
        if (s.equals("1"))
        {
            return Recommend;
        }
        if (s.equals("2"))
        {
            return Force;
        } else
        {
            return NoNeed;
        }
    }
}
