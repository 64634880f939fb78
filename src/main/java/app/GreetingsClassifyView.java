/*
 * Shows greeting entries in a two-column vertical staggered grid and commits the tapped entry's
 * content into the input. initView, which the constructor calls, builds the view tree, adapter and
 * layout once. addItems appends to a list this class owns and hands it to the adapter. The adapter
 * reports taps back through onItemClick, which reads that same list by position.
 */
package app;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.iflytek.inputmethod.blc.entity.SmsItem;
import com.iflytek.inputmethod.depend.datacollect.LogAgent;

import java.util.ArrayList;

public class GreetingsClassifyView
  implements SmsItemClickListener
{
  private Context context;
  private InputStateSource inputConnector;
  private SmsAdapter adapter;
  private ArrayList<SmsItem> items;
  private SmsSelectCallback listener;
  private SmsDataSource dataSource;
  private RecyclerView recyclerView;
  private View rootView;

  public GreetingsClassifyView(Context context, InputStateSource inputConnector, SmsDataSource dataSource)
  {
    this.context = context;
    this.inputConnector = inputConnector;
    this.dataSource = dataSource;
    initView();
  }

  public boolean clear()
  {
    boolean cleared = false;
    // Returns true only when at least one item was removed.
    if ((this.items != null) && (!this.items.isEmpty()))
    {
      this.items.clear();
      cleared = true;
    }
    return cleared;
  }

  public View getView()
  {
    return this.rootView;
  }

  public void initView()
  {
    // This guard stops repeat calls from inflating a second view tree.
    if (this.rootView == null)
    {
      this.rootView = LayoutInflater.from(this.context).inflate(LayoutRes3.greetings_classify_detail_view, null);
      this.recyclerView = ((RecyclerView)this.rootView.findViewById(ViewIds.greetings_classify_detail_recycleview));
      StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
      this.recyclerView.setLayoutManager(layoutManager);
      this.recyclerView.addItemDecoration(new SpaceItemDecoration(12));
      this.adapter = new SmsAdapter(this.context, this.dataSource);
      this.adapter.setOnItemClickListener(this);
      this.recyclerView.setAdapter(this.adapter);
    }
  }

  public void addItems(ArrayList<SmsItem> list)
  {
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    this.items.addAll(list);
    // The whole accumulated list is passed each time, not just the new entries.
    this.adapter.setItems(this.items);
  }

  @Override
  public void onItemClick(int position)
  {
    // Positions past the end of the list are ignored.
    if (position < this.items.size())
    {
      SmsItem item = this.items.get(position);
      // If the commit string is empty, nothing is committed or logged and the listener is not
      // told.
      if ((this.inputConnector != null) && (item != null) && (!TextUtils.isEmpty(item.mCommitContent)))
      {
        this.inputConnector.commitText(134217728, item.mCommitContent, 0);
        LogAgent.collectStatLog("1450", 1);
        if (this.listener != null) {
          this.listener.onConfirm();
        }
      }
    }
  }

  public void setListener(SmsSelectCallback listener)
  {
    this.listener = listener;
  }
}
