/*
 * Sends paged protobuf requests for SMS categories, SMS items, bless categories and bless details,
 * turns each reply into entity objects and posts them to the supplied Handler. Each request method
 * cancels the previous request of its kind before building a new one, so this loader keeps at most
 * one of each in flight. Replies come back through the four listener classes, which call
 * onResponse with an operation type (39, 35, 118 or 119) that selects the parsing branch;
 * dispatchResult then sends a data message, or sendEmptyResult sends an empty one. The paging
 * cursors smsMoreId and blessMoreId are set from the last item of each delivered page and sent
 * with the next request. Bless lock states live in a LockCacheManager that a background task loads
 * at construction.
 */
package app;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.common.lib.net.request.NetRequest;
import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.common.util.log.Logging;
import com.iflytek.common.util.time.TimeUtils;
import com.iflytek.inputmethod.api.search.utils.SearchSugUtils;
import com.iflytek.inputmethod.blc.entity.BasicInfo;
import com.iflytek.inputmethod.blc.entity.SmsCategoryInfo;
import com.iflytek.inputmethod.blc.entity.SmsCategoryItem;
import com.iflytek.inputmethod.blc.entity.SmsInfo;
import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.blc.entity.VariBlessCategoryInfo;
import com.iflytek.inputmethod.blc.entity.VariBlessCategoryItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailInfo;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailItem;
import com.iflytek.inputmethod.blc.entity.VariBlessDetailMediaItem;
import com.iflytek.inputmethod.blc.net.listener.RequestListener;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest;
import com.iflytek.inputmethod.blc.net.request.BlcPbRequest$Builder;
import com.iflytek.inputmethod.blc.net.utils.ClientInfoManager;
import com.iflytek.inputmethod.blc.pb.nano.GetSms;
import com.iflytek.inputmethod.blc.pb.nano.GetSmsCategory;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessCategory;
import com.iflytek.inputmethod.blc.pb.nano.GetVariBlessDetail;
import com.iflytek.inputmethod.depend.config.urladdress.UrlAddresses;
import com.iflytek.sdk.thread.AsyncExecutor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用于请求分类数据
 * 短信，祝福语等
 */
public class ClassifyDataLoader {
    /**
     * Receives every result as a Message: what 1, 3, 4 and 5 carry the item list for SMS
     * categories, SMS items, bless categories and bless details, and what 0, 2, 7 and 6 are the
     * matching empty results.
     */
    private Handler handler;

    //当前正在请求的短信标签
    private int smsCatId = 0;
    //当前正在请求的祝福语标签
    private int blessCatId = 0;
    //当前正在请求的短信列表
    private BlcPbRequest smsRequest;
    //当前正在请求的短信分类
    private BlcPbRequest smsCategoryRequest;
    /**
     * Latest bless category request, kept so the next requestBlessCategories call or destroy can
     * cancel it.
     */
    private BlcPbRequest blessCategoryRequest;
    /**
     * Latest bless detail request; each requestBlessDetails call cancels it before replacing it.
     */
    private BlcPbRequest blessDetailRequest;
    //当前加载短信列表的moreId
    private long smsMoreId;
    //当前加载祝福语列表的moreId
    private int blessMoreId;

    /**
     * Each listener passes its reply to onResponse with its own operation type: 35 for SMS items,
     * 39 for SMS categories, 118 for bless categories and 119 for bless details.
     */
    private RequestListener<GetSms.SmsResponse> smsListener = new SmsResponseListener(this);
    private RequestListener<GetSmsCategory.SmsCtgResponse> smsCategoryListener = new SmsCategoryResponseListener(this);
    private RequestListener<GetVariBlessCategory.BlessCtgResponse> blessCategoryListener = new BlessCategoryResponseListener(this);
    private RequestListener<GetVariBlessDetail.BlessResponse> blessDetailListener = new BlessDetailResponseListener(this);
    /**
     * Lock cache for bless detail items; the constructor loads it in the background, and type 119
     * replies read and add entries while they are parsed.
     */
    LockCacheManager lockStore;

