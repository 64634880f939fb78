/*
 * Holds one decode result: the candidate words, spellings, cursor and position fields, two
 * composing texts and the cloud-candidate state. Every copy method writes into another instance
 * under one static lock. Most of them reset the target and then refill it. copyTo2 and
 * copyToWithRefs first hand the target's pooled SmartResult words back to the store and its
 * composing texts back to the holder. copyTo2 gives the target its own pooled word copies, while
 * the other copies share word objects. mergeCloudResult builds a snapshot with the first cloud
 * word placed second.
 */
package app;

import com.iflytek.inputmethod.smart.api.entity.CloudRequestStatus;
import com.iflytek.inputmethod.smart.api.entity.SmartResult;
import com.iflytek.inputmethod.smart.api.entity.SmartResultType;
import com.iflytek.inputmethod.smart.api.interfaces.ICandidateWord;

import java.util.ArrayList;

public class DecodeResult2 {
    /**
     * Static, so every instance shares one monitor: all copies between any results are serialized
     * against each other, while reset on its own takes no lock.
     */
    private static final byte[] lock = new byte[0];

    public ArrayList<ICandidateWord> words;

    public ArrayList<String> spellings;

    public boolean complete;
    public int count;

    public int index;

    public int position;
    public int cursor;

    public int flags;

    public String sessionText;

    public int selectedIndex;

    public int type;
    public int spellCount;
    public String inputText;
    public ComposingText primaryData;
    public ComposingText secondaryData;

    // cloud
    public int cloudCount;
    /**
     * Every copy method passes this list by reference, so the source and its copies all hold the
     * same cloud list object.
     */
    public ArrayList<ICandidateWord> cloudWords;
    public boolean cloudPending;
    public CloudRequestStatus cloudStatus;

    /**
     * The lists are created once here and reused; reset clears them but never replaces them.
     * selectedIndex and cursor start at -1, the same values reset gives them.
     */
    public DecodeResult2() {
        words = new ArrayList<>();
        spellings = new ArrayList<>();
        selectedIndex = -1;
        cursor = -1;
    }

    /**
     * Copies only the four cloud fields and leaves the target's words, spellings and composing
     * texts unchanged.
     */
    public void copyStateTo(DecodeResult2 other) {
        synchronized (lock) {
            other.cloudPending = this.cloudPending;
            other.cloudWords = this.cloudWords;
            other.cloudStatus = this.cloudStatus;
            other.cloudCount = this.cloudCount;
        }
    }

    /**
     * Word and spelling entries are added by reference, so both results share the same candidate
     * objects; only the two composing texts get new objects from holder, filled by copyTo. Unlike
     * copyTo2, the target is reset without its old words or composing texts going back to store or
     * holder.
     */
    public void copyDeepTo(DecodeResult2 other, DecodeListenerHolder holder) {
        synchronized (lock) {
            other.reset();
            other.count = count;
            other.index = index;
            other.words.addAll(words);
            other.spellings.addAll(spellings);
            other.position = position;
            other.flags = flags;
            other.sessionText = sessionText;
            other.selectedIndex = selectedIndex;
            other.complete = complete;
            other.inputText = inputText;
            other.type = type;
            if (primaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                primaryData.copyTo(data2);
                other.primaryData = data2;
            } else {
                other.primaryData = null;
            }
            other.cloudCount = cloudCount;
            other.cloudWords = cloudWords;
            other.cloudPending = cloudPending;
            other.cloudStatus = cloudStatus;
            other.spellCount = spellCount;
            if (secondaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                secondaryData.copyTo(data2);
                other.secondaryData = data2;
            } else {
                other.secondaryData = null;
            }
            other.cursor = cursor;
        }
    }

    /**
     * When onlyGesture is false, the target's old SmartResult words go back to store and its
     * composing texts back to holder. This happens before reset, because reset clears the list and
     * nulls both composing-text fields, which would lose those references.
     */
    public void copyTo2(DecodeResult2 other, CandidateStore store, DecodeListenerHolder holder, boolean onlyGesture) {
        synchronized (lock) {
            boolean local;
            if (!onlyGesture) {
                // put into pool or recycle
                local = other.count > 0 && other.words.size() > 0
                        && (other.words.get(0) instanceof SmartResult);
                if (local) {
                    SmartResult sr;
                    for (ICandidateWord c : other.words) {
                        sr = (SmartResult) c;
                        store.recycle(sr);
                    }
                }
                holder.returnObject(other.primaryData);
                holder.returnObject(other.secondaryData);
            }

            other.reset();
            other.count = count;
            other.index = index;
            // With count 0, words are added by reference even when they are SmartResult objects.
            // For example, count 0 with one SmartResult in words leaves both results holding that
            // same object.
            if (count > 0) {
                local = words.size() > 0 && (words.get(0) instanceof SmartResult);
                if (!local) {
                    other.words.addAll(words);
                } else {
                    SmartResult sr;
                    SmartResult r;
                    // Each source word is copied into a pooled SmartResult from store, so the
                    // target owns objects it can later recycle without touching this result's
                    // words.
                    for (ICandidateWord c : words) {
                        sr = (SmartResult) c;
                        r = store.obtain();
                        sr.copyTo(r);
                        other.words.add(r);
                    }
                }
            } else {
                other.words.addAll(words);
            }

            other.spellings.addAll(spellings);
            other.position = position;
            other.flags = flags;
            other.sessionText = sessionText;
            other.selectedIndex = selectedIndex;
            other.complete = complete;
            other.inputText = inputText;
            other.type = type;
            // A fresh composing text from holder receives the copy, so returning the target's
            // object to the pool later leaves this result's composing text untouched.
            if (primaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                primaryData.copyTo(data2);
                other.primaryData = data2;
            } else {
                other.primaryData = null;
            }
            other.cloudCount = cloudCount;
            other.cloudWords = cloudWords;
            other.cloudPending = cloudPending;
            other.cloudStatus = cloudStatus;
            other.spellCount = spellCount;
            if (secondaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                secondaryData.copyTo(data2);
                other.secondaryData = data2;
            } else {
                other.secondaryData = null;
            }
            other.cursor = cursor;
        }
    }

