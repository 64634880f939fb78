/*
 * Computes sunrise and sunset in epoch milliseconds for a given instant and position, and whether
 * that instant counts as day (state 0) or night (state 1). A single shared instance holds the
 * latest results in public fields, so these are read right after calculate, and the next call
 * overwrites them.
 */
package app;

class SunTimeCalculator {
    /**
     * Created lazily without synchronization; every caller shares this instance and its results.
     */
    private static SunTimeCalculator instance;

    public int state;

    public long sunrise; // in millisecond

    public long sunset; // in millisecond

    static SunTimeCalculator getInstance() {
        if (instance == null) {
            instance = new SunTimeCalculator();
        }
        return instance;
    }

    public void calculate(long day_millisecond, double latitude, double longitude) {
        double pi = Math.PI;
        double dec = 0.4092797040939331;
        double lat = 0.01745329238474369;

        float ezero = 86400000.00000F;
        float e = 0.01720197F;
        float es = 6.240060000F;
        // d is the number of days, as a float, since the fixed reference instant; ezero is the
        // number of milliseconds in a day.
        float d = (day_millisecond - 946728000000L) / ezero;

        float gs = es + e * d;

        double g = gs + 0.03341960161924362 * Math.sin(gs) + 0.00034906598739326 * Math.sin(2.0F * gs) + 5.236000106378924e-06 * Math.sin(3.0F * gs);

        double ls = g + 1.796593063 + pi;
        double long2 = (-longitude) / 360.000;
        double n = long2 + (Math.round(d - 0.0009F - long2) + 0.0009F);
        double tpe = Math.sin(gs) * 0.0053 + n + -0.0069 * Math.sin(2.0 * ls);
        double dp = Math.asin(Math.sin(ls) * Math.sin(dec));
        double l90 = -0.10471975803375244;
        double lt = lat * latitude;
        double c = Math.sin(l90) - Math.sin(lt) * Math.sin(dp);
        double ss = Math.cos(lt);
        double sp = Math.cos(dp);
        // A value of cv outside -1 to 1 has no arccosine, which is the polar case below; in both
        // polar branches the times become -1.
        double cv = c / (sp * ss);

        if (cv >= 1.00000) {
            // polar night: no sunrise
            state = 1;
            sunrise = -1;
            sunset = -1;
        } else if (cv <= -1.0000) {
            // polar day: no sunset
            state = 0;
            sunrise = -1;
            sunset = -1;
        } else {


            // ti is a fraction of a day; sunrise and sunset lie ti days before and after tpe and
            // are converted back to milliseconds from the reference instant. Example: cv = 0 gives
            // ti = 0.25, so 6 hours on either side.
            float ti = (float) (Math.acos(cv) / (2.00000 * Math.PI));

            sunrise = Math.round(ezero * (tpe - ti)) + 946728000000L;
            sunset = Math.round(ezero * (tpe + ti)) + 946728000000L;
            // state is 0 only when day_millisecond lies strictly between the computed sunrise and
            // sunset.
            if (sunrise < day_millisecond && sunset > day_millisecond) {
                state = 0;
            }else{
                state = 1;
            }
        }
    }

}
