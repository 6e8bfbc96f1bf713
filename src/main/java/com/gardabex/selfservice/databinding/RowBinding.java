/*
 * Binds one profile menu row: a LinearLayout root with an icon, a title, a subtitle and a divider,
 * driven by ten plain variables set through setVariable or the typed setters. Each setter stores
 * its value, sets its own dirty bit and requests a rebind. executeBindings takes a snapshot of the
 * bits, derives colours, clickability and visibility only for the groups that changed, and writes
 * just those views. There are no observable fields, so onFieldChange always returns false.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class RowBinding extends ProfileMenuTileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;
    /**
     * Bits: subtitle 0x1, tint 0x2, chevron 0x4, description 0x8, icon 0x10, selected 0x20, click
     * listener 0x40, title 0x80, loading 0x100, badge 0x200 and full rebind 0x400. Bits above
     * 0x400 are set only inside executeBindings to record which branch was taken.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    public RowBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at index 0 plus the four child views that the private constructor
        // casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[4]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 appears in every mask that executeBindings tests before writing a view, so
                // a full rebind rewrites every view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Dispatches by variable id to the matching setter; any other id returns false, so the
        // caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        if (114 == variableId) {
                        setSubtitle((String) variable);
        }
        else if (116 == variableId) {
                        setTintColor((Integer) variable);
        }
        else if (80 == variableId) {
                        setChevronVisible((Boolean) variable);
        }
        else if (106 == variableId) {
                        setDescription((String) variable);
        }
        else if (108 == variableId) {
                        setIcon((Drawable) variable);
        }
        else if (123 == variableId) {
                        setSelected((Boolean) variable);
        }
        else if (58 == variableId) {
                        setClickListener((View.OnClickListener) variable);
        }
        else if (238 == variableId) {
                        setTitle((CharSequence) variable);
        }
        else if (205 == variableId) {
                        setLoading((Boolean) variable);
        }
        else if (85 == variableId) {
                        setShowBadge((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        // Every setter follows the same steps: store the value, set its own dirty bit under the
        // lock, notify its property id, then request a rebind that later runs executeBindings.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setChevronVisible(boolean ChevronVisible) {
        this.mChevronVisible = ChevronVisible;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setShowBadge(boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setDescription(String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }
    @Override
    public void setIcon(Drawable Icon) {
        this.mIcon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    @Override
    public void setTintColor(int TintColor) {
        this.mTintColor = TintColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    @Override
    public void setSelected(Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(123);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(205);
        super.requestRebind();
    }
    @Override
    public void setTitle(CharSequence Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field names
        String subtitle = mSubtitle;
        int tintColor = mTintColor;
        boolean chevronVisible = mChevronVisible;
        String description = mDescription;
        Drawable icon = mIcon;
        Boolean selected = mSelected;
        View.OnClickListener clickListener = mClickListener;
        CharSequence title = mTitle;
        boolean loading = mLoading;
        boolean showBadge = mShowBadge;
        boolean colorIsSet;
        if ((dirtyFlags & 0x402L) != 0) {
            // Only a positive tint counts as set, and it is then passed to getColor as a colour
            // resource id. A tint of 0 or below falls back to bottleGreenTransparent further down.
            colorIsSet = (tintColor) > (0);
            if (colorIsSet) {
                dirtyFlags |= 0x1000000L;
            } else {
                dirtyFlags |= 0x800000L;
            }
        } else {
            colorIsSet = false;
        }
        int titleColor;
        int backgroundColor;
        // Mask 0x504 covers chevron, loading and full rebind; bit 0x800 (chevron hidden) is what
        // later enables the loading-based icon colour.
        if ((dirtyFlags & 0x504L) != 0) {
            if (chevronVisible) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
            if ((dirtyFlags & 0x404L) != 0) {
                if (chevronVisible) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                }
            }
            if ((dirtyFlags & 0x404L) != 0) {
                // A visible chevron gives the row a disabled look, with a disabledText title on a
                // disabledRow background; otherwise the title is bottleGreen on white.
                titleColor = chevronVisible ? ViewDataBinding.getColorFromResource(this.titleView, com.gardabex.selfservice.R.color.disabledText)
                        : ViewDataBinding.getColorFromResource(this.titleView, com.gardabex.selfservice.R.color.bottleGreen);
                backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout,
                        chevronVisible ? com.gardabex.selfservice.R.color.disabledRow : com.gardabex.selfservice.R.color.white);
            } else {
                titleColor = 0;
                backgroundColor = 0;
            }
        } else {
            titleColor = 0;
            backgroundColor = 0;
        }
        boolean selectedIsNull;
        if ((dirtyFlags & 0x420L) != 0) {
            selectedIsNull = selected == null;
            dirtyFlags |= selectedIsNull ? 16384L : 8192L;
        } else {
            selectedIsNull = false;
        }
        boolean hasClickListener;
        if ((dirtyFlags & 0x444L) != 0) {
            // Bit 0x40000 marks a present listener and is what lets the clickability branch below
            // run.
            hasClickListener = clickListener != null;
            if (hasClickListener) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            hasClickListener = false;
        }
        int badgeVisibility;
        if ((dirtyFlags & 0x600L) != 0) {
            dirtyFlags |= showBadge ? 67108864L : 33554432L;
            // The badge flag drives the divider view: VISIBLE when true, GONE when false.
            badgeVisibility = showBadge ? View.VISIBLE : View.GONE;
        } else {
            badgeVisibility = 0;
        }
        // a missing selection counts as selected
        boolean isSelected = (dirtyFlags & 0x420L) != 0 ? (!selectedIsNull ? selected.booleanValue() : true) : false;
        int subtitleColor = (dirtyFlags & 0x1000000L) != 0 ? getRoot().getContext().getResources().getColor(tintColor) : 0;
        boolean clickable;
        // Clickable requires both a listener and a hidden chevron. Example: a listener with the
        // chevron visible gives false. The check after this block also forces false when no
        // listener is present or when the listener group is clean.
        if ((dirtyFlags & 0x40000L) != 0) {
            if ((dirtyFlags & 0x504L) != 0) {
                if (chevronVisible) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x404L) != 0) {
                if (chevronVisible) {
                    dirtyFlags = dirtyFlags | 0x10000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x80000L;
                }
            }
            clickable = !chevronVisible;
        } else {
            clickable = false;
        }
        if ((dirtyFlags & 0x444L) == 0 || !hasClickListener) {
            clickable = false;
        }
        // Without a positive tint the subtitle uses bottleGreenTransparent. When the tint group is
        // clean the colour is zeroed but not written, because the write below uses the same mask.
        if ((dirtyFlags & 0x402L) != 0) {
            if (!colorIsSet) {
                subtitleColor = ViewDataBinding.getColorFromResource(this.subtitleView, com.gardabex.selfservice.R.color.bottleGreenTransparent);
            }
        } else {
            subtitleColor = 0;
        }
        int statusIconColor;
        // Computed only when the chevron is hidden: loading gives warning_red, otherwise green.
        // Example: with the chevron hidden and loading true, the icon is warning_red; a visible
        // chevron overrides this with disabledText.
        if ((dirtyFlags & 0x800L) != 0) {
            dirtyFlags |= loading ? 4194304L : 2097152L;
            statusIconColor = ViewDataBinding.getColorFromResource(this.iconView,
                    loading ? com.gardabex.selfservice.R.color.warning_red : com.gardabex.selfservice.R.color.green);
        } else {
            statusIconColor = 0;
        }
        // The masked value is kept because the same test both chooses the icon tint and gates the
        // write below.
        long iconTintFlags = dirtyFlags & 0x504L;
        int iconTint = iconTintFlags != 0
                ? (chevronVisible ? ViewDataBinding.getColorFromResource(this.iconView, com.gardabex.selfservice.R.color.disabledText) : statusIconColor)
                : 0;
        if ((dirtyFlags & 0x420L) != 0) {
                BindingUtilsKt.setSelectedState(this.rootLayout, isSelected);
        }
        if ((dirtyFlags & 0x404L) != 0) {
                BindingUtilsKt.setBackgroundColorInt(this.rootLayout, backgroundColor);
                this.titleView.setTextColor(titleColor);
        }
        if ((dirtyFlags & 0x444L) != 0) {
                // The listener is passed together with the computed flag, so a row with a visible
                // chevron keeps its listener but is not clickable.
                ViewBindingAdapter.setOnClick(this.rootLayout, clickListener, clickable);
        }
        if ((dirtyFlags & 0x410L) != 0) {
                ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
        if (iconTintFlags != 0) {
                BindingUtilsKt.setTintIcon(this.iconView, iconTint);
        }
        if ((dirtyFlags & 0x408L) != 0) {
                // The description is shown as the title's hint, which is visible only while the
                // title text is empty.
                this.titleView.setHint(description);
        }
        if ((dirtyFlags & 0x480L) != 0) {
                TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x401L) != 0) {
                TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x402L) != 0) {
                this.subtitleView.setTextColor(subtitleColor);
        }
        if ((dirtyFlags & 0x600L) != 0) {
                this.divider.setVisibility(badgeVisibility);
        }
    }
}
