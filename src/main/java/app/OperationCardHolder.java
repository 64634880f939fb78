/*
 * Page that hosts the operation card view and a floating action item. onCreate inflates the layout
 * and gets the float window manager from the service locator. It decodes any prefetched card
 * response carried in the intent and gives it to a new OperationPresenter, which it refreshes at
 * once. Later lifecycle calls are forwarded to that presenter. Clicks go to the presenter
 * (settings button) or to the float manager (float image and close image). Manager changes re-run
 * the float visibility check. Item id 1 is the only float item the page uses.
 */
package app;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.blc.pb.nano.GetCardContentProtos;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.setting.view.operation.OperationCardView;

import java.io.IOException;

public class OperationCardHolder extends BasePage implements View.OnClickListener, FloatWindowListener2, OnBannerShownListener
{

    private ImageButton settingButton;

    private LinearLayout contentLayout;
    private OperationPresenter cardPresenter;
    private SettingViewController dataProvider;
    private BundleContext mContext;
    
    private ImageView floatActionImage;
    private RelativeLayout floatLayout;

    private ImageView floatCloseImage;
    
    private FloatWindowManager cardManager;//悬浮窗数据管理

    /** The page the cards are shown on (4: the operation page). */
    private int entryType;

    /** The intent the page was last shown with. */
    private Intent intent;

    public OperationCardHolder(Context context, SettingViewController dataProvider, BundleContext mContext) {
        super(context);
        this.mContext = mContext;
        this.dataProvider = dataProvider;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void updateIntent(Intent intent) {
        this.intent = intent;
    }

    @Override
    public int getViewType()
    {
        return 10752;
    }

    @Override
    public View getView() {
        return contentLayout;
    }

    @Override
    public void onCreate(Intent savedInstanceState)
    {
        GetCardContentProtos.GetCardContentResponse preFetchedData = null;
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.operation_card_layout, null);

        // The cast assumes the locator returns a FloatWindowManager for id 40; onDestroy
        // unregisters the same id.
        cardManager = (FloatWindowManager) ServiceLocator.acquireService(context, 40);
        // Registers this page so its onChanged override re-checks float visibility; onDestroy
        // removes it.
        cardManager.addListener(this);
        
        floatActionImage = (ImageView)contentLayout.findViewById(R.id.float_action_img);
        floatLayout = (RelativeLayout)contentLayout.findViewById(R.id.operation_float_layout);
        // This must follow both lookups above. updateFloatVisibility does nothing without
        // floatLayout and hides the layout when floatActionImage is missing.
        updateFloatVisibility();
        
        floatCloseImage = (ImageView)contentLayout.findViewById(R.id.float_close_img);

        floatActionImage.setOnClickListener(this);
        floatCloseImage.setOnClickListener(this);

        settingButton = (ImageButton) contentLayout.findViewById(R.id.btn_setting);
        settingButton.setOnClickListener(this);

        OperationCardView cardView = (OperationCardView) contentLayout.findViewById(R.id.operation_view);
        cardView.setOnBannerShownListener(this);
        cardView.setSupportPageLoad(true);

        // Prefetched data arrives as serialized proto bytes in the intent extra. If parsing fails,
        // the stack trace is printed and the presenter receives null.
        if (savedInstanceState.hasExtra("extra_prefetch_operation_data"))
        {
            try
            {
                preFetchedData = GetCardContentProtos.GetCardContentResponse.parseFrom(savedInstanceState.getByteArrayExtra("extra_prefetch_operation_data"));
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        cardPresenter = new OperationPresenter(context, cardView, dataProvider, mContext, preFetchedData);
        cardPresenter.onRefresh();
    }

    @Override
    public void onResume(Intent savedInstanceState, boolean isVisible)
    {
        // Reports FT10801 on each resume when the float item is eligible to show.
        if (floatLayout != null && cardManager.shouldShowItem(1)) {
            if (cardManager != null) {
                cardManager.reportOpLog("FT10801", 1);
            }
        }
        if (cardPresenter != null)
        {
            // prepare runs before onStart on every resume. Both are skipped if onCreate has not
            // built the presenter.
            cardPresenter.prepare();
            cardPresenter.onStart(savedInstanceState, isVisible);
        }
    }

    @Override
    public void onPause()
    {
        if (cardPresenter != null)
            cardPresenter.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (cardPresenter != null)
            cardPresenter.onDestroy();
        if(cardManager != null){
        	cardManager.removeListener(this);
        }
        ServiceLocator.unregisterService(context, 40);
    }

    @Override
    public void onClick(View v)
    {
        // The settings button sends action 1 to the presenter with null arguments and index -1.
        // Every other click is matched by view id.
        if (v == settingButton && cardPresenter != null)
        {
            cardPresenter.onCardAction(1, null, null, -1);
        }else{
        	int id = v.getId();
        	if (id == R.id.float_action_img) {
        		if (cardManager != null) {
        			cardManager.triggerItem(1);
        			// The click is logged with FT10802 only when the float layout is visible after
        			// triggerItem returns.
        			if (floatLayout != null && floatLayout.getVisibility() == View.VISIBLE) {
        				cardManager.reportOpLog("FT10802", 1);
        			}
        		}
			} else if(id == R.id.float_close_img){
				if (cardManager != null) {
					// Closing reports FT10803 and marks item 1 as shown in the manager. It hides
					// the layout at once rather than waiting for onChanged.
					cardManager.reportOpLog("FT10803", 1);
        			cardManager.markItemShown(1);  
        			if (floatLayout != null) {
        				floatLayout.setVisibility(View.GONE);
        			}
        		}
			}
            
        }
    }

    @Override
    public void onBannerShown(int position)
    {
        // cardPresenter is not null-checked here, so this needs onCreate to have run first.
        cardPresenter.onPositionVisible(position);
    }

	@Override
	public void onChanged() {
		 updateFloatVisibility();
	}
	
	/**
	 * The float layout is shown only when the manager allows item 1 and returns an item for that
	 * id. The item's picture URL is loaded into the float image before the layout is made visible.
	 * Without a manager or layout nothing changes.
	 */
	private void updateFloatVisibility() {
		if (cardManager !=null && floatLayout != null) {
			if (!cardManager.shouldShowItem(1)) {
				floatLayout.setVisibility(View.GONE);
				return;
			}
			
			FloatWindowItem item = cardManager.getItemById(1);
			if (item == null || floatActionImage == null) {
				floatLayout.setVisibility(View.GONE);
				return;
			}
			ImageLoader.getWrapper().load(context, item.getPicUrl(), floatActionImage);
			floatLayout.setVisibility(View.VISIBLE);
		}
		
	}
}
