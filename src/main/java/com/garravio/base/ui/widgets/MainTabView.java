/*
 * Builds a row of equal-width tab buttons from a FragmentSwitcher, which must also implement
 * TabProvider, and keeps the highlighted tab in step with it. setFragmentHelper creates one
 * BadgeTextView per page, installs a relay as the switcher's listener and highlights tab 0. A
 * click asks the switcher to switch pages. When the switcher calls the relay, the relay marks the
 * tab selected and forwards the index to the optional TabChangeListener, while the third tab can
 * be routed to a LoginHandler instead. The selected index is saved through SavedState and replayed
 * through the switcher on restore, so the helper must be set before restore.
 */
package com.garravio.base.ui.widgets;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.valrelix.sz.R;
import unnamed.BadgeTextView;
import unnamed.FragmentSwitcher;
import unnamed.TabChangeListener;

public final class MainTabView extends LinearLayout {
   /**
    * Default text size in sp, converted to pixels in the constructor when the textSize attribute
    * is absent.
    */
   private final int defaultTextSize = 12;
   // Opaque black (0xFF000000)
   private final long defaultTextColor = 4278190080L;
   /**
    * Default top padding of each tab in sp, used when tab_padding is absent.
    */
   private final int defaultTabPadding = 5;
   /**
    * Fallback color for the top separator line when tab_top_line_color is absent.
    */
   private final int defaultLineColor = 1140850688;
   /**
    * One view per page, resized on each setFragmentHelper call; the same views are this layout's
    * children, in the same order.
    */
   private BadgeTextView[] tabViews = new BadgeTextView[0];
   /**
    * Flag 1 turns on anti-aliasing; color and stroke width are set once in the constructor.
    */
   private Paint linePaint = new Paint(1);
   private FragmentSwitcher fragmentHelper;
   /**
    * Same object as fragmentHelper, cast at set time, and supplies each tab's title and icon.
    */
   private TabProvider tabProvider;
   private Integer textSize = 0;
   private ColorStateList textColor;
   private Integer tabPadding = 0;
   private Integer drawablePadding = 0;
   private Integer lineColor = 0;
   private TabChangeListener fragmentShowListener;
   private LoginHandler loginHandleListener;
   /**
    * Fallback for tab_drawable_padding; it keeps Java's default of 0, so an absent attribute gives
    * no drawable padding.
    */
   private int drawablePaddingDefault;
   /**
    * Child index of the highlighted tab; it is -1 until the first selectTab, so that first call
    * has nothing to deselect.
    */
   private int selectedIndex = -1;
   private Integer tabCount = 0;

   @Override
   protected final void onRestoreInstanceState(Parcelable state) {
      // Only a SavedState carries the tab index; any other state goes straight to the superclass.
      if(!(state instanceof SavedState)) {
         super.onRestoreInstanceState(state);
      } else {
         super.onRestoreInstanceState(((SavedState)state).getSuperState());
         FragmentSwitcher helper = this.fragmentHelper;
         // The index goes to the switcher rather than to selectTab, so the shown page follows it;
         // fragmentHelper must already be set here or this dereference fails.
         helper.switchTo(((SavedState)state).savedIndex);
      }
   }

   @Override
   protected final Parcelable onSaveInstanceState() {
      // The superclass state is wrapped so the LinearLayout's own state is kept alongside the
      // index.
      Parcelable superState = super.onSaveInstanceState();
      SavedState.SavedStateMarker marker = SavedState.markerInstance;
      SavedState state = new SavedState(superState);
      // The saved index is -1 if no helper had been set yet.
      state.savedIndex = this.selectedIndex;
      return (Parcelable)state;
   }

   @Override
   protected final void onDraw(Canvas canvas) {
      // The line is drawn after the superclass pass; its 0.5dp stroke is centered on y 0, so part
      // of it lies above the view's top edge.
      super.onDraw(canvas);
      // Thin separator line along the top edge
      canvas.drawLine(0.0F, 0.0F, (float)this.getWidth() * 1.0F, 0.0F, this.linePaint);
   }

   /**
    * Moves the selected state from the old tab to the given child, and a repeated index does
    * nothing. On the first call the old index is -1, and getChildAt returns null outside the child
    * range, so nothing is deselected.
    */
   public final void selectTab(int index) {
      if(index != this.selectedIndex) {
         View selectedTab = this.getChildAt(this.selectedIndex);
         if(selectedTab != null) {
            selectedTab.setSelected(false);
         }

         // index must name an existing child, because getChildAt returns null otherwise and this
         // call would fail.
         this.getChildAt(index).setSelected(true);
         this.selectedIndex = index;
      }

   }

