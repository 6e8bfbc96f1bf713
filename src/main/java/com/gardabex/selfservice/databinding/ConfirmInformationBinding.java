/*
 * Keeps a confirm-information screen in step with a ConfirmInformationPresenter. setUser registers
 * the presenter and marks it dirty, and onFieldChange turns each property change into a bit in
 * mDirtyFlags. executeBindings later swaps those bits out and pushes only the affected values into
 * the views. The constructor maps 23 views, clears their tags and calls invalidateAll, so the
 * first pass refreshes every bound view. The flags are read and written under the lock on this, so
 * change notifications and the rebind pass share them without losing a change.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;
import com.gardabex.selfservice.login.confirm.ConfirmInformationPresenter;

public class ConfirmInformationBinding extends LoginConfirmBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;


    /**
     * The layout's top FrameLayout from slot 0 of the bindings array, kept so a full refresh can
     * apply insets to it.
     */
    @NonNull
    private final FrameLayout root;


    /**
     * One bit per tracked change: 0x1 the whole presenter, 0x2 name, 0x4 address, 0x8 cell phone,
     * 0x10 email, 0x20 loading state, 0x40 a full invalidate. Starting at -1 sets every bit, so
     * hasPendingBindings is true before the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps views that carry no bound value to their slots 8 to 22 in the bindings array; the
        // private constructor reads those slots for the barriers, guidelines, headers and
        // dividers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.update_information_header, 8);
        sViewsWithIds.put(R.id.update_information_message, 9);
        sViewsWithIds.put(R.id.top_divider, 10);
        sViewsWithIds.put(R.id.guideline_headers, 11);
        sViewsWithIds.put(R.id.guideline_values, 12);
        sViewsWithIds.put(R.id.barrier_values, 13);
        sViewsWithIds.put(R.id.name_header, 14);
        sViewsWithIds.put(R.id.name_barrier, 15);
        sViewsWithIds.put(R.id.address_header, 16);
        sViewsWithIds.put(R.id.address_barrier, 17);
        sViewsWithIds.put(R.id.phone_header, 18);
        sViewsWithIds.put(R.id.phone_barrier, 19);
        sViewsWithIds.put(R.id.email_header, 20);
        sViewsWithIds.put(R.id.email_barrier, 21);
        sViewsWithIds.put(R.id.bottom_divider, 22);
    }

    public ConfirmInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the bindings array length: slot 0 is the root, 1 to 7 are views with bound values,
        // and 8 to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23,
                sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the presenter registered in setUser; any other local field reports no
        // change.
        switch (localFieldId) {
            case 0: {
                return onUserChange((ConfirmInformationPresenter) object, fieldId);
            }
        }
        return false;
    }

    private boolean onUserChange(ConfirmInformationPresenter presenter, int fieldId) {
        // Field id 0 means the whole presenter changed, so only the broad 0x1 bit is set, and
        // every mask in executeBindings includes it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 149) {
            // name
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 3) {
            // address
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 187) {
            // cell phone
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 90) {
            // email
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 134) {
            // loading state
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // Unknown field ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x40 alone is enough because every mask in executeBindings
            // contains it, so all views refresh and the insets are applied.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 257 is the only variable id accepted and routes to setUser; any other id returns false.
        if (257 == variableId) {
            setUser((ConfirmInformationPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable ConfirmInformationPresenter user) {
        // Moves the change listener from any previous presenter to this one under local field 0,
        // so later property changes reach onFieldChange.
        updateRegistration(0, user);
        this.user = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String address, name, email, cellPhone, continueButtonTextSet;
        String continueButtonText = null;
        boolean isLoading10 = false;
        View.OnClickListener clickListener = null;
        synchronized (this) {
            // Copy and clear under the lock, so a change flagged while this pass runs sets fresh
            // bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ConfirmInformationPresenter user = this.user;

        // 0x7f covers every bit a change can set; with none of them set, the values stay null and
        // none of the update blocks below run.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Button text and the progress bar depend on the loading state: bit 0x20 for a loading
            // change, 0x1 or 0x40 for a full refresh.
            if ((dirtyFlags & 0x61L) != 0) {
                // With no presenter isLoading10 stays false, so the button shows its normal text
                // and the progress bar is gone.
                if (user != null) {
                    // read viewModel.isLoading10
                    isLoading10 = user.isLoading();
                }


                if ((dirtyFlags & 0x61L) != 0) {
                    if (isLoading10) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }


                // read viewModel.isLoading() ? "" : @string/update_profile_information_correct_button_text
                continueButtonTextSet = ((isLoading10) ? (
                        "") : (continueButton.getResources().getString(R.string.update_profile_information_correct_button_text)));
            } else {
                // continueButtonText is always null here; the text is only applied under mask
                // 0x61, which this branch rules out.
                continueButtonTextSet = continueButtonText;
            }
            if (((dirtyFlags & 0x41L) != 0) && (user != null)) {
                // read viewModel.clickListener
                clickListener = user.getOnClick();
            }
            // Example: an email change sets 0x10; 0x10 & 0x51 is nonzero, so email is reread,
            // while the name, address and cell phone masks (0x43, 0x45, 0x49) miss, those values
            // stay null, and their views are skipped below.
            if (((dirtyFlags & 0x51L) != 0)) {

                if (user != null) {
                    // read user.email
                    email = user.getEmail();
                }
                else{
                    email = null;
                }
            }
            else {
                email = null;
            }
            if (((dirtyFlags & 0x49L) != 0)) {
                if (user != null) {
                    // read user.cellPhone
                    cellPhone = user.getCellPhone();
                }
                else{
                    cellPhone = null;
                }
            }
            else
            {
                cellPhone = null;
            }
            if (((dirtyFlags & 0x45L) != 0)) {
                if (user != null) {
                    // read user.address
                    address = user.getFullAddress();
                }
                else{
                    address = null;
                }
            }
            else {
                address = null;
            }
            if (((dirtyFlags & 0x43L) != 0)) {
                if (user != null) {
                    // read user.name
                    name = user.getName();
                }else{
                    name = null;
                }
            }
            else {
                name = null;
            }
        } else {
            address = null;
            name = null;
            cellPhone = null;
            email = null;
            continueButtonTextSet = null;
        }
        // Both buttons share the presenter's single click listener; with no presenter they get a
        // null listener.
        if ((dirtyFlags & 0x41L) != 0) {

            this.continueButton.setOnClickListener(clickListener);
            this.resendButton.setOnClickListener(clickListener);
        }

        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.continueButton, continueButtonTextSet);
            // Both calls in this block use the same isLoading10 value, so a blank button text goes
            // with a visible progress bar.
            BindingUtilsKt.setVisibleOrGone(this.progressBar, isLoading10);
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only when bit 0x40 is set, that is after invalidateAll, so the insets are
            // applied once per full refresh and not on each property change.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.root, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false, false, false);
        }
        // Each text view takes one presenter value by its mask: address into titleText, email into
        // messageText, name into phoneText and cell phone into codeText.
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, address);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, email);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.phoneText, name);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.codeText, cellPhone);
        }
    }

    private ConfirmInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 matches the single presenter registration; each bindings slot is
        // cast to the view type the base class takes at that position.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Barrier) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (androidx.constraintlayout.widget.Barrier) bindings[13]
                , (android.view.View) bindings[22]
                , (android.widget.Button) bindings[5]
                , (androidx.constraintlayout.widget.Barrier) bindings[21]
                , (android.widget.TextView) bindings[20]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Barrier) bindings[15]
                , (android.widget.TextView) bindings[14]
                , (androidx.constraintlayout.widget.Barrier) bindings[19]
                , (android.widget.TextView) bindings[18]
                , (android.widget.ProgressBar) bindings[6]
                , (android.view.View) bindings[10]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The tags on the views that mapBindings located are cleared once those views are stored
        // in fields.
        this.continueButton.setTag(null);
        this.root = (android.widget.FrameLayout) bindings[0];
        this.root.setTag(null);
        this.progressBar.setTag(null);
        this.resendButton.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.phoneText.setTag(null);
        this.codeText.setTag(null);
        // Links the root view back to this binding.
        setRootTag(root);
        // Called last, after every view field is assigned, so the first executeBindings pass can
        // update all of them.
        invalidateAll();
    }
}
