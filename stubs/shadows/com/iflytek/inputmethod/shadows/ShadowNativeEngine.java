// Stand-in for the input decoder's native library (app.NativeEngine), which can't load on the host.
package com.iflytek.inputmethod.shadows;

import com.iflytek.inputmethod.smartengine.engine.listener.EngineListener;

import app.NativeEngine;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the input decoder's native library (app.NativeEngine), which can't load on the
 * host. Starting, loading resources and dictionaries, settings and saves answer success (0);
 * decoding decodes nothing: no candidates, no composing or predict result,
 * empty strings. Conversions answer "not converted" (-1), so the caller keeps its text.
 * Keystroke decoding is the exception, a small working engine without dictionary (see its section);
 * class dictionaries in the stand-in's plain form are read, and the words of a loaded one offered.
 * Handwriting keeps the strokes it is given and recognises them from its dictionary (below).
 */
@Implements(NativeEngine.class)
public class ShadowNativeEngine {

    // start, resources and dictionaries

    @Implementation
    protected static int a(String apkPath, String logDir, EngineListener listener) {
        return 0;
    }

    @Implementation
    protected static int b(String logDir) {
        return 0;
    }

    /** The pinyin mapping (type 10002) is kept: a line "2abc" spells key 2 as its first letter. */
    @Implementation
    protected static int a(int fileType, byte[] buffer, int length, int index, boolean last) {
        if (fileType == 10002) {
            for (String line : new String(buffer, 0, length).split("\n")) {
                if (line.length() > 1) {
                    keyLetters.put(line.charAt(0), line.charAt(1));
                }
            }
        }
        return 0;
    }

    @Implementation
    protected static int a(int[] types, String[] paths, int[] sizes) {
        return 0;
    }

    /**
     * A class dictionary, in the stand-in's plain form (key=value header lines: id, version, author,
     * name, category, description; then one "code word" line a word): its header goes to the buffer
     * as the decoder parses it, its size being the file's. Loaded (not read-only), its words are
     * kept under its id and offered after the spelling of their code. A file that can't be read
     * gives an empty header (size 0: no dictionary).
     */
    @Implementation
    protected static int a(String dictPath, boolean readOnly, char[] buffer, int length) {
        HashMap<String, String> header = new HashMap<String, String>();
        HashMap<String, List<String>> words = new HashMap<String, List<String>>();
        long size;
        int version;
        try {
            for (String line : Files.readAllLines(Paths.get(dictPath), StandardCharsets.UTF_8)) {
                int eq = line.indexOf('=');
                int space = line.indexOf(' ');
                if (line.startsWith(";")) {
                    continue;
                } else if (eq > 0) {
                    header.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                } else if (space > 0) {
                    String code = line.substring(0, space);
                    if (!words.containsKey(code)) {
                        words.put(code, new ArrayList<String>());
                    }
                    words.get(code).add(line.substring(space + 1).trim());
                }
            }
            size = new File(dictPath).length();
            version = Integer.parseInt(header.containsKey("version") ? header.get("version") : "0");
        } catch (IOException | RuntimeException e) {
            Arrays.fill(buffer, 0, 10, (char) 0);
            return -1;
        }
        int at = putString(buffer, 0, header.get("id"));
        buffer[at++] = (char) (version >>> 16);
        buffer[at++] = (char) version;
        buffer[at++] = (char) (size >>> 16);
        buffer[at++] = (char) size;
        for (String field : new String[] {"author", "name", "category", "description"}) {
            at = putString(buffer, at, header.get(field));
        }
        buffer[at++] = 0;
        if (!readOnly) {
            classWords.put(header.get("id"), words);
        }
        return at;
    }

    private static int putString(char[] buffer, int at, String text) {
        String value = text == null ? "" : text;
        buffer[at] = (char) value.length();
        value.getChars(0, value.length(), buffer, at + 1);
        return at + 1 + value.length();
    }

    /** A class dictionary unloaded, by its id: its words are no longer offered. */
    @Implementation
    protected static int a(int type, String path) {
        classWords.remove(path);
        return 0;
    }

    @Implementation
    protected static int b(String path, int timeout) {
        return 0;
    }

    @Implementation
    protected static int c(String path, int flag) {
        return 0;
    }

    @Implementation
    protected static int d(String path, int length) {
        return 0;
    }

    @Implementation
    protected static int e(String path, int length) {
        return 0;
    }

    @Implementation
    protected static int f(String path, int flag) {
        return 0;
    }

    @Implementation
    protected static int d() {
        return 0;
    }

