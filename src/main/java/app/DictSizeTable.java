/*
 * Maps each known dictionary file name to the byte length installDict expects, and that length is
 * the only check a copied dictionary must pass.
 */
package app;

public class DictSizeTable {
    public static int getDictSize(String lexiconName) {
        if ("maindict.lit".equals(lexiconName)) {
            return 9010752;
        }
        if ("englishdict.lit".equals(lexiconName)) {
            return 457050;
        }
        if ("hcrdict.dat".equals(lexiconName)) {
            return 1598816;
        }
        if ("spzdict.lit".equals(lexiconName)) {
            return 253326;
        }
        if ("error_syllable.lit".equals(lexiconName)) {
            return 224020;
        }
        if ("simple_trad.lit".equals(lexiconName)) {
            return 108794;
        }
        if ("error_hot.lit".equals(lexiconName)) {
            return 74578;
        }
        if ("contact_name.bin".equals(lexiconName)) {
            return 21552;
        }
        // Any other name, including null, gives 0.
        return 0;
    }
}
