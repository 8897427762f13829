/*
 * Keeps one checked choice among MRadioButtons nested anywhere below it. Buttons report checks
 * through onButtonChecked. The group scans its whole subtree on every call instead of keeping a
 * list of buttons, so buttons added later also count. checkedId holds the last reported id, and
 * the listener fires only when that id changes.
 */
package com.garravio.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group over MRadioButtons at any depth below it. A button that holds another button only
 * wraps it; the innermost buttons are the choices. A choice without an id gets one, as in a
 * RadioGroup, so the checked id always names a view.
 */
public class MRadioGroup extends LinearLayout {
   /**
    * NO_ID until some choice is checked, and again after clearCheck.
    */
   private int checkedId = View.NO_ID;
   private OnCheckedChangeListener listener;

   public MRadioGroup(Context context) {
      this(context, null);
   }

   public MRadioGroup(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * Checking happens through the button, whose setChecked calls back into onButtonChecked to
    * uncheck the others and record the id. An unknown id does nothing, and an id that is already
    * checked fires nothing.
    */
   public void check(int id) {
      for(MRadioButton button : this.buttons()) {
         if(button.getId() == id) {
            button.setChecked(true);
            return;
         }
      }
   }

   public void clearCheck() {
      for(MRadioButton button : this.buttons()) {
         button.setChecked(false);
      }
      // Buttons never report an uncheck, so the id has to be reset here.
      this.setCheckedId(View.NO_ID);
   }

   public int getCheckedRadioButtonId() {
      return this.checkedId;
   }

   public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
      this.listener = listener;
   }

   /**
    * Each sibling that gets unchecked fires its own listener but does not call back into the
    * group.
    */
   void onButtonChecked(MRadioButton checked) {
      for(MRadioButton button : this.buttons()) {
         if(button != checked) {
            button.setChecked(false);
         }
      }
      // The id is recorded after the siblings are cleared, so the group listener runs when only
      // one button is checked.
      this.setCheckedId(checked.getId());
   }

   private void setCheckedId(int id) {
      if(this.checkedId != id) {
         this.checkedId = id;
         if(this.listener != null) {
            this.listener.onCheckedChanged(this, id);
         }
      }
   }

   private List<MRadioButton> buttons() {
      List<MRadioButton> list = new ArrayList<>();
      collect(this, list);
      return list;
   }

   /**
    * Returns whether the subtree holds any MRadioButton. A button whose subtree holds buttons
    * counts as a wrapper and is left out. For example, if A holds B and C, then B and C are listed
    * and A is not. Children are listed before their parents, in layout order.
    */
   private static boolean collect(ViewGroup parent, List<MRadioButton> list) {
      boolean found = false;
      for(int i = 0; i < parent.getChildCount(); i++) {
         View child = parent.getChildAt(i);
         boolean inner = child instanceof ViewGroup && collect((ViewGroup)child, list);
         if(child instanceof MRadioButton && !inner) {
            if(child.getId() == View.NO_ID) {
               // The id is assigned on the first scan, so check and getCheckedRadioButtonId can
               // refer to a button that had no id.
               child.setId(View.generateViewId());
            }
            list.add((MRadioButton)child);
         }
         // Also true when the child is a wrapper, so an outer button above it is skipped as well.
         found |= inner || child instanceof MRadioButton;
      }
      return found;
   }

   public interface OnCheckedChangeListener {
      void onCheckedChanged(MRadioGroup group, int checkedId);
   }
}