    /** The CPU check for the optional neural model: not supported by the stand-in. */
    @Implementation
    protected static int l() {
        return -1;
    }

    @Implementation
    protected static int m() {
        return 0;
    }

    @Implementation
    protected static String j() {
        return "";
    }

    @Implementation
    protected static String n() {
        return "";
    }

    // settings

    @Implementation
    protected static int a(int inputMode, boolean predict) {
        return 0;
    }

    @Implementation
    protected static int a(int mappingType, char[] mapping, int length) {
        return 0;
    }

    @Implementation
    protected static int a(int[] params, int flag) {
        return 0;
    }

    @Implementation
    protected static int c(int param, int value) {
        return 0;
    }

    @Implementation
    protected static int d(int fuzzyRules) {
        return 0;
    }

    @Implementation
    protected static int g(int keyboardFlag) {
        return 0;
    }

    @Implementation
    protected static int c() {
        return 0;
    }

    /** The composition ends. */
    @Implementation
    protected static int e() {
        keys.setLength(0);
        associates.clear();
        return 0;
    }

    @Implementation
    protected static int f() {
        return 0;
    }

    // user words, associates and custom phrases

    @Implementation
    protected static int a(boolean add, char[] word, int length, int flag) {
        return 0;
    }

    /** A word chosen after another: offered as an associate of the first one later on. */
    @Implementation
    protected static int a(char[] word, char[] assocWord, int refresh, char[] extraWord, char[] extraAssocWord,
            int special, int keywordCount) {
        if (word != null && extraWord != null && word.length > 0 && extraWord.length > 0) {
            String first = new String(word);
            if (!followers.containsKey(first)) {
                followers.put(first, new LinkedHashSet<String>());
            }
            followers.get(first).add(new String(extraWord));
        }
        return 0;
    }

    /** A custom phrase removed: its code and phrase. */
    @Implementation
    protected static int a(char[] first, char[] second) {
        List<String> list = phrases.get(new String(first));
        if (list != null) {
            list.remove(new String(second));
        }
        return 0;
    }

