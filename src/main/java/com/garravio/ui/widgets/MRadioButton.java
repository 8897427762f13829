/*
 * A LinearLayout that acts as a Checkable, keeping its state in one flag and exposing it to
 * drawables through onCreateDrawableState. A click runs performClick, then toggle, then
 * setChecked. setChecked is the one place the state changes. When a button becomes checked, it
 * tells the nearest enclosing MRadioGroup before its own listener, so the other buttons are
 * already unchecked by the time that listener runs.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * A checkable row that may hold any views; it shows its state to its children and background
 * through state_checked. Inside an MRadioGroup a click only checks it, alone a click toggles it.
 */
public class MRadioButton extends LinearLayout implements Checkable {
   /**
    * Shared one-entry state set, merged into the drawable state while checked.
    */
   private static final int[] CHECKED_STATE = new int[]{android.R.attr.state_checked};
   private boolean checked;
   private OnCheckedChangeListener listener;

   public MRadioButton(Context context) {
      this(context, null);
   }

   public MRadioButton(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Clickable so a tap reaches performClick even when no click listener is set.
      this.setClickable(true);
   }

   @Override
   public boolean performClick() {
      // The state flips before super runs, so an OnClickListener sees the new checked state.
      this.toggle();
      return super.performClick();
   }

   @Override
   public void toggle() {
      // Inside a group, a checked button stays checked and an unchecked one becomes checked. With
      // no group, the state simply flips each time.
      if(!this.checked || this.getGroup() == null) {
         this.setChecked(!this.checked);
      }
   }

   @Override
   public boolean isChecked() {
      return this.checked;
   }

   @Override
   public void setChecked(boolean checked) {
      // This early return ends the chain: the group calls setChecked(false) on every other button,
      // and buttons that are already unchecked return here without firing listeners.
      if(this.checked == checked) {
         return;
      }
      this.checked = checked;
      // Makes the view ask onCreateDrawableState again, so background selectors switch to the new
      // state.
      this.refreshDrawableState();
      MRadioGroup group = this.getGroup();
      if(checked && group != null) {
         // Only a check is reported. Unchecking a button on its own leaves the group's checked id
         // as it was.
         group.onButtonChecked(this);
      }
      if(this.listener != null) {
         this.listener.onCheckedChanged(this, checked);
      }
   }

   public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
      this.listener = listener;
   }

   @Override
   protected int[] onCreateDrawableState(int extraSpace) {
      // Asks for one spare slot, which mergeDrawableStates fills with state_checked.
      int[] state = super.onCreateDrawableState(extraSpace + 1);
      return this.checked ? mergeDrawableStates(state, CHECKED_STATE) : state;
   }

   MRadioGroup getGroup() {
      ViewParent parent = this.getParent();
      // Walks up through the ancestors until it reaches an MRadioGroup or the top of the view
      // tree. The nearest group wins.
      while(parent instanceof View && !(parent instanceof MRadioGroup)) {
         parent = parent.getParent();
      }
      return (MRadioGroup)(parent instanceof MRadioGroup ? parent : null);
   }

   public interface OnCheckedChangeListener {
      void onCheckedChanged(MRadioButton button, boolean isChecked);
   }
}
