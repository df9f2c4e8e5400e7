package com.dratelin.callchild;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding mapper of the com.dratelin.callchild module; it holds no layouts of this program, so it maps none.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Every lookup misses: this module has no bound layouts, so any layout id gives null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout for the tag.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
