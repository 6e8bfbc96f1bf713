/*
 * Binds one observable offer view model to a frame holding a rich-text view and a plain text view.
 * The offer body is shown as markdown in the first and as HTML in the second, and a single
 * view-model flag makes one of them visible and the other hidden. Setters and change callbacks
 * only set bits in a shared dirty mask under the object lock and then request a rebind.
 * executeBindings later takes the mask, zeroes it and writes only the views whose bits were set.
 * Bit 0x1 is the whole view model, 0x2 and 0x4 are two of its properties, and 0x8 forces a full
 * refresh.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.offer.OfferDetailsViewModel;
import com.gardabex.selfservice.util.binding.BindingUtilsKt;

public class OfferDescriptionBinding extends ViewOfferBodyBinding {

    /**
     * Both are null because the layout has no included layouts and no views found by id, so
     * mapBindings collects only the three tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x8 before
     * the first pass.
     */
    private long mDirtyFlags = -1L;
    // views
    private final android.widget.FrameLayout container;
    private final io.shortcut.widgets.richtext.RichTextView descriptionView;
    private final TextView subtitleView;

    public OfferDescriptionBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the mapped array: container, descriptionView and subtitleView at
        // indices 0, 1 and 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Maps property ids reported by the view model to dirty bits: 0 (whole object) to 0x1, 211 to
     * 0x2 and 22 to 0x4. Returning true asks the framework for a rebind, and any other id returns
     * false and changes nothing.
     */
    private boolean onChangeOfferViewModel(OfferDetailsViewModel Offer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x8 lies inside both 0xb and 0xd, so the next pass
                // refreshes both the visibility and the text.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed, which is the offer registered in setOffer.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeOfferViewModel((OfferDetailsViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 257 is the id of the offer variable; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (257 == variableId) {
            setOffer((OfferDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(OfferDetailsViewModel Offer) {
        // Moves the observer from any earlier offer to this one in slot 0 before storing it, so
        // events from a replaced offer no longer dirty this binding.
        updateRegistration(0, Offer);
        this.offer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        com.gardabex.selfservice.offer.OfferDetailsViewModel offer = this.offer;
        String offerDescriptionMarkdown = null;
        boolean offerIsDescriptionMultiline = false;
        boolean offerIsNotDescriptionMultiline;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xb = 0x1|0x2|0x8, so visibility is recomputed on a new object, property 211 or a
            // full refresh. With a null offer the flag stays false, which hides the rich-text view
            // and shows the subtitle.
            if ((dirtyFlags & 0xbL) != 0L) {
                if (offer != null) {
                    // read offer.isDescriptionMultiline
                    offerIsDescriptionMultiline = offer.isAndroidAboveLollipop();
                }
                offerIsNotDescriptionMultiline = !offerIsDescriptionMultiline;
            } else {
                offerIsNotDescriptionMultiline = false;
            }
            // 0xd = 0x1|0x4|0x8; a change to property 211 alone (0x2) skips reading the body.
            if ((dirtyFlags & 0xdL) != 0L && offer != null) {
                // read offer.descriptionMarkdown
                offerDescriptionMarkdown = offer.getBody();
            }
        } else {
            offerIsNotDescriptionMultiline = false;
        }
        if ((dirtyFlags & 0xbL) != 0L) {
            BindingUtilsKt.setVisible(this.descriptionView, offerIsDescriptionMultiline);
            BindingUtilsKt.setVisible(this.subtitleView, offerIsNotDescriptionMultiline);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
                // Both views receive the same body string; only the visibility set above decides
                // which one the user sees.
                this.descriptionView.setMarkdown(offerDescriptionMarkdown);
                BindingUtilsKt.setHtmlText(this.subtitleView, offerDescriptionMarkdown);
        }
    }

    private OfferDescriptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.descriptionView = (io.shortcut.widgets.richtext.RichTextView) bindings[1];
        this.descriptionView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Leaves only the full-refresh bit set and schedules the first pass.
        invalidateAll();
    }
}
