/*
 * Builds the magic board menu from an inflated layout and switches it between a menu page and a
 * second page that shows either the symbol list or the emoji list, each a horizontal RecyclerView.
 * It registers itself with the data loader, so opening a page whose adapter is empty asks the
 * loader to fetch data, and the loader's callbacks then fill that adapter. The show icons act only
 * while the KeyboardState reports the keyboard as showing; the owner's optional callback runs
 * first, then the page switches. Chainable setters connect the other buttons and the selection
 * listeners directly to views and adapters.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.inputmethod.common.view.event.ViewLongPressDelegate;

import java.util.List;

public class MagicBoardMenu implements View.OnClickListener, MagicBoardDataListener {
    public View rootView;
    /**
     * A ViewSwitcher holds two children, so showNext and showPrevious move between the menu and
     * the shared page where the symbol and emoji layouts are toggled.
     */
    private ViewSwitcher menuSwitcher;
    private View menuLayout, symbolLayout, emojiLayout;
    private ImageView switchKeyboardIcon, showSymbolIcon, showEmojiIcon,
            deleteIcon, enterIcon, hideKeyboardIcon, closeEmojiIcon, closeSymbolIcon;
    private RecyclerView emojiRecyclerView, symbolRecyclerView;

    private MagicBoardAdapter emojiAdapter;
    private SymbolAdapter2 symbolAdapter;
    /**
     * Fetches symbols and emojis on request, and results come back through onSymbolsChosen and
     * onEmojiChosen.
     */
    private MagicBoardDataLoader controller;
    /**
     * Stored rather than set on the icon, because the icon's own click listener is this menu; it
     * is called from onClick.
     */
    private View.OnClickListener showSymbolListener;
    private View.OnClickListener showEmojiListener;
    /**
     * Consulted before a page opens, and also handed to both adapters.
     */
    private KeyboardState checker;


    /**
     * Holds MENU, SYMBOL or EMOJI, and starts at MENU, the switcher's first child.
     */
    private int currentPage;

    // 三个页面，0：菜单，1：符号，2：表情
    private static final int MENU = 0;
    private static final int SYMBOL = 1;
    private static final int EMOJI = 2;

    public MagicBoardMenu(Context context, MagicBoardDataLoader controller, KeyboardState checker) {
        this.controller = controller;
        // Registration happens first so that results from any later load reach this menu.
        this.controller.setListener(this);
        // Inflated with no parent, so the caller must attach rootView itself.
        rootView = LayoutInflater.from(context).inflate(LayoutRes3.magic_board_menu, null);
        menuSwitcher = findView(ViewIds.menu_switcher);
        menuLayout = findView(ViewIds.menu_layout);
        symbolLayout = findView(ViewIds.symbol_layout);
        emojiLayout = findView(ViewIds.emoji_layout);
        switchKeyboardIcon = findView(ViewIds.switch_keyboard_iv);
        showSymbolIcon = findView(ViewIds.show_symbol_iv);
        showEmojiIcon = findView(ViewIds.show_emoji_iv);
        deleteIcon = findView(ViewIds.delete_iv);
        enterIcon = findView(ViewIds.enter_iv);
        hideKeyboardIcon = findView(ViewIds.hide_keyboard_iv);
        closeEmojiIcon = findView(ViewIds.close_emoji_iv);
        emojiRecyclerView = findView(ViewIds.emoji_recycler_view);
        closeSymbolIcon = findView(ViewIds.close_symbol_iv);
        symbolRecyclerView = findView(ViewIds.symbol_recycler_view);
        currentPage = 0;
        // Must be assigned before the panel setup below, because both panels hand it to their
        // adapters.
        this.checker = checker;

        initSymbolPanel(context);
        initEmojiPanel(context);
    }

    private void setEmojis(ExpressionPack data) {
        // Replaces the adapter's pack instead of appending, then redraws every row.
        emojiAdapter.setEmojiData(data);
        emojiAdapter.notifyDataSetChanged();
    }

    private void setSymbols(List<SymbolItem> data) {
        // Appends to whatever the adapter already holds, then redraws every row.
        symbolAdapter.addItems(data);
        symbolAdapter.notifyDataSetChanged();
    }

    private void initEmojiPanel(Context context) {
        emojiAdapter = new MagicBoardAdapter(context);
        emojiRecyclerView.setAdapter(emojiAdapter);
        emojiAdapter.setHost(checker);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        emojiRecyclerView.setLayoutManager(layoutManager);
        showEmojiIcon.setOnClickListener(this);
        closeEmojiIcon.setOnClickListener(this);
    }

    private void initSymbolPanel(Context context) {
        symbolAdapter = new SymbolAdapter2(context);
        symbolAdapter.setChecker(checker);
        symbolRecyclerView.setAdapter(symbolAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        symbolRecyclerView.setLayoutManager(layoutManager);
        showSymbolIcon.setOnClickListener(this);
        closeSymbolIcon.setOnClickListener(this);
    }

    public void showSymbols() {
        switchPage(SYMBOL);
        // Data is requested only while the adapter is still empty, so reopening the page reuses
        // the loaded symbols; with no controller, the page simply stays empty.
        if (symbolAdapter.getItemCount() == 0 && controller != null) {
            controller.loadSymbols();
        }
    }

    public void showMenu() {
        switchPage(MENU);
    }

    public void showEmojis() {
        switchPage(EMOJI);
        // As with symbols, emojis load only when the adapter reports zero items.
        if (emojiAdapter.getItemCount() == 0 && controller != null) {
            controller.loadEmojis();
        }
    }

    private void switchPage(int next) {
        // Asking for the page already showing does nothing, so repeated clicks do not animate
        // again.
        if (currentPage != next) {
            // Returning to the menu slides it in from the left and steps back to the switcher's
            // previous child.
            if (next == MENU) {
                menuSwitcher.setInAnimation(menuSwitcher.getContext(), ResourceAnim.slide_in_left);
                menuSwitcher.setOutAnimation(menuSwitcher.getContext(), ResourceAnim.slide_out_right);
                menuSwitcher.showPrevious();
            } else {
                menuSwitcher.setInAnimation(menuSwitcher.getContext(), ResourceAnim.slide_in_right);
                menuSwitcher.setOutAnimation(menuSwitcher.getContext(), ResourceAnim.slide_out_left);
                // Symbols and emojis share the same next child, and the visibility settings below
                // decide which list that page shows.
                menuSwitcher.showNext();

                int symbolSetVisible = (next == SYMBOL ? View.VISIBLE : View.GONE);
                int emojiSetVisible = (next == EMOJI ? View.VISIBLE : View.GONE);
                symbolLayout.setVisibility(symbolSetVisible);
                emojiLayout.setVisibility(emojiSetVisible);
            }
            currentPage = next;
        }
    }

    public MagicBoardMenu setSwitchKeyboardListener(View.OnClickListener listener) {
        switchKeyboardIcon.setOnClickListener(listener);
        return this;
    }

    public MagicBoardMenu setDeleteListener(ViewLongPressDelegate.OnPressListener listener) {
        // Installed as a touch listener wrapped in ViewLongPressDelegate, so delete reacts to
        // touch events rather than to plain clicks.
        deleteIcon.setOnTouchListener(new ViewLongPressDelegate(listener));
        return this;
    }

    public MagicBoardMenu setShowSymbolListener(View.OnClickListener listener) {
        showSymbolListener = listener;
        return this;
    }

    public MagicBoardMenu setShowEmojiListener(View.OnClickListener listener) {
        showEmojiListener = listener;
        return this;
    }

    public MagicBoardMenu setEnterListener(View.OnClickListener listener) {
        enterIcon.setOnClickListener(listener);
        return this;
    }

    public MagicBoardMenu setHideKeyboardListener(View.OnClickListener listener) {
        hideKeyboardIcon.setOnClickListener(listener);
        return this;
    }

    public MagicBoardMenu setSymbolSelectListener(OnSymbolSelectListener listener) {
        symbolAdapter.setSymbolSelectListener(listener);
        return this;
    }

    public MagicBoardMenu setEmojiSelectListener(OnEmojiSelectListener listener) {
        emojiAdapter.setSelectionListener(listener);
        return this;
    }

    private <T> T findView(int id) {
        // The generic cast is unchecked, so a mismatched view type fails where the result is
        // assigned; the result is null if there is no rootView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.show_symbol_iv) {
            // Ignored unless a checker exists and reports showing; the owner's listener runs
            // before the page switch.
            if (checker != null && checker.isShowing()) {
                if (showSymbolListener != null) {
                    showSymbolListener.onClick(v);
                }
                showSymbols();
            }
        } else if (id == ViewIds.close_emoji_iv || id == ViewIds.close_symbol_iv) {
            // Either close icon returns to the menu page.
            showMenu();
        } else if (id == ViewIds.show_emoji_iv) {
            if (checker != null && checker.isShowing()) {
                if (showEmojiListener != null) {
                    showEmojiListener.onClick(v);
                }
                showEmojis();
            }
        }
    }

    @Override
    public void onSymbolsChosen(List<SymbolItem> symbolSet) {
        // Loader callback that fills the symbol adapter.
        setSymbols(symbolSet);
    }

    @Override
    public void onEmojiChosen(ExpressionPack emojiSet) {
        // Loader callback that replaces the emoji adapter's pack.
        setEmojis(emojiSet);
    }
}
