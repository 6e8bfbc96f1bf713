/*
 * Binds the sign-up editor screen to a SignUpEditPresenter. The presenter's loading state drives
 * the loading overlay, and the top bar's back navigation forwards to the presenter's goBack.
 * setSignupViewModel registers the presenter in observer slot 1, onFieldChange turns presenter and
 * header changes into dirty bits, and executeBindings consumes them under this object's lock. The
 * included header is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.signup.SignUpEditPresenter;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;

/**
 * Binds the sign-up editor screen and nests the top bar's HeaderBinding. Dirty bits: 1 is the
 * toolbar, 2 the view model replaced, 4 property 134, 8 a full rebind.
 */
public class EditorBinding extends AbstractSignUpBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    /**
     * Slot 0, the root, includes top_bar_layout, whose binding goes into slot 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private final TransparentLoadingView mLoadingView;
    private final android.view.View.OnClickListener mBackClickListener;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"top_bar_layout"}, new int[]{2}, new int[]{R.layout.top_bar_layout});
        sViewsWithIds = new SparseIntArray();
        // The editor content FrameLayout is looked up by id and placed in slot 3.
        sViewsWithIds.put(R.id.editor_content, 3);
    }

    public EditorBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EditorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots are reserved, 0 for the header and 1 for the presenter, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2, (android.widget.FrameLayout) bindings[3], (HeaderBinding) bindings[2]);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mLoadingView = (TransparentLoadingView) bindings[1];
        this.mLoadingView.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Click callback with source id 1; handleClick does not check the id because this is the
        // only listener created here.
        this.mBackClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 8, which lies inside mask 14, so the next executeBindings
            // re-reads isLoading and also reruns the toolbar setup.
            this.mDirtyFlags = (long) 8;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBarViewModel((HeaderBinding) object, fieldId);
            case 1:
                return onChangeSignupViewModel((SignUpEditPresenter) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTopBarViewModel(HeaderBinding topBarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignupViewModel(SignUpEditPresenter signupViewModel, int fieldId) {
        // Field id 0 means the presenter itself notified a change and sets bit 2, while id 134
        // sets bit 4. Both fall in mask 14 in executeBindings, so either leads to a fresh
        // isLoading read; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 134) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 257 is accepted; any other id returns false so the caller knows the
        // value was not taken.
        if (257 != variableId) {
            return false;
        }
        setSignupViewModel((SignUpEditPresenter) variable);
        return true;
    }

    public void setSignupViewModel(SignUpEditPresenter signupViewModel) {
        // Swaps the object observed in slot 1 to this presenter before storing it, so later change
        // notifications from it reach onChangeSignupViewModel.
        updateRegistration(1, signupViewModel);
        this.viewModel = signupViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        // notifyPropertyChanged(257) informs this binding's own observers, and requestRebind
        // schedules executeBindings.
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Reads the presenter at click time, so a click before any presenter is set, or after null
        // is set, does nothing.
        SignUpEditPresenter signupViewModel = this.viewModel;
        if (signupViewModel != null) {
            signupViewModel.goBack();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean viewModelIsLoading = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SignUpEditPresenter signupViewModel = this.viewModel;
        // Example: after invalidateAll the flags are 8, and 8 & 14 = 8, so isLoading is read when
        // a presenter is set. With no presenter, false is passed to setVisibleOrGone.
        if (!((dirtyFlags & 14) == 0 || signupViewModel == null)) {
            viewModelIsLoading = signupViewModel.isLoading();
        }
        if ((dirtyFlags & 14) != 0) {
            BindingUtilsKt.setVisibleOrGone(this.mLoadingView, viewModelIsLoading);
        }
        // Toolbar setup runs only on a full rebind.
        if ((8 & dirtyFlags) != 0) {
            this.toolbar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
            this.toolbar.setNavigationListener(this.mBackClickListener);
            this.toolbar.setShowNavigation(Boolean.TRUE);
        }
        // The header's own pending bindings run on every pass.
        ViewDataBinding.executeBindingsOn(this.toolbar);
    }
}
