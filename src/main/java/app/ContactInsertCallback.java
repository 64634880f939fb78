/*
 * Inserts the contact text the user picked, optionally prefixed with the word and a space, without
 * doubling a word already typed before the cursor; beforeContactInsert runs even when the picked
 * text is empty.
 */
package app;

import android.text.TextUtils;

class ContactInsertCallback
  implements ContactPickCallback
{
  final CandidateDialogController outer;
  
  final String word;
  
  final boolean addPrefix;
  
  ContactInsertCallback(CandidateDialogController controller, String word, boolean addPrefix)
  {
    outer = controller;
    this.word = word;
    this.addPrefix = addPrefix;
  }
  

  @Override
  public void onContactPicked(String contact)
  {
    outer.logOperation("FT74004", word, "1");
    

    outer.serviceProvider.beforeContactInsert();
    if (!TextUtils.isEmpty(contact))
    {
      if (addPrefix) contact = word + " " + contact;
      // The check below passes when the text read back is a non-empty suffix of word, such as 'na'
      // for 'Anna'. A contact starting with word then loses that prefix; otherwise deleteText is
      // called with the word length before the commit.
      int wordLength = word.length();
      InputStateSource inputStateSource = outer.serviceProvider.getInputStateSource();
      String textBeforeCursor;
      if (inputStateSource != null) textBeforeCursor = inputStateSource.getTextBeforCursor(wordLength); else
        textBeforeCursor = null;
      // the word is already before the cursor: don't insert it twice
      if ((!TextUtils.isEmpty(textBeforeCursor)) && (word.endsWith(textBeforeCursor))) {
        if (contact.startsWith(word)) contact = contact.substring(wordLength); else {
          outer.serviceProvider.deleteText(wordLength, 0);
        }
      }
      outer.serviceProvider.commitText(0, contact, 0);
    }
  }
}
