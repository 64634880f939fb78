package app;

import com.iflytek.inputmethod.blc.entity.NetExpressionInfoItem;
import com.iflytek.inputmethod.depend.input.emoji.convert.AbsExpressionConvertor;

/**
 * An expression package downloaded from the network; its convertor reads the package with the
 * package's net info.
 */
public class NetExpressionSource extends ExpressionSource {

    private NetExpressionInfoItem infoItem;

    public void setInfoItem(NetExpressionInfoItem infoItem) {
        this.infoItem = infoItem;
    }

    @Override
    public AbsExpressionConvertor createConvertor() {
        ExpressionPackConvertor convertor = new ExpressionPackConvertor();
        // Uses the info item set at creation time; it stays null if setInfoItem was never called.
        // A later set reaches only later convertors.
        convertor.setNetInfo(infoItem);
        return convertor;
    }
}