    /** A custom phrase added: typing its code offers the phrase after the spelling. */
    @Implementation
    protected static int a(char[] first, char[] second, int length) {
        String code = new String(first);
        if (!phrases.containsKey(code)) {
            phrases.put(code, new ArrayList<String>());
        }
        phrases.get(code).add(new String(second));
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int b(char[] buffer, int length, int count, boolean flag) {
        return 0;
    }

    @Implementation
    protected static int b(char[] word, int length, boolean flag, int mode) {
        return 0;
    }

    @Implementation
    protected static int a(char[] buffer, int length, boolean first, boolean second) {
        return 0;
    }

    // keystroke decoding: the spelled keys are the composing text and the first candidate, the
    // custom phrases of that code follow; a chosen word's associates are the words chosen after it

    private static final StringBuilder keys = new StringBuilder();
    private static final HashMap<Character, Character> keyLetters = new HashMap<Character, Character>();
    private static final HashMap<String, List<String>> phrases = new HashMap<String, List<String>>();
    private static final HashMap<String, LinkedHashSet<String>> followers = new HashMap<String, LinkedHashSet<String>>();
    private static final List<String> associates = new ArrayList<String>();
    private static final HashMap<String, HashMap<String, List<String>>> classWords = new LinkedHashMap<String, HashMap<String, List<String>>>();

    @Resetter
    public static void resetKeystrokes() {
        keys.setLength(0);
        keyLetters.clear();
        phrases.clear();
        followers.clear();
        associates.clear();
        classWords.clear();
    }

    private static List<String> candidates() {
        List<String> list = new ArrayList<String>(associates);
        if (keys.length() > 0) {
            list.add(keys.toString());
            if (phrases.containsKey(keys.toString())) {
                list.addAll(phrases.get(keys.toString()));
            }
            for (HashMap<String, List<String>> words : classWords.values()) {
                if (words.containsKey(keys.toString())) {
                    list.addAll(words.get(keys.toString()));
                }
            }
        }
        return list;
    }

    /**
     * A key at a place counted from the end of the spelling; backspace removes the one before it
     * and answers 102 when that was the spelling's last key (the one a field typed into last).
     */
    private static int input(int fromEnd, char key) {
        associates.clear();
        int at = Math.max(0, keys.length() - Math.max(0, fromEnd));
        if (key == '\b') {
            if (at > 0) {
                keys.deleteCharAt(at - 1);
                return at == keys.length() + 1 ? 102 : 0;
            }
        } else {
            keys.insert(at, keyLetters.containsKey(key) ? keyLetters.get(key) : key);
        }
        return 0;
    }

    /** Candidate records as the decoder parses them: code, word, flags (whole input, sentence), 0s. */
    private static int writeCandidates(int start, int count, char[] buffer) {
        List<String> list = candidates();
        int at = 0;
        int written = 0;
        for (int i = start; i < list.size() && written < count; i++, written++) {
            String word = list.get(i);
            String code = associates.isEmpty() ? keys.toString() : "";
            buffer[at++] = (char) code.length();
            code.getChars(0, code.length(), buffer, at);
            at += code.length();
            buffer[at++] = (char) word.length();
            word.getChars(0, word.length(), buffer, at);
            at += word.length();
            buffer[at++] = associates.isEmpty() ? (char) 0x30 : 0;
            for (int zero = 0; zero < 5; zero++) {
                buffer[at++] = 0;
            }
        }
        return written;
    }

    /** The composing text as the decoder parses it: text, a flag per char, no flags, fixed 0, all valid. */
    private static int writeComposing(char[] buffer) {
        if (keys.length() == 0) {
            return -1;
        }
        int n = keys.length();
        buffer[0] = (char) n;
        keys.getChars(0, n, buffer, 1);
        Arrays.fill(buffer, 1 + n, 1 + 2 * n + 2, (char) 0);
        buffer[1 + 2 * n + 2] = (char) n;
        return 0;
    }

    /** Choosing a word ends the composition. */
    private static int choose() {
        keys.setLength(0);
        associates.clear();
        return 107;
    }

    /** The delete key (backspace) removes the last spelled key. */
    @Implementation
    protected static int a(char key, int x, int y) {
        return input(0, key);
    }

    @Implementation
    protected static int a(char key, int x, int y, int slide) {
        return input(0, key);
    }

    @Implementation
    protected static int a(int index, char key, int x, int y, boolean slide) {
        return input(index, key);
    }

    /** Associates of the last word of the path (words each ending in "/"); answers their count. */
    @Implementation
    protected static int a(char[] buffer, int length, boolean flag, int mode) {
        keys.setLength(0);
        associates.clear();
        String path = new String(buffer, 0, length).replaceAll("/+$", "");
        LinkedHashSet<String> next = followers.get(path.substring(path.lastIndexOf('/') + 1));
        if (next != null) {
            associates.addAll(next);
        }
        return associates.size();
    }

    /** The predict result, count candidates from start, no code strings, the choice (the spelling). */
    @Implementation
    protected static int[] a(char[] predict, int start, int count, char[] words, char[] codes, char[] choice) {
        int composing = writeComposing(predict);
        if (composing == 0) {
            choice[0] = (char) keys.length();
            choice[1] = (char) keys.length();
            keys.getChars(0, keys.length(), choice, 2);
        }
        return new int[] {composing, writeCandidates(start, count, words), 0, composing};
    }

    @Implementation
    protected static int a(int start, int count, char[] buffer, int length) {
        return writeCandidates(start, count, buffer);
    }

    @Implementation
    protected static int readCandidate(int index, char[] buffer, int length) {
        return 0;
    }

    @Implementation
    protected static int b(char[] buffer, int length) {
        return writeComposing(buffer);
    }

    /** The code of candidate type: the spelling. */
    @Implementation
    protected static int b(int type, char[] buffer, int length) {
        if (type < 0 || type >= candidates().size()) {
            return -1;
        }
        keys.getChars(0, keys.length(), buffer, 0);
        return keys.length();
    }

    @Implementation
    protected static int c(char[] buffer, int length) {
        return 0;
    }

    /** Nothing of the composition is chosen before the whole of it. */
    @Implementation
    protected static int d(char[] buffer, int length) {
        return 0;
    }

    /** An English word chosen. */
    @Implementation
    protected static int a(char[] buffer, int length, int type) {
        return choose();
    }

    @Implementation
    protected static int a(char[] input, int inputLength, char[] output, int outputLength) {
        return 0;
    }

    @Implementation
    protected static int a(char[] input, int inputLength, char[] output, int outputLength, int type) {
        return -1;
    }

    @Implementation
    protected static int e(int type) {
        return 0;
    }

    @Implementation
    protected static int f(int index) {
        return 0;
    }

    @Implementation
    protected static int g() {
        return candidates().size();
    }

    @Implementation
    protected static int h() {
        return candidates().size();
    }

    @Implementation
    protected static int h(int index) {
        return 0;
    }

    @Implementation
    protected static int i() {
        return 0;
    }

    @Implementation
    protected static int i(int index) {
        return 0;
    }

    /** A candidate chosen. */
    @Implementation
    protected static int j(int index) {
        return choose();
    }

    @Implementation
    protected static int k() {
        return 0;
    }

    @Implementation
    protected static int k(int index) {
        return 0;
    }

    // handwriting: the strokes given are kept; recognition classifies each stroke by its direction
    // (H across, S down, P down-left, N down-right, D a dot) and looks the sequence up in the
    // dictionary file create() was given, one "<strokes> <candidate> ..." line each

    private static final java.util.Map<String, String[]> HCR_DICT = new java.util.HashMap<>();
    private static final StringBuilder hcrStrokes = new StringBuilder();
    private static String[] hcrCandidates = new String[0];
    private static int strokeStartX = -1;
    private static int strokeStartY;
    private static int strokeEndX;
    private static int strokeEndY;

    @Implementation
    protected static int create(String dictPath, short flag, int dictSize) {
        HCR_DICT.clear();
        try {
            for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get(dictPath))) {
                String[] words = line.trim().split("\\s+");
                if (words.length > 1 && !line.startsWith("#")) {
                    HCR_DICT.put(words[0], java.util.Arrays.copyOfRange(words, 1, words.length));
                }
            }
        } catch (java.io.IOException e) {
            return -1;
        }
        return 0;
    }

    @Implementation
    protected static int destroy() {
        return 0;
    }

    @Implementation
    protected static int setParam(int id, int value) {
        return 0;
    }

    @Implementation
    protected static int setWritingArea(int left, int top, int width, int height) {
        return 0;
    }

    @Implementation
    protected static int beginWriting() {
        hcrStrokes.setLength(0);
        strokeStartX = -1;
        return 0;
    }

    /** Points of one or more strokes, each stroke ended by -1. */
    @Implementation
    protected static int addPoints(int[] xPoints, int[] yPoints) {
        for (int i = 0; i < xPoints.length; i++) {
            if (xPoints[i] >= 0) {
                if (strokeStartX < 0) {
                    strokeStartX = xPoints[i];
                    strokeStartY = yPoints[i];
                }
                strokeEndX = xPoints[i];
                strokeEndY = yPoints[i];
            } else if (strokeStartX >= 0) {
                hcrStrokes.append(strokeKind(strokeEndX - strokeStartX, strokeEndY - strokeStartY));
                strokeStartX = -1;
            }
        }
        return 0;
    }

    private static char strokeKind(int dx, int dy) {
        if (Math.abs(dx) < 8 && Math.abs(dy) < 8) {
            return 'D';
        }
        if (Math.abs(dx) >= 2 * Math.abs(dy)) {
            return 'H';
        }
        if (Math.abs(dy) >= 2 * Math.abs(dx)) {
            return 'S';
        }
        return dx < 0 ? 'P' : 'N';
    }

    /**
     * 0x200 once the strokes kept are recognised, whether or not they give candidates (none for
     * strokes the dictionary doesn't list), so the writing ends and the next character starts anew.
     */
    @Implementation
    protected static int recognize(int mode) {
        String[] found = HCR_DICT.get(hcrStrokes.toString());
        hcrCandidates = found != null ? found : new String[0];
        return hcrStrokes.length() > 0 ? 0x200 : 0;
    }

    /** The candidates, each followed by 0. */
    @Implementation
    protected static int getResult(short[] result) {
        int at = 0;
        for (String candidate : hcrCandidates) {
            for (int i = 0; i < candidate.length() && at < result.length - 1; i++) {
                result[at++] = (short) candidate.charAt(i);
            }
            if (at < result.length - 1) {
                result[at++] = 0;
            }
        }
        return hcrCandidates.length;
    }

    @Implementation
    protected static int getResultWithContext(short[] result, short[] context, short[] location) {
        return getResult(result);
    }

    @Implementation
    protected static int reset(int mode) {
        return beginWriting();
    }

    @Implementation
    protected static int initAdaptation(String userDictPath, int level) {
        return 0;
    }

    @Implementation
    protected static int stmUpdate(int mode) {
        return 0;
    }

    @Implementation
    protected static int stmLearnChar(int[] xPoints, int[] yPoints, short label) {
        return 0;
    }

    @Implementation
    protected static int saveUserDict(String userDictPath) {
        return 0;
    }

    @Implementation
    protected static int resetAssociation(int mode) {
        return 0;
    }

    @Implementation
    protected static int getAssociateCount(char[] keys, int length, boolean all, int mode) {
        return 0;
    }
}
