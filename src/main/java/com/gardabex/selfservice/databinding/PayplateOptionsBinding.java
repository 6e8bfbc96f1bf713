/*
 * Binds a payment-option screen to a PayPlatePaymentPresenter. The screen has a header, two
 * radio-style tiles, a confirm button and a loading overlay. Bits 0x1, 0x2 and 0x8 mark the
 * includes, 0x4 marks a new presenter, and 0x10, 0x20 and 0x40 mark its click-listener,
 * manual-option and spinner properties. 0x80 marks a full invalidate. executeBindings turns the
 * manual-option flag into opposite active states on the two tiles, so exactly one is active. The
 * confirm button goes through ClickCallback to handleClick, which calls updatePayPlate on the
 * presenter.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.devices.payplate.PayPlatePaymentPresenter;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

public class PayplateOptionsBinding extends PayPlateBinding implements ClickCallback.ClickHandler {


    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    @Nullable
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The content layout at slot 1 includes the top bar at slot 4 and two radio_button_layout
        // tiles at slots 5 and 6. The two info texts are id-only views at slots 7 and 8.
        sIncludes.setIncludes(1, new String[]{"top_bar_layout", "radio_button_layout", "radio_button_layout"}, new int[]{4, 5, 6}, new int[]{R.layout.top_bar_layout, R.layout.radio_button_layout, R.layout.radio_button_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.payplate_info_header, 7);
        sViewsWithIds.put(R.id.payplate_info_message, 8);
    }

    public PayplateOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PayplateOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches ids 0 to 3 in onFieldChange: the toolbar, the two tiles
        // and the presenter.
        super(bindingComponent, root, 4
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (HeaderBinding) bindings[4]
                , (TileBinding) bindings[5]
                , (TileBinding) bindings[6]
                , (Button) bindings[2]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[3];
        this.loadingView.setTag(null);
        // Contained includes send their rebind requests through this binding, so one
        // executeBindings pass updates the whole screen.
        this.setContainedBinding(supportToolbar);
        this.setContainedBinding(payPlateInclude);
        this.setContainedBinding(plateInclude);
        this.confirmButton.setTag(null);
        this.setRootTag(root);
        // listeners
        this.clickListener = new ClickCallback(this, 1);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSupportToolbar((HeaderBinding) object, fieldId);
            case 1:
                return onChangePayPlateInclude((TileBinding) object, fieldId);
            case 2:
                return onChangeViewModel((PayPlatePaymentPresenter) object, fieldId);
            case 3:
                return onChangePlateInclude((TileBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSupportToolbar(HeaderBinding SupportToolbar, int fieldId) {
        // Only fieldId 0, a change to the whole object, marks the include dirty. The bit keeps
        // hasPendingBindings true until the next pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePayPlateInclude(TileBinding PayPlateInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePlateInclude(TileBinding PlateInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(PayPlatePaymentPresenter viewModel, int fieldId) {
        // Each property id sets one bit, and that bit appears in one mask. Id 174 sets 0x10, which
        // matches 0x94 (click listener). Id 140 sets 0x20, which matches 0xa4 (manual option). Id
        // 229 sets 0x40, which matches 0xc4 (spinner). fieldId 0 sets 0x4, which is in all three
        // masks.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 174) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 140) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 229) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked first under the lock, then each include, stopping at the first one
        // with pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (supportToolbar.hasPendingBindings()) {
            return true;
        }
        if (payPlateInclude.hasPendingBindings()) {
            return true;
        }
        if (plateInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x80 alone is enough: it runs the fixed setup, and it is part of every
            // value mask, so all presenter values are recomputed too.
            mDirtyFlags = 0x80L;
        }
        supportToolbar.invalidateAll();
        payPlateInclude.invalidateAll();
        plateInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include so they observe with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        supportToolbar.setLifecycleOwner(lifecycleOwner);
        payPlateInclude.setLifecycleOwner(lifecycleOwner);
        plateInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((PayPlatePaymentPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PayPlatePaymentPresenter ViewModel) {
        // Slot 2 is the presenter's registration, so its property changes arrive as onFieldChange
        // with localFieldId 2.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag = 0;
        boolean notViewModelManualOptionSelected = false;
        android.view.View.OnClickListener viewModelClickListener = null;
        int viewModelSpinnerVisibilityViewGONEViewVISIBLE = 0;
        boolean viewModelManualOptionSelected = false;
        // Flags are read and cleared together under the lock, so changes that arrive during
        // binding are kept for the next pass.
        synchronized (this) {
            flag = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayPlatePaymentPresenter viewModel = this.viewModel;

        // 0xf4 is the union of the three value masks: 0x80, 0x40, 0x20, 0x10 and 0x4.
        if ((flag & 0xf4L) != 0) {
            if ((flag & 0xa4L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelManualOptionSelected = (viewModel).getManualOptionSelected();
                }
                if ((flag & 0xa4L) != 0) {
                    flag |= (viewModelManualOptionSelected) ? 0x200L : 0x100L;
                    flag |= (viewModelManualOptionSelected) ? 0x800L : 0x400L;
                }
                // The negated copy drives the first tile. With manualOptionSelected true,
                // plateInclude becomes active and payPlateInclude inactive, and false gives the
                // reverse.
                notViewModelManualOptionSelected = (!viewModelManualOptionSelected);
            }
            if ((flag & 0xc4L) != 0) {
                if ((viewModel) != (null)) {
                    // With a null presenter, this stays 0, which is View.VISIBLE, so the loading
                    // overlay is shown.
                    viewModelSpinnerVisibilityViewGONEViewVISIBLE = (viewModel).getSpinnerVisibility();
                }
            }
            if ((flag & 0x94L) != 0) {
                if ((viewModel) != (null)) {
                    viewModelClickListener = (viewModel).getClickListener();
                }
            }
        }
        if ((flag & 0xc4L) != 0) {
            this.loadingView.setVisibility(viewModelSpinnerVisibilityViewGONEViewVISIBLE);
        }
        // Fixed setup that runs only on a full invalidate: toolbar icon and title, the tiles'
        // texts, and the confirm button's click callback.
        if ((flag & 0x80L) != 0) {
            this.supportToolbar.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_back));
            this.supportToolbar.setShowNavigation(Boolean.TRUE);
            this.supportToolbar.setTitle(this.getRoot().getResources().getString(R.string.payplate_payment_options_title));
            this.payPlateInclude.setTitle(this.getRoot().getResources().getString(R.string.payplate_payment_options_radio_body_one));
            this.payPlateInclude.setSubtitle(this.getRoot().getResources().getString(R.string.payplate_payment_options_radio_header_one));
            this.plateInclude.setTitle(this.getRoot().getResources().getString(R.string.payplate_payment_options_radio_body_two));
            this.plateInclude.setSubtitle(this.getRoot().getResources().getString(R.string.payplate_payment_options_radio_header_two));
            this.confirmButton.setOnClickListener(this.clickListener);
        }
        if ((flag & 0x94L) != 0) {
            // One presenter listener handles the toolbar navigation and both tiles. The presenter
            // has to tell the sources apart.
            this.supportToolbar.setNavigationListener(viewModelClickListener);
            this.payPlateInclude.setClickListener(viewModelClickListener);
            this.plateInclude.setClickListener(viewModelClickListener);
        }
        if ((flag & 0xa4L) != 0) {
            this.payPlateInclude.setActive(notViewModelManualOptionSelected);
            this.plateInclude.setActive(viewModelManualOptionSelected);
        }
        // Includes run after this binding has pushed titles, listeners and active states into
        // them, so the whole screen updates in one pass.
        ViewDataBinding.executeBindingsOn(supportToolbar);
        ViewDataBinding.executeBindingsOn(payPlateInclude);
        ViewDataBinding.executeBindingsOn(plateInclude);
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        PayPlatePaymentPresenter viewModel = this.viewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.updatePayPlate();
        }
    }
}
