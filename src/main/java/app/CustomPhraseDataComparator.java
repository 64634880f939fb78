package app;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;

import java.util.Comparator;

/**
 * Orders custom phrases by their position (the order the user gave them), lowest first.
 */
public class CustomPhraseDataComparator implements Comparator<CustomPhraseData> {

    @Override
    public int compare(CustomPhraseData first, CustomPhraseData second) {
        // Integer.compare cannot overflow the way subtracting two extreme positions could.
        return Integer.compare(first.getPos(), second.getPos());
    }
}
