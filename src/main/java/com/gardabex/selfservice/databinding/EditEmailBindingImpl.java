/*
 * Binds an email-editing screen to an EditEmailViewModel: an included top bar, an input field with
 * its error layout, a save button and a loading overlay. The included top bar is observed in slot
 * 0 and the view model in slot 1, so property-change callbacks arrive in onFieldChange and set
 * per-property bits in mDirtyFlags. executeBindings takes those bits, reads only the view-model
 * properties whose masks match, and writes them to the views. It then runs the top bar's own
 * pending bindings. Save-button clicks come back through ClickCallback into handleClick, which
 * calls onSaveClicked on the current view model.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;

import androidx.appcompat.content.res.AppCompatResources;

public class EditEmailBindingImpl extends EditProfileBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The view at binding index 1 includes top_bar_layout, and that included binding lands at
        // index 6 of the bindings array.
        sIncludes.setIncludes(1, new String[]{"top_bar_layout"}, new int[]{6}, new int[]{R.layout.top_bar_layout});
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    private final android.widget.FrameLayout loadingContainer;
    private final com.gardabex.selfservice.util.views.TransparentLoadingView loadingView;

    // listeners
    private final android.view.View.OnClickListener clickListener;

    /**
     * Guarded by this object's monitor; setters and change callbacks OR bits in, and
     * executeBindings swaps the value to zero.
     */
    private long mDirtyFlags = -1L;

    public EditEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private EditEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed slots: slot 0 carries the included HeaderBinding and slot
        // 1 the view model registered in setViewModel.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            );
        this.inputField.setTag(null);
        // Makes the included top bar a child of this binding; invalidateAll, hasPendingBindings,
        // setLifecycleOwner and executeBindings below also reach into it.
        setContainedBinding(this.topBar);
        this.inputLayout.setTag(null);
        this.loadingContainer = (android.widget.FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.loadingView = (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial bit is kept, and 0x80 lies in every mask tested by
                // executeBindings, so the next pass rewrites every view. The call then cascades so
                // the top bar is fully rebound too.
                mDirtyFlags = 0x80L;
        }
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar counts as pending here as well, even when this
        // binding's own flags are clear.
        if (this.topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 257 is accepted; any other id returns false and leaves the binding unchanged.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 carries the HeaderBinding and slot 1 the view model; a change from any other slot
        // is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedViewModel((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedViewModel(com.gardabex.selfservice.databinding.HeaderBinding IncludedViewModel, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        // Field id 0 from the top bar means all of its properties changed;
                        // returning true reports the change as handled.
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole view model changed, so 0x2 re-reads every property. The
            // other listed ids each set one property bit, and an unlisted id returns false, which
            // schedules no rebind.
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            case 58 :
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            case 97 :
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            case 90 :
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            case 93 :
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            case 229 :
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
        }
        return false;
    }

    public void setViewModel(com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel ViewModel) {
        // Moves observation in slot 1 to the new view model, so the property changes of a replaced
        // view model no longer reach this binding.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        java.lang.String viewModelEmail = null;
        int viewModelLoadingVisibility = 0;
        com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel viewModel = this.viewModel;
        android.text.TextWatcher viewModelEmailWatcher = null;
        android.view.View.OnClickListener viewModelNavigationListener = null;
        java.lang.Integer viewModelErrorRes = null;
        boolean viewModelSaveEnabled = false;

        // 0xfe is the union of every view-model mask. For example, a change with field id 90 sets
        // 0x10, which matches only 0xfe and 0x92, so only the email is re-read and written back.
        if ((dirtyFlags & 0xfeL) != 0) {

            if ((dirtyFlags & 0x92L) != 0) {

                if (viewModel != null) {
                    // read viewModel.email
                    viewModelEmail = viewModel.getEmail();
                }
            }
            // The navigation listener is re-read for a whole-object change (0x2), its own bit
            // (0x4) or the initial bind (0x80); the masks below follow the same pattern.
            if ((dirtyFlags & 0x86L) != 0) {

                if (viewModel != null) {
                    // read viewModel.navigationListener
                    viewModelNavigationListener = viewModel.getNavigationListener();
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailWatcher
                    viewModelEmailWatcher = viewModel.getEmailWatcher();
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorRes
                    viewModelErrorRes = viewModel.getErrorRes();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.loadingVisibility
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saveEnabled
                    viewModelSaveEnabled = viewModel.isSaveEnabled();
                }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // The watcher is attached only when the view model is replaced or on the initial bind,
            // not when a single property changes.
            this.inputField.addTextChangedListener(viewModelEmailWatcher);
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The email is written with setTextAndSelectEnd instead of the plain text adapter used
            // for other text views.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextAndSelectEnd(this.inputField, viewModelEmail);
        }
        if ((dirtyFlags & 0x80L) != 0) {

            // The back icon, navigation visibility, title and save listener depend on no
            // view-model property, so they are set only on the initial pass.
            this.topBar.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_back));
            this.topBar.setShowNavigation(true);
            this.topBar.setTitle(this.getRoot().getResources().getString(R.string.edit_email_toolbar_title));
            this.saveButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x86L) != 0) {

            this.topBar.setNavigationListener(viewModelNavigationListener);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            // A null errorRes, which is also the value when the view model is null, is passed to
            // setErrorRes as is.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.setErrorRes(this.inputLayout, viewModelErrorRes);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.loadingView.setVisibility(viewModelLoadingVisibility);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            this.saveButton.setEnabled(viewModelSaveEnabled);
        }
        // Runs last so the top bar's pending bindings include the icon, title and listener set
        // above in this same pass.
        ViewDataBinding.executeBindingsOn(this.topBar);
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.gardabex.selfservice.profile.nav_edit.EditEmailViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A save click with no view model set does nothing.
        if (viewModelJavaLangObjectNull) {

            // viewModel != null
            viewModel.onSaveClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): viewModel.navigationListener
        flag 3 (0x8L): viewModel.errorRes
        flag 4 (0x10L): viewModel.email
        flag 5 (0x20L): viewModel.saveEnabled
        flag 6 (0x40L): viewModel.loadingVisibility
        flag 7 (0x80L): initial binding
    flag mapping end*/
}
