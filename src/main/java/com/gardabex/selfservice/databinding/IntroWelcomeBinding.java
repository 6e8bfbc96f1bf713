/*
 * Binds an IntroScreen model to a welcome layout so that the model's loading state and click
 * listener reach the views. The model is observed at local field 0, and its change callbacks set
 * bits in mDirtyFlags. executeBindings later takes those bits and reads isLoading once. That one
 * boolean starts or stops the logo animation, blanks the second button's label and shows or hides
 * the progress bar. Both buttons share the model's click listener, which is reattached only when
 * the model itself is replaced or a full rebind is pending.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IntroWelcomeBinding extends IntroScreenBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These three views have no binding expression, so mapBindings finds them by view id and
        // stores them in slots 5–7 of the bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.gardabex.selfservice.R.id.welcome_header, 5);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.divider, 6);
        sViewsWithIds.put(com.gardabex.selfservice.R.id.info_text, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means the model was replaced or reported a change to field 0, bit 0x2 means field
     * 134 changed, and bit 0x4 means a full rebind. The value starts at -1 with every bit set
     * until invalidateAll in the constructor narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public IntroWelcomeBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an 8-slot array: slot 0 is the root, slots 1–4 are
        // found by binding tags and slots 5–7 by id through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IntroWelcomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, which is the single model slot
        // registered in setIntroModel.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag that mapBindings used to locate each view, now that the view is
        // held in a field.
        this.logoView.setTag(null);
        this.firstButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondButton.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first frame shows bound values even before a model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // mDirtyFlags is changed from observer callbacks and setters, which may run on other
        // threads, so every read and write takes this lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing, since 0x4 already covers every bound
                // view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    private boolean onChangeIntroModel(com.gardabex.selfservice.intro.IntroScreen IntroModel, int fieldId) {
        // Field id 0 is the Observable convention for "all properties changed", so it is treated
        // like replacing the model. Returning true makes the library schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIntroModel((com.gardabex.selfservice.intro.IntroScreen) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 257 is the only variable id this layout accepts. Any other id returns false, and a value
        // of the wrong type throws ClassCastException at the cast.
        if (257 == variableId) {
            setIntroModel((com.gardabex.selfservice.intro.IntroScreen) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIntroModel(@Nullable com.gardabex.selfservice.intro.IntroScreen IntroModel) {
        // Moves the property-change observer from the previous model to the new one, so changes
        // raised by a replaced model stop setting bits here.
        updateRegistration(0, IntroModel);
        this.introViewModel = IntroModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under one lock, so a change that arrives during this
        // pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean introModelIsServerCommunicating = false;
        com.gardabex.selfservice.intro.IntroScreen introModel = introViewModel;
        android.view.View.OnClickListener introModelClickListener = null;
        java.lang.String secondButtonText = null;
        android.view.View.OnClickListener mHandlersId;

        // 0x7 is 0x1 | 0x2 | 0x4, so any pending change recomputes the loading state and the
        // button text.
        if ((dirtyFlags & 0x7L) != 0) {

                // With a null model the flag stays false: the logo is not animating, the label
                // text is shown and the progress bar is gone.
                if (introModel != null) {
                    // read introModel.isServerCommunicating
                    introModelIsServerCommunicating = introModel.isLoading();
                }
            if ((dirtyFlags & 0x7L) != 0) {
                if (introModelIsServerCommunicating) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

                // the button shows no text while communicating with the server
                secondButtonText = introModelIsServerCommunicating ? "" : this.secondButton.getResources().getString(com.gardabex.selfservice.R.string.create_profile_button);
                mHandlersId = (dirtyFlags & 0x5L) != 0 && introModel != null ? introModel.getClickListener() : introModelClickListener;
        } else {
                mHandlersId = null;
        }

        if ((dirtyFlags & 0x7L) != 0) {

                // One boolean drives all three views, so they always switch together.
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setAnimating(this.logoView, introModelIsServerCommunicating);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondButton, secondButtonText);
                com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.progressBar, introModelIsServerCommunicating);
        }
        // Both buttons get the same listener, so telling the two clicks apart is left to that
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {

            this.firstButton.setOnClickListener(mHandlersId);
            this.secondButton.setOnClickListener(mHandlersId);
        }
    }
}
