/*
 * Binds a credit-card bulk-replace screen to a CreditCardListPresenter and an optional click
 * listener, and sets up the included top bar. Setters and onFieldChange record each change as a
 * bit in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under
 * the lock and updates only the views whose masks match. Two ClickCallback instances send clicks
 * to handleClick with source ids 1 and 2, which call the presenter's showLoading or hideLoading
 * when a presenter is set. The nested top bar binding gets the same invalidation and lifecycle
 * owner, and is executed at the end of each pass.
 */
package com.gardabex.selfservice.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CreditCardBulkReplaceBinding extends com.gardabex.selfservice.databinding.CardEntryBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots, the same count that is passed to mapBindings in the public
        // constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The top_bar_layout include sits inside the view in slot 0, and its binding is stored in
        // slot 5, which the private constructor casts to HeaderBinding.
        sIncludes.setIncludes(0, new java.lang.String[] {"top_bar_layout"},
            new int[] {5}, new int[] {com.gardabex.selfservice.R.layout.top_bar_layout});
        // These views are found by id rather than by binding tag, and they go into slots 6, 7 and
        // 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.scroll_view, 6);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.content_container, 7);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.header_text, 8);
    }
    /**
     * Starting with every bit set means the binding counts as dirty before its first pass; the
     * constructor then replaces this value through invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public CreditCardBulkReplaceBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated hierarchy and fills a nine-element array, which the
        // private constructor casts slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    // Marks a view model property as changed; returns whether a rebind is needed
    private boolean onChangeTopBarLayout(com.gardabex.selfservice.databinding.HeaderBinding TopBarLayout, int fieldId) {
        // A field id 0 change on the top bar sets bit 0x2 and asks for a rebind; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
    /**
     * Maps presenter property ids to dirty bits: 0 to 0x1, 12 to 0x8 and 51 to 0x10. Any other id
     * returns false, so no rebind is requested.
     */
    private boolean onChangeViewModel(com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested top bar's state also counts, so this returns true even when only the top bar
        // is dirty.
        if (topBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR'd. Bit 0x20 is the only one the one-time setup block
                // tests, and every other mask in executeBindings includes it, so a full
                // invalidation refreshes every view.
                mDirtyFlags = 0x20L;
        }
        topBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered in setViewModel and local field 1 is the top
        // bar; unknown local ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter) object, fieldId);
            case 1 :
                return onChangeTopBarLayout((com.gardabex.selfservice.databinding.HeaderBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 58 and 257 are accepted. Returning false for any other id tells the
        // caller that this binding does not take that variable.
        if (58 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x4 appears only in mask 0x24, so a new listener only rewires the top bar's
        // navigation listener on the next pass.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter ViewModel) {
        // Registering in slot 0 moves change observation from the previous presenter to this one,
        // so its later property changes arrive through onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.cardViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Source ids match the ids given to ClickCallback in the constructor: 1 is mCallback1 on
        // submitButton and 2 is mCallback2 on hintText. A click is ignored while the presenter is
        // null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter viewModel = cardViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showLoading();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter viewModel = cardViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.hideLoading();
                }
                break;
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the same lock. A change that arrives during this
        // pass therefore sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        android.view.View.OnClickListener clickListener = mClickListener;
        com.gardabex.selfservice.devices.creditcard.CreditCardListPresenter viewModel = cardViewModel;
        java.lang.String androidString = null;
        java.lang.Object viewModelAgreementCount = null;
        java.util.List viewModelCards;

        // 0x39 combines every bit that affects the cards or the count text. When none of them is
        // set, viewModelCards is null and is not used.
        if ((dirtyFlags & 0x39L) != 0) {

                // read viewModel.cards
                viewModelCards = (dirtyFlags & 0x31L) != 0 && viewModel != null ? viewModel.getCards() : null;

            // 0x29 is 0x20, 0x8 and 0x1. For example, a change to field 51 alone gives flags 0x10:
            // here 0x10 & 0x29 is 0, so the text is skipped, while 0x10 & 0x31 is non-zero, so the
            // cards are re-read. With a null presenter, a null count is passed as the format
            // argument.
            if ((dirtyFlags & 0x29L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreementCount
                    viewModelAgreementCount = viewModel.getAgreementCount();
                }

                // read @string/credit_card_bulk_replace_body, viewModel.agreementCount
                androidString = headerText.getResources().getString(com.gardabex.selfservice.R.string.credit_card_bulk_replace_body, viewModelAgreementCount);
            }
        }
        else {
            // Keeps viewModelCards definitely assigned on the path where it is not used.
            viewModelCards = null;
        }
        // batch finished
        if ((dirtyFlags & 0x29L) != 0) {

            // Runs only for presenter, agreement-count or full-invalidation bits.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, androidString);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // bindItems receives null when the presenter is null.
            com.gardabex.selfservice.util.binding.ViewBindingsKt.bindItems(this.formContainer, viewModelCards);
        }
        // Only invalidateAll sets 0x20, because setters and field changes set 0x1, 0x2, 0x4, 0x8
        // or 0x10. The click wiring and the fixed top bar icon, navigation flag and title are
        // therefore applied once per full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.hintText.setOnClickListener(mCallback2);
            this.topBarBinding.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));
            this.topBarBinding.setShowNavigation(java.lang.Boolean.TRUE);
            this.topBarBinding.setTitle(getRoot().getResources().getString(com.gardabex.selfservice.R.string.credit_card_bulk_replace_toolbar_title));
            this.submitButton.setOnClickListener(mCallback1);
        }
        // Reached when the listener changes (0x4) or on a full invalidation (0x20).
        if ((dirtyFlags & 0x24L) != 0) {

            this.topBarBinding.setNavigationListener(clickListener);
        }
        // Executes the nested binding in this same pass, so the values just set on the top bar
        // reach its views now.
        executeBindingsOn(topBarBinding);
    }

    private CreditCardBulkReplaceBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 2 is the number of observed local field slots, matching ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ScrollView) bindings[6]
            , (com.gardabex.selfservice.databinding.HeaderBinding) bindings[5]
            , (android.widget.Button) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.headerText.setTag(null);
        this.formContainer.setTag(null);
        this.hintText.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Registers the top bar as a child, so its pending state and lifecycle follow this
        // binding.
        setContainedBinding(this.topBarBinding);
        this.submitButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        mCallback2 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        // Sets bit 0x20 and requests the first full bind.
        invalidateAll();
    }
}
