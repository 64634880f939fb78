/*
 * Applies typefaces from assets or files to a Paint, falling back to reflection on hidden platform
 * members when the public calls do not take effect, and undoes the system bold-text and font-scale
 * settings on views and paints. For assets, the first call probes four pairings of normal or
 * reflective creation and setting, records the first that passes a TypefaceChecker test, and later
 * calls reuse it. They also use a per-path typeface cache and a set of paths whose glyph check
 * passed. File fonts are probed afresh on each call. The public font-setting and asset-creation
 * methods are synchronized on the class, and the private helpers that touch this static state run
 * under them.
 */
package com.iflytek.inputmethod.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.TypefaceChecker;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.services.ClassForName;
import com.iflytek.inputmethod.depend.datacollect.crash.CrashHelper;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class FontUtils {
    private static final String TAG = "FontUtils";
    /**
     * Typefaces created from asset paths, keyed by path and created on first use; a stored null
     * makes the next lookup create the font again.
     */
    private static Map<String, Typeface> sAssetsTypefaces;
    /**
     * Maps the asset paths that need a specific glyph check to the character their font must draw;
     * a path missing here is checked with a generic character instead.
     */
    private static Map<String, String> sPathValidateCharacterMap;
    // [0]: create typeface normally, [1]: set typeface normally
    private static final boolean[] S_ASSET_STRATEGY;
    private static final int STRATEGY_FOUND_NOT_BEGIN = 0;
    private static final int STRATEGY_FOUND_SUCCESS = 1;
    private static final int STRATEGY_FOUND_FAIL = -1;
    /**
     * Moves from NOT_BEGIN to SUCCESS when findAssetStrategy records a strategy, and nothing in
     * this class sets it back; setAssetFont does nothing while it is FAIL.
     */
    private static int sAssetStrategyFoundStatus;
    /**
     * Asset paths whose typeface drew the check character after being set; consulted only for
     * paths absent from sPathValidateCharacterMap before a cached typeface is reused.
     */
    private static Set<String> mAssetathRenderable;

    static {
        // Each entry pairs an asset font path with the character that font is expected to draw;
        // several paths share one character.
        sPathValidateCharacterMap = new HashMap<String, String>();
        sPathValidateCharacterMap.put("custom/cand/icon.ttf", "\uea0f");
        sPathValidateCharacterMap.put("layout/icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("menu/menu.ttf", "\ue001");
        sPathValidateCharacterMap.put("custom/skin/font/icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("custom/cand/xiaomi_icon.ttf", "\uea0f");
        sPathValidateCharacterMap.put("layout/xiaomi_icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("layout/custom_cand_icon.ttf", "\uea0f");
        sPathValidateCharacterMap.put("theme/miwhite/icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("theme/miblack/icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("theme/white_v3/icon.ttf", "\uee45");
        sPathValidateCharacterMap.put("theme/black_v3/icon.ttf", "\uee45");

        // Both flags start false, so until a probe succeeds the strategy reads as reflective
        // creation with reflective setting.
        S_ASSET_STRATEGY = new boolean[2];
        sAssetStrategyFoundStatus = STRATEGY_FOUND_NOT_BEGIN;
    }

    private FontUtils() {

    }

    /**
     * Reports the creation half of the recorded strategy; false both before any probe and when
     * reflective creation won.
     */
    public static boolean isAssetFontCreateStrategyNormal() {
        return S_ASSET_STRATEGY[0];
    }

    /**
     * The first call runs the probe, which also applies the font to this paint; later calls apply
     * the font with the recorded strategy. In a fresh process the status is NOT_BEGIN, so
     * findAssetStrategy runs and leaves it at SUCCESS, and the next call goes to setAssetFontReal.
     */
    public static synchronized void setAssetFont(Context context, String path, Paint paint) {
        AssetManager am = context.getAssets();
        if (sAssetStrategyFoundStatus == STRATEGY_FOUND_SUCCESS) {
            setAssetFontReal(am, path, paint);
        } else if (sAssetStrategyFoundStatus != STRATEGY_FOUND_FAIL) {
            findAssetStrategy(context.getAssets(), path, paint);
        }
    }

    /**
     * Paths absent from sPathValidateCharacterMap get extra handling: a cached typeface is applied
     * to them only if the path was marked renderable, and a freshly created one is checked with
     * the fallback character and removed from the paint if it fails. Listed paths get cached or
     * new typefaces applied without that check.
     */
    private static void setAssetFontReal(AssetManager am, String path, Paint paint) {
        // True when the path has no entry in the map; it selects the extra renderability handling
        // below.
        boolean mayModifyPrivateField = sPathValidateCharacterMap.get(path) == null;
        Typeface tf = getAssetFontFromCache(path);
        if (tf != null) {
            if (!mayModifyPrivateField) {
                setAssetFontUsingStrategy(paint, tf);
            } else if (isAssetPathRenderable(path)) {
                setAssetFontUsingStrategy(paint, tf);
            }
        } else {
            tf = createFontFromAssetUsingStrategy(am, path);
            // The result is cached even when creation failed and returned null; the paint is then
            // set to the default typeface and the next call tries to create the font again.
            putAssetFontToCache(path, tf);
            setAssetFontUsingStrategy(paint, tf);
            if (mayModifyPrivateField) {
                // Always null here, since this branch runs only for unlisted paths, so
                // validateCharacterRenderable falls back to its fixed character.
                String validateCharacter = sPathValidateCharacterMap.get(path);
                if (validateCharacterRenderable(paint, validateCharacter)) {
                    setAssetPathRenderable(path);
                } else {
                    setAssetFontUsingStrategy(paint, null);
                }
            }
        }
    }

    /**
     * Does nothing for an empty path or a file that does not exist; otherwise every call probes
     * all pairings again, since file fonts are neither cached nor given a recorded strategy.
     */
    public static synchronized void setFileFont(String path, Paint paint) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "setFileFont: " + path);
        }
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                findFileStrategy(path, paint);
            }
        }
    }

    /**
     * Tries each pairing of creation and setting in a fixed order: normal with normal, normal with
     * reflective, reflective with normal, reflective with reflective. The first whose result
     * passes validateFontSetSucceed is cached and recorded, then checked for drawing the
     * character. An attempt that throws stores its exception and sets step to its number, so step
     * names the last attempt that threw; one that only fails validation leaves step unchanged. If
     * the first two throw and the last two fail validation, the report says step 2.
     */
    private static void findAssetStrategy(AssetManager am, String path, Paint paint) {
        int step = 0;
        String validateCharacter = sPathValidateCharacterMap.get(path);
        Exception exception = null;
        try {
            Typeface tf = createFontFromAssetsNormal(am, path);
            setFontNormal(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                putAssetFontToCache(path, tf);
                saveAssetStrategy(true, true);
                validateAssetTypefaceComplete(paint, validateCharacter, path);
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 1;
        }

        try {
            Typeface tf = createFontFromAssetsNormal(am, path);
            setFontReflective(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                putAssetFontToCache(path, tf);
                saveAssetStrategy(true, false);
                validateAssetTypefaceComplete(paint, validateCharacter, path);
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 2;
        }

        try {
            Typeface tf = createFontFromAssetsReflective(am, path);
            setFontNormal(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                putAssetFontToCache(path, tf);
                saveAssetStrategy(false, true);
                validateAssetTypefaceComplete(paint, validateCharacter, path);
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 3;
        }

        try {
            Typeface tf = createFontFromAssetsReflective(am, path);
            setFontReflective(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                putAssetFontToCache(path, tf);
                saveAssetStrategy(false, false);
                validateAssetTypefaceComplete(paint, validateCharacter, path);
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 4;
        }

        // When no pairing passes, normal with normal is recorded anyway and the font is applied
        // through the usual path. The failure is then reported with the last exception, which is
        // null if no attempt threw.
        saveAssetStrategy(true, true);
        setAssetFontReal(am, path, paint);
        CrashHelper.throwCatchException(new RuntimeException("cannot create and set font. step: " + step + ", path: " + path, exception));
    }

    /**
     * Marks the path renderable when the character draws; otherwise clears the paint's typeface
     * with the recorded setter, while the typeface stays in the cache.
     */
    private static void validateAssetTypefaceComplete(Paint paint, String validateCharacter, String path) {
        if (validateCharacterRenderable(paint, validateCharacter)) {
            setAssetPathRenderable(path);
        } else {
            setAssetFontUsingStrategy(paint, null);
        }
    }

    /**
     * Runs the same four pairings as the asset probe but records nothing. A passing attempt that
     * cannot draw the character clears the typeface with the same setter that applied it. If none
     * passes, the paint falls back to the default typeface and the failure is reported.
     */
    private static void findFileStrategy(String path, Paint paint) {
        // Looked up by the file path string, so it is null unless that string equals one of the
        // map's keys, which selects the generic checks.
        String validateCharacter = sPathValidateCharacterMap.get(path);
        int step = 0;
        Exception exception = null;
        try {
            Typeface tf = createFontFromFileNormal(path);
            setFontNormal(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                if (!validateFileTypefaceComplete(paint, validateCharacter)) {
                    setFontNormal(paint, null);
                }
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 1;
        }

        try {
            Typeface tf = createFontFromFileNormal(path);
            setFontReflective(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                if (!validateFileTypefaceComplete(paint, validateCharacter)) {
                    setFontReflective(paint, null);
                }
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 2;
        }

        try {
            Typeface tf = createFontFromFileReflective(path);
            setFontNormal(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                if (!validateFileTypefaceComplete(paint, validateCharacter)) {
                    setFontNormal(paint, null);
                }
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 3;
        }

        try {
            Typeface tf = createFontFromFileReflective(path);
            setFontReflective(paint, tf);
            if (validateFontSetSucceed(paint, validateCharacter)) {
                if (!validateFileTypefaceComplete(paint, validateCharacter)) {
                    setFontReflective(paint, null);
                }
                return;
            }
        } catch (Exception e) {
            exception = e;
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, exception.toString());
            }
            step = 4;
        }

        paint.setTypeface(null);
        CrashHelper.throwCatchException(new RuntimeException("cannot create and set font. step: " + step + ", path: " + path, exception));
    }

    /**
     * Uses the same draw test as asset paths: the mapped character, or the fallback when there is
     * none.
     */
    private static boolean validateFileTypefaceComplete(Paint paint, String validateCharacter) {
        return validateCharacterRenderable(paint, validateCharacter);
    }

    /**
     * Returns the asset typeface without applying it. The first call runs the probe on a throwaway
     * Paint; after that the cache is used, or a typeface is created with the recorded strategy.
     * Returns null if creation fails or no strategy was recorded. A typeface created here is not
     * put into the cache, and the renderable set is not consulted.
     */
    public static synchronized Typeface createFontFromAsset(Context context, String path) {
        if (sAssetStrategyFoundStatus == STRATEGY_FOUND_NOT_BEGIN) {
            findAssetStrategy(context.getAssets(), path, new Paint());
        }
        Typeface destTypeface = null;
        if (sAssetStrategyFoundStatus == STRATEGY_FOUND_SUCCESS) {
            destTypeface = getAssetFontFromCache(path);
            if (destTypeface == null) {
                destTypeface = createFontFromAssetUsingStrategy(context.getAssets(), path);
            }
        }
        return destTypeface;
    }

    /**
     * Creates the map on first use; a null typeface is stored as is.
     */
    private static void putAssetFontToCache(String path, Typeface tf) {
        if (sAssetsTypefaces == null) {
            sAssetsTypefaces = new HashMap<String, Typeface>();
        }
        sAssetsTypefaces.put(path, tf);
    }

    private static Typeface getAssetFontFromCache(String path) {
        if (sAssetsTypefaces == null) {
            sAssetsTypefaces = new HashMap<String, Typeface>();
        }
        return sAssetsTypefaces.get(path);
    }

    /**
     * Creates the set on first use; adding a path twice has no further effect.
     */
    private static void setAssetPathRenderable(String path) {
        if (mAssetathRenderable == null) {
            mAssetathRenderable = new HashSet<String>();
        }
        mAssetathRenderable.add(path);
    }

    private static boolean isAssetPathRenderable(String path) {
        return mAssetathRenderable != null && mAssetathRenderable.contains(path);
    }

    /**
     * Creates the typeface according to the recorded creation flag and returns null instead of
     * throwing when creation fails. Before any probe the flag is false, so the reflective route is
     * used.
     */
    private static Typeface createFontFromAssetUsingStrategy(AssetManager am, String path) {
        Typeface tf = null;
        try {
            tf = S_ASSET_STRATEGY[0] ? createFontFromAssetsNormal(am, path) : createFontFromAssetsReflective(am, path);
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, e.toString());
            }
        }
        return tf;
    }

    /**
     * Applies the typeface according to the recorded setting flag. An exception is only logged, so
     * the paint can keep its old typeface.
     */
    private static void setAssetFontUsingStrategy(Paint paint, Typeface tf) {
        try {
            if (S_ASSET_STRATEGY[1]) {
                setFontNormal(paint, tf);
            } else {
                setFontReflective(paint, tf);
            }
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, e.toString());
            }
        }
    }

    /**
     * Public creation through Typeface.createFromAsset; any exception reaches the caller.
     */
    public static Typeface createFontFromAssetsNormal(AssetManager am, String path) {
        return Typeface.createFromAsset(am, path);
    }

    /**
     * Builds a Typeface through hidden platform members chosen by API level, then wraps the native
     * handle with Typeface's private long constructor. Up to KITKAT_WATCH it calls
     * nativeCreateFromAsset directly. Below O it loads the asset into a FontFamily and creates the
     * typeface from a one-element array holding its native pointer. From O on it uses
     * addFontFromAssetManager and freezes the family before reading that pointer. A missing member
     * throws a reflection exception, and a failed add throws RuntimeException.
     */
    public static Typeface createFontFromAssetsReflective(AssetManager am, String path) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        Typeface tf = null;
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            Method nativeCreate =
                    Typeface.class.getDeclaredMethod("nativeCreateFromAsset", AssetManager.class, String.class);
            nativeCreate.setAccessible(true);
            // The native call returns a boxed long handle, unboxed here, which the private
            // constructor below wraps.
            long native_instance = (Long) nativeCreate.invoke(null, am, path);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Class<?> familyClass = ClassForName.forName("android.graphics.FontFamily");
            Object family = familyClass.newInstance();
            Method addFontMethod = familyClass.getDeclaredMethod("addFontFromAsset", AssetManager.class, String.class);
            addFontMethod.setAccessible(true);
            boolean bAddFontSucceeded = (Boolean) addFontMethod.invoke(family, am, path);
            if (!bAddFontSucceeded) {
                throw new RuntimeException("create font failed");
            }

            Field mNativePtr = familyClass.getDeclaredField("mNativePtr");
            mNativePtr.setAccessible(true);
            // nativeCreateFromArray takes an array of family pointers; this typeface has exactly
            // one family.
            long[] ptrs = new long[1];
            ptrs[0] = mNativePtr.getLong(family);
            Method nativeCreateFromArray = Typeface.class.getDeclaredMethod("nativeCreateFromArray", ptrs.getClass());
            nativeCreateFromArray.setAccessible(true);
            long native_instance = (Long) nativeCreateFromArray.invoke(null, (Object) ptrs);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);


        } else {
            Class<?> familyClass = ClassForName.forName("android.graphics.FontFamily");
            Object family = familyClass.newInstance();
            Method addFontMethod = familyClass.getDeclaredMethod("addFontFromAssetManager", AssetManager.class,
                    String.class, int.class, boolean.class, int.class, int.class, int.class);
            addFontMethod.setAccessible(true);
            boolean bAddFontSucceeded = (Boolean) addFontMethod.invoke(family, am, path, 0, true, 0,
                    -1, -1);
            if (!bAddFontSucceeded) {
                throw new RuntimeException("create font failed");
            }

            Method freezeMethod = familyClass.getDeclaredMethod("freeze");
            freezeMethod.setAccessible(true);
            freezeMethod.invoke(family);

            Field mNativePtr = familyClass.getDeclaredField("mNativePtr");
            mNativePtr.setAccessible(true);
            long[] ptrs = new long[1];
            ptrs[0] = mNativePtr.getLong(family);
            Method nativeCreateFromArray =
                    Typeface.class.getDeclaredMethod("nativeCreateFromArray", ptrs.getClass(), int.class, int.class);
            nativeCreateFromArray.setAccessible(true);
            long native_instance = (Long) nativeCreateFromArray.invoke(null, (Object) ptrs,
                    -1, -1);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);
        }
        return tf;
    }

    private static Typeface createFontFromFileNormal(String path) {
        return Typeface.createFromFile(path);
    }

    /**
     * File counterpart of createFontFromAssetsReflective with its own API split. Below
     * KITKAT_WATCH it calls nativeCreateFromFile. Below O it uses FontFamily.addFont, whose
     * signature gains an int from N. From O it uses addFont with a FontVariationAxis array
     * parameter, then calls allowUnsupportedFont and freeze before reading the native pointer. At
     * KITKAT_WATCH itself this method takes the FontFamily route, while the asset version still
     * uses the direct native call.
     */
    private static Typeface createFontFromFileReflective(String path) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException,
            InvocationTargetException {
        Typeface tf = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            Method nativeCreate = Typeface.class.getDeclaredMethod("nativeCreateFromFile", String.class);
            nativeCreate.setAccessible(true);
            long native_instance = (Long) nativeCreate.invoke(null, path);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Class<?> familyClass = ClassForName.forName("android.graphics.FontFamily");
            Object family = familyClass.newInstance();
            Method addFontMethod;
            Object addFontSucceededValue;
            // Before N, FontFamily.addFont takes only the path; from N an extra int is passed as
            // 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                addFontMethod = familyClass.getDeclaredMethod("addFont", String.class, int.class);
                addFontMethod.setAccessible(true);
                addFontSucceededValue = addFontMethod.invoke(family, path, 0);
            } else {
                addFontMethod = familyClass.getDeclaredMethod("addFont", String.class);
                addFontMethod.setAccessible(true);
                addFontSucceededValue = addFontMethod.invoke(family, path);
            }
            // Both branches leave an Object, so the Boolean cast happens once here.
            boolean bAddFontSucceeded = (Boolean) addFontSucceededValue;
            if (!bAddFontSucceeded) {
                throw new RuntimeException("create font failed");
            }

            Field mNativePtr = familyClass.getDeclaredField("mNativePtr");
            mNativePtr.setAccessible(true);
            long[] ptrs = new long[1];
            ptrs[0] = mNativePtr.getLong(family);
            Method nativeCreateFromArray = Typeface.class.getDeclaredMethod("nativeCreateFromArray", ptrs.getClass());
            nativeCreateFromArray.setAccessible(true);
            long native_instance = (Long) nativeCreateFromArray.invoke(null, (Object) ptrs);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);
        } else {
            Class<?> familyClass = ClassForName.forName("android.graphics.FontFamily");
            Object family = familyClass.newInstance();
            // Needed only to name the parameter type when looking up addFont; null is passed for
            // that argument.
            Class<?> axisArrayClass = getFontVariationAxisArrayClass();
            Method addFontMethod =
                    familyClass.getDeclaredMethod("addFont", String.class, int.class, axisArrayClass, int.class, int.class);
            addFontMethod.setAccessible(true);

            boolean bAddFontSucceeded =
                    (Boolean) addFontMethod.invoke(family, path, 0, null, -1,
                            -1);
            if (!bAddFontSucceeded) {
                throw new RuntimeException("create font failed");
            }

            Method allowUnsupportedFont = familyClass.getDeclaredMethod("allowUnsupportedFont");
            allowUnsupportedFont.setAccessible(true);
            allowUnsupportedFont.invoke(family);

            Method freezeMethod = familyClass.getDeclaredMethod("freeze");
            freezeMethod.setAccessible(true);
            freezeMethod.invoke(family);

            Field mNativePtr = familyClass.getDeclaredField("mNativePtr");
            mNativePtr.setAccessible(true);
            long[] ptrs = new long[1];
            ptrs[0] = mNativePtr.getLong(family);
            Method nativeCreateFromArray =
                    Typeface.class.getDeclaredMethod("nativeCreateFromArray", ptrs.getClass(), int.class, int.class);
            nativeCreateFromArray.setAccessible(true);
            long native_instance = (Long) nativeCreateFromArray.invoke(null, (Object) ptrs,
                    -1, -1);

            Constructor<Typeface> constructor = Typeface.class.getDeclaredConstructor(long.class);
            constructor.setAccessible(true);
            tf = constructor.newInstance(native_instance);
        }
        return tf;
    }

    /**
     * Reflection needs the FontVariationAxis[] array class to match a method signature, and an
     * empty array of the element type supplies it. Throws ClassNotFoundException where that class
     * does not exist.
     */
    private static Class<?> getFontVariationAxisArrayClass() throws ClassNotFoundException {
        String className = "android.graphics.fonts.FontVariationAxis";
        Class cls = Class.forName(className);
        Object arrayObj = Array.newInstance(cls, 0);
        return arrayObj.getClass();
    }

    /**
     * Ignores a null paint; a null typeface clears the paint back to the default typeface.
     */
    private static void setFontNormal(Paint paint, Typeface tf) {
        if (paint != null) {
            paint.setTypeface(tf);
        }
    }

    /**
     * Sets the typeface through the native setter, then updates Paint's Java-side fields to match,
     * so getTypeface reports what native drawing uses. The three field lookups come first, so if
     * any of them is missing the method throws before the paint changes. A null typeface passes
     * native handle 0.
     */
    private static void setFontReflective(Paint paint, Typeface tf) throws IllegalAccessException,
            NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        if (paint != null) {
            Field mTypefaceField = Paint.class.getDeclaredField("mTypeface");
            Field mTypefaceNativeInstance = Typeface.class.getDeclaredField("native_instance");
            Field mNativePaint = Paint.class.getDeclaredField("mNativePaint");

            mTypefaceField.setAccessible(true);
            mTypefaceNativeInstance.setAccessible(true);
            mNativePaint.setAccessible(true);
            long native_typeface = tf == null ? 0 : (Long) mTypefaceNativeInstance.get(tf);
            // The native setter is native_setTypeface up to M and nSetTypeface after it. Both take
            // the native paint pointer read from mNativePaint and the typeface handle.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Method nativeSetTypeface = Paint.class.getDeclaredMethod("native_setTypeface", long.class, long.class);
                nativeSetTypeface.setAccessible(true);
                nativeSetTypeface.invoke(paint, mNativePaint.get(paint), native_typeface);
            } else {
                Method nativeSetTypeface = Paint.class.getDeclaredMethod("nSetTypeface", long.class, long.class);
                nativeSetTypeface.setAccessible(true);
                nativeSetTypeface.invoke(paint, mNativePaint.get(paint), native_typeface);
            }
            mTypefaceField.set(paint, tf);

            // From LOLLIPOP the handle is also copied into mNativeTypeface.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Field mNativeTypefaceField = Paint.class.getDeclaredField("mNativeTypeface");
                mNativeTypefaceField.setAccessible(true);
                mNativeTypefaceField.set(paint, native_typeface);
            }
        }
    }

    /**
     * Listed paths check their own character with the true flag, and unlisted ones check "m" with
     * the false flag; TypefaceChecker decides what the flag means.
     */
    private static boolean validateFontSetSucceed(Paint paint, String validateCharacter) {
        return validateCharacter == null ? TypefaceChecker.checkTypefaceField(paint, "m", false)
                : TypefaceChecker.checkTypefaceField(paint, validateCharacter, true);
    }

    /**
     * A null character is replaced by a fixed fallback, so every path gets a draw check.
     */
    private static boolean validateCharacterRenderable(Paint paint, String validateCharacter) {
        if (validateCharacter == null) {
            validateCharacter = "\u590d";
        }
        return TypefaceChecker.checkCharacterRenderable(paint, validateCharacter);
    }

    /**
     * Records both flags and marks the probe done; later asset calls use them without probing
     * again.
     */
    private static void saveAssetStrategy(boolean createNormal, boolean setNormal) {
        if (Logging.isDebugLogging()) {
            Logging.d(TAG, "load asset font strategy: [create=" + (createNormal ? "normal" : "reflective")
                    + ", set=" + (setNormal ? "normal" : "reflective") + "]");
        }
        S_ASSET_STRATEGY[0] = createNormal;
        S_ASSET_STRATEGY[1] = setNormal;
        sAssetStrategyFoundStatus = STRATEGY_FOUND_SUCCESS;
    }

    private static final int FONT_WEIGHT_NORMAL = 400;
    private static final int FONT_WEIGHT_BOLD = 700;

    /**
     * Returns the system bold-text adjustment from Configuration. It returns 0 below S, for null
     * resources, or when the value is undefined, so callers can treat 0 as nothing to undo.
     */
    private static int fontWeightAdjustment(Resources res) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || res == null) {
            return 0;
        }
        int adjustment = res.getConfiguration().fontWeightAdjustment;
        return adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED ? 0 : adjustment;
    }

    /**
     * Undoes the system "bold text" setting on a view: the view adds the adjustment to its
     * typeface's weight, so the typeface it gets is lighter by the same amount.
     */
    public static void resetSystemFontWeight(TextView view) {
        if (view == null) {
            return;
        }
        int adjustment = fontWeightAdjustment(view.getResources());
        if (adjustment == 0) {
            return;
        }
        Typeface typeface = view.getTypeface();
        int weight = typeface != null ? typeface.getWeight() : FONT_WEIGHT_NORMAL;
        // An adjustment of 300 on a weight-400 typeface gives base 100, which the view raises back
        // to 400; a weight of 200 would give -100, clamped to 1. A null typeface counts as weight
        // 400, and Typeface.create then starts from the default family.
        int base = Math.max(1, Math.min(1000, weight - adjustment));
        view.setTypeface(Typeface.create(typeface, base, typeface != null && typeface.isItalic()));
    }

    /**
     * Undoes the system "bold text" setting on the toolbar's text views (its title and subtitle).
     */
    public static void resetSystemFontWeight(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        // Only direct children are checked; text views nested inside other child views are not
        // changed.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView) {
                resetSystemFontWeight((TextView) child);
            }
        }
    }

    /**
     * Draws with the normal weight, whatever weight the system setting gave the paint's typeface.
     */
    public static void resetSystemFontWeight(Paint paint) {
        setPaintWeight(paint, FONT_WEIGHT_NORMAL);
    }

    /**
     * Draws with the bold weight, whatever weight the system setting gave the paint's typeface.
     */
    public static void resetSystemFontWeightBold(Paint paint) {
        setPaintWeight(paint, FONT_WEIGHT_BOLD);
    }

    /**
     * Sets an absolute weight rather than subtracting, so a second call finds the weight already
     * set and returns. It skips below P, for a null paint, or when the system resources report no
     * adjustment. The check reads Resources.getSystem, not an app context, and since
     * fontWeightAdjustment returns 0 below S, nothing changes before S.
     */
    private static void setPaintWeight(Paint paint, int weight) {
        if (paint == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P
                || fontWeightAdjustment(Resources.getSystem()) == 0) {
            return;
        }
        Typeface typeface = paint.getTypeface();
        // A paint already at the target weight keeps its typeface object.
        if (typeface != null && typeface.getWeight() == weight) {
            return;
        }
        paint.setTypeface(Typeface.create(typeface, weight, typeface != null && typeface.isItalic()));
    }

    /**
     * Undoes the system font scale on a view whose size was given in sp, so its text keeps the
     * size the layout meant.
     */
    public static void resetSystemFontSize(TextView view) {
        if (view == null) {
            return;
        }
        float fontScale = view.getResources().getConfiguration().fontScale;
        // A zero, negative or 1.0 scale leaves the size alone.
        if (fontScale <= 0 || fontScale == 1.0f) {
            return;
        }
        // getTextSize is in pixels with the scale already applied, so dividing restores the layout
        // size: at scale 1.3, 26px becomes 20px. Each call divides again, so call it once per size
        // set.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, view.getTextSize() / fontScale);
    }
}