    public ClassifyDataLoader(Handler handler, Context context) {
        this.handler = handler;
        lockStore = new LockCacheManager(context);
        // Loads the lock map off the calling thread, on the serial executor named
        // GreetingsDataManager that updateLockStatus also uses.
        AsyncExecutor.executeSerial(new GreetingsInitTask(this), "GreetingsDataManager");
    }

    /**
     * Requests the child categories of catParentId and returns the RequestManager id. The reply
     * reaches onResponse as type 39 and ends as message 1 or 0.
     */
    public long requestSmsCategories(String catParentId) {
        if (smsCategoryRequest != null) {
            smsCategoryRequest.cancel();
        }
        GetSmsCategory.SmsCtgRequest request = new GetSmsCategory.SmsCtgRequest();
        request.base = ClientInfoManager.getCommonProtos(null, null);
        request.catId = catParentId;
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(smsCategoryListener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(39)
                .version("3.0")
                .cmd("4004")
                .body(request)
                .method(NetRequest.RequestType.POST);
        smsCategoryRequest = builder.build();

        return RequestManager.addRequest(smsCategoryRequest);
    }

    public long requestBlessCategories() {
        if (blessCategoryRequest != null) {
            blessCategoryRequest.cancel();
        }
        GetVariBlessCategory.BlessCtgRequest request = new GetVariBlessCategory.BlessCtgRequest();
        request.base = ClientInfoManager.getCommonProtos(null, null);
        // The parent id for bless categories is fixed here, so callers cannot choose it.
        request.catId = 2000;
        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(blessCategoryListener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(118)
                .version("3.0")
                .cmd("6024")
                .body(request)
                .method(NetRequest.RequestType.POST);
        blessCategoryRequest = builder.build();
        return RequestManager.addRequest(blessCategoryRequest);
    }

    /**
     * Loads the next page of the current SMS category, using the stored smsMoreId cursor.
     */
    public long requestSmsItems() {
        return requestSmsItems(smsCatId);
    }

    /**
     * Switches to catId but keeps smsMoreId, so call resetSmsPaging first when changing category.
     * Example: after a page ending at item id 57 in category 3, requestSmsItems(4) sends catId "4"
     * with moreId "57".
     */
    public long requestSmsItems(int catId) {
        if (smsRequest != null) {
            smsRequest.cancel();
        }
        this.smsCatId = catId;
        GetSms.SmsRequest request = new GetSms.SmsRequest();
        request.base = ClientInfoManager.getCommonProtos("undefine", null);
        //分类id
        request.catId = String.valueOf(smsCatId);
        // 上次请求的同组短信中最后一条id
        request.moreId = String.valueOf(smsMoreId);
        // Page size is a string here but an int in the bless detail request, matching each request
        // message's field type.
        request.size = "10";

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(smsListener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(35)
                .version("3.0")
                .cmd("4005")
                .body(request)
                .method(NetRequest.RequestType.POST);
        smsRequest = builder.build();
        return RequestManager.addRequest(smsRequest);
    }

    /**
     * Loads the next page of the current bless category, using the stored blessMoreId cursor.
     */
    public long requestBlessDetails() {
        return requestBlessDetails(blessCatId);
    }

    /**
     * Changing catId keeps blessMoreId, and setBlessDetailMoreId is the only way this class lets a
     * caller reset it, so set the cursor before requesting a different category.
     */
    public long requestBlessDetails(int catId) {
        if (blessDetailRequest != null) {
            blessDetailRequest.cancel();
        }
        this.blessCatId = catId;
        GetVariBlessDetail.BlessRequest request = new GetVariBlessDetail.BlessRequest();
        request.base = ClientInfoManager.getCommonProtos("undefine", null);
        request.catId = blessCatId;
        request.size = 10;
        request.moreId = blessMoreId;

        BlcPbRequest$Builder builder = new BlcPbRequest$Builder();
        builder.listener(blessDetailListener)
                .url(UrlAddresses.getUrlNonblocking("operationblc"))
                .operionType(119)
                .version("3.0")
                .cmd("6025")
                .body(request)
                .method(NetRequest.RequestType.POST);
        blessDetailRequest = builder.build();
        return RequestManager.addRequest(blessDetailRequest);
    }

    /**
     * Overrides the bless paging cursor; dispatchResult overwrites it again with the last id of
     * each delivered page.
     */
    public void setBlessDetailMoreId(int moreId) {
        blessMoreId = moreId;
    }

    /**
     * Converts a raw reply into a BasicInfo for operationType and passes it to dispatchResult. A
     * non-zero errorCode, a null response, or any exception while parsing or dispatching produces
     * one empty message through sendEmptyResult instead. Such an exception can come from a catId
     * that Integer.valueOf cannot parse, or an item id that Long.valueOf cannot parse.
     */
    public void onResponse(int errorCode, Object response, long requestId, int operationType) {
        if (errorCode == 0 && response != null) {
            BasicInfo info = null;
            try {
                switch (operationType) {
                    case 39: // 短信分类
                        GetSmsCategory.SmsCtgResponse smsCategoryResponse
                                = (GetSmsCategory.SmsCtgResponse) response;
                        List<GetSmsCategory.SmsCtgCategory> cats = null;
                        // A null or empty category array leaves cats null, so info stays null and
                        // dispatchResult sends the empty message 0; the other three branches
                        // handle empty replies the same way.
                        if (smsCategoryResponse.cat != null && smsCategoryResponse.cat.length > 0) {
                            cats = new ArrayList<>();
                            for (GetSmsCategory.SmsCtgCategory cat : smsCategoryResponse.cat) {
                                cats.add(cat);
                            }
                        }
                        if (cats != null && !cats.isEmpty()) {
                            SmsCategoryInfo smsCategoryInfo = new SmsCategoryInfo();
                            smsCategoryInfo.mSuccessful = true;
                            ArrayList<SmsCategoryItem> smsCategoryItems = new ArrayList<>();
                            for (GetSmsCategory.SmsCtgCategory cat : cats) {
                                SmsCategoryItem smsCategoryItem = new SmsCategoryItem();
                                smsCategoryItem.mClassId = Integer.valueOf(cat.catId);
                                smsCategoryItem.mContent = cat.desc;
                                smsCategoryItem.mTitle = cat.name;
                                smsCategoryItems.add(smsCategoryItem);
                            }
                            smsCategoryInfo.mSmsCategoryItems = smsCategoryItems;
                            info = smsCategoryInfo;
                        }
                        break;
                    case 35: // 短信列表
                        GetSms.SmsResponse smsResponse =
                                (GetSms.SmsResponse) response;
                        List<GetSms.SmsCategory> smsCategories = null;
                        if (smsResponse.cat != null && smsResponse.cat.length > 0) {
                            smsCategories = new ArrayList<>();
                            for (GetSms.SmsCategory cat : smsResponse.cat) {
                                smsCategories.add(cat);
                            }
                        }
                        if (smsCategories != null && !smsCategories.isEmpty()) {
                            // Only the first category in the reply is read; any later categories
                            // are ignored.
                            GetSms.SmsCategory smsCat = smsCategories.get(0);
                            SmsInfo smsInfo = new SmsInfo();
                            ArrayList<SmsItem> smsItems = new ArrayList<>();
                            // End times are parsed with the pattern yyyy-MM-dd HH:mm into epoch
                            // milliseconds, and buildSmsItems later drops any item whose time is
                            // not after the current time.
                            SimpleDateFormat simpleDateFormat = TimeUtils.obtainSimpleDateFormat("yyyy-MM-dd HH:mm");
                            for (GetSms.SmsItem smsItem : smsCat.item) {
                                SmsItem item = new SmsItem();
                                item.mCatergoryId = Long.valueOf(smsItem.id);
                                item.mTitle = smsItem.title;
                                item.mContent = smsItem.content;
                                String endTime = smsItem.endTime;
                                // If an end time does not match the pattern, mValidPeriod keeps
                                // the value it had when the SmsItem was created, and the item is
                                // still added.
                                try {
                                    Date date = simpleDateFormat.parse(endTime);
                                    item.mValidPeriod = date.getTime();
                                } catch (ParseException e) {
                                    //do nothing
                                }

                                smsItems.add(item);
                            }
                            smsInfo.mSuccessful = true;
                            smsInfo.mSmsItems = smsItems;
                            info = smsInfo;
                        }
                        break;
                    case 118: // 祝福语分类
                        GetVariBlessCategory.BlessCtgResponse blessCatResponse
                                = (GetVariBlessCategory.BlessCtgResponse) response;
                        List<GetVariBlessCategory.BlessCategory> blessCats = null;
                        if (blessCatResponse.cat != null && blessCatResponse.cat.length > 0) {
                            blessCats = new ArrayList<>();
                            for (GetVariBlessCategory.BlessCategory cat : blessCatResponse.cat) {
                                blessCats.add(cat);
                            }
                        }
                        // Bless results never set mSuccessful, because dispatchResult checks that
                        // flag only for types 39 and 35.
                        if (blessCats != null && !blessCats.isEmpty()) {
                            VariBlessCategoryInfo blessCategoryInfo = new VariBlessCategoryInfo();
                            ArrayList<VariBlessCategoryItem> blessCategoryItems = new ArrayList<>();
                            for (GetVariBlessCategory.BlessCategory cat : blessCats) {
                                VariBlessCategoryItem bcatItem
                                        = new VariBlessCategoryItem(cat.catId, cat.name, cat.desc);
                                blessCategoryItems.add(bcatItem);
                            }
                            blessCategoryInfo.setCategoryItems(blessCategoryItems);
                            info = blessCategoryInfo;
                        }
                        break;
                    case 119: // 祝福语详情
                        GetVariBlessDetail.BlessResponse blessResponse
                                = (GetVariBlessDetail.BlessResponse) response;
                        List<GetVariBlessDetail.BlessItem> blessItems = null;
                        if (blessResponse.item != null && blessResponse.item.length > 0) {
                            blessItems = new ArrayList<>();
                            for (GetVariBlessDetail.BlessItem bitem : blessResponse.item) {
                                blessItems.add(bitem);
                            }
                        }

                        if (blessItems != null && !blessItems.isEmpty()) {
                            VariBlessDetailInfo blessDetailInfo = new VariBlessDetailInfo();
                            ArrayList<VariBlessDetailItem> detailItems = new ArrayList<>();
                            for (GetVariBlessDetail.BlessItem bitem : blessItems) {
                                VariBlessDetailItem detailItem = new VariBlessDetailItem();
                                // The server marks a locked item with isLock == 1; any other value
                                // means unlocked.
                                boolean locked = bitem.isLock == 1;
                                detailItem.isLock = locked;
                                detailItem.mContent = bitem.content;
                                detailItem.mId = bitem.id;
                                detailItem.mImageUrl = bitem.imageUrl;
                                detailItem.mPreviewUrl = bitem.previewUrl;
                                detailItem.mTitle = bitem.title;
                                detailItem.mVideoUrl = bitem.videoUrl;
                                // mMediaItems is assigned only when the reply has media items;
                                // otherwise the field keeps the value it had when
                                // VariBlessDetailItem was constructed.
                                ArrayList<VariBlessDetailMediaItem> mediaItems = null;
                                if (bitem.mediaItem != null && bitem.mediaItem.length > 0) {
                                    mediaItems = new ArrayList<>();
                                    for (GetVariBlessDetail.MediaItem mdItem : bitem.mediaItem) {
                                        VariBlessDetailMediaItem mitem = new VariBlessDetailMediaItem();
                                        mitem.mId = mdItem.id;
                                        mitem.mExpImgUrl = mdItem.expImgUrl;
                                        mitem.mWidth = ConvertUtils.getInt(mdItem.width);
                                        mitem.mHeight = ConvertUtils.getInt(mdItem.height);
                                        mitem.mMin = mdItem.min;
                                        mitem.mMax = mdItem.max;
                                        mitem.mType = mdItem.type;
                                        mediaItems.add(mitem);
                                    }
                                }

                                if (mediaItems != null) {
                                    detailItem.mMediaItems = mediaItems;
                                }

                                // Only items the server reports as locked touch the store. If
                                // lockStore.isLocked returns false for the id, an entry with
                                // status true is added and the item stays locked. Otherwise the
                                // item's isLock is replaced by the stored status from
                                // getLockStatus. Unlocked items are passed through unchanged.
                                if (detailItem.isLock) {
                                    if (!lockStore.isLocked(String.valueOf(detailItem.mId))) {
                                        GreetingsLockEntry lockEntry = new GreetingsLockEntry();
                                        lockEntry.setItemId(String.valueOf(detailItem.mId));
                                        lockEntry.setStatus(true);
                                        lockStore.addLock(lockEntry);
                                    } else {
                                        //already recorded, use the stored lock status
                                        boolean status = lockStore.getLockStatus(String.valueOf(detailItem.mId));
                                        detailItem.isLock = status;
                                    }
                                }

                                detailItems.add(detailItem);
                            }
                            blessDetailInfo.setDetailItems(detailItems);
                            info = blessDetailInfo;
                        }
                        break;
                }

                // Runs for every type even when info is still null, and dispatchResult then sends
                // the empty message.
                dispatchResult(errorCode, info, requestId, operationType);
            } catch (Exception e) {
                // Only SMS list failures print a stack trace, and only when debug logging is on.
                if (operationType == 35 && Logging.isDebugLogging()) {
                    e.printStackTrace();
                }
                sendEmptyResult(operationType);
            }

        } else {
            sendEmptyResult(operationType);
        }
    }

    /**
     * Sends one message per call: a data message when the parsed list for operationType is
     * non-empty, otherwise the matching empty message. Types 39 and 35 also require mSuccessful to
     * be true, and an unknown operationType ends in what -1.
     */
    public void dispatchResult(int errorCode, BasicInfo responseInfo, long requestId, int operationType) {
        boolean isSuccess = false;

        if (operationType == 39) {
            if (errorCode == 0 && responseInfo != null && responseInfo.mSuccessful) {
                if (responseInfo instanceof SmsCategoryInfo) {
                    ArrayList<SmsCategoryItem> smsCategoryItems
                            = ((SmsCategoryInfo) responseInfo).mSmsCategoryItems;
                    if (smsCategoryItems != null && smsCategoryItems.size() > 0) {
                        isSuccess = true;
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = smsCategoryItems;
                        handler.sendMessage(message);
                    }
                }
            }
        } else if (operationType == 118) {
            if (errorCode == 0 && responseInfo != null) {
                if (responseInfo instanceof VariBlessCategoryInfo) {
                    ArrayList<VariBlessCategoryItem> blessCategoryItems
                            = ((VariBlessCategoryInfo) responseInfo).getCategoryItems();
                    if (blessCategoryItems != null && blessCategoryItems.size() > 0) {
                        isSuccess = true;
                        Message message = Message.obtain();
                        message.what = 4;
                        message.obj = blessCategoryItems;
                        handler.sendMessage(message);
                    }
                }
            }
        } else if (operationType == 119) {
            if (errorCode == 0 && responseInfo != null) {
                if (responseInfo instanceof VariBlessDetailInfo) {
                    ArrayList<VariBlessDetailItem> detailItems
                            = ((VariBlessDetailInfo) responseInfo).getDetailItems();
                    if (detailItems != null && detailItems.size() > 0) {
                        isSuccess = true;
                        Message message = Message.obtain();
                        message.what = 5;
                        message.obj = detailItems;
                        handler.sendMessage(message);

                        // The last delivered item's id becomes the cursor for the next
                        // requestBlessDetails call. For example, a page with ids 10 to 19 makes
                        // the next request send moreId 19.
                        int lastIndex = detailItems.size() - 1;
                        VariBlessDetailItem lastItem = detailItems.get(lastIndex);
                        blessMoreId = lastItem.mId;
                    }
                }
            }
        } else if (operationType == 35) {
            if (errorCode == 0 && responseInfo != null && responseInfo.mSuccessful) {
                if (responseInfo instanceof SmsInfo) {
                    // Drops expired items and items with empty content, and rewrites the content
                    // of the rest, so message 3 may carry fewer items than the reply had.
                    ArrayList<SmsItem> smsItems = buildSmsItems(responseInfo);
                    if (smsItems != null && !smsItems.isEmpty()) {
                        isSuccess = true;
                        Message message = Message.obtain();
                        message.what = 3;
                        message.obj = smsItems;
                        handler.sendMessage(message);

                        // The cursor comes from the last item shown, not the last item in the
                        // reply; if the reply's final item was expired, the next request sends an
                        // earlier item's id as moreId.
                        int lastIndex = smsItems.size() - 1;
                        SmsItem lastItem = smsItems.get(lastIndex);
                        smsMoreId = lastItem.mCatergoryId;
                    }
                }
            }
        }

        // Catches every branch where no data message was sent, so each dispatchResult call posts
        // exactly one message.
        if (!isSuccess) {
            sendEmptyResult(operationType);
        }
    }

    /**
     * Sends a message with no object, so the handler tells an empty or failed result from data by
     * its what code alone; an unknown type sends -1.
     */
    public void sendEmptyResult(int operationType) {
        int what = -1;
        switch (operationType) {
            case 39:
                what = 0;
                break;
            case 35:
                what = 2;
                break;
            case 118:
                what = 7;
                break;
            case 119:
                what = 6;
                break;
        }
        handler.sendEmptyMessage(what);
    }

    /**
     * Keeps only items whose end time is in the future and whose content is non-empty, and
     * rewrites each kept item in place: mContent becomes the display text and mCommitContent the
     * text to commit. Inside the content, a run opened by "($" and closed by ")" holds codes
     * separated by "$", and each code becomes one code point in the committed text.
     */
    private ArrayList<SmsItem> buildSmsItems(BasicInfo basicInfo) {
        ArrayList<SmsItem> smsItems = ((SmsInfo) basicInfo).mSmsItems;
        ArrayList<SmsItem> showItems = new ArrayList<>();
        if (smsItems != null) {
            int totalSize = smsItems.size();
            if (totalSize > 0) {
                String section = "$";
                StringBuilder commitSb = null;
                StringBuilder codeSb = null;
                StringBuilder contentSb = null;
                // Read once, so every item on the page is compared with the same instant.
                long currentTime = System.currentTimeMillis();
                for (int i = 0; i < totalSize; i++) {
                    SmsItem item = smsItems.get(i);
                    long period = item.mValidPeriod;
                    String content = item.mContent;
                    if (Logging.isDebugLogging()) {
                        Logging.d("GreetingsDataManager", "content = " + content);
                    }
                    if (period > currentTime && !TextUtils.isEmpty(content)) {
                        if (contentSb == null) {
                            contentSb = new StringBuilder();
                        } else {
                            contentSb.delete(0, contentSb.length());
                        }

                        if (commitSb == null) {
                            commitSb = new StringBuilder();
                        } else {
                            commitSb.delete(0, commitSb.length());
                        }

                        char charParen = '(';
                        char charSec = '$';
                        char charComma = ',';
                        // Starts as a character other than '(', so the first character of the
                        // content can never open a code run.
                        char charLast = '0';
                        boolean isCode = false;
                        // Example: for content "Hi($1f600$1f601)!", contentSb becomes
                        // "Hi$1f600$1f601!" and codeSb becomes "1f600,1f601". At ')', each code is
                        // turned into a code point by ConvertUtils.get16BandInt, so commitSb
                        // becomes "Hi", then the two converted characters, then "!". The ')'
                        // itself goes into neither builder.
                        for (int m = 0; m < content.length(); m++) {
                            char charCurrent = m == 0 ? content.charAt(m) : content.charAt(m);
                            if (isCode && charCurrent == ')') {
                                isCode = false;
                                String tmpCode = codeSb.toString();
                                if (!TextUtils.isEmpty(tmpCode)) {
                                    if (tmpCode.contains(",")) {
                                        String[] codes = TextUtils.split(tmpCode, ",");
                                        if (codes != null) {
                                            for (String code : codes) {
                                                int codeInt = ConvertUtils.get16BandInt(code);
                                                char[] tmpChars = Character.toChars(codeInt);
                                                String emojiCode = String.valueOf(tmpChars);
                                                commitSb.append(emojiCode);
                                            }
                                        }
                                    } else {
                                        int codeInt = ConvertUtils.get16BandInt(tmpCode);
                                        char[] tmpChars = Character.toChars(codeInt);
                                        String emojiCode = String.valueOf(tmpChars);
                                        commitSb.append(emojiCode);
                                    }
                                }
                            } else {
                                // On "($", the '(' already copied into both builders is removed.
                                // contentSb keeps the '$' as a marker, and commitSb later receives
                                // the converted characters in place of the run.
                                if (charLast == charParen && charCurrent == charSec) {
                                    contentSb.deleteCharAt(contentSb.length() - 1);
                                    contentSb.append(charCurrent);
                                    isCode = true;
                                    if (codeSb == null) {
                                        codeSb = new StringBuilder();
                                    } else {
                                        codeSb.delete(0, codeSb.length());
                                    }
                                    commitSb.deleteCharAt(commitSb.length() - 1);
                                } else {
                                    contentSb.append(charCurrent);
                                    if (isCode) {
                                        // Inside a run, each later '$' separates codes, so it is
                                        // stored as ',' for the split at ')'.
                                        if (charCurrent == charSec) {
                                            codeSb.append(charComma);
                                        } else {
                                            codeSb.append(charCurrent);
                                        }
                                    } else {
                                        commitSb.append(charCurrent);
                                    }
                                }
                            }
                            charLast = charCurrent;
                        }
                        // A run with no closing ')' is never converted: its codes stay in
                        // contentSb but are missing from mCommitContent.
                        String showContent = contentSb.toString();
                        // The '$'-marked display text is passed to SearchSugUtils.convertToEmoj,
                        // with '$' as the marker.
                        item.mContent = SearchSugUtils.convertToEmoj(showContent, section);

                        item.mCommitContent = commitSb.toString();
                        if (Logging.isDebugLogging()) {
                            Logging.d("GreetingsDataManager", "showContent = " + item.mContent
                                    + ", commitContent = " + item.mCommitContent);
                        }
                        showItems.add(item);
                    }
                }
            }
        }

        return showItems;
    }

    /**
     * Resets the category and the cursor but leaves any in-flight request running; cancel does
     * both.
     */
    public void resetSmsPaging() {
        smsCatId = 0;
        smsMoreId = 0;
    }

    /**
     * Cancels the request but leaves the field set, so a later requestSmsCategories call or
     * destroy calls cancel on it again.
     */
    public void cancelSmsCategoryRequest() {
        if (smsCategoryRequest != null) {
            smsCategoryRequest.cancel();
        }
    }

    /**
     * Queues the change on the GreetingsDataManager serial executor so the store is written off
     * the calling thread; LockStateTask turns the int id into the store's String key.
     */
    public void updateLockStatus(int id, boolean status) {
        if (lockStore != null) {
            AsyncExecutor.executeSerial(new LockStateTask(this, id, status), "GreetingsDataManager");
        }
    }

    /**
     * Drops the SMS page load in flight and starts paging again, so a late reply for a closed
     * category is not shown.
     */
    public void cancel() {
        if (smsRequest != null) {
            smsRequest.cancel();
        }
        resetSmsPaging();
    }

    /**
     * Cancels every request in flight; the loader is not used afterwards.
     */
    public void destroy() {
        // Handles the SMS list request and its paging; the other three requests are cancelled
        // below.
        cancel();
        cancelSmsCategoryRequest();
        if (blessCategoryRequest != null) {
            blessCategoryRequest.cancel();
        }
        if (blessDetailRequest != null) {
            blessDetailRequest.cancel();
        }
    }
}
