/*
 * Builds the user-center settings tab as a vertical LinearLayout whose item rows are rebuilt every
 * time the tab is shown. init reads the login state from ProcessManager. When logged in, it lays
 * out the account, sync and profile items with their enabled states; when logged out, it adds only
 * the login and register rows and disables the profile items. onClick routes clicks to numbered
 * pages that the presenter opens, and updateInfo lets the presenter fill in account or email
 * descriptions afterwards. A receiver for the "action_mmp" broadcast is registered in the
 * constructor and unregistered in onDestroy, and the static saveLoginInfo writes single login
 * fields into SettingPrefs and, for some keys, into ProcessManager.
 */
package com.iflytek.inputmethod.setting.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.custompreference.item.ButtonItemView;
import com.iflytek.inputmethod.setting.custompreference.item.CustomCheckPreference;
import com.iflytek.inputmethod.setting.custompreference.item.CustomSwitchPreference;
import com.iflytek.inputmethod.setting.view.TabDelegate;
import com.iflytek.inputmethod.setting.view.TabPageCallback;
import com.iflytek.viafly.mmp.MmpConstants;

/**
 * Most lifecycle callbacks forward to the presenter, but onShow rebuilds the item list, so the
 * items show the login state from when the tab was last shown.
 */
public class UserCenterView extends LinearLayout implements View.OnClickListener, UserCenterListener, TabPageCallback
{
	/**
	 * Login state cached by init. onClick uses it instead of a fresh query to decide which items
	 * respond, so it is only as current as the last init.
	 */
	private boolean logined;
	private ButtonItemView loginItem;
	private ButtonItemView registerItem;
	private ButtonItemView userIdItem;
	private ButtonItemView lexiconItem;
	private ButtonItemView skinItem;
	private ButtonItemView emailItem;
	private ButtonItemView signatureItem;
	private CustomSwitchPreference switchItem;
	private CustomCheckPreference accountItem;
	private CustomCheckPreference passwordItem;
	private CustomCheckPreference syncItem;
	Context context;
    private UserCenterPresenter presenter;
    private LinearLayout contentLayout;
    private LinearLayout tabsLayout;
    /**
     * Set once the constructor has registered the receiver, and checked before unregistering in
     * onDestroy.
     */
    private boolean receiverRegistered;

    // Stores one field of the login data received from the broadcast
    static void saveLoginInfo(String key, String value)
    {
        // Keys are matched exactly and case-sensitively, and an unrecognised key is ignored
        // without error; a null key throws NullPointerException because equals is called on it.
        if (key.equals("userid")) {
            // User id, name and sid go to both SettingPrefs and ProcessManager so the persisted
            // and in-process copies agree, while the remaining keys are only persisted.
            SettingPrefs.setUserId(value);
            ProcessManager.getInstance().setUserId(value);
        } else if (key.equals("name")) {
            SettingPrefs.setUserName(value);
            ProcessManager.getInstance().setUserName(value);
        } else if (key.equals("passwordmd5")) {
            SettingPrefs.setPasswordMd5(value);
        } else if (key.equals("sid")) {
            SettingPrefs.setSid(value);
            ProcessManager.getInstance().setSid(value);
        } else if (key.equals("IsPersonal")) {
            // Only the exact string "1" counts as personal; "true", "0" or null all store false.
            SettingPrefs.setPersonal("1".equals(value));
        } else if (key.equals("nickname")) {
            SettingPrefs.setNickname(value);
        } else if (key.equals(MmpConstants.KEY_LOGIN_DATA)) {
            SettingPrefs.setLoginData(value);
        } else if (key.equals("usersetuptime")) {
            SettingPrefs.setUserSetupTime(value);
        }
    }

