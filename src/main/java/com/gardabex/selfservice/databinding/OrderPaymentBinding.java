/*
 * Binds a payment layout to a GardaBexOrderPresenter through a bitmask of dirty flags. Model
 * property changes arrive in onFieldChange and set one bit each. executeBindings later snapshots
 * the mask, re-reads only the getters whose bits are set and pushes the values into the views.
 * User input flows back the other way: two inverse listeners write the campaign code and the
 * checkbox state into the model. Four callback wrappers route editor, click and motion events into
 * the handle methods, which call presenter actions.
 */
package com.gardabex.selfservice.databinding;

import android.text.method.LinkMovementMethod;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.ws.model.GardaBexOrder;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Binds the order payment layout to a GardaBexOrderPresenter. It implements the three handler
 * interfaces so each callback wrapper created in the constructor routes back here with its source
 * id.
 */
public class OrderPaymentBinding extends com.gardabex.selfservice.databinding.OrderDetailBinding implements com.gardabex.selfservice.generated.callback.MotionCallback.MotionHandler, com.gardabex.selfservice.generated.callback.EditorActionCallback.EditorActionHandler, com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    /**
     * Describes the profile_menu_tile layout included inside the view at index 1; it is built once
     * in the static block and shared by every instance.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout ids that carry no binding expression to slots in the bindings array, so
     * mapBindings can still find those views.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Views that have binding expressions but no public field in the parent class stay private
     * here, named by their slot in the bindings array.
     */
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final MotionLayout mboundView12;
    private final TextView mboundView16;
    private final MotionLayout mboundView2;
    private final TextView mboundView9;
    /**
     * Callback wrappers are created once in the constructor and installed only during the 0x8000
     * pass of executeBindings, so setting a new model never replaces them.
     */
    private final com.gardabex.selfservice.util.binding.TransitionListener mCallback11;
    private final android.widget.TextView.OnEditorActionListener mCallback12;
    private final android.view.View.OnClickListener mCallback13;
    private final android.view.View.OnClickListener mCallback14;
    /**
     * Runs when the user edits the campaign code field and copies the text back into the model;
     * the edit is dropped when no model is set.
     */
    private androidx.databinding.InverseBindingListener editTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCampaignCode()
            //         is viewModel.setCampaignCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // Reads mViewModel into a local first, so a concurrent setViewModel cannot swap it
            // between the null check and the call.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setCampaignCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Mirrors the checkbox's checked state into the model's disclaimer flag whenever the user
     * toggles it; nothing happens while the model is null.
     */
    private androidx.databinding.InverseBindingListener termsCheckBoxcheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isDisclaimerChecked()
            //         is viewModel.setDisclaimerChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = termsCheckBox.isChecked();
            // localize variables for thread safety
            // viewModel
            com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
            // viewModel == null
            boolean viewModelJavaLangObjectNull = false;

            // Same null guard as the campaign code listener, written as a negated equality test.
            viewModelJavaLangObjectNull = (viewModel) == (null);
            if (!viewModelJavaLangObjectNull) {

                viewModel.setDisclaimerChecked(((boolean) (callbackArg_0)));
            }
        }
    };
    // One bit per binding expression that needs to be re-evaluated
    private long dirtyFlags = -1L;
    static {
        // Allocates 19 binding slots, indexes 0 to 18, matching the bindings array sizes used
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The included tile lives inside the view at index 1, and its binding object lands at
        // index 17 of the bindings array.
        sIncludes.setIncludes(1, new String[]{"profile_menu_tile"}, new int[]{17}, new int[]{R.layout.profile_menu_tile});
        sViewsWithIds = new SparseIntArray();
        // The field_container view has no binding expression, so it is located by id and stored at
        // index 18.
        sViewsWithIds.put(R.id.field_container, 18);
    }

    public OrderPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and returns the 19-slot array that the private
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private OrderPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slot 0 for the included header binding and
        // slot 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[7]
            , (com.gardabex.selfservice.databinding.ProfileMenuTileBinding) bindings[17], (android.view.View) bindings[18]
            , (com.google.android.material.button.MaterialButton) bindings[8], (android.widget.TextView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15], (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[14], (android.widget.CheckBox) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clearing each view's tag removes the binding marker once the view has been captured in a
        // field.
        this.titleText.setTag(null);
        this.editText.setTag(null);
        this.displayPriceText.setTag(null);
        this.imageView.setTag(null);
        // Registers the included tile binding as contained by this one; its pending bindings are
        // then run from executeBindingsOn at the end of executeBindings.
        setContainedBinding(this.headerView);
        this.actionButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.originalPriceText.setTag(null);
        this.paymentRow.setTag(null);
        this.slideText.setTag(null);
        this.view.setTag(null);
        this.termsCheckBox.setTag(null);
        this.summaryView.setTag(null);
        // Tags the root view with this binding so that it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback11 = new com.gardabex.selfservice.generated.callback.MotionCallback(this, 4);
        mCallback12 = new com.gardabex.selfservice.generated.callback.EditorActionCallback(this, 1);
        mCallback13 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        mCallback14 = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 3);
        // Forces a first full pass so every block runs, including the one-time listener setup
        // guarded by 0x8000.
        invalidateAll();
    }

    /**
     * Reports pending work when this binding's own flags are non-zero or the included tile still
     * has unbound changes; only the own flags are read under the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Marks everything dirty and schedules a rebind; the included tile is invalidated too, so both
     * refresh on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x8000 is part of every block mask in
                // executeBindings, so this single bit reruns all blocks and the one-time listener
                // setup.
                dirtyFlags = 0x8000L;
        }
        // The included tile keeps its own flags, so it has to be invalidated separately.
        headerView.invalidateAll();
        requestRebind();
    }

    /**
     * Dispatches by observer slot: 0 is the included tile and 1 is the view model, as registered
     * in the constructor and in setViewModel. Any other slot returns false, which means no rebind
     * is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderView((com.gardabex.selfservice.databinding.ProfileMenuTileBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole tile changed; that sets bit 0x1, which lets executeBindings skip
     * the model block (0xfffe excludes it) and only run executeBindingsOn.
     */
    private boolean onChangeHeaderView(com.gardabex.selfservice.databinding.ProfileMenuTileBinding HeaderView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each recognised fieldId sets one bit, and executeBindings reruns only the blocks whose masks
     * contain that bit. For example, fieldId 47 sets 0x40, so only the 0x8042 block re-reads the
     * campaign code and hint. fieldId 0 sets 0x2, which appears in every model mask and refreshes
     * everything read from the model. Unknown ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 184) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 234) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 102) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to the included tile so that its observed data follows the same lifecycle
     * as this binding.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only variable id 257, the same id that setViewModel reports through
     * notifyPropertyChanged. Any other id returns false, so callers can tell that the variable
     * does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Changing the model sets 0x2 but not 0x8000, so every model-driven block reruns while the
     * listeners installed earlier stay in place.
     */
    public void setViewModel(com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter ViewModel) {
        // Moves observer slot 1 from any previous model to this one, so only the current model's
        // property changes reach onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that variable 257 changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    /**
     * Handles the editor action of the campaign code field, the only editor callback (source 1).
     * The return value tells the TextView whether the action was consumed: it is the result of
     * applyCampaignCode, or false when no model is set.
     */
    @Override
    public final boolean handleEditorAction(int sourceId, android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // localize variables for thread safety
        // viewModel
        com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.applyCampaignCode()
        boolean viewModelApplyCampaignCode = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // When applyCampaignCode returns false, the editor action is reported as not handled.
            viewModelApplyCampaignCode = viewModel.applyCampaignCode();
            return viewModelApplyCampaignCode;
        }
        return false;
    }
    /**
     * Receives events from the transition listener installed on mboundView12 (source 4).
     */
    @Override
    public final void handleMotionChange(int sourceId, androidx.constraintlayout.motion.widget.MotionLayout callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            // The order is confirmed only when the reported state id equals R.id.confirmed; every
            // other state reported by the slider is ignored.
            if (callbackArg_1 == (R.id.confirmed)) {
                viewModel.confirmGardaBexOrder();
            }
        }
    }
    /**
     * Source 2 is the imageView listener (mCallback13) and source 3 is the actionButton listener
     * (mCallback14), as wired in the 0x8000 block of executeBindings.
     */
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Tapping the image asks the model to query prices.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.queryGardaBexPrices();
                }
                break;
            }
            // Tapping the action button applies the campaign code; unlike the editor path, the
            // boolean result is discarded.
            case 3: {
                // localize variables for thread safety
                // viewModel
                com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.applyCampaignCode();
                }
                break;
            }
        }
    }
    /**
     * Reads only the model getters whose dirty bits are set, then writes each result to its views.
     * Each mask is 0x8000 (full invalidate) OR 0x2 (new model or whole-model change) OR one
     * property bit. Bits above 0xffff are set during this pass to record which branch a condition
     * took.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means that changes arriving while this pass
        // runs set fresh bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            com.gardabex.selfservice.devices.gardabex.order.GardaBexOrderPresenter viewModel = mViewModel;
            java.lang.String viewModelInfoText = null;
            java.lang.String campaignCodeHint = null;
            boolean viewModelIsDisclaimerChecked = false;
            java.lang.CharSequence viewModelDisplayPrice = null;
            java.lang.String slideToPayText = null;
            boolean viewModelHasNoPendingCampaign = false;
            android.view.View.OnClickListener viewModelOnClickListener = null;
            java.lang.String viewModelPendingOrderReference = null;
            boolean viewModelPendingOrderReferenceIsNull = false;
            java.lang.String viewModelCreditCardLabel = null;
            boolean viewModelHasCreditCard = false;
            java.lang.String viewModelCampaignCode = null;
            boolean viewModelHasNoCreditCard = false;
            int viewModelCampaignState = 0;
            java.lang.CharSequence viewModelOriginalPrice = null;
            boolean viewModelOriginalPriceNotNull = false;
            int viewModelConfirmState = 0;
            boolean viewModelHasCampaignCode = false;
            float actionButtonAlpha = 0.0f;
            java.lang.String viewModelTermsText = null;

        // 0xfffe covers every bit except 0x1, so a change in the header tile alone skips all model
        // reads.
        if ((dirtyFlags & 0xfffeL) != 0) {

            // 0x9002 combines 0x1000 with 0x2 and 0x8000; the result feeds the summary HTML.
            if ((dirtyFlags & 0x9002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getInfoText()
                        viewModelInfoText = viewModel.getInfoText();
                    }
            }
            // 0x8042 = 0x8000 | 0x40 | 0x2. A null code counts as length 0, so null or "" shows
            // the input_campaign_code hint, and any text removes the hint (null).
            if ((dirtyFlags & 0x8042L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCampaignCode()
                        viewModelCampaignCode = viewModel.getCampaignCode();
                    }

                    // read viewModel.getCampaignCode() is null or empty
                    boolean viewModelCampaignCodeIsEmpty = ((viewModelCampaignCode) != null ? viewModelCampaignCode.length() : 0) == 0;
                // Records which emptiness branch was taken in bits above 0xffff; these bits live
                // only in the local copy because the field was already cleared.
                if((dirtyFlags & 0x8042L) != 0) {
                    if(viewModelCampaignCodeIsEmpty) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read viewModel.getCampaignCode().isEmpty() ? @string/input_campaign_code : null
                    campaignCodeHint = ((viewModelCampaignCodeIsEmpty) ? (editText.getResources().getString(R.string.input_campaign_code)) : (null));
            }
            // The disclaimer flag read here drives the checkbox's checked state at 0x8402.
            if ((dirtyFlags & 0x8402L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isDisclaimerChecked()
                        viewModelIsDisclaimerChecked = viewModel.isDisclaimerChecked();
                    }
            }
            // The display price feeds both the price text and the slide_to_pay string, which is
            // formatted with that price as its argument.
            if ((dirtyFlags & 0x8022L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getDisplayPrice()
                        viewModelDisplayPrice = viewModel.getDisplayPrice();
                    }

                    // read @string/slide_to_pay
                    slideToPayText = slideText.getResources().getString(R.string.slide_to_pay, viewModelDisplayPrice);
            }
            // The value comes from isCampaignCodeDisabled; when it is true, setInvisibleIf hides
            // the action button.
            if ((dirtyFlags & 0x8102L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasNoPendingCampaign()
                        viewModelHasNoPendingCampaign = viewModel.isCampaignCodeDisabled();
                    }
            }
            // This block has no property bit of its own, so the click listener is only re-read on
            // a new model or a full invalidate.
            if ((dirtyFlags & 0x8002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOnClickListener()
                        viewModelOnClickListener = viewModel.getOnClickListener();
                    }
            }
            // The title falls back to order_new_gardabex_card_title when there is no pending order
            // or its reference is null.
            if ((dirtyFlags & 0x800aL) != 0) {
                    // Either a null pending order or a null reference leaves the reference null,
                    // which selects the title string resource later.
                    GardaBexOrder viewModelPendingOrder = null;

                    if (viewModel != null) {
                        // read viewModel.getPendingOrder()
                        viewModelPendingOrder = viewModel.getPendingOrder();
                    }
                    if (viewModelPendingOrder != null) {
                        // read viewModel.getPendingOrder().getReference()
                        viewModelPendingOrderReference = viewModelPendingOrder.getReference();
                    }

                    // Bit 0x800000 records a null reference and bit 0x400000 a non-null one.
                    viewModelPendingOrderReferenceIsNull = (viewModelPendingOrderReference) == (null);
                if((dirtyFlags & 0x800aL) != 0) {
                    if(viewModelPendingOrderReferenceIsNull) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }
            }
            // The card label becomes the title of the included tile.
            if ((dirtyFlags & 0x8202L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCreditCardLabel()
                        viewModelCreditCardLabel = viewModel.getCreditCardLabel();
                    }
            }
            // canSubmitOrder decides whether the payment slider can be used; 0x20000 is set only
            // when it returns true, and the slider code further down tests that bit.
            if ((dirtyFlags & 0xa002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasCreditCard()
                        viewModelHasCreditCard = viewModel.canSubmitOrder();
                    }
                if((dirtyFlags & 0xa002L) != 0) {
                    if(viewModelHasCreditCard) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                    // read !viewModel.hasCreditCard()
                    viewModelHasNoCreditCard = !viewModelHasCreditCard;
            }
            // The campaign state is used as a MotionLayout state id for mboundView2.
            if ((dirtyFlags & 0x8006L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCampaignState()
                        viewModelCampaignState = viewModel.getCampaignState();
                    }
            }
            // A null original price hides the struck-through price text, so no price is shown for
            // the old amount.
            if ((dirtyFlags & 0x8012L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getOriginalPrice()
                        viewModelOriginalPrice = viewModel.getOriginalPrice();
                    }

                    viewModelOriginalPriceNotNull = (viewModelOriginalPrice) != (null);
            }
            // The confirm state is used as a MotionLayout state id for the slider mboundView12.
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getConfirmState()
                        viewModelConfirmState = viewModel.getConfirmState();
                    }
            }
            // hasCampaignCode controls the action button twice: it sets enabled and also an alpha
            // of 1 or 0, so a disabled button is fully transparent.
            if ((dirtyFlags & 0x8082L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasCampaignCode()
                        viewModelHasCampaignCode = viewModel.hasCampaignCode();
                    }
                if((dirtyFlags & 0x8082L) != 0) {
                    if(viewModelHasCampaignCode) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                    // Example: hasCampaignCode true gives alpha 1.0f; false gives 0.0f.
                    actionButtonAlpha = ((viewModelHasCampaignCode) ? (1.0f) : (0.0f));
            }
            // The terms text is rendered as HTML into the checkbox label.
            if ((dirtyFlags & 0x8802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTermsText()
                        viewModelTermsText = viewModel.getTermsText();
                    }
            }
        }
        // slider is enabled only when a credit card is present and nothing is loading
        boolean slideEnabled = false;
        // 0x20000 is set only in this pass and only when canSubmitOrder was true. For example,
        // with a card present and isLoading false the slider is enabled; with isLoading true it
        // stays disabled.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read !viewModel.isLoading()
                slideEnabled = !((viewModel != null) ? (viewModel.isLoading()) : (false));
        }
        // read viewModel.getPendingOrder().getReference() == null ? @string/order_new_gardabex_card_title : viewModel.getPendingOrder().getReference()
        java.lang.String titleValue = ((dirtyFlags & 0x800aL) != 0)
                ? ((viewModelPendingOrderReferenceIsNull) ? (titleText.getResources().getString(R.string.order_new_gardabex_card_title)) : (viewModelPendingOrderReference))
                : (null);
        // Forces the slider off whenever the 0xa002 block did not run or reported no card; the
        // value is only applied inside the 0xa002 block below.
        if ((dirtyFlags & 0xa002L) == 0 || !viewModelHasCreditCard) {
            slideEnabled = false;
        }
        // With a null reference the title shows order_new_gardabex_card_title; otherwise it shows
        // the reference itself.
        if ((dirtyFlags & 0x800aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
        // This block runs only after invalidateAll, so listeners, text watchers and static
        // resources are installed once rather than on every model change.
        if ((dirtyFlags & 0x8000L) != 0) {

                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setTintedCompoundDrawables(this.titleText, null, android.view.Gravity.START);
                    this.editText.setOnEditorActionListener(mCallback12);
                    // The text watcher feeds every edit to editTextandroidTextAttrChanged, which
                    // copies the text back into the model.
                    androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
                    this.imageView.setOnClickListener(mCallback13);
                    this.headerView.setDescription(getRoot().getResources().getString(R.string.order_new_profile_empty_row_placeholder));
                    this.headerView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_right_caret_green));
                    this.actionButton.setOnClickListener(mCallback14);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.mboundView1, false, false, false, false, true, false, false, false, false, false, false, false, false, false, false, false, false);
                    com.gardabex.selfservice.util.binding.ViewBindingsKt.setTransitionListener(this.mboundView12, mCallback11);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.applyMaterialBackground((mboundView12), null, (androidx.appcompat.content.res.AppCompatResources.getColorStateList(mboundView12.getContext(), R.color.mtrl_btn_bg_color_selector)), null, (float) 0.5, null, null, null);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextWithAsterisk(this.mboundView9, this.mboundView9.getResources().getString(R.string.order_new_gardabex_payment_card_row_header), (boolean) false);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.applyMaterialBackground((this.view), null, null, null, (float) 0.5, null, null, null);
                    // LinkMovementMethod makes links inside the HTML terms label clickable.
                    this.termsCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
                    // Checkbox toggles reach termsCheckBoxcheckedAttrChanged, which writes them
                    // back to the model.
                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.termsCheckBox, null, termsCheckBoxcheckedAttrChanged);
                // setBackgroundTintList exists on View only from API 21, so older devices keep the
                // untinted background.
                if (getBuildSdkInt() >= 21) {

                    this.view.setBackgroundTintList(androidx.appcompat.content.res.AppCompatResources.getColorStateList(this.view.getContext(), R.color.mtrl_btn_bg_color_selector));
                }
        }
        // The hint and the text are updated together, so the hint disappears as soon as the model
        // holds a code.
        if ((dirtyFlags & 0x8042L) != 0) {

                    this.editText.setHint(campaignCodeHint);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelCampaignCode);
        }
        if ((dirtyFlags & 0x8022L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayPriceText, viewModelDisplayPrice);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.slideText, slideToPayText);
        }
        // The model's click listener is passed to the included tile, which applies it during
        // executeBindingsOn.
        if ((dirtyFlags & 0x8002L) != 0) {

                    this.headerView.setClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x8202L) != 0) {

                    this.headerView.setTitle(viewModelCreditCardLabel);
        }
        if ((dirtyFlags & 0x8082L) != 0) {

                    this.actionButton.setEnabled((boolean) viewModelHasCampaignCode);
                // View.setAlpha exists only from API 11; below that, only the enabled state
                // changes.
                if (getBuildSdkInt() >= 11) {

                    this.actionButton.setAlpha(actionButtonAlpha);
                }
        }
        // Hides the action button while the model reports campaign codes as disabled.
        if ((dirtyFlags & 0x8102L) != 0) {

                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setInvisibleIf(this.actionButton, viewModelHasNoPendingCampaign);
        }
        // The slider, its interaction, the payment row and the view all follow slideEnabled;
        // mboundView16 is visible only when there is no card.
        if ((dirtyFlags & 0xa002L) != 0) {

                    this.mboundView12.setEnabled(slideEnabled);
                    this.mboundView12.setInteractionEnabled(slideEnabled);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.mboundView16, viewModelHasNoCreditCard);
                    this.paymentRow.setEnabled(slideEnabled);
                    this.view.setEnabled(slideEnabled);
        }
        // Transitions the slider's MotionLayout to the state id supplied by the model.
        if ((dirtyFlags & 0xc002L) != 0) {

                    this.mboundView12.transitionToState(viewModelConfirmState);
        }
        // Transitions the campaign section's MotionLayout to the state id supplied by the model.
        if ((dirtyFlags & 0x8006L) != 0) {

                    this.mboundView2.transitionToState(viewModelCampaignState);
        }
        // The text is set with strikethrough, and the view is shown only when an original price
        // exists.
        if ((dirtyFlags & 0x8012L) != 0) {

                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.originalPriceText, viewModelOriginalPriceNotNull);
                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setStrikethroughText(this.originalPriceText, viewModelOriginalPrice, (boolean) true);
        }
        // This pushes the model value to the checkbox; the inverse listener pushes user toggles
        // back to the model.
        if ((dirtyFlags & 0x8402L) != 0) {

                    androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.termsCheckBox, viewModelIsDisclaimerChecked);
        }
        if ((dirtyFlags & 0x8802L) != 0) {

                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.termsCheckBox, viewModelTermsText);
        }
        // The info text is rendered as HTML into the summary view.
        if ((dirtyFlags & 0x9002L) != 0) {

                    com.gardabex.selfservice.util.binding.BindingUtilsKt.setHtmlText(this.summaryView, viewModelInfoText);
        }
        // Runs last, so the included tile binds the description, icon, listener and title that
        // were set on it above in the same pass.
        executeBindingsOn(headerView);
    }

}