   public MainTabView(Context context) {
      this(context, null);
   }

   public MainTabView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public MainTabView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // Attributes are read without a default style, so defStyleAttr only reaches the superclass.
      TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MainTabView);
      // getDimension already returns pixels, and the sp default is converted the same way before
      // truncation; for example, 12sp at a scaled density of 2.0 gives 24 pixels.
      this.textSize = Integer.valueOf((int)array.getDimension(R.styleable.MainTabView_textSize,
            TypedValue.applyDimension(2, (float)this.defaultTextSize * 1.0F, this.getResources().getDisplayMetrics())));
      ColorStateList color = array.getColorStateList(R.styleable.MainTabView_textColor);
      if(color == null) {
         color = ColorStateList.valueOf((int)this.defaultTextColor);
      }

      this.textColor = color;
      this.lineColor = Integer.valueOf(array.getColor(R.styleable.MainTabView_tab_top_line_color, this.defaultLineColor));
      // Padding defaults are converted as sp too, so they scale with the user's font size setting
      // like the text.
      this.tabPadding = Integer.valueOf((int)array.getDimension(R.styleable.MainTabView_tab_padding,
            TypedValue.applyDimension(2, (float)this.defaultTabPadding, this.getResources().getDisplayMetrics())));
      this.drawablePadding = Integer.valueOf((int)array.getDimension(R.styleable.MainTabView_tab_drawable_padding,
            TypedValue.applyDimension(2, (float)this.drawablePaddingDefault, this.getResources().getDisplayMetrics())));
      // The TypedArray is recycled only after every attribute has been read.
      array.recycle();

      this.linePaint.setColor(this.lineColor.intValue());
      // Half a density-independent pixel; at density 2.0 the line is 1 pixel thick.
      this.linePaint.setStrokeWidth(0.5F * this.getResources().getDisplayMetrics().density);
      // Gravity 17 centers the children. setWillNotDraw(false) is needed because a LinearLayout
      // skips onDraw by default, which would hide the top line.
      this.setGravity(17);
      this.setWillNotDraw(false);
   }

   /**
    * Rebuilds all tabs from the given switcher; helper must also implement TabProvider, or the
    * cast below throws ClassCastException.
    */
   public final void setFragmentHelper(FragmentSwitcher helper) {
      this.fragmentHelper = helper;
      // Old tabs are removed first, so calling this again replaces the tabs instead of appending
      // to them.
      this.removeAllViews();
      FragmentSwitcher listener = this.fragmentHelper;
      // Assigning the relay overwrites the switcher's listener field. Whenever the switcher calls
      // it, the highlight and fragmentShowListener are updated.
      listener.listener = new MainTabView.FragmentShowRelay();
      this.tabProvider = (TabProvider)helper;
      listener = this.fragmentHelper;
      this.tabCount = Integer.valueOf(listener.getCount());
      this.tabViews = new BadgeTextView[this.tabCount.intValue()];
      // One click listener is shared by all tabs and finds the tab by its child position.
      MainTabView.TabClickListener tabClickListener = new MainTabView.TabClickListener();
      // With a count of zero, lastIndex is -1 and no tab is built.
      int lastIndex = this.tabCount.intValue() - 1;
      if(lastIndex >= 0) {
         int index = 0;

         while(true) {
            BadgeTextView menuButton = new BadgeTextView(this.getContext());
            // Width 0, full height and weight 1, so all tabs share the row width equally.
            menuButton.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.0F));
            menuButton.setGravity(17);
            // Only top padding is set, which pushes the icon and title down from the separator
            // line.
            menuButton.setPadding(0, this.tabPadding.intValue(), 0, 0);
            menuButton.setTextColor(this.textColor);
            // Unit 0 means pixels, matching the value already converted in the constructor.
            menuButton.setTextSize(0, (float)this.textSize.intValue());
            menuButton.setOnClickListener((OnClickListener)tabClickListener);
            menuButton.setText(this.tabProvider.getTabTitle(this.getContext(), index));
            // The icon goes in the top slot, above the title.
            menuButton.setCompoundDrawablesWithIntrinsicBounds(0, this.tabProvider.getTabIconRes(index), 0, 0);
            menuButton.setCompoundDrawablePadding(this.drawablePadding.intValue());
            this.tabViews[index] = menuButton;
            this.addView((View)menuButton);
            if(index == lastIndex) {
               break;
            }

            ++index;
         }
      }

      // The first tab is highlighted directly, without asking the switcher to switch.
      this.selectTab(0);
      this.invalidate();
   }

   /**
    * Static accessor the inner click listener uses to read fragmentHelper.
    */
   public static final FragmentSwitcher getFragmentHelper(MainTabView view) {
      return view.fragmentHelper;
   }

   public final void setMFragmentShowListener(TabChangeListener fragmentShowListener) {
      this.fragmentShowListener = fragmentShowListener;
   }

   public final TabChangeListener getMFragmentShowListener() {
      return this.fragmentShowListener;
   }

   public final LoginHandler getMLoginHandleListener() {
      return this.loginHandleListener;
   }

   public final void setMLoginHandleListener(LoginHandler loginHandleListener) {
      this.loginHandleListener = loginHandleListener;
   }

   public interface LoginHandler {
      void onLoginRequired();
   }

   /**
    * Parcelable state that holds only the selected tab index on top of the superclass state.
    */
   public static final class SavedState extends BaseSavedState {
      int savedIndex;
      public static final MainTabView.SavedState.SavedStateMarker markerInstance = new MainTabView.SavedState.SavedStateMarker((byte)0);
      /**
       * The framework uses CREATOR to rebuild the state from a parcel.
       */
      public static final Creator<MainTabView.SavedState> CREATOR = (Creator)(new Creator() {
         @Override
         public MainTabView.SavedState createFromParcel(Parcel in) {
            return new MainTabView.SavedState(in, (byte)0);
         }

         @Override
         public MainTabView.SavedState[] newArray(int size) {
            return new MainTabView.SavedState[size];
         }
      });

      @Override
      public final void writeToParcel(Parcel out, int flags) {
         super.writeToParcel(out, flags);
         // The index is written after the superclass data, and the parcel constructor reads it
         // back in the same order.
         out.writeInt(this.savedIndex);
      }

      private SavedState(Parcel parcel) {
         super(parcel);
         this.savedIndex = parcel.readInt();
      }

      /**
       * The byte argument only selects this overload and is not read.
       */
      public SavedState(Parcel parcel, byte marker) {
         this(parcel);
      }

      public SavedState(Parcelable superState) {
         super(superState);
      }

      public static final class SavedStateMarker {
         private SavedStateMarker() {
         }

         public SavedStateMarker(byte marker) {
            this();
         }
      }
   }

   /**
    * Keeps the highlight in step with the page, then notifies the outside listener if one is set.
    */
   final class FragmentShowRelay implements TabChangeListener {
      @Override
      public final void onTabChanged(int index) {
         // The highlight changes before the outer listener runs, so that listener finds the new
         // tab already selected.
         MainTabView.this.selectTab(index);
         TabChangeListener showListener = MainTabView.this.getMFragmentShowListener();
         if(showListener != null) {
            showListener.onTabChanged(index);
         }

      }
   }

   final class TabClickListener implements OnClickListener {
      @Override
      public final void onClick(View view) {
         // The child position equals the tab index, because setFragmentHelper clears the layout
         // and then adds the tabs in order.
         int index = MainTabView.this.indexOfChild(view);
         FragmentSwitcher helper = MainTabView.getFragmentHelper(MainTabView.this);
         // Clicking the tab the switcher already shows does nothing.
         if(helper.currentIndex != index) {
            // The third tab is handed to the login handler when one is set
            if(index == 2 && MainTabView.this.getMLoginHandleListener() != null) {
               // No switch happens in this branch, so the page and the highlight stay as they
               // were.
               MainTabView.LoginHandler handler = MainTabView.this.getMLoginHandleListener();
               if(handler != null) {
                  handler.onLoginRequired();
               }
            } else {
               helper = MainTabView.getFragmentHelper(MainTabView.this);
               // Only the switcher is told. This listener never calls selectTab itself, so the
               // highlight changes only through the relay.
               helper.switchTo(index);
            }
         }

      }
   }

   /**
    * Supplies the title and top icon resource for each tab position; setFragmentHelper expects the
    * switcher to implement it.
    */
   public interface TabProvider {
      CharSequence getTabTitle(Context context, int position);

      int getTabIconRes(int position);
   }
}
