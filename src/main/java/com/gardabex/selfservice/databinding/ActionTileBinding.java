/*
 * Binds a header bar layout made of a back button and a title view. The four setters each store a
 * value, set their own dirty bit (1 icon, 2 navigation listener, 4 title, 8 show-navigation),
 * notify observers and request a rebind. The queued executeBindings then pushes only the changed
 * values to the views. Bit 16 means "refresh everything", and every mask in executeBindings
 * includes it, so a full invalidation runs every branch.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete header binding whose view and variable fields (backButton, titleView, icon, title and
 * so on) live in HeaderBinding; this class only adds the dirty-flag bookkeeping.
 */
public class ActionTileBinding extends HeaderBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because no extra views are looked up by id; all three views come from binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    // each bit marks a binding that still has to be executed; -1 marks all
    private long mDirtyFlags = -1L;

    public ActionTileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 3-slot array from the tagged views: slot 0 is the root
        // ConstraintLayout, slot 1 the title TextView and slot 2 the back-button ImageView, as the
        // casts below expect.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActionTileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags were only needed by mapBindings to locate the views, so they are cleared once
        // the references are held.
        this.rootLayout.setTag(null);
        this.backButton.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes every view, even if no setter is
        // ever called.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: any pending per-variable bits are dropped, but bit 16 is
            // part of every mask in executeBindings, so their branches still run.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown IDs leave the binding untouched and return false, so a caller can tell the
        // variable does not belong to this layout.
        if (16 == variableId) {
            setIcon((android.graphics.drawable.Drawable) variable);
        }
        else if (58 == variableId) {
            setNavigationListener((android.view.View.OnClickListener) variable);
        }
        else if (238 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (166 == variableId) {
            setShowNavigation((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIcon(@Nullable android.graphics.drawable.Drawable Icon) {
        // The field is written before the dirty bit is set, so a binding pass that sees the bit
        // also sees the new value.
        this.icon = Icon;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void setNavigationListener(@Nullable android.view.View.OnClickListener NavigationListener) {
        this.navigationListener = NavigationListener;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public void setShowNavigation(@Nullable java.lang.Boolean ShowNavigation) {
        this.showNavigation = ShowNavigation;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(166);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock: a setter that runs while views are being updated
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        android.view.View.OnClickListener navigationListener = this.navigationListener;
        int iconIconJavaLangObjectNull = 0;
        boolean BooleanSafeUnboxShowNavigation = false;
        boolean iconJavaLangObjectNull = false;
        java.lang.String title = this.title;
        java.lang.Boolean showNavigation = this.showNavigation;

        // 0x11 is the icon bit (1) or the full-refresh bit (16).
        if ((dirtyFlags & 0x11L) != 0) {

                iconJavaLangObjectNull = (icon) != (null);
            if((dirtyFlags & 0x11L) != 0) {
                if(iconJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // the back button is shown only when an icon is set
                iconIconJavaLangObjectNull = ((iconJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x18 is the show-navigation bit (8) or the full-refresh bit (16).
        if ((dirtyFlags & 0x18L) != 0) {

                // safeUnbox turns a null Boolean into false, so an unset showNavigation behaves
                // like false.
                BooleanSafeUnboxShowNavigation = ViewDataBinding.safeUnbox(showNavigation);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Only the third boolean is driven by a variable; every other inset switch is passed
            // as false. For example, showNavigation true passes true in that position.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.rootLayout, false, false, BooleanSafeUnboxShowNavigation, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        // 0x12 is the navigation-listener bit (2) or bit 16; a null listener clears any earlier
        // click handler.
        if ((dirtyFlags & 0x12L) != 0) {
            this.backButton.setOnClickListener(navigationListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // Drawable and visibility are written together. For example, a null icon sets no image
            // and makes the button GONE.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.backButton, icon);
            this.backButton.setVisibility(iconIconJavaLangObjectNull);
        }
        // 0x14 is the title bit (4) or bit 16.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }
}
