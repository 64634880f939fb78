package app;

import android.text.TextUtils;

/**
 * Inserts the picked contact text. When the word already sits before the cursor, it avoids typing
 * the word twice.
 */
class ContactInsertCallback
  implements ContactPickCallback
{
  final CandidateDialogController outer;
  
  final String word;
  
  final boolean addPrefix;
  
  ContactInsertCallback(CandidateDialogController paramCandidateDialogController, String paramString, boolean paramBoolean)
  {
    outer = paramCandidateDialogController;
    word = paramString;
    addPrefix = paramBoolean;
  }
  

  @Override
  public void onContactPicked(String paramString)
  {
    outer.logOperation("FT74004", word, "1");
    

    outer.serviceProvider.beforeContactInsert();
    if (!TextUtils.isEmpty(paramString))
    {
      // The word's length is taken before any prefix is added, so it measures only the word.
      if (addPrefix) paramString = word + " " + paramString;
      int i = word.length();
      InputStateSource localInputStateSource = outer.serviceProvider.getInputStateSource();
      String str;
      if (localInputStateSource != null) str = localInputStateSource.getTextBeforCursor(i); else
        str = null;
      // the word is already before the cursor: don't insert it twice
      if ((!TextUtils.isEmpty(str)) && (word.endsWith(str))) {
        // If the text starts with the word, the word is dropped from the text; otherwise the word
        // is deleted from the editor first. An empty pick inserts nothing.
        if (paramString.startsWith(word)) paramString = paramString.substring(i); else {
          outer.serviceProvider.deleteText(i, 0);
        }
      }
      outer.serviceProvider.commitText(0, paramString, 0);
    }
  }
}
