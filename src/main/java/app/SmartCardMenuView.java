/*
 * Builds the popup's content: a horizontal list of cards taken from the search-suggestion
 * manager's candidate data for the current text. An adapter attached to the list loads card images
 * and handles clicks. initView runs once from the constructor and stops early, leaving the list
 * without an adapter, whenever the host, manager, candidate data or card list is missing or of the
 * wrong type. The kept card list and candidate data are later read by onItemClick for click
 * logging, and dismiss closes the enclosing popup, as the adapter's release does after a card is
 * opened.
 */
package app;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateData;
import com.iflytek.inputmethod.api.search.data.SearchSugCandidateSmartCardData;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.input.view.display.smartcard.SmartCardRecycleView;
import com.iflytek.inputmethod.input.view.display.smartcard.SmoothScrollLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * popupwindow包裹智能推荐内容
 */

public class SmartCardMenuView extends FrameLayout {
    private Context context;
    private ConfigProvider searchHost;
    private KeyboardLayoutProvider settings;
    private PopupWindow popup;

    /**
     * Card models in display order; the adapter and onItemClick index into this same list, so
     * positions must match.
     */
    private List<SearchSugItemInfo> cards;

    //如果是search sug的sdk返回的数据，则用到以下字段
    private SearchSugCandidateData candidateData;
    private SearchSugCandidateSmartCardData smartCardData;

    public SmartCardMenuView(PopupWindow parent, Context context, ConfigProvider searchHost, KeyboardLayoutProvider settings) {
        super(context);
        this.context = context;
        this.settings = settings;
        this.popup = parent;
        this.searchHost = searchHost;
        initView();
    }

    private void initView() {
        if (searchHost == null) {
            return;
        }
        // Inflated with no parent, so full-size layout params are set by hand before the view is
        // added.
        View container = LayoutInflater.from(context).inflate(R.layout.smart_card_recycler, null);
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        SmartCardRecycleView recyclerView = (SmartCardRecycleView) container.findViewById(R.id.smart_cart_recycle);
        SmoothScrollLayoutManager layoutManager = new SmoothScrollLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        addView(container);

        // Created before the manager checks, so an early return below leaves an empty list rather
        // than null.
        cards = new ArrayList<>();
        ISearchSugManager sugManager = searchHost.getSearchSugManager();
        if (sugManager == null) {
            return;
        }
        candidateData = sugManager.getSearchSugCandidateData("18");
        if (candidateData == null) {
            return;
        }
        // Only candidate data of the smart-card subtype carries cards; anything else ends setup
        // here.
        if (!(candidateData instanceof SearchSugCandidateSmartCardData)) {
            return;
        }
        smartCardData = (SearchSugCandidateSmartCardData) candidateData;
        List<SearchSugProtos.QuerySugCard> sugCards = smartCardData.getSugCards(searchHost.getCurrentText());
        if (sugCards == null) {
            return;
        }


        // stays true only while every card has a title
        boolean showImage = true;
        for (SearchSugProtos.QuerySugCard sugCard : sugCards) {
            SearchSugItemInfo itemInfo = new SearchSugItemInfo();
            if (showImage && TextUtils.isEmpty(sugCard.title)) {
                showImage = false;
            }
            // Proto fields are stored under these setter names and read back through the matching
            // getters by the adapter when it rebuilds the click event. Both sides must therefore
            // change together.
            itemInfo.setText(sugCard.title);
            itemInfo.setType(sugCard.mattype);
            itemInfo.setSource(sugCard.maturl);
            itemInfo.setUrl(sugCard.biztype);
            itemInfo.setLabel(sugCard.pkgname);
            itemInfo.setLevel(sugCard.action);
            itemInfo.setTitle(sugCard.actionparam);
            itemInfo.setTimestamp(sugCard.id);
            cards.add(itemInfo);
        }
        // The flag also goes to the adapter as its text mode. When every card has a title,
        // including when there are no cards, the list has no background; otherwise it gets the
        // card background.
        if (showImage) {
            // setBackground exists only from API 16; older releases need the deprecated setter.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                recyclerView.setBackground(null);
            } else {
                recyclerView.setBackgroundDrawable(null);
            }
        } else {
            recyclerView.setBackgroundResource(R.drawable.smart_card_bg);
        }


        // This map is handed to the adapter, whose op logging writes opcode, result and card keys
        // into it on every report.
        Map<String, String> logMap = new HashMap<>();
        logMap.put("d_planid", candidateData.getPlanId());
        logMap.put("d_pkg", candidateData.getPkgName());
        logMap.put("d_keyword", candidateData.getKeyWord());

        int offset = settings.getTopOffset();
        recyclerView.setup(offset, this, cards.size());

        SmartCardRecycleAdapter adapter = new SmartCardRecycleAdapter(cards, searchHost, settings, context, recyclerView,
                this, logMap, showImage, smartCardData.getSusMode());

        //传进来的top is based on 1080 width
        float ratio = offset / 1080f;

        // Edge padding and gap scale with the offset. For example, an offset of 540 gives ratio
        // 0.5, 45 px at both ends and 20 px between cards.
        recyclerView.addItemDecoration(new SpaceItemDecoration2((int)(90 * ratio), (int)(40 * ratio), cards.size()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Logs a click for the card at position; an index outside the card list throws.
     */
    public void onItemClick(int position) {
        if (Logging.isDebugLogging()) {
            Logging.d("SmartCardMenuView", "onViewItem " + position);
        }

        SearchSugItemInfo info = cards.get(position);
        if (info != null) {
            reportItemClick(info);
        }
    }

    /**
     * Sends an op log with the keyword, plan, package and the card id kept in its timestamp field.
     * When the sus mode equals "21" it also sends an ad log of type view, using the card's stored
     * title as landing. Does nothing without candidate data.
     */
    private void reportItemClick(SearchSugItemInfo info) {
        if (candidateData == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("opcode", "FT21012");
        map.put("d_keyword", candidateData.getKeyWord());
        map.put("d_planid", candidateData.getPlanId());
        map.put("d_pkg", candidateData.getPkgName());
        map.put("d_card", String.valueOf(info.getTimestamp()));
        LogAgent.collectOpLog(map, "oplog_settle");
        if (smartCardData != null && TextUtils.equals(smartCardData.getSusMode(), "21")) {
            HashMap<String, String> adMap = new HashMap<String, String>();
            adMap.put("type", "view");
            adMap.put("landing", info.getTitle());
            adMap.put("adSlot", "smart_card_ad");
            LogAgent.collectAdBackLog(adMap);
        }
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

}
