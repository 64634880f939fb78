/*
 * Finds a bitmap's most representative color by sorting its pixels so equal ARGB values sit
 * together, then counting each run and picking from the run counts. getDominantColor copies the
 * pixels out, countDistinctColors sizes two parallel arrays, and collectColorRuns fills them with
 * each color and its count before the pick.
 */
package app;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Arrays;

public class DominantColorUtils
{
  /**
   * Pixels are read row by row with a stride equal to the width, so the array holds every pixel
   * once.
   */
  public static int getDominantColor(Bitmap paramBitmap)
  {
    int i = paramBitmap.getWidth();
    int j = paramBitmap.getHeight();
    int[] arrayOfInt = new int[i * j];
    paramBitmap.getPixels(arrayOfInt, 0, i, 0, 0, i, j);
    return getDominantColorFromPixels(arrayOfInt);
  }
  
  /**
   * Sorts the given array in place, so the caller's order is lost; at least one pixel is needed,
   * since index 0 is always read.
   */
  public static int getDominantColorFromPixels(int[] paramArrayOfInt)
  {
    Arrays.sort(paramArrayOfInt);
    int i = countDistinctColors(paramArrayOfInt);
    int j = 0;
    int k = 0;
    int[] arrayOfInt1 = new int[i];
    int[] arrayOfInt2 = new int[i];
    collectColorRuns(paramArrayOfInt, arrayOfInt1, arrayOfInt2);
    for (int m = 1; m < i; m++)
    {
      // Index 0 is the starting candidate for both picks, so it wins unless a strictly larger run
      // follows; a non-opaque start for the opaque pick yields to any opaque color.
      if (arrayOfInt2[m] > arrayOfInt2[k])
      {
        if (arrayOfInt1[m] != 0) {
          k = m;
        }
      }
      if (Color.alpha(arrayOfInt1[m]) == 255
          && (Color.alpha(arrayOfInt1[j]) != 255 || arrayOfInt2[m] > arrayOfInt2[j])) {
        j = m;
      }
    }
    int n;
    // A fully opaque color wins whenever one exists, even with fewer pixels: runs [translucent
    // blue ×3, opaque red ×2] give k = 0 and j = 1, and red is returned; k's pick applies only
    // when no opaque color exists.
    if (j == k) {
      n = arrayOfInt1[j];
    } else if (Color.alpha(arrayOfInt1[j]) != 255) {
      n = arrayOfInt1[k];
    } else {
      n = arrayOfInt1[j];
    }
    return n;
  }
  
  private static int countDistinctColors(int[] paramArrayOfInt)
  {
    int i;
    if (paramArrayOfInt.length < 2)
    {
      i = paramArrayOfInt.length;
    }
    else
    {
      int j = 1;
      int k = paramArrayOfInt[0];
      // Equal values are adjacent after sorting, so each change of value starts one more distinct
      // color.
      for (int m = 1; m < paramArrayOfInt.length; m++)
      {
        if (paramArrayOfInt[m] != k)
        {
          j++;
          k = paramArrayOfInt[m];
        }
      }
      i = j;
    }
    return i;
  }
  
  // expects sorted input; fills the distinct colors and how often each occurs
  private static void collectColorRuns(int[] paramArrayOfInt1, int[] paramArrayOfInt2, int[] paramArrayOfInt3)
  {
    if (paramArrayOfInt1.length == 0) {
      return;
    }
    int i = 0;
    int j = paramArrayOfInt1[0];
    paramArrayOfInt2[0] = j;
    paramArrayOfInt3[0] = 1;
    if (paramArrayOfInt1.length != 1)
    {
      int k = j;
      for (int m = 1; m < paramArrayOfInt1.length; m++) {
        if (paramArrayOfInt1[m] == k)
        {
          paramArrayOfInt3[i] = (1 + paramArrayOfInt3[i]);
        }
        else
        {
          k = paramArrayOfInt1[m];
          i++;
          paramArrayOfInt2[i] = k;
          paramArrayOfInt3[i] = 1;
        }
      }
    }
  }
}
