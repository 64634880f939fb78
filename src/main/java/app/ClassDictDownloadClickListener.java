/*
 * Click handler for a network dictionary row: when the adapter has a callback, it turns off clicks
 * on both the row and its button, then hands the row's ClassDictInfo to the callback.
 */
package app;

import android.view.View;

import com.iflytek.inputmethod.depend.smart.api.entity.ClassDictInfo;

class ClassDictDownloadClickListener implements View.OnClickListener {

	final ClassDictAdapter adapter;
	final ClassDictViewHolder holder;
	final ClassDictInfo dictInfo;

	ClassDictDownloadClickListener(ClassDictAdapter adapter,ClassDictViewHolder holder,ClassDictInfo dictInfo) {
		this.adapter = adapter;
		this.holder = holder;
		this.dictInfo = dictInfo;
	}

	@Override
	public void onClick(View view) {
		if(this.adapter.listener != null){
			holder.classDictOnRect.setClickable(false);
			holder.installButton.setClickable(false);

			this.adapter.listener.onClassDictInfo(dictInfo);
		}
	}
}
