/*
 * Shows skin pages under a top tab bar and passes skin-service events on to those pages.
 * buildContent turns each TabItem into a SkinTab according to its type, gives the page views to
 * the adapter, and then loads and selects the start page; selectTab later moves the selection and
 * loads or refreshes the target page. The constructor binds the skin data service, and
 * bindPluginService binds the plugin service on demand; both connection objects are built with
 * this view. registerSkinListeners routes listener and net-handler callbacks back here, and they
 * reach the tabs either all at once or filtered by tab type. onDestroy releases the tabs, the
 * listeners and both bindings.
 */
package com.iflytek.inputmethod.setting.skin.theme.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.support.v4.view.u;

import com.iflytek.business.operation.entity.NetworkRecommendSkin;
import com.iflytek.inputmethod.plugin.service.PluginService;
import com.iflytek.inputmethod.plugin.service.PluginServiceBinder;
import com.iflytek.inputmethod.setting.skin.manager.listener.BaseSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.LocalSkinListener;
import com.iflytek.inputmethod.setting.skin.manager.listener.NetSkinHandler;
import com.iflytek.inputmethod.setting.skin.manager.data.LocalSkinData;
import com.iflytek.inputmethod.setting.skin.manager.impl.SettingSkinDataService;
import com.iflytek.inputmethod.setting.skin.constant.SkinConstants;
import com.iflytek.inputmethod.setting.view.BasePageTopTabView;
import com.iflytek.inputmethod.setting.view.TabButton;
import com.iflytek.inputmethod.setting.view.TabItem;
import com.iflytek.inputmethod.setting.view.TabPageCallback;
import com.iflytek.logcollection.IFlyLogger;

import java.util.ArrayList;

