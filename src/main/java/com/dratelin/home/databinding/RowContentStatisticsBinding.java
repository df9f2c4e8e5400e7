/*
 * Gives typed access to the views of the row_content_statistics layout, a card view and an icon
 * view, and holds the Statistic shown in that row. The static inflate and bind methods create or
 * attach a binding for that layout and return it as this type; the concrete subclass turns
 * setStatistics into view updates.
 */
package com.dratelin.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dratelin.data.models.home.admin.Statistic;
import com.dratelin.home.R;

public abstract class RowContentStatisticsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardViewRowContentStatistic;

  @NonNull
  public final AppCompatImageView imageViewRowContentStatisticIcon;

  /**
   * Holds the value last passed to setStatistics; the subclass assigns it and getStatistics
   * returns it, or null before any set.
   */
  @Bindable
  protected Statistic mStatistics;

  protected RowContentStatisticsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardViewRowContentStatistic, AppCompatImageView imageViewRowContentStatisticIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardViewRowContentStatistic = cardViewRowContentStatistic;
    this.imageViewRowContentStatisticIcon = imageViewRowContentStatisticIcon;
  }

  /**
   * The concrete subclass stores the value, marks it dirty and schedules a rebind, so the views
   * update on a later pass, not in this call.
   */
  public abstract void setStatistics(@Nullable Statistic statistics);

  @Nullable
  public Statistic getStatistics() {
    return mStatistics;
  }

  @NonNull
  public static RowContentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, so BindingAdapters must be available
    // through it, or the concrete binding fails when it is constructed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_content_statistics, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static RowContentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.row_content_statistics; with attachToRoot false, root only supplies layout
    // parameters and the returned view is left unattached.
    return ViewDataBinding.<RowContentStatisticsBinding>inflateInternal(inflater, R.layout.row_content_statistics, root, attachToRoot, component);
  }

  @NonNull
  public static RowContentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout parameters from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.row_content_statistics, null, false, component)
   */
  @NonNull
  @Deprecated
  public static RowContentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowContentStatisticsBinding>inflateInternal(inflater, R.layout.row_content_statistics, null, false, component);
  }

  /**
   * The view must be the root of an inflated row_content_statistics layout; the result is cast to
   * this type.
   */
  public static RowContentStatisticsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static RowContentStatisticsBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for the view under this layout id and casts it to this
    // binding type.
    return (RowContentStatisticsBinding)bind(component, view, R.layout.row_content_statistics);
  }
}
