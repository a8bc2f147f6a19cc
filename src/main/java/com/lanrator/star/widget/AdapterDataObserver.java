/*
 * Marks a HorizontalListview for a fresh layout when its adapter reports changes: onChanged keeps
 * the items and flags the data as changed, while onInvalidated also clears the items, and both
 * then redraw and relayout.
 */
package com.lanrator.star.widget;

import android.database.DataSetObserver;

class AdapterDataObserver extends DataSetObserver
{
  final HorizontalListview owner;

  AdapterDataObserver(HorizontalListview owner)
  {
    super();
    this.owner = owner;
  }

  // 有数据改变了
  public void onChanged()
  {
    owner.dataChanged = true;
    owner.layoutValid = false;
    owner.resetState();
    owner.invalidate();
    owner.requestLayout();
  }

  // 数据清空了
  public void onInvalidated()
  {
    owner.layoutValid = false;
    owner.resetState();
    owner.clearItems();
    owner.invalidate();
    owner.requestLayout();
  }
}
