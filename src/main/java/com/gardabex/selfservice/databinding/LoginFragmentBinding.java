/*
 * Connects a login screen's views to a LoginViewModel and keeps them in step in both directions.
 * The constructor casts the mapped views, registers the included header binding, creates three
 * click callbacks and calls invalidateAll to schedule the first full pass. Changes reported by the
 * header (slot 0) or the view model (slot 1) arrive in onFieldChange and set bits in dirtyFlags.
 * executeBindings then takes a snapshot of those bits, clears them and pushes only the affected
 * values onto the views. In the other direction, typed text goes through the two
 * InverseBindingListeners and clicks go through handleClick, and each forwards to whatever view
 * model is current at that moment.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.login.LoginViewModel;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

public class LoginFragmentBinding extends LoginBinding implements ClickCallback.ClickHandler {

    /**
     * Declares twelve binding slots; the header layout included under slot 1 lands in slot 10.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are found by resource id rather than by tag; fragment_holder fills slot 11.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mContainer;
    private final TextView mHelpView;
    private final TransparentLoadingView mLoadingView;
    /**
     * The three ClickCallbacks carry source ids 2, 3 and 1, which handleClick switches on.
     */
    private final View.OnClickListener mSubmitCallback;
    private final View.OnClickListener mHelpCallback;
    private final View.OnClickListener mBackCallback;
    /**
     * Reads the current text of mUsernameInput and passes it to the view model, and does nothing
     * while no view model is set. It is attached only during a full rebind (bit 0x40).
     */
    private InverseBindingListener usernameChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String usernameInputTextString = TextViewBindingAdapter.getTextString(mUsernameInput);
            LoginViewModel ViewModel = mViewModel;
            if ((ViewModel != null)) {
                ViewModel.onUsernameChanged(usernameInputTextString);
            }
        }
    };
    private InverseBindingListener passwordChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String passwordInputTextString = TextViewBindingAdapter.getTextString(mPasswordInput);
            LoginViewModel ViewModel = mViewModel;
            if ((ViewModel != null)) {
                ViewModel.onPasswordChanged(passwordInputTextString);
            }
        }
    };
    /**
     * Bits: 0x1 header, 0x2 whole view model, 0x4 password error, 0x8 username error, 0x10 submit
     * enabled, 0x20 loading visibility, 0x40 full rebind. The value -1 sets every bit until
     * invalidateAll replaces it with 0x40.
     */
    private long dirtyFlags = -1;

    public LoginFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The 12 must match the slot count that sIncludes was built with.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: 0 for the header and 1 for the view model,
        // matching onFieldChange and updateRegistration.
        super(bindingComponent, root, 2
                , (TextView) bindings[6]
                , (FrameLayout) bindings[11]
                , (Button) bindings[7]
                , (TextInputLayout) bindings[4]
                , (TextInputEditText) bindings[5]
                , (HeaderBinding) bindings[10]
                , (TextInputLayout) bindings[2]
                , (TextInputEditText) bindings[3]
                , (ConstraintLayout) bindings[1]
        );
        this.mTitleView.setTag(null);
        this.mSubmitButton.setTag(null);
        this.mUsernameLayout.setTag(null);
        this.mUsernameInput.setTag(null);
        // Registers the included header as a child binding of this one.
        setContainedBinding(this.mTopBar);
        this.mPasswordLayout.setTag(null);
        this.mPasswordInput.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mHelpView = (TextView) bindings[8];
        this.mHelpView.setTag(null);
        this.mLoadingView = (TransparentLoadingView) bindings[9];
        this.mLoadingView.setTag(null);
        mRoot.setTag(null);
        setRootTag(root);
        this.mSubmitCallback = new ClickCallback(this, 2);
        this.mHelpCallback = new ClickCallback(this, 3);
        this.mBackCallback = new ClickCallback(this, 1);
        // Schedules the first pass so that every view receives its initial values.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock, then asks the header without holding it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return mTopBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is safe because every mask that executeBindings tests
            // includes 0x40, so pending partial bits add nothing.
            dirtyFlags = 64;
        }
        mTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. Returning true makes the base class schedule a
        // rebind, and an unknown slot returns false.
        switch (localFieldId) {
        case 0:
            return onChangeToolbar((HeaderBinding) object, fieldId);
        case 1:
            return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(HeaderBinding Toolbar, int fieldId) {
        // Header bit 0x1 is tested by none of this class's view updates. It only causes a pass
        // that reaches the header through executeBindingsOn.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        // Field 0 means the whole model changed. Bit 0x2 is part of every view-model mask, so
        // every value is read again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        // password error
        else if (fieldId == 245) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        // username error
        else if (fieldId == 169) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        // submit enabled
        else if (fieldId == 138) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        // loading visibility
        else if (fieldId == 229) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        // Property ids not listed here are ignored and do not cause a rebind.
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the header's observers follow the same lifecycle as this
        // binding.
        mTopBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 257 is accepted; for any other id the method returns false, so callers
        // can tell the variable was not set.
        if (257 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        // Moves the observation in slot 1 to the new model before it is stored. Bit 0x2 then
        // forces every value to be read from that model.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg0) {
        // The model is read when the click happens, so a model set after binding is used, and a
        // click before any model is set is dropped.
        switch(sourceId) {
            case 1: {
                LoginViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.onTitleClick();
                }
                break;
            }
            case 2: {
                LoginViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.onSubmitClick();
                }
                break;
            }
            case 3: {
                LoginViewModel ViewModel = mViewModel;
                if (ViewModel != null) {
                    ViewModel.onHelpClick();
                }
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the pass
        // sets new bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean ViewModelSubmitEnabled = false;
        android.view.View.OnClickListener ViewModelNavigationListener = null;
        android.view.View.OnFocusChangeListener ViewModelPasswordFocusListener = null;
        android.widget.TextView.OnEditorActionListener ViewModelPasswordEditorActionListener = null;
        java.lang.Integer ViewModelPasswordError = null;
        java.lang.String ViewModelPasswordText = null;
        android.view.View.OnFocusChangeListener ViewModelUsernameFocusListener = null;
        java.lang.String ViewModelUsernameText = null;
        java.lang.Integer ViewModelUsernameError = null;
        LoginViewModel ViewModel = mViewModel;
        EmptyTextWatcher ViewModelUsernameWatcher = null;
        // When there is no view model, these defaults reach the views: submit disabled, errors and
        // text null, and visibility 0, which is View.VISIBLE.
        int ViewModelLoadingVisibility = 0;
        EmptyTextWatcher ViewModelPasswordWatcher = null;

        // 0x7e covers every view-model bit plus 0x40. A change to the header alone (flags 0x1)
        // gives 0x1 & 0x7e = 0, so nothing is read here.
        if ((dirtyFlags & 0x7eL) != 0) {
            // Listeners and texts are read again only on a model swap or a full rebind. For
            // example, flags 0x8 gives 0x8 & 0x42 = 0, so the username text is not set again.
            if ((dirtyFlags & 0x42L) != 0) {
                if (ViewModel != null) {
                    ViewModelNavigationListener = ViewModel.getNavigationListener();
                    ViewModelPasswordFocusListener = ViewModel.getPasswordFocusListener();
                    ViewModelPasswordEditorActionListener = ViewModel.getPasswordEditorActionListener();
                    ViewModelPasswordText = ViewModel.getPasswordText();
                    ViewModelPasswordWatcher = ViewModel.getPasswordWatcher();
                    ViewModelUsernameFocusListener = ViewModel.getUsernameFocusListener();
                    ViewModelUsernameWatcher = ViewModel.getUsernameWatcher();
                    ViewModelUsernameText = ViewModel.getUsernameText();
                }
            }
            // Each property mask is that property's bit ORed with 0x42, so a change to the
            // property, a new model or a full rebind all cause it to be read again, for example
            // 0x4 | 0x42 = 0x46.
            if ((dirtyFlags & 0x46L) != 0) {
                    if (ViewModel != null) {
                        ViewModelPasswordError = ViewModel.getPasswordError();
                    }
            }

            if ((dirtyFlags & 0x52L) != 0) {

                    if (ViewModel != null) {
                        ViewModelSubmitEnabled = ViewModel.isSubmitEnabled();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                    if (ViewModel != null) {
                        ViewModelLoadingVisibility = ViewModel.getLoadingVisibility();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                    if (ViewModel != null) {
                        ViewModelUsernameError = ViewModel.getUsernameError();
                    }
            }
        }
        // Wiring that never depends on the model runs once per invalidateAll: the click callbacks,
        // the text-change listeners, and the header icon, navigation flag and title.
        if ((dirtyFlags & 0x40L) != 0) {
            mTitleView.setOnClickListener(mBackCallback);
            mSubmitButton.setOnClickListener(mSubmitCallback);
            TextViewBindingAdapter.setTextWatcher(this.mUsernameInput, (null), (null), (null), usernameChanged);
            mTopBar.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_back));
            mTopBar.setShowNavigation(Boolean.TRUE);
            mTopBar.setTitle(getRoot().getResources().getString(R.string.login_header));
            TextViewBindingAdapter.setTextWatcher(this.mPasswordInput, (null), (null), (null), passwordChanged);
            mHelpView.setOnClickListener(mHelpCallback);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            mSubmitButton.setEnabled(ViewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            ViewBindingsKt.setErrorRes(this.mUsernameLayout, ViewModelUsernameError);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.mUsernameInput, ViewModelUsernameText);
            // The view model's editor-action listener is placed on the password field only.
            BindingUtilsKt.setEditorActionListener(this.mPasswordInput, ViewModelPasswordEditorActionListener);
            this.mUsernameInput.addTextChangedListener(ViewModelUsernameWatcher);
            BindingUtilsKt.setOnFocusChange(this.mUsernameInput, ViewModelUsernameFocusListener);
            mTopBar.setNavigationListener(ViewModelNavigationListener);
            TextViewBindingAdapter.setText(this.mPasswordInput, ViewModelPasswordText);
            this.mPasswordInput.addTextChangedListener(ViewModelPasswordWatcher);
            BindingUtilsKt.setOnFocusChange(this.mPasswordInput, ViewModelPasswordFocusListener);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            ViewBindingsKt.setErrorRes(this.mPasswordLayout, ViewModelPasswordError);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.mLoadingView.setVisibility(ViewModelLoadingVisibility);
        }
        // The header's own pending bindings always run after this binding's, so header changes and
        // the values set in the 0x40 block take effect in the same pass.
        androidx.databinding.ViewDataBinding.executeBindingsOn(this.mTopBar);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The header binding included under the root ConstraintLayout (slot 1) goes into slot 10,
        // which the constructor casts to HeaderBinding.
        sIncludes.setIncludes(1,
            new String[] {"top_bar_layout"},
            new int[] {10},
            new int[] {com.gardabex.selfservice.R.layout.top_bar_layout});
    }
    static {
        sViewsWithIds = new SparseIntArray();
        // fragment_holder is located by its id and becomes the FrameLayout in slot 11 that is
        // passed to the superclass.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.fragment_holder, 11);
    }
}