public class SkinTopTabView extends BasePageTopTabView 
implements u, LocalSkinListener, BaseSkinListener, NetSkinHandler, TabPageCallback {
    /**
     * Kept parallel to tabs: entry i is the page for TabItem i, and selectTab and onDestroy rely
     * on this. It stays null until buildContent runs, which is why several callbacks check it.
     */
    ArrayList skinTabs;
    /**
     * Null until the skin service connects, so refreshSkinData and querySkinStatus check it before
     * use.
     */
    SettingSkinDataService skinDataService;
    boolean serviceBound;
    /**
     * Holds the value returned by bindService, so a failed bind leaves it false and the next call
     * tries again.
     */
    boolean pluginBound;
    PluginConnection pluginConnection;
    PluginServiceBinder pluginHost;

    // Hands the connected services to every tab.
    void notifyServicesConnected() {
        for (SkinTab tab : (ArrayList<SkinTab>) skinTabs) {
            tab.onServicesConnected(skinDataService, pluginHost);
        }
    }

    /**
     * Registers under key 1, the same key that onDestroy uses to remove both registrations.
     */
    void registerSkinListeners() {
        skinDataService.addListener(1, (BaseSkinListener) this);
        skinDataService.addNetHandler(1, (NetSkinHandler) this);
    }

    /**
     * The connection is created once and reused for every later bind.
     */
    void bindPluginService() {
        if (!pluginBound) {
            if (pluginConnection == null) {
                pluginConnection = new PluginConnection(this);
            }
            Intent intent = new Intent(context, PluginService.class);
            pluginBound = context.bindService(intent, pluginConnection, Context.BIND_AUTO_CREATE);
        }
    }
	
    public SkinTopTabView(Activity context) {
        super(context, null);
        
        // serviceBound decides here whether to bind, and onDestroy uses it to decide whether to
        // unbind.
        if (!serviceBound) {
            Intent intent = new Intent(this.context,
                                       SettingSkinDataService.class);
            this.context.bindService(intent, skinServiceConnection, Context.BIND_AUTO_CREATE);
        }
    }
	
    @Override
    public final void init(Context context) {
    	setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    	setOrientation(VERTICAL);
    	
    	buildTabBar(context);
        buildContent(context);
    }
	
    @Override
	public final int getTabType() {
		return 0;
	}
	
    @Override
    protected final void buildTabs() {
        // Adds a single tab item of type 0, using a drawable and a label looked up by resource id.
        Drawable icon = context.getResources().getDrawable(2130837704);
        TabItem tabItem = new TabItem(null, null, context.getString(2131428543), 0, icon);
        tabs.add(tabItem);
    	((TabItem) this.tabs.get(super.pendingIndex)).markDefault();
    }

    @Override
    protected final void buildContent(Context context) {
        super.buildContent(context);

        // The first page is the start page unless a default item points somewhere else.
        int showOnStartIndex = 0;
        skinTabs = new ArrayList();
        ArrayList views = new ArrayList();
        int tabs_count = tabs.size();
        for (int i = 0; i < tabs_count; ++i) {
            TabItem tabItem = (TabItem) tabs.get(i);
            SkinTab tab = null;

			switch (tabItem.getType()) {
			case 0:
				tab = new ThemeSkinTab((Activity)context);
				break;
			case 1:
				tab = new LayoutSkinTab((Activity)context, this);
				break;
			case 2:
				tab = new FontSkinTab((Activity)context, this);
				break;
			case 3:
				tab = new SettingSkinTab((Activity)context);
				break;
			default:
				break;
			}
			// A default tab becomes the start page only if it is not loaded yet, and the last such
			// match wins. For example, if the default item at index 2 is already loaded,
			// showOnStartIndex stays 0.
			if (tabItem.isDefault() && !tab.isLoaded()) {
				showOnStartIndex = i;
			}

			// Views and tabs are appended in the same order, so page i of the adapter shows
			// skinTabs entry i.
			views.add(tab.getView());
			skinTabs.add(tab);
        }

        setAdapter(views);
        addPageChangeListener(this);

        // The start page is loaded before onTabSelected runs, so it has content when it is first
        // shown.
        SkinTab tab = (SkinTab) skinTabs.get(showOnStartIndex);
        if (!tab.isLoaded()) {
            tab.load();
        }
        onTabSelected(showOnStartIndex);
    }
	
	@Override
	public final void onTabChanged(int index) {
        
    }
	
    @Override
    public final void selectTab(int index) {
        // An index out of range falls back to 0; for example, index 5 with four tabs selects the
        // first tab.
        if (index < 0 || index >= tabs.size()) {
            index = 0;
        }

        // Every selection flag is cleared first, so exactly one tab ends up selected.
        for (SkinTab tab : (ArrayList<SkinTab>) skinTabs) {
            tab.setSelected(false);
        }

        SkinTab newTab = (SkinTab) skinTabs.get(index);
        newTab.setSelected(true);

        // The rest runs only on a real change. Both the old and the new tab get the new index, so
        // each can tell whether it is the target.
        if (index != selectedIndex) {
            SkinTab oldTab = (SkinTab) skinTabs.get(selectedIndex);
            oldTab.onPageSelected(index);
            newTab.onPageSelected(index);

            SkinTab tab = (SkinTab) skinTabs.get(index);
            // The first visit to a tab loads it, and later visits refresh it.
            if (!tab.isLoaded()) {
                tab.load();
            } else {
                tab.refresh();
            }

            ((TabButton)tabContainer.getChildAt(index)).select();
            ((TabButton)tabContainer.getChildAt(selectedIndex)).deselect();

            // selectedIndex is updated last because the deselect call above still needs the old
            // index.
            selectedIndex = index;
        }
        
        // Logging runs even when the index did not change, and any index of 3 or more falls into
        // the last branch.
        if (index == 0) {
        	IFlyLogger.collect(3, "1090", 1L);
        } else if (1 == index) {
        	IFlyLogger.collect(3, "1042", 1L);
        }
        else if(2 == index) {
        	IFlyLogger.collect(3, "1043", 1L);
        }
        else {
        	 IFlyLogger.collect(3, "1044", 1L);
        }
    }
	
    @Override
    public final void onResume() {
    }

    @Override
    public final void onShow() {
        // selectedIndex is used as an index into skinTabs, so this only works after buildContent
        // has filled the list.
        if (skinTabs != null && skinTabs.size() > 0) {
            SkinTab item = (SkinTab) skinTabs.get(selectedIndex);
            item.onShow();
        }
    }

	@Override
	public final void refreshSkinData() {
        if (skinDataService != null) {
            skinDataService.cancelDownloads();
        }
	}

    @Override
    public final void onStop() {
        // Assumes buildContent has run; it has no null check on skinTabs.
        for(SkinTab tab : (ArrayList<SkinTab>) skinTabs) {
            tab.onStop();
        }
    }

    @Override
    public final void onDestroy() {
        for(SkinTab tab : (ArrayList<SkinTab>) skinTabs) {
            tab.onDestroy();
        }

        // Removes both registrations made in registerSkinListeners under key 1.
        if (skinDataService != null) {
            skinDataService.removeListener(1, this);
            skinDataService.removeNetHandler(1);
        }
        
        // Only tabs whose item has type 3 need release; the cast relies on buildContent having
        // created a SettingSkinTab for that type.
        int tabCount = skinTabs.size();
        for (int i=0; i<tabCount; ++i) {
            TabItem tabItem = (TabItem) tabs.get(i);
            SkinTab tab = (SkinTab) skinTabs.get(i);

            switch (tabItem.getType()) {
            case 3:
                ((SettingSkinTab)tab).release();
                break;
            default:
                break;
            }
        }

        // Each flag is cleared after unbinding, so a second onDestroy does not unbind again.
        if (serviceBound) {
            context.unbindService(skinServiceConnection);
            serviceBound = false;
        }
        
        if (pluginBound) {
            context.unbindService(pluginConnection);
            pluginBound = false;
        }
    }

    /**
     * Only ThemeSkinTab pages receive the activity result; other tab types ignore it.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SkinTab t : (ArrayList<SkinTab>) skinTabs) {
            if (t instanceof ThemeSkinTab) {
                ((ThemeSkinTab) t).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Initialized after super returns and before the constructor body runs, so it is already set
     * when the constructor binds with it.
     */
    private ServiceConnection skinServiceConnection = new SkinServiceConnection(this);

	@Override
	public final void onHide() {
	}
	
	 @Override
    public final void onShown() {
		 // Uses the same event mapping as selectTab, but based on the stored selectedIndex.
		 if (selectedIndex == 0) {
			IFlyLogger.collect(3, "1090", 1L);
		} else if (1 == selectedIndex) {
			IFlyLogger.collect(3, "1042", 1L);
		}
		else if(2 == selectedIndex) {
			IFlyLogger.collect(3, "1043", 1L);
		}
		 else {
			 IFlyLogger.collect(3, "1044", 1L);
		 }
		 
		 super.onShown();
	}
	@Override
    public void setVisibility(int visibility) {
        // Visibility goes only to the selected tab before the view itself changes.
        if (skinTabs != null && skinTabs.size() > 0) {
            SkinTab item = (SkinTab) skinTabs.get(selectedIndex);
            item.setVisibility(visibility);
        }

    	super.setVisibility(visibility);
    }

    @Override
    public final void onSkinDataUpdated(int type, int subtype, LocalSkinData skinData) {
        // Only events of type 1 are forwarded, and each tab receives the subtype.
        if (type == 1 && skinTabs != null) {
            int count = skinTabs.size();
            for (int i=0; i<count; ++i) {
                ((SkinTab)skinTabs.get(i)).onSkinDataUpdated(subtype, skinData);
            }
        }
    }

	@Override
	public final void onSkinReset() {
		// A reset refreshes every tab, whatever its type.
		if(skinTabs != null){
			int count = skinTabs.size();
			for (int i=0; i<count; ++i) {
				((SkinTab)skinTabs.get(i)).refresh();
            }
		}
	}

    @Override
    public final void onSkinSourceChanged(int type, long sourceId) {
        // Maps the source id to a tab type: 400 gives 1, 6104 gives 2, and any other id gives 3.
        // For example, sourceId 6104 reaches only tabs whose getTabType returns 2.
        int sign = 3;
        if (400L == sourceId) {
            sign = 1;
        } else if (6104L == sourceId) {
            sign = 2;
        }

        for (SkinTab skinTab : (ArrayList<SkinTab>) skinTabs) {
            if (skinTab.getTabType() == sign) {
                skinTab.onSkinSourceChanged(type);
            }
        }
    }

    @Override
    public final void onSkinListLoaded(ArrayList skins, long sourceId, boolean fromOnlineSource, String bundle) {
        // Uses the same source-to-tab-type mapping as onSkinSourceChanged.
        int sign = 3;
        if (400L == sourceId) {
            sign = 1;
        } else if (6104L == sourceId) {
            sign = 2;
        }

        for (SkinTab skinTab : (ArrayList<SkinTab>) skinTabs) {
            if (skinTab.getTabType() == sign) {
                skinTab.onSkinListLoaded(skins, fromOnlineSource, bundle);
            }
        }
    }

    @Override
    public final void onNetworkSkinLoaded(NetworkRecommendSkin networkRecommendSkin,
    		long sourceId, String str) {
    	
    	// Only source 400 maps to a tab type (1). Any other id leaves sign at -1, so only a tab
    	// that reports type -1 would match.
    	int sign = -1;
        if (400L == sourceId) {
            sign = 1;
        }

        for (SkinTab t : (ArrayList<SkinTab>) skinTabs) {
            if (t.getTabType() == sign) {
                t.onNetworkSkinLoaded(networkRecommendSkin, str);
            }
        }
    }
	
	@Override
	public final void onLocalSkinsLoaded(ArrayList skins) {
        // Every tab receives the local skin list, whatever its type.
        if (skinTabs != null) {
            int count = skinTabs.size();
            for (int i=0; i<count; ++i) {
                ((SkinTab)skinTabs.get(i)).onLocalSkinsLoaded(skins);
            }
        }
    }
	
	@Override
	public final void onSkinLoaded() {
    }
	@Override
    public final int querySkinStatus(int sourceId, String strId) {
        // Returns STATUS_IDLE while the skin service is not connected.
        if (skinDataService != null) {
            return skinDataService.getSkinStatus(sourceId, strId);
        } else {
            return SkinConstants.STATUS_IDLE;
        }
    }
}
