/*
 * Binds a Statistic to one statistics row: a card whose background color and icon come from the
 * statistic's key, plus three text views for the title, the all value and the semester.
 * setStatistics and invalidateAll set bits in a shared dirty mask under a lock and request a
 * rebind. executeBindings later reads and clears that mask and pushes the current values into the
 * views. Views are taken from an array of five slots built by mapBindings from the inflated root.
 */
package com.dratelin.home.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.binding.BindingAdapters;
import com.dratelin.home.BR;

public class RowContentStatisticsBindingImpl extends RowContentStatisticsBinding {

  /**
   * Both stay null because the layout has no included layouts and no views beyond the five in the
   * bindings array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView2;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView3;
  @NonNull
  private final androidx.appcompat.widget.AppCompatTextView mboundView4;

  public RowContentStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills five slots: index 0 is the card, 1 the icon, and 2 to 4 the three text
    // views read below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private RowContentStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
      , (androidx.cardview.widget.CardView) bindings[0]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
      );
    // Fails at construction when no binding component is supplied, because executeBindings calls
    // getBindingAdapters on it.
    ensureBindingComponentIsNotNull(BindingAdapters.class);
    // Clears the tags used while mapping views, so they don't stay on the finished views.
    this.cardViewRowContentStatistic.setTag(null);
    this.imageViewRowContentStatisticIcon.setTag(null);
    this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
    this.mboundView4.setTag(null);
    // Ties the root view to this binding so a later bind call on that view finds this instance.
    setRootTag(root);
    // Replaces the initial all-ones mask with 0x2, so the first pass sets every view even if
    // setStatistics is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // An assignment rather than an OR, so a pending 0x1 from setStatistics is dropped; 0x2 alone
      // still passes the 0x3 test in executeBindings.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.statistics == variableId) {
      setStatistics((com.dratelin.data.models.home.admin.Statistic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatistics(@Nullable com.dratelin.data.models.home.admin.Statistic Statistics) {
    this.mStatistics = Statistics;
    synchronized(this) {
      // Bit 0x1 records that statistics changed; for example, mask 0 becomes 0x1, and 0x1 & 0x3 is
      // nonzero, so the next pass rebinds.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.statistics);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the mask under the lock, so a setStatistics that runs during the pass sets
    // a new bit and gets its own rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String statisticsTitle = null;
    int androidColorAccentColorParamColor = 0;
    com.dratelin.data.models.home.admin.Statistic statistics = mStatistics;
    int androidColorAccentValue = 0;
    com.dratelin.data.models.home.admin.StatisticKey statisticsKey = null;
    java.lang.String statisticsAll = null;
    int colorValue = 0;
    java.lang.String statisticsSemester = null;

    // 0x3 covers both bits, so a change to statistics and a full invalidation take the same path.
    if ((dirtyFlags & 0x3L) != 0) {



            // With null statistics the key stays null, the texts are set to null and the color and
            // icon stay 0, so a cleared row shows empty text and a color value of 0, which is
            // fully transparent.
            if (statistics != null) {
                // read statistics.key
                statisticsKey = statistics.getKey();
                // read statistics.semester
                statisticsSemester = statistics.getSemester();
                // read statistics.title
                statisticsTitle = statistics.getTitle();
                // read statistics.all
                statisticsAll = statistics.getAll();
            }


            if (statisticsKey != null) {
                // read statistics.key.getColor(getRoot().getContext())
                androidColorAccentColorParamColor = statisticsKey.getColor(getRoot().getContext());
                // read statistics.key.getIcon(getRoot().getContext())
                colorValue = statisticsKey.getIcon(getRoot().getContext());
                // resolve the color resource returned by statistics.key.getColor(...)
                androidColorAccentValue = androidx.core.content.ContextCompat.getColor(getRoot().getContext(), androidColorAccentColorParamColor);
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.cardViewRowContentStatistic.setCardBackgroundColor(androidColorAccentValue);
      // Goes through the binding component's BindingAdapters, so the icon value is handled by that
      // adapter, not set directly here.
      this.mBindingComponent.getBindingAdapters().setImageViewSrcCompat(this.imageViewRowContentStatisticIcon, colorValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statisticsTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, statisticsAll);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, statisticsSemester);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): statistics
      flag 1 (0x2L): null
    flag mapping end*/
}
