/*
 * Static factories build themed AlertDialogs and ProgressDialogs: plain alerts, yes/no decisions,
 * indeterminate progress, single-choice and plain lists, custom views, check lists, a contact
 * picker and an authorization prompt. Most follow one pattern. They create a Builder with the
 * shared theme constant and set the title, message and each button only when its text is
 * non-empty, so a null or empty argument drops that part instead of showing it blank. They then
 * call create() and return the dialog without showing it, so the caller must call show(). Shorter
 * overloads fill in default button labels from getConfirmText and getNegativeText and delegate to
 * a fuller overload.
 */
package com.iflytek.util;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.business.operation.entity.BlcConfig;
import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ContactListAdapter;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.about.AboutActivity;

import java.util.ArrayList;

public class DialogBuilder{
    /**
     * Theme id passed to every Builder, ProgressDialog and ContextThemeWrapper made in this class,
     * so all these dialogs share one appearance.
     */
    static final int style = 201523207;

    /**
     * Callback for the contact picker; onChoose receives the adapter's getSelected() value when
     * the positive button is pressed.
     */
    public interface OnContactChooseListener {
        public void onChoose(final String option);
    }

    /**
     * One-button alert labelled with R.string.yes. Its listener is null, so the click only
     * dismisses the dialog.
     */
    public static Dialog createAlertDialog(Context context, String title, String msg) {
        return buildAlertDialog(context, title, msg, getConfirmText(context), null);
    }

    public static Dialog createAlertDialog(Context context, String title, String msg,
                                           String button) {
        return buildAlertDialog(context, title, msg, button, null);
    }

    public static Dialog createAlertDialog(Context context, String title, String msg,
                                           DialogInterface.OnClickListener listener) {
        return buildAlertDialog(context, title, msg,
                                getConfirmText(context), listener);
    }

    public static Dialog createAlertDialog(Context context, String title, String msg,
                                           DialogInterface.OnClickListener listener, String button) {
        return buildAlertDialog(context, title, msg, button, listener);
    }

