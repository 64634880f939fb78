/*
 * Static helpers for log collection: separator-aware splitting, character filtering, boxing
 * conversions, a minute difference, a file size probe, and routines that divide a wanted number of
 * log entries among log types. The five-argument assignTypeSize drives the quota path. It splits
 * wantNumber among the types in proportion to LogConfig.getLogRatio, gives the rounding shortfall
 * to one entry through balanceToTotal, reorders the count and type arrays together with the
 * three-argument sort, and then caps and redistributes the counts with the four-argument
 * assignTypeSize. The class holds no state, but several methods rearrange the arrays passed to
 * them.
 */
package com.iflytek.logcollection;

import android.util.SparseIntArray;

import com.iflytek.logcollection.entity.LogConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogUtils {

    /**
     * There are 1440 minutes in a day, which is the same unit that diffMin returns.
     */
    public final static long ONE_DAY_MINUTE = 24 * 60;
    
    /**
     * String.split takes a regular expression, so the five separators with special meaning are
     * escaped first; sep must not be null. Null or empty content gives an empty array, and split
     * drops trailing empty strings.
     */
    public static String[] splitString(String content, String sep) {
        if (null == content || content.length() <= 0) {
            return new String[] {};
        }
        if (sep.equals(".") || sep.equals("|") || sep.equals("*") || sep.equals("+") || sep.equals("\\")) {
            sep = "\\" + sep;
        }
        String[] elements = content.split(sep);
        List<String> list = new ArrayList<String>();
        int len = elements.length;
        for (int i = 0; i < len; i++) {
            // A lone backslash element that is last, or is followed by an empty element, becomes a
            // literal separator. With sep ";", the text backslash, semicolon, semicolon, x splits
            // into a backslash, an empty string and x, and the result is ";" and "x", because the
            // empty element is skipped.
            if (elements[i].equals("\\") && (i == len - 1 || elements[i + 1].length() == 0)) {
                list.add(sep);
                i++;
            } else {
                list.add(elements[i]);
            }
        }
        return list.toArray(new String[0]);
    }
    
    public static long diffMin(long timeV1, long timeV2) {
        // The absolute value makes argument order irrelevant, and integer division truncates, so
        // times 150000 ms apart give 2.
        long diffTime = Math.abs(timeV1 - timeV2);
        return diffTime / (60 * 1000);
    }
    
    /**
     * 过滤掉字符串中的<>:;字符
     * @param src
     */
    public static String patternFilter(String src) {
        // Each of <, >, : and ; becomes a space, so the length is kept: "a:b;c" becomes "a b c".
        if (null == src)
            return null;
        return patternFilter(src, "[<>:;]");
    }
    
    /**
     * 根据规则过滤字符串，匹配的字符替换为空格
     * @param src
     * @param patternString
     */
    public static String patternFilter(String src, String patternString) {
        // The pattern is compiled on every call; src must not be null, because Pattern.matcher
        // throws NullPointerException on null.
        Pattern pattern = Pattern.compile(patternString);
        Matcher m = pattern.matcher(src);
        m.find();
        String newStr = m.replaceAll(" ");
        return newStr;
    }
    
    /**
     * return null if primiArray == null || primiArray.length == 0
     */
    public static int[] toPrimitive(Integer[] primiArray) {
        // Empty input returns null rather than an empty array, and a null element throws
        // NullPointerException when it is unboxed.
        if (primiArray == null || primiArray.length == 0)
            return null;
        int[] array = new int[primiArray.length];
        for (int i = 0; i < primiArray.length; i++)
            array[i] = primiArray[i];
        return array;
    }

    public static Integer[] reversePrimitive(int[] primiArray) {
        if (primiArray == null || primiArray.length == 0)
            return null;
        Integer[] array = new Integer[primiArray.length];
        for (int i = 0; i < primiArray.length; i++)
            array[i] = primiArray[i];
        return array;
    }
    
    /**
     * Bubble sort into ascending values, swapping keys at the same indices so each key stays with
     * its value. For example, values 3,1,2 with keys 7,8,9 end as 1,2,3 with keys 8,9,7. keys must
     * be at least as long as values, and a pass with no swap ends the sort early.
     */
    public static void sort(int[] values, int[] keys) {
        int len = values.length;
        for (int i = 1; i < len; ++i) {
            boolean isChanged = false;
            for (int j = 0; j < len - i; ++j) {
                if (values[j] > values[j + 1]) {
                    int temp = values[j];
                    values[j] = values[j + 1];
                    values[j + 1] = temp;

                    temp = keys[j];
                    keys[j] = keys[j + 1];
                    keys[j + 1] = temp;
                    isChanged = true;
                }
            }
            if (!isChanged) {
                break;
            }
        }
    }
    
    /**
     * The order comes from each key's ratio; the values only move along with their keys. A pair
     * swaps when the left ratio is less than or equal to the right one, so ratios end in
     * descending order. Because equal neighbours still swap, the early exit only fires once every
     * neighbouring pair is strictly descending, and the len - 1 pass limit keeps the loop finite.
     */
    public static void sort(int[] primitiveValues, int[] primitiveKeys, SparseIntArray typeRatios) {
        int len = primitiveValues.length;
        for (int i = 1; i < len; ++i) {
            boolean isChanged = false;
            for (int j = 0; j < len - i; ++j) {
                // 比较 primitiveKeys[j]大，Ratio更小的情况下，进行排序
                Integer bigTypeValueStr1 = typeRatios.get(primitiveKeys[j]);
                int bigTypeValue1 = null != bigTypeValueStr1 ? bigTypeValueStr1 : 1;
                Integer bigTypeValueStr2 = typeRatios.get(primitiveKeys[j + 1]);
                int bigTypeValue2 = null != bigTypeValueStr2 ? bigTypeValueStr2 : 1;
                if (bigTypeValue1 <= bigTypeValue2) {
                    int temp = primitiveValues[j];
                    primitiveValues[j] = primitiveValues[j + 1];
                    primitiveValues[j + 1] = temp;

                    temp = primitiveKeys[j];
                    primitiveKeys[j] = primitiveKeys[j + 1];
                    primitiveKeys[j + 1] = temp;
                    isChanged = true;
                }
            }
            if (!isChanged) {
                break;
            }
        }
    }
    
    /**
     * @param numberOfLogAllow
     *            未使用
     * @param allTypes
     *            所有日志类型
     * @param innerSize
     *            各类型的日志数
     * @param wantNumber
     *            要抽取的总数
     * @param innerLimit
     *            排序时使用的各类型比例
     *            
     * @return int[]
     */
    public static int[] assignTypeSize(int numberOfLogAllow, int[] allTypes, int[] innerSize, int wantNumber, SparseIntArray innerLimit) {
        // Shares are truncated: ratios 1,1,1 with wantNumber 10 give 3 each, and balanceToTotal
        // then raises the entry with the smallest key to 4. A ratio total of zero returns null
        // before any division.
        SparseIntArray logUploadNumber = new SparseIntArray();
        int sumRatioSum = 0;
        for (int i = 0; i < allTypes.length; i++) {
            sumRatioSum += LogConfig.getLogRatio(allTypes[i]);
        }
        if (sumRatioSum == 0) {
            return null;
        }
        for (int i = 0; i < allTypes.length; i++) {
            logUploadNumber.put(allTypes[i], LogConfig.getLogRatio(allTypes[i]) * wantNumber / sumRatioSum);
        }
        // 若有结果的值的总数比要抽取的总数少，就采取补偿
        balanceToTotal(logUploadNumber, wantNumber);
        // **************************************************************
        // 2.根据Ratio大小进行排序，Ratio越大，同等条件下Ratio相应的要排在前面
        sort(innerSize, allTypes, innerLimit);
        // **************************************************************
        // 调整每一个大类型抽取的数目
        return assignTypeSize(allTypes, innerSize, wantNumber, logUploadNumber);
    }
    
    /**
     * 若有结果的值的总数比要抽取的总数少，就采取补偿。
     * @param toLimitValues
     * @param sumLimit
     */
    private static void balanceToTotal(SparseIntArray toLimitValues, int sumLimit) {
        int sumValue = 0;
        for (int i = 0; i < toLimitValues.size(); ++i) {
            Integer t = toLimitValues.valueAt(i);
            if (t != null) {
                sumValue += t;
            }
        }
        // Only a shortfall is made up; a total above sumLimit is left as it is. The whole
        // difference goes to keyAt(0), which in a SparseIntArray is the smallest key.
        if (sumValue != sumLimit && sumValue < sumLimit && toLimitValues.size() > 0) {
            int diff = sumLimit - sumValue;
            Integer t = toLimitValues.valueAt(0);
            if (t != null) {
                diff += t.intValue();
            }
            toLimitValues.put(toLimitValues.keyAt(0), diff);
        }
    }

    public static int[] assignTypeSize(int[] innerRatio, int allUploadValue) {
        // A zero total is rejected before any division.
        if (allUploadValue == 0) {
            throw new NullPointerException("allLogUploadNumber is not zero");
        }
        // If the sizes already fit, the same array is returned, not a copy. Otherwise the total is
        // dealt out in equal shares, each entry is capped at its size, and the excess is shared
        // again. For sizes 1,5,5 with total 7, the entries start at 2,2,2; the first is capped to
        // 1, leaving 2, which is handed out one at a time to give 1,3,3. Because the sizes sum to
        // more than the total, some entry always has room, so the loop ends.
        int sum = sumArray(innerRatio);
        if (sum <= allUploadValue) {
            return innerRatio;
        } else {
            int insertLength = innerRatio.length;
            int startE = allUploadValue / insertLength;
            int left = allUploadValue % insertLength;
            int start = 0;
            int[] res = new int[innerRatio.length];
            while (true) {
                for (int i = start; i < innerRatio.length; i++) {
                    res[i] = res[i] + startE;
                }
                for (int i = start; i < innerRatio.length; i++) {
                    if (res[i] > innerRatio[i]) {
                        left = left + res[i] - innerRatio[i];
                        res[i] = innerRatio[i];
                    }
                }
                // The remainder is spread over the entries from start onward. When the share
                // becomes 0 with some remainder left, it is handed out one at a time, in array
                // order, to the entries that still need more.
                startE = left / (innerRatio.length - start);
                left = left % (innerRatio.length - start);
                if (startE == 0 && left != 0) {
                    for (int i = start; left > 0; i = (i + 1) % innerRatio.length) {
                        if (res[i] < innerRatio[i]) {
                            res[i]++;
                            left--;
                        }
                    }
                }
                if (startE == 0 && left == 0) {
                    return res;
                }
            }

        }
    }
    
    /**
     * 根据<key, max>的关系，对values进行一次调整
     * @param beConsidertTypes 在排序后进行辅助调整的类别
     * @param sortedValue      排序后的值
     * @param sumNum           要求值的总数
     * @param key2MaxLimit     最大取值的范围
     * @return 调整后的 sortedValue
     */
    public static int[] assignTypeSize(int[] beConsidertTypes, int[] sortedValue, int sumNum, SparseIntArray key2MaxLimit) {
        // If sumNum is zero, or the counts already fit within it, the array comes back unchanged;
        // otherwise it is modified in place and returned.
        if (sumNum == 0) {
            return sortedValue;
        }
        int sumOfBHits = 0;
        for (int i = 0; i < sortedValue.length; i++)
            sumOfBHits += sortedValue[i];
        if (sumOfBHits <= sumNum) {
            return sortedValue;
        }
        int len = beConsidertTypes.length;
        // r2 keeps the counts from before capping. The variable min holds the limit for each type;
        // a type with no entry reads 0 from SparseIntArray.get and is capped to 0.
        int[] r2 = sortedValue.clone();
        int rel = 0;
        for (int i = 0; i < len; i++) {
            int min = key2MaxLimit.get(beConsidertTypes[i]);
            if (sortedValue[i] < min) {
                rel = rel + min - sortedValue[i];
            } else {
                sortedValue[i] = min;
            }
        } // 记录要补充的值
        // The unused headroom rel is given back in sorted order to the entries that were cut, each
        // up to its original count. For types [A,B] with counts [6,1], sumNum 5 and limits A 3 and
        // B 2, A is capped to 3, B leaves rel 1, and A gets that back, giving [4,1].
        if (rel != 0) {
            for (int i = 0; i < len; i++) {
                int sub = r2[i] - sortedValue[i];
                if (sub > 0) {
                    if (sub >= rel) {
                        sortedValue[i] += rel;
                        return sortedValue;
                    } else {
                        sortedValue[i] += sub;
                        rel = rel - sub;
                    }
                }
                if (sub == 0) { // 已取最大值，无需调整
                    continue;
                }
                if (rel == 0) {
                    return sortedValue;
                }
            }
        }
        return sortedValue;
    }

    private static int sumArray(int[] nums) {
        int sum = 0;
        for (int i = 0; i < nums.length; i++)
            sum = sum + nums[i];
        return sum;
    }
    
    /**
     * Returns what FileInputStream.available() reports for a newly opened file, or 0 if the file
     * cannot be opened or read, so 0 does not tell a missing file from an empty one. The stream is
     * closed in finally in every case.
     */
    public static long getFileSizes(File f) {
        long size = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            size = fis.available();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } finally {
            if (null != fis) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }
        return size;
    }

}
