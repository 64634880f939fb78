package app;

/**
 * A notice popup over the candidate bar that carries its own text input.
 */
public interface NoticePopup {

    /**
     * The text input whose input is turned off when popups close.
     */
    NoticeInputView getNoticeView();
}
