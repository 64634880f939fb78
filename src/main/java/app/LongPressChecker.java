/*
 * EmoticonGridView posts this on touch down and it runs after the long-press timeout, marking the
 * gesture as a long press so the release does not click.
 */
package app;

class LongPressChecker
    implements Runnable
{

    @Override
    public void run()
    {
        // It needs the view still to have a parent, a cell still pressed and that cell's checker
        // to approve.
        if(owner.getParent() != null && owner.pressedIndex != -1 && owner.items.get(owner.pressedIndex).item.checkCondition())
        {
            owner.longPressTriggered = true;
        }
    }

    final EmoticonGridView owner;

    LongPressChecker(EmoticonGridView emoticongridview)
    {
        super();
        owner = emoticongridview;
    }
}
