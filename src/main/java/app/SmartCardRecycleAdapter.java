/*
 * Supplies the card views for the popup list and drives their image loading and clicks. Binding a
 * card marks its position as loading, shows a placeholder and asks the image loader for the card's
 * source, with this adapter as listener. onFinish and onError match the returned key against every
 * card's source, clear the loading mark and post a LoadResult to AdapterHandler, which calls
 * onImageLoaded back on its thread. Clicks are dispatched by view id, with the position read from
 * a tag stored under that same id; opening a card ends in release, which stops result delivery and
 * dismisses the popup.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.iflytek.common.util.data.BitmapUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.api.search.interfaces.ISearchSugManager;
import com.iflytek.inputmethod.blc.pb.search.nano.SearchSugProtos;
import com.iflytek.inputmethod.common.image.ImageLoader;
import com.iflytek.inputmethod.common.image.OnGlideDrawableResultListener;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;
import com.iflytek.inputmethod.share.ShareHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * recycleview adapter
 */

public class SmartCardRecycleAdapter extends RecyclerView.Adapter implements View.OnClickListener, OnGlideDrawableResultListener {
    private List<SearchSugItemInfo> cards;
    /**
     * Positions with an outstanding load; a loader result is posted only for a position listed
     * here, and posting removes it.
     */
    private List<Integer> loadingPositions = new ArrayList<>();
    KeyboardLayoutProvider settings;
    private RecyclerView recyclerView;
    private SmartCardMenuView menuView;
    private Context context;
    private ConfigProvider searchHost;
    private ShareHelper shareHelper;
    private AdapterHandler handler;
    /**
     * Set by release; AdapterHandler drops every result once it is true.
     */
    boolean released;
    /**
     * True when every card has a title; selects the text layout instead of the image layout.
     */
    private boolean textMode;
    private String sugMode;
    /**
     * Shared with the menu view; reportOp overwrites its opcode, d_ret and d_card entries on each
     * call.
     */
    private Map<String, String> logParams;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder2) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createItemView(viewGroup, position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        onItemRecycled((ItemViewHolder2) holder);
    }

    SmartCardRecycleAdapter(List<SearchSugItemInfo> cards, ConfigProvider searchHost, KeyboardLayoutProvider settings, Context context,
                            RecyclerView recyclerView, SmartCardMenuView menuView, Map<String, String> logParams, boolean textMode, String sugMode) {
        this.cards = cards;
        this.settings = settings;
        this.recyclerView = recyclerView;
        this.context = context;
        this.searchHost = searchHost;
        // Built here, so AdapterHandler binds to the Looper of the thread constructing the
        // adapter, and results arrive on that thread.
        handler = new AdapterHandler(this);
        released = false;
        this.menuView = menuView;
        this.logParams = logParams;
        this.textMode = textMode;
        this.sugMode = sugMode;
    }

    @Override
    public void onFinish(String key, GlideDrawable o) {
        // Every card whose source equals the key is checked, so cards sharing one image each get
        // their own message.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getSource().equals(key)) {
                if (loadingPositions.contains(i)) {
                    // The Integer cast selects remove(Object), dropping the value i instead of the
                    // element at index i.
                    loadingPositions.remove((Integer) i);
                    LoadResult result = new LoadResult();
                    result.setDrawable(o);
                    result.setKey(key);
                    result.setSuccess(true);
                    // Message.obtain reuses a pooled message; code 0 is the only one
                    // AdapterHandler handles.
                    Message msg = Message.obtain();
                    msg.what = 0;
                    msg.arg1 = i;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    @Override
    public void onError(String key, int position) {
        // Same matching as onFinish, but the result carries no drawable and a false success flag.
        for (int i = 0; i < cards.size(); i++) {
            if (cards.get(i).getSource().equals(key)) {
                if (loadingPositions.contains(i)) {
                    loadingPositions.remove((Integer) i);
                    Message msg = Message.obtain();
                    LoadResult result = new LoadResult();
                    result.setKey(key);
                    result.setSuccess(false);
                    msg.what = 0;
                    msg.arg1 = i;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    public ItemViewHolder2 createItemView(ViewGroup viewGroup, int position) {
        int layoutId = textMode ? R.layout.smart_card_item_view : R.layout.smart_card_img_item_view;
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        ItemViewHolder2 holder = new ItemViewHolder2(this, itemView);
        return holder;
    }


    /**
     * Starts a fresh load on every bind; the placeholder replaces whatever image a recycled holder
     * still shows.
     */
    public void bindItem(ItemViewHolder2 viewHolder, int position) {
        SearchSugItemInfo cardInfo = cards.get(position);
        if (viewHolder.titleView != null) {
            viewHolder.titleView.setText(cardInfo.getText());
            // Each clickable view keeps its position under its own id as the tag key, which is how
            // onClick finds the card from v.getId().
            viewHolder.titleView.setTag(R.id.smart_card_title, position);
        }

        if (viewHolder.shareView != null) {
            // The share icon shows only for cards whose level is 100 or 102.
            if (!isImageType(cardInfo)) {
                viewHolder.shareView.setVisibility(View.GONE);
            } else {
                viewHolder.shareView.setVisibility(View.VISIBLE);
            }
            viewHolder.shareView.setTag(R.id.smart_card_share, position);
        }

        viewHolder.imageView.setTag(R.id.smart_card_src, position);
        // The source URL tag lets onImageLoaded tell whether this holder still shows the card the
        // result was for.
        viewHolder.imageView.setTag(R.id.smart_card_img, cardInfo.getSource());
        viewHolder.reloadView.setTag(R.id.smart_card_src_reload, position);
        viewHolder.reloadImageView.setTag(R.id.smart_card_src_reload_img, position);

        viewHolder.imageView.setVisibility(View.VISIBLE);
        viewHolder.reloadView.setVisibility(View.INVISIBLE);

        // The check keeps each position listed once, so one result clears it.
        if (!loadingPositions.contains(position)) {
            loadingPositions.add(position);
        }
        viewHolder.imageView.setImageResource(R.drawable.expression_loading);

        ImageLoader.getWrapper().load(context, cardInfo.getSource(), this);
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Compares the level's decimal string with "100" and "102", which matches exactly those two
     * int values. A null card is not an image type.
     */
    private boolean isImageType(SearchSugItemInfo info) {
        if (info != null) {
            int level = info.getLevel();
            if (TextUtils.equals(String.valueOf(level), "100") || TextUtils.equals(String.valueOf(level), "102")) {
                return true;
            }
        }
        return false;
    }

    /**
     * If no holder is laid out at the position, or its URL tag no longer equals the card's source,
     * the result is dropped. The position is already off the loading list by then, so the next
     * bind starts a new load.
     */
    void onImageLoaded(int position, LoadResult result) {
        SearchSugItemInfo cardInfo = cards.get(position);
        if (cardInfo != null) {
            if (Logging.isDebugLogging()) {
                Logging.d("SmartCardRecycleAdapter", "position: " + position + (result.isSuccess() ? " Finish" : " Error"));
            }
            ItemViewHolder2 viewHolder2 = (ItemViewHolder2) recyclerView.findViewHolderForAdapterPosition(position);
            if (viewHolder2 != null) {
                Object originalUrl = viewHolder2.imageView.getTag(R.id.smart_card_img);
                if (cardInfo.getSource().equals(originalUrl)) {
                    if (result.isSuccess()) {
                        reportOp("FT21015", cardInfo, "suc", true);
                        if (viewHolder2.imageView.getVisibility() != View.VISIBLE) {
                            viewHolder2.imageView.setVisibility(View.VISIBLE);
                        }

                        GlideDrawable drawable = result.getDrawable();
                        Bitmap bitmap = null;
                        boolean animate = false;
                        // A GIF shows its first frame at once and is then loaded again with the
                        // image view as target; any other drawable is converted to a bitmap.
                        if (drawable instanceof GifDrawable) {
                            GifDrawable gif = (GifDrawable) drawable;
                            bitmap = gif.getFirstFrame();
                            animate = true;
                        } else {
                            bitmap = BitmapUtils.drawableToBitmap(drawable);
                        }
                        viewHolder2.imageView.setImageBitmap(bitmap);

                        //重新拿动画
                        if (animate) {
                            ImageLoader.getWrapper().load(context, cardInfo.getSource(), viewHolder2.imageView, true);
                        }

                        if (viewHolder2.reloadView.getVisibility() != View.INVISIBLE) {
                            viewHolder2.reloadView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        // Failure hides the image with INVISIBLE, which keeps its space, and shows
                        // the reload view.
                        reportOp("FT21015", cardInfo, "fail", true);
                        if (viewHolder2.imageView.getVisibility() == View.VISIBLE) {
                            viewHolder2.imageView.setVisibility(View.INVISIBLE);
                        }

                        if (viewHolder2.reloadView.getVisibility() == View.INVISIBLE) {
                            viewHolder2.reloadView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }

    public void onItemRecycled(ItemViewHolder2 viewHolder) {
        super.onViewRecycled(viewHolder);
        RecycledViewCleaner.clean(viewHolder.itemView);
    }

    @Override
    public void onClick(View v) {
        // The tag is read under the view's own id, matching how bindItem stored the position;
        // views with no Integer tag there are ignored.
        int id = v.getId();
        Object tag = v.getTag(id);
        if (tag != null && tag instanceof Integer) {
            int position = (Integer) tag;
            SearchSugItemInfo cardInfo = cards.get(position);
            if (cardInfo != null) {
                // Reload ids are checked before the type tests because the reload image is an
                // ImageView and the reload text a TextView. Reload repeats bindItem's loading
                // steps on the holder if it is on screen, and starts a load even if it is not.
                if (id == R.id.smart_card_src_reload || id == R.id.smart_card_src_reload_img || id == R.id.smart_card_src_reload_txt) {
                    //reload
                    if (!loadingPositions.contains(position)) {
                        loadingPositions.add(position);
                    }
                    ItemViewHolder2 viewHolder2 = (ItemViewHolder2) recyclerView.findViewHolderForAdapterPosition(position);
                    if (viewHolder2 != null) {
                        viewHolder2.imageView.setVisibility(View.VISIBLE);
                        viewHolder2.reloadView.setVisibility(View.INVISIBLE);
                        viewHolder2.imageView.setImageResource(R.drawable.expression_loading);
                    }

                    ImageLoader.getWrapper().load(context, cardInfo.getSource(), this);
                } else if (v instanceof TextView) {
                    if (id == R.id.smart_card_title) {
                        Logging.d("SmartCardRecycleAdapter", cardInfo.getText());
                    }
                } else if (v instanceof ImageView) {
                    if (id == R.id.smart_card_src) {
                        if (searchHost != null) {
                            ISearchSugManager sugManager = searchHost.getSearchSugManager();
                            if (sugManager != null) {
                                reportOp("FT21013", cardInfo, "", true);
                                // The Item is rebuilt from the fields the menu view copied out of
                                // the suggestion card, reversing that mapping.
                                SearchSugProtos.Item item = new SearchSugProtos.Item();
                                item.action = String.valueOf(cardInfo.getLevel());
                                item.actionparam = cardInfo.getTitle();
                                item.biztype = cardInfo.getUrl();
                                item.pkgname = cardInfo.getLabel();
                                sugManager.processSearchSugEvent("18", item);
                                if (TextUtils.equals(sugMode, "21")) {
                                    HashMap<String, String> adMap = new HashMap<String, String>();
                                    adMap.put("type", "click");
                                    adMap.put("landing", item.actionparam);
                                    adMap.put("adSlot", "smart_card_ad");
                                    LogAgent.collectAdBackLog(adMap);
                                }
                                // Reached only when a manager is available; release then stops
                                // result delivery and dismisses the popup.
                                release();
                            }
                        }
                    } else if (id == R.id.smart_card_share) {
                        reportOp("FT21014", cardInfo, "", true);
                        // A new helper is made per share and kept so that release can release the
                        // latest one.
                        shareHelper = new ShareHelper(context.getApplicationContext());
                        shareHelper.launchFriendShare(context.getApplicationContext(), searchHost.getCurrentText(),
                                cardInfo.getText() + cardInfo.getTitle(), cardInfo.getText(), cardInfo.getTitle(), cardInfo.getSource());

                    }
                }
            }
        }
    }

    /**
     * Sets the flag first so results sent after this point are dropped by the handler. It then
     * removes results already queued and dismisses the menu view.
     */
    public void release() {
        released = true;
        if (shareHelper != null) {
            shareHelper.release();
        }
        handler.removeMessages(0);
        if (menuView != null) {
            menuView.dismiss();
        }
    }

    /**
     * The shared map keeps its other entries. opcode, d_ret and d_card are replaced on each call,
     * and an empty ret is written as a null d_ret rather than left over from the previous report;
     * isOplog picks the overload with the "oplog_settle" name.
     */
    private void reportOp(String opCode, SearchSugItemInfo cardInfo, String ret, boolean isOplog) {
        if (logParams == null) {
            logParams = new HashMap<>();
        }
        logParams.put("opcode", opCode);
        if (!TextUtils.isEmpty(ret)) {
            logParams.put("d_ret", ret);
        } else {
            logParams.put("d_ret", null);
        }
        logParams.put("d_card", String.valueOf(cardInfo.getTimestamp()));
        if (isOplog) {
            LogAgent.collectOpLog(logParams, "oplog_settle");
        } else {
            LogAgent.collectOpLog(logParams);
        }
    }
}