    public UserCenterView(Context context, TabDelegate delegate)
    {
        super(context);
        this.logined = false;
        // The receiver is created before the registration below, so it is non-null when
        // registerReceiver runs.
        this.loginReceiver = new UserCenterReceiver(this);
        this.context = context;
        this.presenter = new UserCenterPresenter(context, this, delegate);
        // The inflated root holds the whole tab content, and tabsLayout is the container inside it
        // that init empties and refills.
        this.contentLayout = ((LinearLayout)LayoutInflater.from(context).inflate(2130903116, null));
        this.tabsLayout = ((LinearLayout)this.contentLayout.findViewById(R.id.user_center_content));
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        
        addView(this.contentLayout);
        
        // Registering at most once per instance pairs with the single unregister in onDestroy.
        if (!this.receiverRegistered)
        {
	        IntentFilter filter = new IntentFilter();
	        filter.addAction("action_mmp");
	        context.registerReceiver(this.loginReceiver, filter);
	        this.receiverRegistered = true;
        }
    }

    @Override
    public final int getTabType()
    {
        // Constant identifier this page reports through TabPageCallback.
        return 2;
    }

    @Override
    public final void init(Context context)
    {
    	// All of the rebuilding below, including item creation, runs only when the content
    	// container was found; otherwise init does nothing.
    	if (tabsLayout != null)
    	{
    		int childCount = tabsLayout.getChildCount();
    		// Inner group layouts are emptied first so the reused item views lose their old
    		// parent; Android throws IllegalStateException if a view that still has a parent is
    		// added to another group later in this call.
    		for (int j = 0; j < childCount; j++)
            {
    			View localView = tabsLayout.getChildAt(j);
    			if ((localView instanceof LinearLayout))
    				((LinearLayout)localView).removeAllViews();
            }
    		tabsLayout.removeAllViews();
    	
    	// These four logged-in items are dropped and recreated on each call, while the other items
    	// are created once and reused across calls.
    	accountItem = null;
    	passwordItem = null;
    	syncItem = null;
    	switchItem = null;
    	
    	if (userIdItem == null)
        {
            userIdItem = new ButtonItemView(context, 2131427524);
        }
        if (skinItem == null)
        {
            skinItem = new ButtonItemView(context, 2131427531);
        }
        if (lexiconItem == null)
        {
        	lexiconItem = new ButtonItemView(context, 2131427526);
        }
        if (emailItem == null)
        {
            emailItem = new ButtonItemView(context, 2131427530);
        }
        
        Resources localResources = this.context.getResources();
        
        // Selects which of the two layouts is built, and is kept for onClick.
        this.logined = ProcessManager.getInstance().getLoginState().isLogined();
        
        if (logined)//用户已经登录
        {
	        int j;
	        //添加选项卡
	        if (accountItem == null)
	        {
	        	accountItem = new CustomCheckPreference(context, 2131427534);
	        }
	        if (passwordItem == null)
	        {
	        	passwordItem = new CustomCheckPreference(context, 2131427535);
	        }
	        if (syncItem == null)
	        {
	        	syncItem = new CustomCheckPreference(context, 2131427533);
	        }
	        if (switchItem == null)
	        {
	        	switchItem = new CustomSwitchPreference(context, 2131427532, 2131428054);
	        }
	        
	        // Any nonzero stored switch value counts as on.
	        if (SettingPrefs.getSwitchState() == 0)
	        {
	        	this.switchItem.setChecked(false);
	        }
	        else
	        {
	        	this.switchItem.setChecked(true);
	        }
	        
	        if (this.switchItem.isChecked())
	        {
	        	j = 1;
	        }
	        else
	        {
	        	j = 0;
	        }
	        // Writing the value back normalises it to 0 or 1; for example, a stored 5 reads as on
	        // and is saved as 1.
	        SettingPrefs.setSwitchState(j);
	        
	        // The order of the addView calls into tabsLayout below sets the order on screen:
	        // account header, the user id/skin/switch group, password header, the lexicon/email
	        // group, sync header, then the signature group.
	        LinearLayout localLinearLayout2 = new LinearLayout(this.context);
	        styleLayout(localLinearLayout2, localResources);
	        if (signatureItem == null)
        	{
	        	signatureItem = new ButtonItemView(context, 2131427573);
        	}
	        String str = SettingPrefs.getUserAccount();
	        // A blank or whitespace-only account leaves the description as it was.
	        if ((str != null) && (str.trim().length() != 0))
	        {
	        	setAccountText(str, true);
	        }
	        str = SettingPrefs.getEmailAccount();
	        if ((str != null) && (str.trim().length() != 0))
	        {
	        	setAccountText(str, false);
	        }
	        String str2 = SettingPrefs.getSignature();
	        str2 = str2.trim();
	    	if (str2 != null && str2.trim().length() != 0)
	    	{
	    		// The description is a resource prefix followed by the trimmed signature; a blank
	    		// signature clears it to an empty string.
	    		String str3 = this.context.getString(2131427537);
	            str3 = str3 + str2;
	            signatureItem.setDescription(str3);
	    	}
	    	else
	    	{
	    		signatureItem.setDescription("");
	    	}
	        
	        localLinearLayout2.addView(userIdItem.getView());
	        localLinearLayout2.addView(skinItem.getView());
	        localLinearLayout2.addView(switchItem.getView());
	        
	        LinearLayout localLinearLayout4 = new LinearLayout(this.context);
	        styleLayout(localLinearLayout4, localResources);
	        localLinearLayout4.addView(lexiconItem.getView());
	        localLinearLayout4.addView(emailItem.getView());
	        
	        LinearLayout layItemSignature = new LinearLayout(this.context);
        	styleLayout(layItemSignature, localResources);
        	layItemSignature.addView(signatureItem.getView());
	        
	        tabsLayout.addView(accountItem.getView());
	        tabsLayout.addView(localLinearLayout2);
	        tabsLayout.addView(passwordItem.getView());
	        tabsLayout.addView(localLinearLayout4);
	        tabsLayout.addView(syncItem.getView());
	        tabsLayout.addView(layItemSignature);
	        
	        accountItem.setItemBackground(2131230757);
	        passwordItem.setItemBackground(2131230757);
	        syncItem.setItemBackground(2131230757);
	        
	        // Listeners are attached again on every rebuild, and onClick tells items apart by
	        // comparing the clicked view with each item's view.
	        userIdItem.setOnClickListener(this);
	        userIdItem.setItemBackground(2130837702);
	        userIdItem.hideDivider();//隐藏分割线
	        
	        skinItem.setOnClickListener(this);
	        skinItem.setItemBackground(2130837702);
	        skinItem.hideDivider();//隐藏分割线
	        
	        switchItem.setOnClickListener(this);
	        switchItem.setItemBackground(2130837702);
	        
	        lexiconItem.setOnClickListener(this);
	        lexiconItem.setItemBackground(2130837702);
	        lexiconItem.hideDivider();//隐藏分割线
	        
	        emailItem.setOnClickListener(this);
	        emailItem.setItemBackground(2130837702);
	        
	        signatureItem.setOnClickListener(this);
	        signatureItem.setItemBackground(2130837702);
	        
	        // m colours enabled text, and n colours disabled text and hints.
	        int m = localResources.getColor(2131230753);
	        int n = localResources.getColor(2131230774);
	        this.userIdItem.setItemEnabled(true);
	        this.userIdItem.setTextColor(m);
	        
	        // The lexicon item depends on the user account and the email item on the email
	        // account. When the account is blank, the item is disabled and greyed with a hint, and
	        // onClick ignores it as well.
	        str = SettingPrefs.getUserAccount();
	        if ((str != null) && (str.trim().length() != 0))
	        {
	        	this.lexiconItem.setItemEnabled(true);
	        	this.lexiconItem.setTextColor(m);
	        }
	        else
	        {
	        	this.lexiconItem.setItemEnabled(false);
		        this.lexiconItem.setTextColor(n);
		        this.lexiconItem.setHint(2131427549);
		        this.lexiconItem.setHintColor(n);
	        }
	        
	        this.skinItem.setItemEnabled(true);
	        this.skinItem.setTextColor(m);
	        
	        str = SettingPrefs.getEmailAccount();
	        if ((str != null) && (str.trim().length() != 0))
	        {
	        	this.emailItem.setItemEnabled(true);
	        	this.emailItem.setTextColor(m);
	        }
        else
        {
        	this.emailItem.setItemEnabled(false);
	        this.emailItem.setTextColor(n);
	        this.emailItem.setHint(2131427549);
	        this.emailItem.setHintColor(n);
        }
        }
        else//未登陆
        {
        	// Only login and register get click listeners in this branch. The profile items are
        	// styled and disabled but not added to tabsLayout.
        	if (loginItem == null)
            {
            	loginItem = new ButtonItemView(context, 2131427571);
            }
            if (registerItem == null)
            {
            	registerItem = new ButtonItemView(context, 2131427660);
            }
            LinearLayout layItem1 = new LinearLayout(this.context);
        	styleLayout(layItem1, localResources);
        	layItem1.addView(loginItem.getView());
        	layItem1.addView(registerItem.getView());
        	// A second, inflated section is placed under the login group.
        	LinearLayout layItem2 = (LinearLayout)LayoutInflater.from(context).inflate(2130903117, null);
            tabsLayout.addView(layItem1);
            tabsLayout.addView(layItem2);
        	
        	loginItem.setOnClickListener(this);
        	registerItem.setOnClickListener(this);
        	
        	loginItem.setItemBackground(2130837702);
            loginItem.hideDivider();//隐藏分割线
        	
        	registerItem.setItemBackground(2130837702);
        	
            userIdItem.setItemBackground(2130837702);
            userIdItem.hideDivider();//隐藏分割线
            
            lexiconItem.setItemBackground(2130837702);
            lexiconItem.hideDivider();//隐藏分割线
            
            skinItem.setItemBackground(2130837702);
            skinItem.hideDivider();//隐藏分割线
            
            emailItem.setItemBackground(2130837702);
            
            int i = localResources.getColor(2131230774);
            this.userIdItem.setItemEnabled(false);
            this.userIdItem.setTextColor(i);
            this.userIdItem.clearHint();
        
            this.lexiconItem.setItemEnabled(false);
            this.lexiconItem.setTextColor(i);
            this.lexiconItem.clearHint();
          
            this.skinItem.setItemEnabled(false);
            this.skinItem.setTextColor(i);
            this.skinItem.clearHint();
            
            this.emailItem.setItemEnabled(false);
            this.emailItem.setTextColor(i);
            this.emailItem.clearHint();
        }
    	}
    }
    
