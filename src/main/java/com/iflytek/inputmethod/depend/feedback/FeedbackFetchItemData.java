package com.iflytek.inputmethod.depend.feedback;

import com.iflytek.inputmethod.blc.entity.FeedbackFetchItem;

/**
 * One row of the feedback page: the user's feedback and its reply, whether the reply is shown,
 * and whether the user marked the reply useful or useless.
 */
public class FeedbackFetchItemData {
    public String mFeedbackId;
    public String mFeedbackTime;
    public String mFeedbackContent;
    public String mReplyTime;
    public String mReplyPerson;
    public String mReplyContent;
    public boolean mShowContent;
    public boolean mLikeBtnClicked;
    public boolean mUnlikeBtnClicked;

    /**
     * A null item leaves every text null. All three flags always start false, whatever the item
     * holds.
     */
    public FeedbackFetchItemData(FeedbackFetchItem item) {
        if (item != null) {
            mFeedbackId = item.mFeedbackId;
            mFeedbackTime = item.mFeedbackTime;
            mFeedbackContent = item.mFeedbackContent;
            mReplyTime = item.mReplyTime;
            mReplyPerson = item.mReplyPerson;
            mReplyContent = item.mReplyContent;
        }
    }
}
