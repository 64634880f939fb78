/*
 * Runs a batch of pending change animations on a DefaultItemAnimator. It then empties the batch
 * and removes it from the animator's mChangesList so the batch is not run again.
 */
package app;

import android.support.v7.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.Iterator;

public class ItemChangesRunnable
  implements Runnable
{

  public void run()
  {
    Iterator iterator = changes.iterator();
    do
    {
      if (!iterator.hasNext())
      {
        break;
      }
      DefaultItemAnimator.ChangeInfo changeInfo = (DefaultItemAnimator.ChangeInfo)iterator.next();
      animator.animateChangeImpl(changeInfo);
    } while (true);
    // The list is cleared only after every entry has been started.
    changes.clear();
    animator.mChangesList.remove(changes);
  }

  public ItemChangesRunnable(DefaultItemAnimator itemAnimator, ArrayList list)
  {
    animator = itemAnimator;
    changes = list;
  }

  final DefaultItemAnimator animator;
  final ArrayList changes;
}
