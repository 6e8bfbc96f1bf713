/*
 * Binds an edit-name form to three plain variables: an editor action listener, a click listener
 * and a Loading flag. There is no observable view model, so updates arrive only through the
 * setters. Each setter sets its bit (0x1, 0x2 or 0x4), notifies its property id and requests a
 * rebind. executeBindings runs only the blocks whose masks match, while 0x8 from invalidateAll
 * drives the fixed top bar icon and navigation setup. The Loading flag selects one of two titles
 * and one of two input hints, and the included top bar binding is executed at the end of each
 * pass.
 */
package com.gardabex.selfservice.databinding;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class EditNameBinding extends com.gardabex.selfservice.databinding.TextInputLoadingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots. The top_bar_layout include sits inside the view in slot 1 and its
        // binding is stored in slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, new java.lang.String[] {"top_bar_layout"},
            new int[] {4}, new int[] {com.gardabex.selfservice.R.layout.top_bar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // The name field's layout and the loading overlay are found by id in slots 5 and 6, and
        // both are passed to the superclass.
        sViewsWithIds.put(com.gardabex.selfservice.R.id.edit_name_field, 5);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.loading_overlay, 6);
    }
    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;
    @NonNull
    private final android.widget.LinearLayout mContentLayout;
    @NonNull
    private final com.gardabex.selfservice.databinding.HeaderBinding mTopBarBinding;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mNameInput;

    public EditNameBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Uses the same slot count of seven as the static include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested top bar also counts, so a dirty top bar alone keeps this binding pending.
        if (mTopBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is tested on its own and is also part of masks 0xa, 0xc and 0x9, so a full
                // invalidation refreshes every binding.
                mDirtyFlags = 0x8L;
        }
        mTopBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mTopBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts ids 159, 58 and 122; any other id leaves variableSet false.
        if (159 == variableId) {
            setEditorActionListener((android.widget.TextView.OnEditorActionListener) variable);
        }
        else if (58 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (122 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Bit 0x2 feeds mask 0xa, so the listener goes to both the top bar navigation and
        // actionButton.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        // Bit 0x4 is read only by the 0xc blocks, which recompute the title and hint.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setEditorActionListener(@Nullable android.widget.TextView.OnEditorActionListener EditorActionListener) {
        // Bit 0x1 feeds only mask 0x9, which re-attaches the listener to the name input.
        this.mEditorActionListener = EditorActionListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so setters called during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field values
        android.widget.TextView.OnEditorActionListener editorActionListener = mEditorActionListener;
        android.view.View.OnClickListener clickListener = mClickListener;
        java.lang.Boolean loading = mLoading;
        boolean loadingBoolean = false;
        java.lang.String androidStringIdentification_edit_name_title = null;
        java.lang.String androidStringGardabex_edit_hintAndroidStringPayplate_edit_hint = null;

        // safeUnbox turns a null Loading into false. For example, setLoading(true) gives flags 0x4
        // and selects identification_edit_name_title and gardabex_edit_hint, while
        // setLoading(null) selects payplate_edit_name_title and payplate_edit_hint.
        if ((dirtyFlags & 0xcL) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
                loadingBoolean = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0xcL) != 0) {
                if(loadingBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

                // read @string/identification_edit_name_title or @string/payplate_edit_name_title
                androidStringIdentification_edit_name_title = getRoot().getResources().getString(loadingBoolean ? com.gardabex.selfservice.R.string.identification_edit_name_title : com.gardabex.selfservice.R.string.payplate_edit_name_title);

                // The hint text is resolved through the name input's resources, using the same
                // condition as the title.
                Resources resources;
                int hintRes;
                if (loadingBoolean) {
                    // read @string/gardabex_edit_hint
                    resources = mNameInput.getResources();
                    hintRes = com.gardabex.selfservice.R.string.gardabex_edit_hint;
                } else {
                    // read @string/payplate_edit_hint
                    resources = mNameInput.getResources();
                    hintRes = com.gardabex.selfservice.R.string.payplate_edit_hint;
                }
                androidStringGardabex_edit_hintAndroidStringPayplate_edit_hint = resources.getString(hintRes);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only after invalidateAll, because no setter sets 0x8.
            this.mTopBarBinding.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), com.gardabex.selfservice.R.drawable.ic_back));
            this.mTopBarBinding.setShowNavigation(java.lang.Boolean.TRUE);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The one click listener serves both the top bar navigation and actionButton, and a
            // null listener clears both.
            this.mTopBarBinding.setNavigationListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title and hint are always written together, since both come from the same
            // Loading value.
            this.mTopBarBinding.setTitle(androidStringIdentification_edit_name_title);
            this.mNameInput.setHint(androidStringGardabex_edit_hintAndroidStringPayplate_edit_hint);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Reached when the editor action listener changes or on a full invalidation.
            this.mNameInput.setOnEditorActionListener(editorActionListener);
        }
        // Flushes the top bar values set above in this same pass.
        executeBindingsOn(mTopBarBinding);
    }

    private EditNameBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero observed local fields, consistent with the empty switch in onFieldChange.
        super(bindingComponent, root, 0
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.gardabex.selfservice.util.views.TransparentLoadingView) bindings[6]
            , (android.widget.Button) bindings[3]
            );
        // Slots 0, 1, 4 and 2 are kept here, while slots 5, 6 and 3 are passed to the superclass.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mContentLayout = (android.widget.LinearLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.mTopBarBinding = (com.gardabex.selfservice.databinding.HeaderBinding) bindings[4];
        // Ties the top bar's pending state and lifecycle to this binding.
        setContainedBinding(this.mTopBarBinding);
        this.mNameInput = (com.google.android.material.textfield.TextInputEditText) bindings[2];
        this.mNameInput.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Sets 0x8 and requests the first full bind.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification returns false and no rebind is
        // requested.
        switch (localFieldId) {
        }
        return false;
    }
}
