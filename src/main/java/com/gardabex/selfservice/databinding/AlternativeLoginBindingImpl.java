/*
 * Binds the alternative login screen to an AlternativeLoginViewModel. A bit mask, mDirtyFlags,
 * records which view-model properties changed, and executeBindings reads only those properties
 * before pushing them into the username and password fields, their error layouts, the submit
 * button and the loading overlay. Text the user types flows back through two
 * InverseBindingListeners that call setUsername and setPassword. The title view and the button
 * route through ClickCallback into handleClick. The included top bar binding is invalidated,
 * checked for pending work, given the lifecycle owner and executed together with this one. Until
 * setViewModel is called, the views receive default values: null text, 0 and false.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.gardabex.selfservice.generated.callback.ClickCallback;
import com.gardabex.selfservice.login.alternative.AlternativeLoginViewModel;
import com.gardabex.selfservice.util.EmptyTextWatcher;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;
import com.gardabex.selfservice.util.views.TransparentLoadingView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AlternativeLoginBindingImpl extends AlternativeLoginBinding implements ClickCallback.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included layouts table is sized for 11 binding slots. Slot 1, the ConstraintLayout,
        // holds the top_bar_layout include, and that include's binding lands in slot 10, which the
        // constructor casts to HeaderBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
            new String[] {"top_bar_layout"},
            new int[] {10},
            new int[] {com.gardabex.selfservice.R.layout.top_bar_layout});
        // With no id table, views are mapped into the bindings array only through their binding
        // tags.
        sViewsWithIds = null;
    }
    private final CoordinatorLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final TextInputEditText passwordInput;
    private final Button mboundView8;
    private final TransparentLoadingView mboundView9;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // Two-way binding: pushes the edited username back into the view model
    private InverseBindingListener usernameInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the field's current text into a String, which is then written to
            // the view model.
            String viewModelUsername = TextViewBindingAdapter.getTextString(mUsernameInput);
            AlternativeLoginViewModel viewModel = mViewModel;
            // An edit made while no view model is set stays in the field but is not stored
            // anywhere.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setUsername(viewModelUsername);
            }
        }
    };
    // Two-way binding: pushes the edited password back into the view model
    private InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // This mirrors the username listener, but it reads passwordInput, which this subclass
            // holds itself rather than the parent.
            String viewModelPassword = TextViewBindingAdapter.getTextString(passwordInput);
            AlternativeLoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setPassword(viewModelPassword);
            }
        }
    };

    public AlternativeLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree under root and fills an 11-slot array. The indices cast
        // below must match the slot numbers in the layout's tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private AlternativeLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two cases in onFieldChange: slot 0 is the top bar
        // and slot 1 is the view model.
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[4]
            , (TextInputLayout) bindings[5]
            , (TextInputLayout) bindings[3]
            , (TextView) bindings[7]
            , (TextView) bindings[2]
            , (HeaderBinding) bindings[10]
            );
        // Once mapBindings has used the binding tags, they are cleared from each mapped view.
        this.mUsernameInput.setTag(null);
        this.mPasswordLayout.setTag(null);
        this.mUsernameLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mSubtitleView.setTag(null);
        // Marks the top bar binding as contained in this one, so this binding drives its binding
        // pass.
        setContainedBinding(this.mTopBar);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordInput = (TextInputEditText) bindings[6];
        this.passwordInput.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TransparentLoadingView) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with root so that it can be looked up from the view later.
        setRootTag(root);
        // Ids 1 and 2 are the cases handleClick switches on. Callback 1 is attached to the title
        // view and callback 2 to the button in the 0x80 block of executeBindings.
        mCallback1 = new ClickCallback(this, 1);
        mCallback2 = new ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 appears in every mask that executeBindings tests (0xfa, 0x82, 0x92,
                // 0x8a, 0xa2, 0xc2), so a full invalidate re-reads every property and also runs
                // the 0x80-only block that installs listeners and static text. This line assigns
                // the value rather than ORing it, which replaces any other pending bits.
                mDirtyFlags = 0x80L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately.
        mTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is taken because setters and onFieldChange also write mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included header counts as pending for this binding as well.
        if (mTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller this binding does not accept
        // that variable.
        if (257 == variableId) {
            setViewModel((AlternativeLoginViewModel) variable);
        }
        else if (256 == variableId) {
            onHeaderClick((View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header binding needs the same lifecycle owner as this one, so the owner is
        // forwarded to it.
        mTopBar.setLifecycleOwner(lifecycleOwner);
    }

    public void setViewModel(AlternativeLoginViewModel ViewModel) {
        // Moves observation on local field 1 to the new view model. Notifications from it then
        // arrive in onViewModelChanged, and the previous object is no longer observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is part of every view-model mask, so swapping the view model refreshes all
            // bound values. It does not rerun the one-time 0x80 block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot that was registered with updateRegistration. Returning
        // true schedules a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((HeaderBinding) object, fieldId);
            case 1 :
                return onViewModelChanged((AlternativeLoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(HeaderBinding TopBar, int fieldId) {
        // Bit 0x1 appears in none of the masks in executeBindings. A top bar change therefore
        // re-reads nothing here, and it only leads to executeBindingsOn(mTopBar) running.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(AlternativeLoginViewModel ViewModel, int fieldId) {
        // Each property id sets one bit that a single mask in executeBindings picks up. For
        // example, fieldId 169 sets 0x10, which only mask 0x92 contains, so only
        // passwordErrorMessage is re-read and applied to the password layout. Likewise 245 maps to
        // 0x8 (username error, mask 0x8a), 44 to 0x20 (form validity, mask 0xa2) and 137 to 0x40
        // (loading visibility, mask 0xc2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelPasswordErrorMessage = 0;
        View.OnFocusChangeListener viewModelUsernameFocusListener = null;
        boolean viewModelIsFormValid = false;
        View.OnClickListener viewModelClickListener = null;
        View.OnFocusChangeListener viewModelPasswordFocusListener = null;
        EmptyTextWatcher viewModelUsernameTextWatcher = null;
        EmptyTextWatcher viewModelPasswordTextWatcher = null;
        String viewModelUsername = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        String viewModelPassword = null;
        int viewModelLoadingVisibility = 0;
        int viewModelUsernameErrorMessage = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlternativeLoginViewModel viewModel = mViewModel;
        // Mask 0xfa covers bits 0x2, 0x8, 0x10, 0x20, 0x40 and 0x80. A pass triggered only by 0x1
        // skips all view-model reads.
        if ((dirtyFlags & 0xfaL) != 0) {


            // When the view model is null, each local keeps its default value: false, null or 0.
            if ((dirtyFlags & 0xa2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isFormValid()
                        viewModelIsFormValid = viewModel.isFormValid();
                    }
            }
            // Listeners, watchers and both texts are read only when the view model is replaced or
            // everything is invalidated. An ordinary property notification never reaches this
            // block.
            if ((dirtyFlags & 0x82L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.usernameFocusListener
                        viewModelUsernameFocusListener = viewModel.getIdFocusListener();
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                        // read viewModel.passwordFocusListener
                        viewModelPasswordFocusListener = viewModel.getPasswordFocusListener();
                        // read viewModel.usernameTextWatcher
                        viewModelUsernameTextWatcher = viewModel.getIdTextWatcher();
                        // read viewModel.passwordTextWatcher
                        viewModelPasswordTextWatcher = viewModel.getPasswordTextWatcher();
                        // read viewModel.username
                        viewModelUsername = viewModel.getUsername();
                        // read viewModel.editorActionListener
                        viewModelEditorActionListener = viewModel.getEditorActionListener();
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x92L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.passwordErrorMessage
                        viewModelPasswordErrorMessage = viewModel.getPasswordErrorMessage();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.loadingVisibility
                        viewModelLoadingVisibility = viewModel.getVisibility();
                    }
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.usernameErrorMessage
                        viewModelUsernameErrorMessage = viewModel.getUserErrorMessage();
                    }
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {

            // The text adapter leaves the field untouched when the value is unchanged. Writing
            // back the user's own edit therefore does not reset the text.
            TextViewBindingAdapter.setText(this.mUsernameInput, viewModelUsername);
            // The watcher added in the previous pass is removed before the new one is added, so
            // repeated passes do not stack watchers. mBoundUsernameTextWatcher remembers which
            // watcher is currently attached.
            this.mUsernameInput.removeTextChangedListener(mBoundUsernameTextWatcher);
            this.mUsernameInput.addTextChangedListener(viewModelUsernameTextWatcher);
            mBoundUsernameTextWatcher = viewModelUsernameTextWatcher;
            BindingUtilsKt.setOnFocusChangeListener(this.mUsernameInput, viewModelUsernameFocusListener);
            this.mSubtitleView.setOnClickListener(viewModelClickListener);
            // The same view-model click listener serves both the subtitle and the top bar's
            // navigation control.
            this.mTopBar.setNavigationListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
            BindingUtilsKt.setOnEditorActionListener(this.passwordInput, viewModelEditorActionListener);
            this.passwordInput.removeTextChangedListener(mBoundPasswordTextWatcher);
            this.passwordInput.addTextChangedListener(viewModelPasswordTextWatcher);
            mBoundPasswordTextWatcher = viewModelPasswordTextWatcher;
            BindingUtilsKt.setOnFocusChangeListener(this.passwordInput, viewModelPasswordFocusListener);
        }
        // This block runs only after invalidateAll. It installs the inverse text listeners, the
        // two click callbacks and the fixed subtitle text, icon and title.
        if ((dirtyFlags & 0x80L) != 0) {

            // Passing only the attribute-changed listener makes every edit call
            // usernameInputandroidTextAttrChanged, which writes the text back to the view model.
            TextViewBindingAdapter.setTextWatcher(this.mUsernameInput, null, null, null, usernameInputandroidTextAttrChanged);
            this.mTitleView.setOnClickListener(this.mCallback1);
            // The help text comes from a string resource and goes through setFormattedText, not
            // plain setText.
            BindingUtilsKt.setFormattedText(this.mSubtitleView, this.mSubtitleView.getResources().getString(com.gardabex.selfservice.R.string.alternative_login_help_text));
            this.mTopBar.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));
            this.mTopBar.setShowNavigation(Boolean.TRUE);
            this.mTopBar.setTitle(this.getRoot().getResources().getString(com.gardabex.selfservice.R.string.login_header));
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
            this.mboundView8.setOnClickListener(this.mCallback2);
        }
        // Only bits 0x2, 0x10 or 0x80 reach this call, so an unrelated property change does not
        // reset the password error.
        if ((dirtyFlags & 0x92L) != 0) {

            ViewBindingsKt.setError(this.mPasswordLayout, viewModelPasswordErrorMessage);
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            ViewBindingsKt.setError(this.mUsernameLayout, viewModelUsernameErrorMessage);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            // The submit button is enabled only when the view model reports a valid form. Without
            // a view model, the button is disabled.
            this.mboundView8.setEnabled(viewModelIsFormValid);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.mboundView9.setVisibility(viewModelLoadingVisibility);
        }
        // The header runs after this binding has set its icon, title and listeners, so those
        // values take effect in the same pass.
        executeBindingsOn(mTopBar);
    }
    public void onHeaderClick(View view) {}
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        AlternativeLoginViewModel viewModel;
        switch(sourceId) {
            case 1: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull_1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel.onForgotPasswordClicked();
                }
                break;
            }
            case 2: {
                viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submitLogin();
                }
                break;
            }
        }
    }
    // Pending rebind bits; all set until the first binding pass
    private  long mDirtyFlags = 0xffffffffffffffffL;
    // Text watchers last added from the view model, removed before new ones are added
    private EmptyTextWatcher mBoundUsernameTextWatcher;
    private EmptyTextWatcher mBoundPasswordTextWatcher;
}