    /**
     * Gives every item group built in init the same style: vertical, full width, wrapped height,
     * with a background drawable.
     */
    private static void styleLayout(LinearLayout layout, Resources resources)
    {
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.setBackgroundDrawable(resources.getDrawable(2130837763));
    }
    
    @Override
    public void onClick(View view)
    {
	    	// Accounts are read at click time, so the lexicon and email guards follow the stored
	    	// values even if the displayed items were built earlier.
	    	String str = SettingPrefs.getUserAccount();
	    	String str1 = SettingPrefs.getEmailAccount();

	    	// When logged out, only login (page 2) and register (page 1) respond, and any other
	    	// view is ignored.
	    	if (!this.logined) {
	    		if (view == this.loginItem.getView())
	    			this.presenter.openPage(2);
	    		else if (view == this.registerItem.getView())
	    			this.presenter.openPage(1);
	    		else
	    			return;
	    	} else if (view == this.signatureItem.getView()) {
	    		this.presenter.openPage(3);
	    	} else if (view == this.userIdItem.getView()) {
	    		this.presenter.openPage(4);
	    	} else if (view == this.lexiconItem.getView()) {
	    		// A blank user account makes the click do nothing, matching the disabled look set
	    		// in init.
	    		if ((str == null) || (str.trim().length() == 0))
	    			return;
	    		this.presenter.openPage(5);
	    	} else if (view == this.skinItem.getView()) {
	    		this.presenter.openPage(6);
	    	} else if (view == this.emailItem.getView()) {
	    		if ((str1 == null) || (str1.trim().length() == 0))
	    			return;
	    		this.presenter.openPage(7);
	    	} else if (view == this.switchItem.getView()) {
	    		// Flips the checked state and stores it as 1 for on and 0 for off, the same
	    		// encoding init reads.
	    		CustomSwitchPreference localSwitchItem = this.switchItem;
	    		boolean checked = !this.switchItem.isChecked();
	    		localSwitchItem.setChecked(checked);
	    		int j;
	    		if (!this.switchItem.isChecked())
	    			j = 0;
	    		else
	    			j = 1;
	    		SettingPrefs.setSwitchState(j);
	    	}
    }