    /**
     * Same steps as copyTo2, except that words are always added by reference, whatever their type
     * or the count, instead of being copied into pooled objects.
     */
    public void copyToWithRefs(DecodeResult2 other, CandidateStore store, DecodeListenerHolder holder, boolean onlyGesture) {
        synchronized (lock) {
            boolean local;
            if (!onlyGesture) {
                local = other.count > 0 && other.words.size() > 0
                        && (other.words.get(0) instanceof SmartResult);
                if (local) {
                    SmartResult sr;
                    for (ICandidateWord c : other.words) {
                        sr = (SmartResult) c;
                        store.recycle(sr);
                    }
                }
                holder.returnObject(other.primaryData);
                holder.returnObject(other.secondaryData);
            }

            other.reset();
            other.count = count;
            other.index = index;
            other.words.addAll(words);
            other.spellings.addAll(spellings);
            other.position = position;
            other.flags = flags;
            other.sessionText = sessionText;
            other.selectedIndex = selectedIndex;
            other.complete = complete;
            other.inputText = inputText;
            other.type = type;
            if (primaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                primaryData.copyTo(data2);
                other.primaryData = data2;
            } else {
                other.primaryData = null;
            }
            other.cloudCount = cloudCount;
            other.cloudWords = cloudWords;
            other.cloudPending = cloudPending;
            other.cloudStatus = cloudStatus;
            other.spellCount = spellCount;
            if (secondaryData != null) {
                ComposingText data2 = (ComposingText) holder.getObject();
                secondaryData.copyTo(data2);
                other.secondaryData = data2;
            } else {
                other.secondaryData = null;
            }
            other.cursor = cursor;
        }
    }

    /**
     * Returns the inserted word, or null when nothing was inserted. Only words, count, spellings,
     * index and the cloud fields are copied, so position, cursor and the rest of other keep
     * reset's defaults.
     */
    public SmartResult mergeCloudResult(DecodeResult2 other) {
        synchronized (lock) {
            other.reset();
            other.words.addAll(words);
            other.count = count;
            other.spellings.addAll(spellings);
            other.index = index;

            other.cloudPending = cloudPending;
            other.cloudWords = cloudWords;
            other.cloudStatus = cloudStatus;
            other.cloudCount = cloudCount;

            SmartResult sr = null;
            // Inserts only when the cloud reported a different result, there is a cloud word and
            // at least one local word, and slot 1 is not already a cloud result, which stops a
            // repeated merge from adding it twice. Example: words [A, B] with count 2 and cloud
            // [C] give [A, C, B] and count 3.
            if (CloudRequestStatus.cloudHasDiffResult == cloudStatus
                    && cloudWords != null
                    && !cloudWords.isEmpty()
                    && other.words.size() >= 1
                    && !(other.words.size() > 1 && SmartResultType.isCloudResult(other.words.get(1)))) {
                // insert the first cloud word as the second candidate
                ICandidateWord data = cloudWords.get(0);
                // A new object, not taken from store; only the word text comes from the cloud
                // entry, and its flag info marks it as a merged cloud result.
                sr = new SmartResult();
                sr.setWord(data.getWord());
                sr.setWordFlagInfo(SmartResultType.mergeCloud(16777216, 805306368));
                other.words.add(1, sr);
                other.count++;
            }
            return sr;
        }
    }

    /**
     * The lists are cleared in place and the composing texts are dropped without being returned,
     * so callers that pooled them must return them to the holder first, as copyTo2 does.
     * cloudStatus goes back to cloudCancel rather than null.
     */
    public void reset() {
        if (words != null && !words.isEmpty()) words.clear();
        if (spellings != null && !spellings.isEmpty()) spellings.clear();

        complete = false;
        count = 0;
        index = 0;
        position = -1;
        flags = 0;
        sessionText = null;
        selectedIndex = -1;
        type = 0;
        primaryData = null;
        cloudCount = 0;
        inputText = null;
        cloudPending = false;
        cloudStatus = CloudRequestStatus.cloudCancel;
        spellCount = 0;
        cursor = -1;
        secondaryData = null;
    }
}
