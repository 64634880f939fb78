/*
 * Acts as a business entity whose get returns the object itself as a LanguageInfoResolver, so
 * parse2 calls reach a LanguageInfoParser built from the stored context. The parser is created on
 * the first parse2 call and reused afterwards, and init and recycle do nothing.
 */
package app;

import android.content.Context;

import com.iflytek.inputmethod.depend.input.language.BaseLanguageItemData;
import com.iflytek.inputmethod.depend.input.language.bean.LanguageInfo;
import com.iflytek.inputmethod.depend.input.language.install.LanguageInfoParser;
import com.iflytek.inputmethod.service.data.interfaces.IBusinessEntity;

public class LanguageInfoManager implements LanguageInfoResolver,
		IBusinessEntity {

	private LanguageInfoParser parser;
	private Context context;

	public LanguageInfoManager(Context context) {
		this.context = context;
	}

	private LanguageInfoParser getParser() {
		if (parser == null) {
			parser = new LanguageInfoParser(context);
		}

		return parser;
	}

	@Override
	public void init() {

	}

	@Override
	public void recycle() {

	}

	@Override
	public Object get() {
		return getResolver();
	}

	public LanguageInfoResolver getResolver() {
		return this;
	}

	@Override
	public LanguageInfo parse2(final String id, final BaseLanguageItemData item, final String proName) {
		return getParser().parse(id, item, proName);
	}

}
