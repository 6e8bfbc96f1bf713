package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.discover.category.DiscoverCategoryViewModel;

/**
 * Binds DiscoverCategoryViewModel. Clicks on the ferries icon and the inner layout go to the
 * model's dismiss listener, and the root fades in or out with configProvider.
 */
public class CategoryBindingImpl extends CategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views have ids but no binding expressions. They get indices 3 to 11 so they can be
     * handed to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ferries, 3);
        sViewsWithIds.put(R.id.bridges, 4);
        sViewsWithIds.put(R.id.parking, 5);
        sViewsWithIds.put(R.id.roads, 6);
        sViewsWithIds.put(R.id.carCare, 7);
        sViewsWithIds.put(R.id.all, 8);
        sViewsWithIds.put(R.id.startGuide, 9);
        sViewsWithIds.put(R.id.endGuide, 10);
        sViewsWithIds.put(R.id.optionGuideline, 11);
    }
    /**
     * Flag bits: 0x1 means the model was replaced, 0x2 is field 162, and 0x4 is a full
     * invalidation.
     */
    private long mDirtyFlags = -1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    public CategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private CategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base parameters by index: all 8, bridges 4, carCare 7,
        // ferriesIcon 2, ferryTap 10, ferryTapArea 3, optionGuideline 11, parking 5, roads 6,
        // startGuide 9.
        super(bindingComponent, root, 1
            , (View) bindings[8]
            , (View) bindings[4]
            , (View) bindings[7]
            , (ImageView) bindings[2]
            , (Guideline) bindings[10]
            , (View) bindings[3]
            , (Guideline) bindings[11]
            , (View) bindings[5]
            , (View) bindings[6]
            , (Guideline) bindings[9]
            );
        this.ferriesIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 4 is 0x4, the invalidation bit. It is included in both the 0x5 and 0x7 masks.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCategoryChanged((DiscoverCategoryViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setCategory((DiscoverCategoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private boolean onCategoryChanged(DiscoverCategoryViewModel category, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public void setCategory(@Nullable DiscoverCategoryViewModel category) {
        updateRegistration(0, category);
        this.mViewModel = category;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener dismissClickListener = null;
        boolean categoryIsConfigProvider = false;
        DiscoverCategoryViewModel category = mViewModel;


        if ((dirtyFlags & 0x7L) != 0) {


                // 0x5 = 0x4 | 0x1, so a change to field 162 alone leaves the click listeners
                // untouched.
                if ((dirtyFlags & 0x5L) != 0 && category != null) {
                    // read category.dismissClickListener
                    dismissClickListener = category.getDismissClickListener();
                }
                // configProvider is read whenever any of the 0x7 bits is set. A null model leaves
                // it false.
                if (category != null) {
                    // read category.configProvider
                    categoryIsConfigProvider = category.getConfigProvider();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Both views share one listener. A null listener clears their click handling.
            this.ferriesIcon.setOnClickListener(dismissClickListener);
            this.mboundView1.setOnClickListener(dismissClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both animations are loaded again from the root's context on every pass that reaches
            // this line.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.animateVisibilityChange(this.mboundView0, categoryIsConfigProvider, AnimationUtils.loadAnimation(getRoot().getContext(), com.gardabex.selfservice.R.anim.fade_in), AnimationUtils.loadAnimation(getRoot().getContext(), com.gardabex.selfservice.R.anim.fade_out));
        }
    }
}
