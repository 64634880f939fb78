/*
 * State-list drawable: a StateListState holds pairs of state set and drawable, and each state
 * change selects the child matching the new state, falling back to the wildcard entry.
 * inflateFromXml reads the list attributes, adds one pair per direct item child and then selects a
 * child for the current state. The state object is swapped in through setConstantState and copied
 * on the first effective mutate.
 */
package app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Selector (state list) drawable.
 *
 * <p>
 * Drawable container with state-to-drawable mappings.
 * </p>
 */
@SuppressLint("RestrictedAPI")
class SelectorDrawable extends AnimatedDrawable {

    private StateListState state;
    private boolean mutated;

    /**
     * Returns a fresh StateListState derived from the current one and owned by this drawable, with
     * no Resources.
     */
    @Override
    DrawableContainerState cloneConstantState() {
        return createState();
    }

    SelectorDrawable() {
        this(null, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The super result is taken first and ORed with the selection result, so a change in
        // either one is reported.
        boolean changed = super.onStateChange(stateSet);
        int idx = state.indexOfStateSet(stateSet);
        if (idx < 0) {
            // no item matches: fall back to the wildcard item
            idx = state.indexOfStateSet(StateSet.WILD_CARD);
        }
        return setIndex(idx) || changed;
    }

    public void inflateFromXml(Context context, Resources r, XmlPullParser parser,
            AttributeSet attrs, Resources.Theme theme) throws IOException,
            XmlPullParserException {
        // List attributes are read and their TypedArray recycled before child parsing, which
        // obtains its own array per item; the closing onStateChange picks a child once all items
        // are added.
        final TypedArray a = TypedArrayHelper.obtain(r, theme, attrs, DrawableStyleable.StateListDrawable);
        setVisible(a.getBoolean(
                        DrawableStyleable.StateListDrawable_android_visible, true), true);
        readArrayAttributes(a);
        setConstantSize(r);
        a.recycle();
        parseChildItems(context, r, parser, attrs, theme);
        onStateChange(getState());
    }

    private void readArrayAttributes(TypedArray a) {
        final StateListState state = this.state;

        // TypedArray exposes changing configurations only from Lollipop on, so older versions skip
        // the merge.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            state.changingConfigurations |= a.getChangingConfigurations();
        }
        // Each attribute defaults to the value already in the state, so attributes missing from
        // the XML keep that value.
        state.variablePadding = a.getBoolean(
                DrawableStyleable.StateListDrawable_android_variablePadding,
                state.variablePadding);
        state.constantSize = a.getBoolean(
                DrawableStyleable.StateListDrawable_android_constantSize,
                state.constantSize);
        state.enterFadeDuration = a.getInt(
                DrawableStyleable.StateListDrawable_android_enterFadeDuration,
                state.enterFadeDuration);
        state.exitFadeDuration = a.getInt(
                DrawableStyleable.StateListDrawable_android_exitFadeDuration,
                state.exitFadeDuration);
        state.dither = a.getBoolean(
                DrawableStyleable.StateListDrawable_android_dither, state.dither);
    }

    private void parseChildItems(Context context, Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        int type;
        final StateListState state = this.state;

        // The loop stops at the document end or at the end tag that closes the selector; only item
        // start tags exactly one level deeper are handled, so tags inside an item's nested
        // drawable are passed over.
        final int innerDepth = parser.getDepth() + 1;
        int depth;
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT
                && ((depth = parser.getDepth()) >= innerDepth ||
                        type != XmlPullParser.END_TAG)) {

            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            if (depth > innerDepth
                    || !parser.getName().equals("item")) {
                continue;
            }

            TypedArray a = TypedArrayHelper.obtain(r, theme, attrs, DrawableStyleable.StateListDrawableItem);

            Drawable dr = null;

            int drawableRes = a.getResourceId(
                            DrawableStyleable.StateListDrawableItem_android_drawable, -1);
            // The default of -1 marks a missing drawable attribute; only a positive id is loaded,
            // through the shared drawable cache.
            if (drawableRes > 0) {
                dr = ResourceDrawableCache.getInstance().getDrawable(context, drawableRes);
            }
            a.recycle();

            // States are read from the item's attributes before the parser moves into any nested
            // child.
            final int[] states = parseStateSet(attrs);
            // With no drawable attribute, text events are skipped and the next event must start a
            // child drawable; otherwise inflation fails.
            if (dr == null) {
                // If we don't have a drawable resource, look for one nested.
                while ((type = parser.next()) == XmlPullParser.TEXT) {
                }
                if (type != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException(
                            parser.getPositionDescription()
                                    + ": <item> tag requires a 'drawable' attribute or "
                                    + "child tag defining a drawable");
                }

                // The theme-aware overload is used only from Lollipop on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                    dr = Drawable.createFromXmlInner(r, parser, attrs, theme);
                } else {
                    dr = Drawable.createFromXmlInner(r, parser, attrs);
                }
            }

            state.addStateSet(states, dr);
        }
    }

    /**
     * Each attribute with a known resource id becomes that id when true and its negative when
     * false. Unnamed attributes (id 0) and drawable and id are skipped, and the array is trimmed
     * to the count written; for example, state_pressed true and state_enabled false give {pressed,
     * -enabled}.
     */
    int[] parseStateSet(AttributeSet attrs) {
        int[] states = new int[attrs.getAttributeCount()];
        int i = 0;
        for (int j = 0; j < states.length; ++j) {
            final int stateResId = attrs.getAttributeNameResource(j);
            switch (stateResId) {
                case 0:
                    break;
                case android.R.attr.drawable:
                case android.R.attr.id:
                    // Ignore attributes from StateListDrawableItem.
                    break;
                default:
                    states[i++] = attrs.getAttributeBooleanValue(j, false) ?
                            stateResId : -stateResId;
            }
        }
        return StateSet.trimStateSet(states, i);
    }

    @Override
    public Drawable mutate() {
        // The state is copied once, and only when the superclass mutate returned this drawable;
        // the flag blocks repeated copies.
        if (!mutated && super.mutate() == this) {
            state.mutate();
            mutated = true;
        }
        return this;
    }

    StateListState createState() {
        return new StateListState(state, this, null);
    }

    @Override
    public void applyTheme(Resources.Theme t) {
        super.applyTheme(t);
        onStateChange(getState());
    }

    @Override
    void setConstantState(DrawableContainerState state) {
        super.setConstantState(state);
        // Only a StateListState replaces the typed field; any other state updates just the
        // superclass.
        if (state instanceof StateListState) {
            this.state = (StateListState) state;
        }
    }

    SelectorDrawable(StateListState state, Resources res) {
        super();
        setConstantState(new StateListState(state, this, res));
        onStateChange(getState());
    }

    SelectorDrawable(StateListState state) {
        super();
        if (state != null) {
            setConstantState(state);
        }
    }
}
