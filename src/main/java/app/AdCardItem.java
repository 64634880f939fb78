/*
 * Holds the ad state of one card: a type code, an id, flags for visibility, checked and expanded
 * state, and the ad info once it is loaded. AdOperationCardData creates one for each item and
 * later fills or clears its ad info.
 */
package app;

import com.iflytek.inputmethod.blc.entity.NetAdInfoItem;
import com.iflytek.inputmethod.blc.pb.nano.CardCommonProtos;

import java.io.Serializable;

public class AdCardItem implements Serializable {
    private static final long serialVersionUID = 1;
    private NetAdInfoItem adInfo;
    private CardCommonProtos.CardItem cardItem;
    private boolean checked;
    private boolean expanded;
    private String id;
    /**
     * Starts at -1, and no method here changes it.
     */
    private int position = -1;
    private int type;
    private boolean visible;

    /**
     * The card item goes through its setter. AdOperationCardData passes null here, with the image
     * URL as the id and visible set to true.
     */
    public AdCardItem(int adType, String id, CardCommonProtos.CardItem cardItem, boolean visible) {
        this.type = adType;
        this.id = id;
        setCardItem(cardItem);
        this.visible = visible;
    }

    public int getType() {
        return this.type;
    }

    public NetAdInfoItem getAdInfo() {
        return this.adInfo;
    }

    public void setAdInfo(NetAdInfoItem infoItem) {
        this.adInfo = infoItem;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setCardItem(CardCommonProtos.CardItem cardItem) {
        this.cardItem = cardItem;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