    /**
     * Shared body of the four overloads above. When button is empty the dialog gets no button at
     * all, and the listener is then never attached.
     */
    private static Dialog buildAlertDialog(Context context, String title, String msg,
                                           String button, DialogInterface.OnClickListener listener) {
        Builder builder = new AlertDialog.Builder(context, style);
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if(!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if(!TextUtils.isEmpty(button)) {
            builder.setPositiveButton(button, listener);
        }
        AlertDialog dialog = builder.create();
        return dialog;
    }

    /**
     * Two-button alert. Each button appears only if its text is non-empty and has its own
     * listener, so passing a null listener makes that button just dismiss.
     */
    public static Dialog createAlertDialog(Context context, String title, String msg,
                                           String button, DialogInterface.OnClickListener listener,
                                           String cancel, DialogInterface.OnClickListener listener2) {
        Builder builder = new AlertDialog.Builder(context, style);
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if(!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if(!TextUtils.isEmpty(button)) {
            builder.setPositiveButton(button, listener);
        }
        if(!TextUtils.isEmpty(cancel)) {
            builder.setNegativeButton(cancel, listener2);
        }
        AlertDialog dialog = builder.create();
        return dialog;
    }

    public static String getConfirmText(Context context) {
        return context.getString(R.string.yes);
    }

    public static String getNegativeText(Context context) {
        return context.getString(R.string.no);
    }

    /**
     * Yes/no dialog with the labels R.string.yes and R.string.no.
     */
    public static Dialog createDecisionDialog(Context context, String title, String msg,
                                              DialogInterface.OnClickListener listener) {
        String positive = getConfirmText(context);
        String cancel = getNegativeText(context);
        return createDecisionDialog(context, title, msg, listener, positive, cancel);
    }
    public static Dialog createDecisionDialog(Context context, String title, String msg,
                                              DialogInterface.OnClickListener listener,
                                              String positive, String cancel) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if(!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if(!TextUtils.isEmpty(positive)) {
            builder.setPositiveButton(positive, listener);
        }
        if(!TextUtils.isEmpty(cancel)) {
            // The negative button gets the same listener as the positive one, so the callback must
            // check its which argument (BUTTON_POSITIVE or BUTTON_NEGATIVE) to tell the two apart.
            builder.setNegativeButton(cancel, listener);
        }
        dialog = builder.create();
        return dialog;
    }

    /**
     * Passes a null negative text, so the dialog has only the positive button; onCancel covers the
     * back key and touches outside the dialog.
     */
    public static Dialog createDecisionDialog(Context context, String title, String msg,
                                              DialogInterface.OnClickListener listener,
                                              String positive, DialogInterface.OnCancelListener onCancel) {
        return createDecisionDialog(context, title, msg, listener, positive, null, null, onCancel);
    }

    /**
     * Unlike the six-argument overload, the negative button here has its own listener2. The cancel
     * listener is attached only when non-null.
     */
    public static Dialog createDecisionDialog(Context context, String title, String msg,
            DialogInterface.OnClickListener listener, String okButton,
            OnClickListener listener2, String cancelButton,
            OnCancelListener onCancel) {

        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if(!TextUtils.isEmpty(msg)) {
            builder.setMessage(msg);
        }
        if(!TextUtils.isEmpty(okButton)) {
            builder.setPositiveButton(okButton, listener);
        }
        if(!TextUtils.isEmpty(cancelButton)) {
            builder.setNegativeButton(cancelButton, listener2);
        }

        if (onCancel != null) {
            builder.setOnCancelListener(onCancel);
        }
        dialog = builder.create();
        return dialog;
    }

    public static Dialog createIndeterminateProgressDlg(final Context context, String titles, String msgs,
                                                        final DialogInterface.OnCancelListener listener, String buttonText) {
        Dialog progressDialog;
        progressDialog = buildProgressDialog(context, titles, msgs, listener, buttonText);
        return progressDialog;
    }

    /**
     * Same as the overload above, with the button text defaulting to R.string.no.
     */
    public static Dialog createIndeterminateProgressDlg(final Context context, String titles, String msgs,
                                                        final DialogInterface.OnCancelListener listener) {
        Dialog progressDialog;
        progressDialog = buildProgressDialog(context, titles, msgs, listener, getNegativeText(context));
        return progressDialog;
    }

    /**
     * With a null listener the dialog has no button and is not cancelable, so only the caller can
     * dismiss it. With a listener, both the negative button and a cancel (back key) reach
     * listener.onCancel.
     */
    private static Dialog buildProgressDialog(final Context context, String titles, String msgs,
                                              final DialogInterface.OnCancelListener listener, String buttonText) {
        ProgressDialog progressDialog;
        progressDialog = new ProgressDialog(context, style);
        if(!TextUtils.isEmpty(titles)) {
            progressDialog.setTitle(titles);
        }
        // Resource id 0 leaves the dialog without an icon.
        progressDialog.setIcon(0);
        if(!TextUtils.isEmpty(msgs)) {
            progressDialog.setMessage(msgs);
        }
        progressDialog.setIndeterminate(true);

        if (listener != null) {
            // A null buttonText falls back to R.string.no, but an empty string is kept as is,
            // unlike the isEmpty checks elsewhere.
            String txt = buttonText == null ? context.getString(R.string.no) : buttonText;
            // The button forwards to listener.onCancel with the dialog. A button press dismisses
            // rather than cancels, so the cancel listener set below does not fire for the same
            // press and the callback runs once.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, txt, new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(dialog);
                    }
                });
            progressDialog.setCancelable(true);
            progressDialog.setOnCancelListener(listener);
        } else {
            progressDialog.setCancelable(false);
        }

