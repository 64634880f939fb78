/*
 * Empty class; NoticeViewHolder takes it only as an extra constructor argument, which it ignores.
 */
package app;

public class EmptyHolderThree {
}
