/*
 * Stand-in for the data-binding mapper of Insetter's data-binding module (dev.chrisbanes.insetter:
 * insetter-dbx), which no registry this build reaches serves. The module has no layouts, so its
 * mapper maps nothing; its insets binding adapter is the app's BindingUtilsKt.applyInsetsFromBooleans.
 */
package dev.chrisbanes.insetter.dbx;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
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
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }
}
