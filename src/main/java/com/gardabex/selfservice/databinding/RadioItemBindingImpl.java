/*
 * Binds a radio-style row from four plain values: title, subtitle, click listener and active
 * state. Each value has its own setter, which marks one bit and requests a rebind. executeBindings
 * then updates only the views whose bits are set. The root gets the listener, the icon switches
 * between the active and inactive drawables, the subtitle is hidden when null, and the title text
 * is set. Nothing is observed, so onFieldChange ignores every change.
 */
package com.gardabex.selfservice.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

public class RadioItemBindingImpl extends TileBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No includes and no id-only views; the mapped array has four slots, the root and three
        // bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public RadioItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RadioItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit and is part of every mask: 0x11, 0x12, 0x14 and 0x18.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids map to setters: 104 to title, 22 to subtitle, 58 to the click listener and
        // 121 to active. Other ids return false. For 121 the value is unboxed to boolean, so null
        // throws NullPointerException.
        if (104 == variableId) {
            setTitle((java.lang.String) variable);
        } else if (22 == variableId) {
            setSubtitle((java.lang.String) variable);
        } else if (58 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (121 == variableId) {
            setActive((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void setActive(boolean Active) {
        // Stored in mSelected; bit 0x8 triggers the icon update.
        this.mSelected = Active;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(121);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setter called during this pass
            // schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = mTitle;
        java.lang.String subtitle = mSubtitle;
        Drawable radioIconDrawable = null;
        android.view.View.OnClickListener clickListener1 = mClickListener;
        int subtitleVisibility = 0;
        boolean subtitleNotNull = false;
        boolean active = mSelected;

        // 0x1F covers all four value bits plus the full-rebind bit.
        if ((dirtyFlags & 0x1FL) != 0) {
            if ((dirtyFlags & 0x12L) != 0) {
                // the subtitle is hidden when there is none
                subtitleNotNull = (subtitle) != (null);
                if ((dirtyFlags & 0x12L) != 0) {
                    if (subtitleNotNull) {
                        // The bits from 0x20 to 0x100 are set only in this local copy, to record
                        // which branch was taken; they are never written back to mDirtyFlags.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // subtitleVisibility starts at 0, which equals View.VISIBLE, so a non-null
                // subtitle is shown. Example: setSubtitle(null) sets 0x2, and 0x2 & 0x12 is
                // non-zero. subtitleNotNull is then false and the text view becomes GONE.
                if (!subtitleNotNull) {
                    subtitleVisibility = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                if ((dirtyFlags & 0x18L) != 0) {
                    if (active) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                // The drawable is loaded from the icon's context on each active change or full
                // rebind. True picks ic_radio_button_active and false picks
                // ic_radio_button_inactive.
                radioIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(),
                        active ? R.drawable.ic_radio_button_active : R.drawable.ic_radio_button_inactive);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // A null listener clears the row's click handler.
            this.rootLayout.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, radioIconDrawable);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitle);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        // Example: setTitle alone sets 0x1, which only the 0x11 mask matches, so only the title
        // text changes.
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change reaches this method with anything to mark.
        return false;
    }

    // dirty flags, all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