    @Override
    public final View getView()
    {
        // The view itself is the tab content.
        return this;
    }

    @Override
    public final void updateInfo(String content, int type)
    {
        String str;
        Resources localResources;
        int k;

        // TYPE_ID (4) writes a prefixed description onto userIdItem and enables the lexicon item;
        // TYPE_EMAIL (6) writes its prefixed description onto skinItem and enables the email item.
        // Any other type is ignored.
        if (type == TYPE_ID) {
            str = this.context.getString(2131427541);
            str = str + content;
            this.userIdItem.setDescription(str);
            this.lexiconItem.clearHint();
            this.lexiconItem.setItemEnabled(true);

            localResources = this.context.getResources();
            k = localResources.getColor(2131230753);
            this.lexiconItem.setTextColor(k);
        } else if (type == TYPE_EMAIL) {
            str = this.context.getString(2131427542);
            str = str + content;
            this.skinItem.setDescription(str);
            this.emailItem.clearHint();
            this.emailItem.setItemEnabled(true);
            localResources = this.context.getResources();
            k = localResources.getColor(2131230753);
            this.emailItem.setTextColor(k);
        }
    }

    /**
     * Unlike updateInfo, this only sets the description and clears the hint. Enabling and
     * colouring are left to the later checks in init on the same stored accounts.
     */
    private void setAccountText(String content, boolean isAccount)
    {
    	if (isAccount)
    	{
    		String str = this.context.getString(2131427541);
	    	str = str + content;
	    	this.userIdItem.setDescription(str);
	    	this.lexiconItem.clearHint();
    	}
    	else
    	{
    		String str = this.context.getString(2131427542);
	    	str = str + content;
	    	this.skinItem.setDescription(str);
	    	this.emailItem.clearHint();
    	}
    }
    
    @Override
    public final void onStart()
    {
        // onStart and onStop are called on the presenter class, not on the presenter instance.
        UserCenterPresenter.onStart();
    }

    @Override
    public final void onShow()
    {
        // Each show rebuilds the items from the current login state, which is how a login or
        // logout made elsewhere appears here.
        init(this.context);
    }

    @Override
    public final void onPause()
    {
        presenter.onPause();
    }

    @Override
    public final void onStop()
    {
        UserCenterPresenter.onStop();
    }

    @Override
    public final void onDestroy()
    {
    	this.presenter.onDestroy();
    	
    	// Unregistering is done only if the constructor registered the receiver, since
    	// unregistering a receiver that was never registered throws IllegalArgumentException.
    	if (this.receiverRegistered)
    	{
	        context.unregisterReceiver(this.loginReceiver);
    	}
    }

    @Override
    public final void onResume()
    {
        this.presenter.onResume();
    }

    /**
     * Created in the constructor with a reference back to this view.
     */
    private BroadcastReceiver loginReceiver;
    /**
     * Type codes accepted by updateInfo.
     */
    private static final int TYPE_EMAIL = 6;
    private static final int TYPE_ID = 4;
}