        return progressDialog;
    }

    /**
     * Items come from the array resource resId, and initial is the index shown as checked. Tapping
     * an item calls listener with its index and leaves the dialog open. The no button's empty
     * handler only closes the dialog.
     */
    public static Dialog createSingleChoiceDialog(final Context context, String title,
            int resId, int initial, DialogInterface.OnClickListener listener) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setTitle(title);
        builder.setSingleChoiceItems(resId, initial, listener);
        builder.setNegativeButton(context.getString(R.string.no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
        });
        dialog = builder.create();
        return dialog;
    }

    /**
     * Same as above, plus a yes button: listener receives the item taps and listener2 receives the
     * confirm press.
     */
    public static Dialog createSingleChoiceDialog(final Context context,
                                                  String title, int resId, int initial,
                                                  DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener2) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setTitle(title);
        builder.setSingleChoiceItems(resId, initial, listener);
        builder.setPositiveButton(context.getString(R.string.yes), listener2);
        builder.setNegativeButton(context.getString(R.string.no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
        });
        dialog = builder.create();
        return dialog;
    }

    /**
     * String-array form of the single-choice dialog. It has only a no button, so listener must act
     * on the tap itself.
     */
    public static Dialog createSingleChoiceDialog(final Context context, String title,
            String[] items, int initial, DialogInterface.OnClickListener listener) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, initial, listener);
        builder.setNegativeButton(context.getString(R.string.no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
        });
        dialog = builder.create();
        return dialog;
    }

    /**
     * The no button reports to listener3 instead of an empty handler, so the caller learns about
     * the dismissal.
     */
    public static Dialog createSingleChoiceDialog(final Context context, String title, String[] items,
                                                  int initial, DialogInterface.OnClickListener listener,
                                                  DialogInterface.OnClickListener listener3) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setTitle(title);
        builder.setSingleChoiceItems(items, initial, listener);
        builder.setNegativeButton(context.getString(R.string.no), listener3);
        dialog = builder.create();
        return dialog;
    }

    /**
     * Plain list: tapping an item calls listener with its index and closes the dialog. The no
     * button only closes.
     */
    public static Dialog createListDialog(final Context context, String title,
            String[] items, DialogInterface.OnClickListener listener) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setTitle(title);
        builder.setItems(items, listener);
        builder.setNegativeButton(context.getString(R.string.no),
            new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
        });
        dialog = builder.create();
        return dialog;
    }

    /**
     * The caller supplies both the title view and the body view. Buttons are added when their text
     * is non-null, so an empty string still produces a button, with an empty label, unlike the
     * isEmpty checks elsewhere.
     */
    public static Dialog createCustomDialog(final Context context, View title, View item,
                                            String okbutton, DialogInterface.OnClickListener listener,
                                            String cancelbutton, DialogInterface.OnClickListener listener2) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        builder.setCustomTitle(title);
        builder.setView(item);
        if(okbutton!=null){
            builder.setPositiveButton(okbutton, listener);
        }
        if(cancelbutton!=null){
            builder.setNegativeButton(cancelbutton, listener2);
        }
        dialog = builder.create();
        return dialog;
    }
    
    /**
     * Check list with the default yes/no labels.
     */
    public static Dialog createCheckListDialog(final Context context, String title,
            String[] items, DialogInterface.OnClickListener listener) {
        return DialogBuilder.createCheckListDialog_(context, title, items, listener, getConfirmText(context), getNegativeText(context));
    }

    /**
     * With an empty items array the list is skipped, leaving only the title and buttons. The
     * multi-choice and negative handlers are empty, so listener on the positive button is the only
     * callback.
     */
    public static Dialog createCheckListDialog_(Context context, String title,
            String[] items, DialogInterface.OnClickListener listener, String okButton, String cancelButton) {
        // For three items, selected starts as {true, false, false}, so the first entry is
        // pre-checked.
        boolean[] selected = new boolean[items.length];
        if (items.length != 0) {
            selected[0] = true;
        }
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (items.length != 0) {
            builder.setMultiChoiceItems(items, selected,
                    new DialogInterface.OnMultiChoiceClickListener(){
                        public void onClick(DialogInterface dialog, int which,
                                boolean isChecked) { } }
            );
        }

        if(!TextUtils.isEmpty(okButton)) {
            builder.setPositiveButton(okButton, listener);
        }
        if(!TextUtils.isEmpty(cancelButton)) {
            builder.setNegativeButton(cancelButton,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        dialog = builder.create();
        return dialog;
    }
    
    /**
     * The positive label here is R.string.ok rather than the R.string.yes used by the other
     * defaults.
     */
    public static Dialog createContactCheckListDialog(final Context context, String title,
            ArrayList content, final OnContactChooseListener listener) {
        return createContactCheckListDialog_(context, title, content, listener, context.getString(R.string.ok), getNegativeText(context));
    }

    /**
     * Inflates R.layout.caption and fills its edit_list ListView from a ContactListAdapter built
     * on content. The adapter keeps the check state across taps and supplies the value that the
     * positive button hands to listener.
     */
    public static Dialog createContactCheckListDialog_(Context context, String title,
            ArrayList content, final OnContactChooseListener listener, String okButton, String cancelButton) {
        Builder builder = new AlertDialog.Builder(context, style);
        AlertDialog dialog;
        if(!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }

        View caption = LayoutInflater.from(context).inflate(R.layout.caption, null);
        builder.setView(caption);
        ListView listView = (ListView) caption.findViewById(R.id.edit_list);
        final ContactListAdapter adapter = new ContactListAdapter(context, content);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Flips the row's state in the adapter. notifyDataSetChanged then redraws the list
				// so the new state shows.
				adapter.toggle(position);
				adapter.notifyDataSetChanged();
			}
		});
        
        if(!TextUtils.isEmpty(okButton)) {
            builder.setPositiveButton(okButton,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        	listener.onChoose(adapter.getSelected());
                        }
                    });
        }
        if(!TextUtils.isEmpty(cancelButton)) {
            builder.setNegativeButton(cancelButton,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
        }
        dialog = builder.create();
        return dialog;
    }
    
    /**
     * Yes calls listener.onCheck and then stores the authority state: 1 with BlcConfig background
     * enabled when the checkbox is ticked, else 2. When isAgainFirst is true the message switches
     * to the location notice and a No button is added that calls onCancel and stores state 0;
     * otherwise Yes is the only button. The help text opens AboutActivity.
     */
    public static AlertDialog createAuthority(final Context context,boolean isAgainFirst, DialogOnCheckListener listener) {
		// The layout is inflated through this themed context, so its views get the same styling as
		// the dialog frame.
		ContextThemeWrapper ctw = new ContextThemeWrapper(context, style);
		final Builder builder = new Builder(ctw, style);
		builder.setTitle(R.string.auth_title);
		LayoutInflater inflater = LayoutInflater.from(ctw);
		View layout = inflater.inflate(R.layout.auth_alert, null);

		final CheckBox notBlcBgCb = (CheckBox) layout.findViewById(R.id.auth_notBlcBackCh);
		TextView helpAccept = (TextView) layout.findViewById(R.id.auth_accept_help);
		builder.setView(layout);

		final DialogOnCheckListener listen = listener;
		final boolean isAgain = isAgainFirst; 

		builder.setPositiveButton(R.string.yes,new OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						listen.onCheck();
						if (notBlcBgCb.isChecked()) {
							BlcConfig.setBlcBackground(true);
							SettingPrefs.setAuthorityState(1);
						}else{
							SettingPrefs.setAuthorityState(2);
						}
					}
				});
		
		if (isAgain) {
			TextView urlAccept = (TextView) layout.findViewById(R.id.auth_accept_message);
			urlAccept.setText(R.string.location_authority_notice);
			builder.setNegativeButton(R.string.no,new OnClickListener() {
						public void onClick(DialogInterface dialog,int which) {
							listen.onCancel();
							SettingPrefs.setAuthorityState(0);
						}
					});
		}

		final AlertDialog listDialog = builder.create();
		// Underlines the help text so it reads as a link.
		helpAccept.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		helpAccept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The stored authority time is reset to 0 only on the first-time prompt, not when
				// isAgainFirst is true.
				if (!isAgain) {
					SettingPrefs.setAuthorityTime(0L);
				}
				listen.onDismiss();
				Intent intent = new Intent();
				intent.putExtra("web", 2);
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is not an
				// Activity. The click does not dismiss the dialog itself; onDismiss above is left
				// to the listener.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setClass(context, AboutActivity.class);
				context.startActivity(intent);
			}
		});
		return listDialog;
	}
}
