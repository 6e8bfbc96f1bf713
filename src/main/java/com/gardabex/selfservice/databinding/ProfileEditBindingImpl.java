/*
 * Binds the vehicle-plate edit screen to a PayPlateEditPresenter: a country spinner, a plate input
 * with an error, status text and icon, a progress bar, a full-screen loading view, a save button
 * and an included top bar. Presenter property notifications set bits in mDirtyFlags through
 * onChangeViewModel, and setViewModel and invalidateAll also set bits and request a rebind.
 * executeBindings takes a snapshot of the flags and clears them. It reads only the presenter
 * getters whose bit groups are dirty, derives texts and visibilities, and writes just the affected
 * views before running the top bar's pending bindings. Spinner selections and save-button clicks
 * flow back to the presenter through spinnerListener and handleClick.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.profile.edit.PayPlateEditPresenter;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileEditBindingImpl extends ProfileEditBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final ScrollView scrollView;
    private final FrameLayout container;
    private final TransparentLoadingView loadingView;
    private final ConstraintLayout rootLayout;

    // Pushes the spinner's selected position back to the view model
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the position the user picked. The listener is attached only on a full rebind,
            // and a selection made while no presenter is set is dropped.
            int viewModelSelectedPosition = spinner.getSelectedItemPosition();
            PayPlateEditPresenter viewModel = ProfileEditBindingImpl.this.mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.selectCountry(viewModelSelectedPosition);
            }
        }
    };
    /**
     * A ClickCallback with source id 1 that routes clicks to handleClick; executeBindings attaches
     * it to the save button.
     */
    private final View.OnClickListener backClickListener;
    private long mDirtyFlags = -1L;
    /**
     * The presenter's watcher currently added to the edit text, kept so it can be removed before a
     * replacement is added.
     */
    private EmptyTextWatcher mOldTextWatcher;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Slot 2, the constraint layout, includes top_bar_layout, whose binding lands at index 12
        // of the 13-slot array. sViewsWithIds is null because no view is mapped by id alone.
        sIncludes.setIncludes(2, new String[]{"top_bar_layout"},new int[] {12},new int[] {com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = null;
    }
    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 counts observable local fields: 0 is the presenter and 1 is the included top bar,
        // matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (Spinner) bindings[8]
                , (TextInputLayout) bindings[6]
                , (TextView) bindings[9]
                , (TextInputEditText) bindings[7]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[5]
                , (Button) bindings[10]
                , (ImageView) bindings[4]
                , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[12]
                );
        this.spinner.setTag(null);
        this.inputLayout.setTag(null);
        this.label.setTag(null);
        this.editText.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (FrameLayout) bindings[1];
        this.container.setTag(null);
        this.loadingView = (TransparentLoadingView) bindings[11];
        this.loadingView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[2];
        this.rootLayout.setTag(null);
        this.statusText.setTag(null);
        this.progressBar.setTag(null);
        this.saveButton.setTag(null);
        this.statusIcon.setTag(null);
        // Makes this binding the container of the included top bar, so the top bar's rebind
        // requests go through this binding.
        setContainedBinding(this.topBar);
        setRootTag(root);
        // listeners
        backClickListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included top bar also counts, because its bindings run at the
        // end of this binding's executeBindings.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 32768 is 0x8000, the full-rebind bit. Every view-writing mask in executeBindings
                // includes it, so all views and the one-time listener setup are refreshed. The top
                // bar is invalidated as well so its own views refresh.
                mDirtyFlags = 32768L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PayPlateEditPresenter) object, fieldId);
            case 1 :
                return onChangeToolbar((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each presenter property id to one dirty bit, which executeBindings tests to decide what
     * to reread. For example, id 58 sets 0x4, which lies only inside mask 0x8005, so only the top
     * bar's navigation listener is refreshed; ids 251, 252 and 154 all feed the vehicle-info text
     * through mask 0x8039. Any unknown id returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(PayPlateEditPresenter ViewModel, int fieldId) {
        if (fieldId == com.gardabex.selfservice.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 251) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 252) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 154) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 136) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 231) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 219) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 214) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change in the top bar sets 0x2, which the 0xfffd mask excludes, so it
     * triggers a rebind without rereading any presenter value.
     */
    private boolean onChangeToolbar(com.gardabex.selfservice.databinding.HeaderBinding Toolbar, int fieldId) {
        if (fieldId == com.gardabex.selfservice.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included top bar observes with the same lifecycle as this
        // binding.
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
                        setViewModel((PayPlateEditPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(PayPlateEditPresenter _vm) {
        // Registers the presenter as local field 0 so its property notifications reach
        // onFieldChange. Bit 0x1 is part of every presenter mask, so a new presenter refreshes
        // every presenter-driven view.
        updateRegistration(0, _vm);
        this.mViewModel = _vm;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        PayPlateEditPresenter viewModel = mViewModel;

        // The field is copied to a local once so the null check and the call see the same
        // presenter. sourceId is not checked because backClickListener is the only callback
        // created.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // viewModel != null
            viewModel.onPlateEditorDone();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during this pass set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayPlateEditPresenter viewModel = mViewModel;
        int statusVisibility = 0;
        String viewModelProfileStatus;
        boolean viewModelHasVehicleInfo;
        boolean viewModelLoadingVehicleInfo;
        boolean viewModelHideVehicleInfo;
        View.OnClickListener viewModelClickListener;
        EmptyTextWatcher viewModelTextWatcher;
        TextView.OnEditorActionListener viewModelEditorActionListener;
        int progressVisibility;
        int viewModelStatusIcon;
        int viewModelSelectedCountryPosition;
        Integer viewModelErrorMessageRes;
        String viewModelPlateText;
        int viewModelLoadingVisibility;
        boolean viewModelSaveVehicleButtonActive;
        // 0xfffd covers every bit except 0x2, so a change confined to the top bar skips all
        // presenter reads and leaves the locals at their defaults.
        if ((dirtyFlags & 0xfffdL) != 0) {
            viewModelProfileStatus = (dirtyFlags & 0x9001L) != 0 && viewModel != null ? viewModel.getLicensePlateMessage() : null;
            if ((dirtyFlags & 0x8005L) != 0 && viewModel != null) {
                viewModelClickListener = viewModel.getClickListener();
            } else {
                viewModelClickListener = null;
            }
            if ((dirtyFlags & 0x8001L) != 0 && viewModel != null) {
                viewModelTextWatcher = viewModel.getTextWatcher();
                viewModelEditorActionListener = viewModel.getEditorActionListener();
            } else {
                viewModelTextWatcher = null;
                viewModelEditorActionListener = null;
            }
            if ((dirtyFlags & 0x8039L) != 0) {
                if (viewModel != null) {
                    viewModelHasVehicleInfo = viewModel.getVehicleFound();
                } else {
                    viewModelHasVehicleInfo = false;
                }
                // Bits 0x20000 and 0x10000 record which vehicle-info source is needed: the
                // presenter's info string when a vehicle was found, or the placeholder resource
                // string otherwise.
                if (viewModelHasVehicleInfo) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            } else {
                viewModelHasVehicleInfo = false;
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingVehicleInfo = viewModel.getLoadingVehicleInfo();
                } else {
                    viewModelLoadingVehicleInfo = false;
                }
                if (viewModelLoadingVehicleInfo) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
                // The progress bar is shown only while vehicle info loads; the same flag also
                // feeds the status-row decision further down.
                progressVisibility = viewModelLoadingVehicleInfo ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
                viewModelLoadingVehicleInfo = false;
            }
            if ((dirtyFlags & 0x80c1L) != 0) {
                if (viewModel != null) {
                    viewModelHideVehicleInfo = viewModel.getCheckingLicensePlate();
                } else {
                    viewModelHideVehicleInfo = false;
                }
                // Bit 0x100000, meaning the plate is not being checked, triggers the loading-flag
                // reread that follows this block.
                if (viewModelHideVehicleInfo) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            } else {
                viewModelHideVehicleInfo = false;
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                // safeUnbox turns a null icon, or a missing presenter, into 0.
                viewModelStatusIcon = ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getStatusIcon() : null);
            } else {
                viewModelStatusIcon = 0;
            }
            if ((dirtyFlags & 0x8801L) != 0 && viewModel != null) {
                viewModelSelectedCountryPosition = viewModel.getSelectedCountryIndex();
            } else {
                viewModelSelectedCountryPosition = 0;
            }
            if ((dirtyFlags & 0x8201L) != 0 && viewModel != null) {
                viewModelErrorMessageRes = viewModel.getLicensePlateErrorMessage();
            } else {
                viewModelErrorMessageRes = null;
            }
            if ((dirtyFlags & 0x8401L) != 0 && viewModel != null) {
                viewModelPlateText = viewModel.getCurrentCarReg();
            } else {
                viewModelPlateText = null;
            }
            if ((dirtyFlags & 0xc001L) != 0 && viewModel != null) {
                viewModelLoadingVisibility = viewModel.getSpinnerVisibility();
            } else {
                viewModelLoadingVisibility = 0;
            }
            if ((dirtyFlags & 0xa001L) != 0 && viewModel != null) {
                viewModelSaveVehicleButtonActive = viewModel.getSaveVehicleButtonActive();
            } else {
                viewModelSaveVehicleButtonActive = false;
            }
        } else {
            viewModelProfileStatus = null;
            viewModelTextWatcher = null;
            viewModelEditorActionListener = null;
            viewModelErrorMessageRes = null;
            viewModelClickListener = null;
            viewModelPlateText = null;
            viewModelSelectedCountryPosition = 0;
            viewModelHasVehicleInfo = false;
            viewModelLoadingVehicleInfo = false;
            viewModelHideVehicleInfo = false;
            progressVisibility = 0;
            viewModelStatusIcon = 0;
            viewModelLoadingVisibility = 0;
            viewModelSaveVehicleButtonActive = false;
        }
        // When the plate is not being checked, the loading flag is reread even if only bit 0x40
        // changed, so the status row uses the current loading state. Example: field 53 changes,
        // checking is false and loading is true, so the row below becomes GONE.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelLoadingVehicleInfo = viewModel.getLoadingVehicleInfo();
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                if (viewModelLoadingVehicleInfo) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
        }
        String viewModelVehicleInfo = (dirtyFlags & 0x20000L) != 0 && viewModel != null ? viewModel.getVehicleInfo() : null;
        String vehicleInfoPlaceholder;
        // The placeholder is a string resource id supplied by the presenter and resolved through
        // the root view's resources.
        if ((dirtyFlags & 0x10000L) != 0) {
            int placeholderRes = viewModel != null ? viewModel.getNoVehicleMessage() : 0;
            vehicleInfoPlaceholder = getRoot().getContext().getResources().getString(placeholderRes);
        } else {
            vehicleInfoPlaceholder = null;
        }
        // Example: when vehicleFound is false the placeholder text is shown; when it is true the
        // text is getVehicleInfo().
        String vehicleInfoText = (dirtyFlags & 0x8039L) != 0 ? (!viewModelHasVehicleInfo ? vehicleInfoPlaceholder : viewModelVehicleInfo) : null;
        if ((dirtyFlags & 0x80c1L) != 0) {
            // the status row is hidden while loading or when the view model asks for it
            if (viewModelHideVehicleInfo) {
                viewModelLoadingVehicleInfo = true;
            }
            dirtyFlags |= viewModelLoadingVehicleInfo ? 524288L : 262144L;
            // When neither checking nor loading applies, statusVisibility stays 0, which equals
            // View.VISIBLE; the status text and the status icon both receive this value below.
            if (viewModelLoadingVehicleInfo) {
                statusVisibility = View.GONE;
            }
        }
        if ((dirtyFlags & 0x8801L) != 0) {
                AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, viewModelSelectedCountryPosition);
        }
        // One-time setup that runs only on a full rebind: the spinner listener, the save button's
        // click callback, and the top bar's navigation flag, back icon and title.
        if ((dirtyFlags & 0x8000L) != 0) {
                AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
                this.saveButton.setOnClickListener(backClickListener);
                this.topBar.setShowNavigation(Boolean.TRUE);
                this.topBar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
                this.topBar.setTitle(getRoot().getResources().getString(R.string.payplate_edit_vehicle_header));
        }
        if ((dirtyFlags & 0x8201L) != 0) {
                ViewBindingsKt.setErrorRes(this.inputLayout, viewModelErrorMessageRes);
        }
        if ((dirtyFlags & 0x9001L) != 0) {
                TextViewBindingAdapter.setText(this.label, viewModelProfileStatus);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
                BindingUtilsKt.setEditorActionListener(this.editText, viewModelEditorActionListener);
                // The previous watcher is removed before the new one is added, so swapping
                // presenters never leaves two watchers on the field; mOldTextWatcher then
                // remembers the current one.
                if (mOldTextWatcher != null) {
                    this.editText.removeTextChangedListener(mOldTextWatcher);
                }
                if (viewModelTextWatcher != null) {
                    this.editText.addTextChangedListener(viewModelTextWatcher);
                }
                mOldTextWatcher = viewModelTextWatcher;
        }
        if ((dirtyFlags & 0x8401L) != 0) {
                BindingUtilsKt.setTextIfChanged(this.editText, viewModelPlateText);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
                this.loadingView.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0x8039L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, vehicleInfoText);
        }
        if ((dirtyFlags & 0x80c1L) != 0) {
                this.statusText.setVisibility(statusVisibility);
                this.statusIcon.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
                this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
                this.saveButton.setEnabled(viewModelSaveVehicleButtonActive);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
                BindingUtilsKt.setImageResourceInset(this.statusIcon, viewModelStatusIcon, null, null);
        }
        if ((dirtyFlags & 0x8005L) != 0) {
                this.topBar.setNavigationListener(viewModelClickListener);
        }
                // Runs the top bar's pending bindings in this same pass, after the setters above
                // have marked it dirty.
                ViewDataBinding.executeBindingsOn(this.topBar);
    }
}
