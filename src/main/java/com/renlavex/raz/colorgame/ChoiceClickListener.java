/*
 * Click handler for one choice button. It records the position as the panel's choice, restyles
 * that button, forwards a click to the holder's layout and reports the choice through ActivityBiz
 * with code 4.
 */
package com.renlavex.raz.colorgame;

import android.view.View;
import android.widget.Button;

import com.renlavex.raz.biz.ActivityBiz;

class ChoiceClickListener
  implements View.OnClickListener
{
  final ChoicePanel panel;
  private final int position;
  private final ItemViewHolder holder;
  
  ChoiceClickListener(ChoicePanel panel, int position, ItemViewHolder holder)
  {
    this.panel = panel;
    this.position = position;
    this.holder = holder;
  }
  
  @Override
  public void onClick(View view)
  {
    this.panel.selectedChoice = this.position;
    this.panel.updateChoiceButton((Button)view, this.position);
    this.holder.layout.performClick();
    ActivityBiz.changeChoiceStatus(4, this.position);
  }
}
