/*
 * Binds one credit card model onto a card layout made of a CardView root and eight child views.
 * setCreditCard, or setVariable with id 124, stores the model, sets dirty bit 0x1 and asks for a
 * rebind. invalidateAll does the same with bit 0x2. executeBindings later takes and clears the
 * bits under the object lock, reads the model's getters once and pushes the values to the views.
 * With a null model every value keeps its default: texts become null, and resource ids and
 * visibilities become 0.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.devices.creditcard.CreditCardItemModel;

public class CreditCardItemBinding extends CreditCardViewBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  /**
   * Bit 0x1 means the model changed and 0x2 means a full rebind. The initial -1 marks everything
   * dirty until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;
  private final CardView cardView;
  static {
    // There are no included layouts and no views found by id alone, so all nine entries of the
    // bindings array come from tagged views in the layout.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CreditCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The array holds 9 views: index 0 is the CardView root, and indexes 1 to 8 are the views
    // handed to the superclass.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private CreditCardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 0 because nothing observable is registered, which is why
    // onFieldChange can always return false.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        );
    this.titleLabel.setTag(null);
    this.subtitleLabel.setTag(null);
    this.cardNumberText.setTag(null);
    this.cardIcon.setTag(null);
    this.cardholderText.setTag(null);
    this.expiryText.setTag(null);
    this.deleteIcon.setTag(null);
    this.expiryDateText.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, replacing the initial -1. Bit 0x2 alone is enough because
        // executeBindings tests the mask 0x3.
        mDirtyFlags = 0x2L;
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
    // 124 is the id of the creditCard variable. Any other id leaves the binding unchanged and
    // returns false.
    if (124 == variableId) {
      setCreditCard((com.gardabex.selfservice.devices.creditcard.CreditCardItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCreditCard(@Nullable CreditCardItemModel creditCard) {
    this.creditCard = creditCard;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers learn that property 124 changed; the views are updated later by the scheduled
    // executeBindings, not here.
    notifyPropertyChanged(124);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The bits are copied and cleared under the lock, so a setCreditCard arriving during this pass
    // sets fresh bits and schedules another pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.gardabex.selfservice.devices.creditcard.CreditCardItemModel creditCard = this.creditCard;
    java.lang.String creditCardCreditCardTypeName = null;
    int creditCardColorResId = 0;
    java.lang.String creditCardExpiryDate = null;
    int creditCardIconResId = 0;
    java.lang.String stringGetCardholderTextCreditCardMessa = null;
    java.lang.String creditCardMaskedNumber = null;
    int creditCardExpiryVisibility = 0;
    int creditCardMessageResId = 0;

    if ((dirtyFlags & 0x3L) != 0) {



        if (creditCard != null) {
          // read creditCard.creditCardTypeName
          creditCardCreditCardTypeName = creditCard.getCreditCardTypeName();
          // read creditCard.colorResId
          creditCardColorResId = creditCard.getColorResId();
          // read creditCard.expiryDate
          creditCardExpiryDate = creditCard.getExpiryDate();
          // read creditCard.maskedNumber
          creditCardMaskedNumber = creditCard.getMaskedNumber();
          // read creditCard.expiryVisibility
          creditCardExpiryVisibility = creditCard.getExpiryVisibility();
          // read creditCard.iconResId
          creditCardIconResId = creditCard.getIconResId();
          // read creditCard.messageResId
          creditCardMessageResId = creditCard.getMessageResId();
        }
        // A zero or negative id, including the 0 left by a null model, gives cardholderText an
        // empty string instead of null.
        boolean safeUnboxCreditCardMessageResId = (creditCardMessageResId) > (0);
        if((dirtyFlags & 0x3L) != 0) {
          if(safeUnboxCreditCardMessageResId) {
                dirtyFlags |= 0x8L;
          }
          else {
                dirtyFlags |= 0x4L;
          }
        }


        // the message text is only resolved when a message resource is set
        stringGetCardholderTextCreditCardMessa = ((safeUnboxCreditCardMessageResId) ? (getRoot().getContext().getString(creditCardMessageResId)) : (""));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // One expiryVisibility value shows or hides titleLabel, subtitleLabel, deleteIcon and
        // expiryDateText together. One colorResId colours all four.
        this.titleLabel.setVisibility(creditCardExpiryVisibility);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.titleLabel, creditCardColorResId);
        this.subtitleLabel.setVisibility(creditCardExpiryVisibility);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.subtitleLabel, creditCardColorResId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNumberText, creditCardMaskedNumber);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageResourceInset(this.cardIcon, creditCardIconResId, null, null);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardholderText, stringGetCardholderTextCreditCardMessa);
        // expiryText receives the card type name; the expiry date goes to expiryDateText further
        // down.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryText, creditCardCreditCardTypeName);
        this.deleteIcon.setVisibility(creditCardExpiryVisibility);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setImageTint(this.deleteIcon, creditCardColorResId);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.expiryDateText, creditCardExpiryDate);
        this.expiryDateText.setVisibility(creditCardExpiryVisibility);
        com.gardabex.selfservice.util.binding.BindingUtilsKt.setTextColorRes(this.expiryDateText, creditCardColorResId);
    }
  }
}
