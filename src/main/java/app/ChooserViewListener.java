/*
 * Routes clicks, long clicks, list item clicks and popup dismissal from an ActivityChooserView to
 * its member a and that member's data model. A long click on c sets g and a click on b clears it,
 * each then calling a(h); onItemClick reads g to choose between setting the default activity and
 * launching the chosen one. Every launch goes through chooseActivity and starts the intent only
 * when it is non-null.
 */
package app;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.ActivityChooserView;

public class ChooserViewListener implements View.OnClickListener,
		View.OnLongClickListener, android.widget.AdapterView.OnItemClickListener,
		PopupWindow.OnDismissListener {

	final ActivityChooserView chooserView;

	public ChooserViewListener(ActivityChooserView chooserview) {
		chooserView = chooserview;
	}

	/**
	 * View types other than 0 and 1 throw; with g set, position 0 does nothing.
	 */
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		switch (((ActivityChooserAdapter) adapterview.getAdapter())
				.getItemViewType(i)) {
		default:
			throw new IllegalArgumentException();

		case 0:
			chooserView.b();
			if (chooserView.g) {
				if (i > 0) {
					chooserView.a.getDataModel().setDefaultActivity(i);
					return;
				}
			} else {
				// the default activity is not part of the list, so the position is shifted by one
				int j;
				// Example: with isShowDefault false, position 0 maps to activity index 1.
				if (!chooserView.a.isShowDefault())
					j = i + 1;
				else
					j = i;
				Intent intent = chooserView.a.getDataModel().chooseActivity(j);
				if (intent != null) {
					intent.addFlags(0x80000);
					chooserView.getContext().startActivity(intent);
					return;
				}
			}
			break;

		case 1:
			chooserView.a(0x7fffffff);
			break;
		}
	}

	public void onClick(View view) {
		if (view == chooserView.c) {
			chooserView.b();
			ResolveInfo resolveinfo = chooserView.a.getDefaultActivity();
			// The default activity is mapped back to its index because chooseActivity takes an
			// index, not a ResolveInfo.
			int i = chooserView.a.getDataModel().getActivityIndex(resolveinfo);
			Intent intent = chooserView.a.getDataModel().chooseActivity(i);
			if (intent != null) {
				intent.addFlags(0x80000);
				chooserView.getContext().startActivity(intent);
			}
		} else {
			if (view == chooserView.b) {
				chooserView.g = false;
				chooserView.a(chooserView.h);
				return;
			}
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Returns true even when the list is empty, so the long click is consumed without opening
	 * anything.
	 */
	public boolean onLongClick(View view) {
		if (view == chooserView.c) {
			if (chooserView.a.getCount() > 0) {
				chooserView.g = true;
				chooserView.a(chooserView.h);
			}
		} else {
			throw new IllegalArgumentException();
		}
		return true;
	}

	/**
	 * notifyDismiss runs first, so f.onDismiss() is called before d.a(false).
	 */
	public void onDismiss() {
		notifyDismiss();
		if (chooserView.d != null) {
			chooserView.d.a(false);
			return;
		} else {
			return;
		}
	}

	private void notifyDismiss() {
		if (chooserView.f != null) {
			chooserView.f.onDismiss();
			return;
		} else {
			return;
		}
	}
}
