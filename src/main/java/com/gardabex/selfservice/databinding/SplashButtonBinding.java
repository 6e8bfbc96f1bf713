package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.splash.SplashViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

/**
 * Binds the splash screen to a SplashViewModel through its uiState (field id 239): the logo
 * animates while the state is loading, the progress bar shows while it is visible, the message
 * shows its text resource when there is one, and the retry button shows on an error and refreshes
 * the app status. Dirty bits: 0x1 a new view model, 0x2 uiState, 0x4 a full rebind.
 */
public class SplashButtonBinding extends SplashDataBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public SplashButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 logo, 2 progress bar, 3 message, 4 retry button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SplashButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: 0 is the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mButton.setTag(null);
        this.mImage.setTag(null);
        this.mMessage.setTag(null);
        this.mProgress.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((SplashViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SplashViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SplashViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SplashViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SplashViewModel viewModel = mViewModel;
        SplashViewModel.UiState viewModelUiState = null;
        boolean viewModelUiStateLoading = false;
        boolean viewModelUiStateVisible = false;
        boolean viewModelUiStateError = false;
        // null when the state has no message, which clears and hides the message view
        java.lang.Integer viewModelUiStateMessage = null;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.uiState
                    viewModelUiState = viewModel.getUiState();
                }
                if (viewModelUiState != null) {
                    // read viewModel.uiState.loading
                    viewModelUiStateLoading = viewModelUiState.getLoading();
                    // read viewModel.uiState.visible
                    viewModelUiStateVisible = viewModelUiState.getVisible();
                    // read viewModel.uiState.error
                    viewModelUiStateError = viewModelUiState.getError();
                    // read viewModel.uiState.hasMessage ? viewModel.uiState.message : null
                    viewModelUiStateMessage = viewModelUiState.getHasMessage() ? viewModelUiState.getMessage() : null;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.mButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            BindingUtilsKt.setVisibleOrGone(this.mButton, viewModelUiStateError);
            BindingUtilsKt.setAnimating(this.mImage, viewModelUiStateLoading);
            BindingUtilsKt.setTextResource(this.mMessage, viewModelUiStateMessage);
            BindingUtilsKt.setVisibleOrGone(this.mProgress, viewModelUiStateVisible);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        SplashViewModel viewModel = mViewModel;
        // With no view model set, a click does nothing.
        if (viewModel != null) {
            viewModel.refreshAppStatus();
        }
    }
}
