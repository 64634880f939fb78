/*
 * Lists keyboard layouts through a SettingLayoutView and lets the user apply one. onCreate binds
 * to SettingSkinDataService through a SettingServiceConnection. This class never assigns
 * skinManager and only ever sets bound to false. Data-manager events for type 16 add, remove or
 * reorder entries in the view. A click checks compatibility before calling applySkin. onPause
 * pauses the manager and saves its state, and onDestroy unregisters the listener and unbinds.
 */
package com.iflytek.inputmethod.setting.skin.layout;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.iflytek.inputmethod.setting.skin.common.SkinConstants;
import com.iflytek.inputmethod.setting.skin.manager.api.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.api.LocalSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.api.LocalSkinListener2;
import com.iflytek.inputmethod.setting.skin.manager.api.SkinDataManager;
import com.iflytek.inputmethod.setting.skin.manager.data.BaseSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.data.SettingLayoutData;
import com.iflytek.inputmethod.setting.skin.manager.impl.SettingSkinDataService;
import com.iflytek.util.DialogBuilder;
import com.iflytek.util.DisplayUtils;

import java.util.ArrayList;

public class SettingLayoutActivity extends Activity implements
		LocalSkinListener, BaseSkinListener, LocalSkinListener2 {
	private SettingLayoutView layoutView;
	private Toast toast;
	SkinDataManager skinManager;
	boolean bound;
	
	protected final void showToast(String text) {
		toast = DisplayUtils.showToastTip(this, toast, text);
	}
	
	ServiceConnection serviceConnection = new SettingServiceConnection(this);

	/** 注册布局数据监听 **/
	void registerSkinListener() {
		// Type 16 is the same type this class uses for flags, applySkin and unregistering;
		// skinManager must already be set before this call.
		skinManager.registerListener(16, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				2130903100, null);
		setContentView(view);
		setTitle(2131428492);
		
		if (!bound) {
			Intent intent = new Intent(this, SettingSkinDataService.class);
			bindService(intent, serviceConnection, BIND_AUTO_CREATE);
		}
		layoutView = new SettingLayoutView(this, view, this, this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (layoutView != null) {
			layoutView.refresh();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing and saving are skipped while no manager has been assigned.
		if (this.skinManager != null) {
			skinManager.pause();
			skinManager.saveState();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (skinManager != null) {
			skinManager.unregisterListener(16, this);
		}
		if (bound) {
			unbindService(serviceConnection);
			bound = false;
		}
		layoutView.release();
	}

	@Override
	public final void onLocalSkinChanged(int type, int action, LocalSkinData data) {
		if (layoutView != null) {
			// Action 1 adds data, 2 clears every entry and 4 removes data; any other action only
			// refreshes.
			switch (action) {
			case 1:
				layoutView.addSkin(data);
				break;
			case 2:
				layoutView.clearSkins();
				break;
			case 4:
				layoutView.removeSkin(data);
				break;
			default:
				break;
			}
			layoutView.refresh();
		}
	}

	@Override
	public final void onListCleared() {
	}

	@Override
	public final void onSkinListLoaded(ArrayList list) {
		// Orders the list in three groups. First comes the first item whose flag carries every
		// selected-flag bit. Next come items with the same layout type and universality, in list
		// order. The rest go last. Example: A(type 1), B(type 2, selected), C(type 2), D(type 1),
		// all non-universal, gives B, C, A, D. Every element must be a SettingLayoutData, because
		// of the casts.
		if (layoutView != null) {
			SettingLayoutView view = layoutView;
			ArrayList others = new ArrayList<>();
			ArrayList sorted = new ArrayList<>();
			int selectedType = -1;
			String selectedId = null;
			boolean selectedUniversal = false;
			// 当前使用的布局排在最前
			for (int i = 0; i < list.size(); i++) {
				LocalSkinData data = (LocalSkinData) list.get(i);
				if (data != null) {
					String id = data.getId();
					if (id == null) {
						id = data.getAlternateId();
					}
					if ((skinManager.getFlag(16, id) & SkinConstants.getSelectedFlag())
							== SkinConstants.getSelectedFlag()) {
						selectedId = id;
						selectedType = data.getLayoutType();
						selectedUniversal = ((SettingLayoutData) data).isUniversal();
						sorted.add(data);
						break;
					}
				}
			}
			// 与当前布局同类的布局随后，其余放在最后
			for (int i = 0; i < list.size(); i++) {
				LocalSkinData data = (LocalSkinData) list.get(i);
				if (data != null) {
					String id = data.getId();
					if (id == null) {
						id = data.getAlternateId();
					}
					int layoutType = data.getLayoutType();
					boolean universal = ((SettingLayoutData) data).isUniversal();
					// If nothing was selected, selectedType stays -1, so this group takes only
					// non-universal items with layout type -1.
					if (layoutType == selectedType && universal == selectedUniversal) {
						if (!id.equals(selectedId)) {
							sorted.add(data);
						}
					} else {
						others.add(data);
					}
				}
			}
			if (!others.isEmpty()) {
				sorted.addAll(others);
			}
			view.setSkins(sorted);
			layoutView.refresh();
		}
	}

	@Override
	public final void onDataRefreshed() {
		if (layoutView != null) {
			layoutView.refresh();
		}
	}
	
	@Override
	public final void onSkinAdded(LocalSkinData skin) {
	}

	@Override
	public final void onSkinUpdated(LocalSkinData skin) {
	}

	@Override
	public final void onSkinRemoved(BaseSkinData skin) {
	}

	@Override
	public final int queryFlag(int type, String id) {
		// Without a manager, every item reports DEFAULT_FLAG.
		return skinManager != null ? skinManager.getFlag(type, id) : SkinConstants.DEFAULT_FLAG;
	}

	@Override
	public final void onSkinClicked(BaseSkinData data) {
		if (skinManager == null) {
			return;
		}
		String tag = data.getId();
		if (tag == null) {
			tag = data.getAlternateId();
		}
		int flag = skinManager.getFlag(16, tag);
		// A layout whose flag has bit 0x4000 ignores clicks.
		if ((flag & 0x4000) == 0x4000) {
			return;
		}
		// flag is reused to hold the current layout, which LayoutCompatibility.check compares with
		// the clicked layout's universality.
		flag = skinManager.getCurrentLayout();
		int ret = LayoutCompatibility.check(flag, ((SettingLayoutData)data).isUniversal());
		// Results 33 and 18 show a decision dialog whose listener receives the clicked data; the
		// layout is not applied on this path.
		if (ret == 33
				|| ret == 18) {
			DialogBuilder.createDecisionDialog(this,
					getString(2131427495),
					getString(2131428494),
					new SkinDeleteListener(this, data)).show();
			return;
		}
		
		// An unsupported layout is still applied below; the user only sees a toast.
		boolean print = !((SettingLayoutData)data).isSupported();
		if (print) {
			showToast(getString(2131428495));
		}

		// 设置布局皮肤
		tag = data.getId();
		if (tag == null) {
			tag = data.getAlternateId();
		}
		skinManager.applySkin(tag, 16);
		// 刷新view
		refreshView();
	}
	
	final void refreshView() {
		if (layoutView != null) {
			layoutView.refresh();
		}
	}
	
	@Override
	public final void onSkinPreview(LocalSkinData skin) {
	}
}
