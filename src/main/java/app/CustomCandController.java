package app;

import com.iflytek.inputmethod.common.view.widget.drawable.AbsDrawable;
import com.iflytek.inputmethod.service.data.interfaces.OnSimpleFinishListener;

import java.util.List;

/**
 * The custom candidate bar's controller beside ICustomCand: its in-memory data, restoring a
 * selection, and the conversion of its drawables; its notice helper reports back through
 * NoticeShowCallback (whether a notice is ready to show).
 */
public interface CustomCandController extends NoticeShowCallback {

    AbsDrawable convert(AbsDrawable drawable);

    CustomCandList getMemCustomCandData();

    /**
     * selectedItems is an untyped list. The restored CustomCandList arrives through listener, not
     * as a return value.
     */
    void recoverSelectItems(List selectedItems, OnSimpleFinishListener<CustomCandList> listener);
}
