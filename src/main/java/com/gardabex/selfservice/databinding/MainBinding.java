/*
 * Binds the main screen's layout: a constraint-layout root holding a fragment container and a
 * bottom navigation view, located through a static id table. Construction maps three views, hands
 * the container and navigation view to the superclass and marks everything dirty. From then on the
 * dirty-flag word only tracks whether a rebind is pending, and executeBindings clears it because
 * no view here takes a bound value.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.gardabex.selfservice.main.MainViewModel;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainBinding extends MainNavigationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the array that mapBindings fills is the root; these entries put the fragment
        // container in slot 1 and the bottom navigation view in slot 2, which the private
        // constructor casts and passes to the superclass.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.nav_host_fragment, 1);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.bottom_navigation, 2);
    }
    public MainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private MainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; field 0 is the view model, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
                , (BottomNavigationView) bindings[2]
                , (FragmentContainerView) bindings[1]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // Bit 0x2 marks a full rebind; any non-zero value keeps hasPendingBindings true
                // until executeBindings zeroes the word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationState((MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationState(MainViewModel NavigationState, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1 and is reported as handled; any
        // other property id returns false and schedules nothing.
        if (fieldId == com.gardabex.selfservice.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
                        setViewModel((MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(MainViewModel _vm) {
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
