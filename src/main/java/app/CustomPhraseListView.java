/*
 * Inflates the custom phrase list layout and exposes its list, add button, description and divider
 * to the activity. onMeasure splits the height between the list and the add-button container
 * according to whether the activity has phrases and which mode it is in.
 */
package app;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.common.util.data.ConvertUtils;
import com.iflytek.inputmethod.common.util.OplusGlobalColorUtil;
import com.iflytek.inputmethod.input.process.customphrase.view.CustomPhraseListActivity;

public class CustomPhraseListView extends LinearLayout
{
	Context context;
	public ListView listView;
	public Button addButton;
	public TextView contentDescription;
	public ImageView divider;
	LinearLayout addButtonContainer;
    final CustomPhraseListActivity activity;

	public CustomPhraseListView(CustomPhraseListActivity activity, Context context)
	{
		super(context);
        this.activity = activity;
		this.context = context;
		LayoutInflater.from(context).inflate(LayoutRes3.customphrase_list_main_list, this);
		listView = (ListView) findViewById(ViewIds.customphrase_listview);
		addButton = (Button) findViewById(ViewIds.customphrase_list_main_list_add_btn);
        // The add button's background is a tinted copy of the plugin button drawable.
        addButton.setBackground(OplusGlobalColorUtil.tintDrawable(this.context, context.getResources().getDrawable(DrawableResources2.plugin_btn)));
		contentDescription = (TextView) findViewById(ViewIds.customphrase_list_main_list_contentscription);
		divider = (ImageView) findViewById(ViewIds.customphrase_list_main_list_divider);
		addButtonContainer = (LinearLayout) findViewById(ViewIds.customphrase_list_main_list_add_btn_container);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		// The full height offered by the parent, used as the budget for the list and the
		// container.
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);

		// With no phrases, the sizes from super.onMeasure stand unchanged.
		if(CustomPhraseListActivity.getPhrases(this.activity) == null || CustomPhraseListActivity.getPhrases(this.activity).size() == 0)
		{
			// 没有短语

		}
		else
		{
			// 有短语
			int height = CustomPhraseListActivity.getMode(this.activity) == 1 ? 
			        parentHeight - ConvertUtils.convertDipOrPx(context, 71) : parentHeight;
			// In mode 1 the list is capped at the parent height minus the converted 71 value; in
			// any other mode it may take the whole height.
			int listViewHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
			listView.measure(widthMeasureSpec, listViewHeight);
			// The container gets exactly what the list left over; for example, with a parent of
			// 800 and a list measured at 500, the container is 300.
			int addBtnContainerHeight = MeasureSpec.makeMeasureSpec(parentHeight - listView.getMeasuredHeight(), MeasureSpec.EXACTLY);
			addButtonContainer.measure(widthMeasureSpec, addBtnContainerHeight);
			
			// Reports the parent's full width and height regardless of what the children measured.
			setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
		}
	}
}
