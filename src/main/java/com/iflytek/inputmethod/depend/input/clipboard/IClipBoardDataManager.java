/*
 * Declares clipboard entry storage; reads and deletions report back through an
 * IClipBoardDataChangedListener, while adding, reordering, keeping one entry, recycling and file
 * import or export take none, the file methods returning a boolean.
 */
package com.iflytek.inputmethod.depend.input.clipboard;

import java.util.List;

public abstract interface IClipBoardDataManager
{
  public abstract void addData(String data);

  public abstract void deleteAllData(IClipBoardDataChangedListener listener);

  public abstract void deleteData(int index, IClipBoardDataChangedListener listener);

  public abstract boolean exportClipboardToFile(List<String> items, String path);

  public abstract void getAllData(IClipBoardDataChangedListener listener);

  public abstract boolean importClipboardFromFile(String path);

  public abstract void keepOneData(String data);

  public abstract void orderingData(String data);

  public abstract void recycle();
}
