/*
 * Supplies the adapter with a phrase count and the phrase at a given position.
 */
package app;

import com.iflytek.inputmethod.depend.input.customphrase.bean.CustomPhraseData;

public interface CustomPhraseDataSource
{
	public int getCount();

	public CustomPhraseData getData(int position);
}
