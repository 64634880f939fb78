/*
 * Builds a list of five settings rows in code and routes taps on them: four rows open other
 * screens and one switch row controls the user-improvement preference. The switch is loaded from
 * SettingPrefs in onResume and written back in onPause, and it is also written when the consent
 * dialog closes. improvementEnabled mirrors the stored state between those points. Turning the
 * switch on goes through a dialog whose checkbox decides the result, while turning it off takes
 * effect at once.
 */
package com.iflytek.inputmethod.setting.about;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.inputmethod.R;
import com.iflytek.inputmethod.process.ProcessManager;
import com.iflytek.inputmethod.setting.NewFeatureActivity;
import com.iflytek.inputmethod.setting.SettingPrefs;
import com.iflytek.inputmethod.setting.custompreference.items.ButtonItemView;
import com.iflytek.inputmethod.setting.custompreference.items.CustomSwitchPreference;
import com.iflytek.inputmethod.setting.custompreference.items.PreferenceItem;
import com.iflytek.inputmethod.setting.custompreference.items.PreferenceItemAdapter;

import java.util.ArrayList;

public class AboutSettingsActivity extends Activity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener
{
    private ListView listView;

    private CustomSwitchPreference improvementItem;
    private PreferenceItem versionItem;
    private PreferenceItem guideItem;
    private PreferenceItem helpItem;
    private PreferenceItem newFeatureItem;
    
    /**
     * Most recent consent dialog built by onItemClick, kept so onDestroy can dismiss it.
     */
    private Dialog improvementDialog;
    
    /**
     * Checkbox inside the most recent consent dialog; it stays null until the first dialog is
     * built and keeps pointing at the last one after it closes.
     */
    private CheckBox agreeCheckBox;
    
    /**
     * Last known on/off state of the plan; onItemClick reads it to choose between showing the
     * dialog and switching off.
     */
    private boolean improvementEnabled;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        listView = new ListView(this);

        // A zero cache colour hint keeps the list transparent, so the window background shows
        // while scrolling.
        listView.setCacheColorHint(0);
        listView.setDividerHeight(2);
        listView.setScrollingCacheEnabled(false);
        listView.setOnItemClickListener(this);
        listView.setDivider(getResources().getDrawable(R.drawable.setting_divider_background));
        listView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        
        // Rows are compared by reference in onItemClick, so each one must stay in its field.
        versionItem = new ButtonItemView(this, R.string.app_version_java);
        // Summary is the version title string directly followed by the version from the process
        // config.
        versionItem.setSummary(getString(R.string.app_version_title)+ProcessManager.getInstance().getConfig().getVersion());
        helpItem = new ButtonItemView(this, R.string.help_java, R.string.help_java_toast);
        improvementItem = new CustomSwitchPreference(this, R.string.improvement_plan, R.string.improvement_plan_summary);
        guideItem = new ButtonItemView(this, R.string.guide, R.string.guide_summary);
        newFeatureItem = new ButtonItemView(this, R.string.new_feature, R.string.new_feature_tip);
        
        // The order added here is the display order, so it is also what getItemAtPosition resolves
        // a tapped position to.
        ArrayList<PreferenceItem> itemList = new ArrayList<PreferenceItem>();
        itemList.add(versionItem);
        itemList.add(helpItem);
        itemList.add(improvementItem);
        itemList.add(guideItem);
        itemList.add(newFeatureItem);
        
        PreferenceItemAdapter adapter = new PreferenceItemAdapter(itemList);
        listView.setAdapter(adapter);

        setContentView(listView);
        
    }
    
    @Override
    public void onResume()
    {
      super.onResume();
      if (improvementItem != null)
      {
          // A stored value of 1 means on; any other value reads as off.
          improvementEnabled = (SettingPrefs.getImprovementState() == 1) ? true:false;
          
          improvementItem.setChecked(improvementEnabled);
      }
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        if (improvementItem != null)
        {
            // Stored on every pause, which also captures a switch-off made by tapping the row.
            SettingPrefs.setImprovementState(improvementItem.isChecked() ? 1 : 0);
        }
    }

    @Override
    protected void onDestroy ()
    {
        super.onDestroy();
        // Closes a dialog that may still be showing so it does not outlive the activity; closing
        // it also runs onDismiss.
        dismissDialog();
    }
    
    final void dismissDialog ()
    {
        if (improvementDialog != null)
        {
            improvementDialog.dismiss ();
        }
    }

    /**
     * Runs however the dialog closes (OK button, back key or onDestroy). It reads the checkbox:
     * checked turns the switch on and stores 1, unchecked keeps it off and stores 0.
     */
    @Override
    public void onDismiss (DialogInterface dialog)
    {
        if (agreeCheckBox != null)
        {
            improvementEnabled = agreeCheckBox.isChecked();
            
            improvementItem.setChecked(improvementEnabled);
            
            if (improvementEnabled)
            {
                //true
                SettingPrefs.setImprovementState(1);
            }
            else
            {
                //false
                SettingPrefs.setImprovementState(0);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The tapped row is looked up from the adapter by position and matched by identity against
        // the stored rows.
        PreferenceItem menuItem = (PreferenceItem) listView.getItemAtPosition(position);
        
        if(menuItem == improvementItem)
        {
            // While the plan is off, the switch is held unchecked until the dialog's checkbox
            // decides the outcome in onDismiss.
            if(!improvementEnabled)
            {
                improvementItem.setChecked(false);
                
                LayoutInflater inflater = LayoutInflater.from(this);
                View dialogView = inflater.inflate(R.layout.join_user_improvement, null);
                
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.join_user_improvement_title);
                // A null listener only closes the dialog; the result is handled in onDismiss.
                builder.setPositiveButton(R.string.ok, null);     
                builder.setView(dialogView);
                
                improvementDialog = builder.create();
                
                TextView statement = (TextView)dialogView .findViewById(R.id.improvement_statement);

                SpannableString ss = new SpannableString(getString(R.string.join_user_statement));
                StatementLinkListener listener = new StatementLinkListener(this);
                // The whole statement text is one clickable span, coloured and underlined so it
                // reads as a link.
                ss.setSpan(new StatementClickableSpan(this, listener), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(0xFFCCCCCC), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new UnderlineSpan(), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                
                statement.setText(ss);
                // Without LinkMovementMethod the TextView would not pass taps to the clickable
                // span.
                statement.setMovementMethod(LinkMovementMethod.getInstance());
                
                // Fetched again for each new dialog, replacing the reference from any earlier one.
                agreeCheckBox = (CheckBox)dialogView .findViewById(R.id.improvement_agreement_checkbox);
                
                improvementDialog.setOnDismissListener(this);
                improvementDialog.show();
            }
            else
            {
                // While on, a tap switches off right away with no confirmation; the change is
                // stored in onPause.
                improvementEnabled = false;
                improvementItem.setChecked(false);
            }
        }
        else if(menuItem == versionItem)
        {
            // No "web" extra is added, so AboutActivity picks its page by system language.
            launchActivity(AboutActivity.class);
        }
        else if(menuItem == helpItem)
        {
            launchActivity(HelpActivity.class);
        }
        else if(menuItem == guideItem)
        {
            launchActivity(GuideActivity.class);
        }
        else if(menuItem == newFeatureItem)
        {
            launchActivity(NewFeatureActivity.class);
        }
    }
    
    /**
     * CLEAR_TOP together with SINGLE_TOP makes an instance of the target already on the stack
     * receive the intent, and closes whatever is above it, instead of a second copy being started.
     */
    private void launchActivity(Class<?> cls)
    {
        Intent intent = new Intent(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
