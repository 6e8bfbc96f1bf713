/*
 * Stand-in for the binding adapter of BindingCollectionAdapter's ViewPager2 module
 * (me.tatarka.bindingcollectionadapter2:bindingcollectionadapter-viewpager2), which no registry
 * this build reaches serves. ViewPager2 pages are RecyclerView items, so the pages are bound by the
 * served BindingRecyclerViewAdapter, as that module does.
 */
package me.tatarka.bindingcollectionadapter2;

import java.util.List;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.viewpager2.widget.ViewPager2;

import me.tatarka.bindingcollectionadapter2.collections.AsyncDiffObservableList;

public class BindingViewPager2Adapters {
  /**
   * Shows items as pages, each bound by itemBinding. With a diffConfig, new item lists are diffed
   * into the list the adapter already holds (kept in a view tag); without an itemBinding the pager
   * loses its adapter.
   */
  @SuppressWarnings("unchecked")
  @BindingAdapter(value = {"itemBinding", "items", "adapter", "itemIds", "viewHolder", "diffConfig"},
      requireAll = false)
  public static <T> void setAdapter(ViewPager2 viewPager, ItemBinding<? super T> itemBinding,
      List<T> items, BindingRecyclerViewAdapter<T> adapter,
      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
      AsyncDifferConfig<T> diffConfig) {
    if (itemBinding == null) {
      viewPager.setAdapter(null);
      return;
    }
    BindingRecyclerViewAdapter<T> current = (BindingRecyclerViewAdapter<T>) viewPager.getAdapter();
    if (adapter == null) {
      adapter = current != null ? current : new BindingRecyclerViewAdapter<T>();
    }
    adapter.setItemBinding(itemBinding);
    int listTag = me.tatarka.bindingcollectionadapter2.recyclerview.R.id.bindingcollectiondapter_list_id;
    if (diffConfig != null && items != null) {
      AsyncDiffObservableList<T> diffed = (AsyncDiffObservableList<T>) viewPager.getTag(listTag);
      if (diffed == null) {
        diffed = new AsyncDiffObservableList<>(diffConfig);
        viewPager.setTag(listTag, diffed);
        adapter.setItems(diffed);
      }
      diffed.update(items);
    } else {
      adapter.setItems(items);
    }
    adapter.setItemIds(itemIds);
    adapter.setViewHolderFactory(viewHolderFactory);
    if (current != adapter) {
      viewPager.setAdapter(adapter);
    }
  }
}
