/*
 * Binds an offer details screen to an OfferDetailsViewModel. The constructor maps the layout's
 * views, including the included offer body, wires three click callbacks and schedules a full
 * rebind. Replacing the view model, or a change to one of its observed properties, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits, calls
 * only the getters whose bits are set, and pushes the values to the images, buttons and text.
 * Clicks come back through handleClick with the callback id chosen in the constructor and reach
 * the view model only while one is bound.
 */
package com.gardabex.selfservice.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.core.injection.AppModule;
import com.gardabex.selfservice.offer.OfferDetailsViewModel;

public class FragmentOfferBindingImpl extends OfferBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Thirteen binding slots in total. Slot 4, the body container, includes view_offer_body,
        // whose binding lands in slot 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[]{"view_offer_body"}, new int[]{10}, new int[]{R.layout.view_offer_body});
        // Views that have ids but no binding expressions get slots 11 and 12, so they can still be
        // passed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 11);
        sViewsWithIds.put(R.id.header_image, 12);
    }

    // views
    @NonNull
    private final FrameLayout frameRoot;
    @NonNull
    private final ImageView headerImage;
    @NonNull
    private final LinearLayout bodyContainer;
    @NonNull
    private final Space spacer;
    @NonNull
    private final LinearLayout actionsLayout;
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final Button secondaryButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener primaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener tertiaryClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondaryClickListener;

    public FragmentOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 13-element array by slot index, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields: slot 0 for the offer body binding and
        // slot 1 for the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.FrameLayout) bindings[12]
                , (android.widget.ScrollView) bindings[11]
                , (com.gardabex.selfservice.databinding.ViewOfferBodyBinding) bindings[10]
                , (android.widget.TextView) bindings[5]
        );
        // Each bound view's tag is reset to null once the view has been picked up from its slot.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        this.frameRoot.setTag(null);
        this.headerImage = (android.widget.ImageView) bindings[3];
        this.headerImage.setTag(null);
        this.bodyContainer = (android.widget.LinearLayout) bindings[4];
        this.bodyContainer.setTag(null);
        this.spacer = (android.widget.Space) bindings[6];
        this.spacer.setTag(null);
        this.actionsLayout = (android.widget.LinearLayout) bindings[7];
        this.actionsLayout.setTag(null);
        this.primaryButton = (android.widget.Button) bindings[8];
        this.primaryButton.setTag(null);
        this.secondaryButton = (android.widget.Button) bindings[9];
        this.secondaryButton.setTag(null);
        // Registers the included body binding as a child so that invalidation and rebinding reach
        // it.
        setContainedBinding(this.includedTile);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        this.primaryClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        this.secondaryClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 3);
        this.tertiaryClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        // Starts with a full rebind scheduled, so the first executeBindings sets the listeners and
        // insets and reads every view-model value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is the full-rebind bit. Every mask tested in executeBindings contains it, so
            // all views are refreshed.
            mDirtyFlags = 0x400L;
        }
        // The included body is invalidated as well, because it tracks its own bindings separately.
        includedTile.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included body counts as pending here even when this binding's own
        // flags are clear.
        if (includedTile.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 257 is accepted; any other id returns false to show it was not handled.
        // An object of another type makes the cast throw ClassCastException.
        if (257 == variableId) {
            setViewModel((com.gardabex.selfservice.offer.OfferDetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.gardabex.selfservice.offer.OfferDetailsViewModel ViewModel) {
        // Registering under local field 1 moves observation from the previous view model to this
        // one, so its property changes reach onChangeViewModel. Passing null drops the
        // observation.
        updateRegistration(1, ViewModel);
        this.offerModel = ViewModel;
        synchronized (this) {
            // 0x2 marks the view model as replaced. Every view-model mask in executeBindings
            // includes 0x2, so all getters are read again on the next rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included body is given the same lifecycle owner as this binding.
        includedTile.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 for the body binding and 1 for the
        // view model. Any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeOfferBody((com.gardabex.selfservice.databinding.ViewOfferBodyBinding) object, fieldId);
            case 1:
                return onChangeViewModel((com.gardabex.selfservice.offer.OfferDetailsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeOfferBody(ViewOfferBodyBinding OfferBody, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // each observed property of the view model sets its own dirty flag
    private boolean onChangeViewModel(OfferDetailsViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed, so it sets the same 0x2 bit as replacing the
        // view model. Each other listed id maps to one bit from 0x4 up to 0x200, and unlisted ids
        // return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 111) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 139) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 238) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 141) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGetMapButtonText = null;
        java.lang.String viewModelGetSecondaryButtonText = null;
        int viewModelActionsHeight = 0;
        java.lang.String viewModelGetTitleText = null;
        java.lang.String viewModelGetPrimaryButtonText = null;
        boolean viewModelHasMapButton = false;
        boolean viewModelHasSecondaryButton = false;
        java.lang.String viewModelGetImageUrl = null;
        int viewModelGetLogoSize = 0;
        java.lang.String viewModelGetLogoUrl = null;
        // The view model is read once into a local, so the whole pass uses one instance. With no
        // view model, texts stay null, numbers 0 and booleans false.
        com.gardabex.selfservice.offer.OfferDetailsViewModel viewModel = offerModel;

        // 0x7fe covers every view-model bit plus the full-rebind bit. When only 0x1 is set, no
        // getter is called.
        if ((dirtyFlags & 0x7feL) != 0) {
            if ((dirtyFlags & 0x482L) != 0) {
                if (viewModel != null) {
                    viewModelHasSecondaryButton = viewModel.getHasLinkButton();
                }
            }
            if ((dirtyFlags & 0x502L) != 0) {
                if (viewModel != null) {
                    viewModelGetMapButtonText = viewModel.getMapButtonText();
                }
            }
            if ((dirtyFlags & 0x40aL) != 0) {
                if (viewModel != null) {
                    viewModelGetLogoUrl = viewModel.getLogoUrl();
                }
            }
            if ((dirtyFlags & 0x402L) != 0) {
                if (viewModel != null) {
                    viewModelGetLogoSize = viewModel.getLogoSize();
                }
            }
            // Example: a change with field id 111 sets only 0x4. Since 0x4 & 0x406 is non-zero,
            // only getImageUrl is read and only leftImage reloads; every other mask here yields
            // zero.
            if ((dirtyFlags & 0x406L) != 0) {
                if (viewModel != null) {
                    viewModelGetImageUrl = viewModel.getImageUrl();
                }
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (viewModel != null) {
                    viewModelGetTitleText = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x442L) != 0) {
                if (viewModel != null) {
                    viewModelGetPrimaryButtonText = viewModel.getLinkButtonText();
                }
            }
            if ((dirtyFlags & 0x412L) != 0) {
                if (viewModel != null) {
                    viewModelActionsHeight = viewModel.getActionsHeight();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    viewModelHasMapButton = viewModel.getHasMapButton();
                }
            }
        }
        if ((dirtyFlags & 0x406L) != 0) {
            // mBindingComponent is cast to AppModule, so a binding component of another type makes
            // this throw ClassCastException. A null URL is passed on to the loader unchanged.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.loadImageWithPicasso((AppModule) mBindingComponent, this.leftImage, viewModelGetImageUrl, null, null);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.loadImageWithPicasso((AppModule) mBindingComponent, this.rightImage, viewModelGetLogoUrl, null, null);
        }
        // Runs only on a full rebind. The listeners and insets don't depend on the view model, so
        // they are set once rather than on each property change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.headerImage.setOnClickListener(this.primaryClickListener);
            // Each call sets exactly one of its seventeen boolean arguments: the eleventh for
            // headerImage and the thirteenth for spacer and actionsLayout.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.headerImage, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false, false, false);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.spacer, false, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
            com.gardabex.selfservice.util.binding.BindingUtilsKt.applyInsetsFromBooleans(this.actionsLayout, false, false, false, false, false, false, false, false, false, false, false, false, true, false, false, false, false);
            this.primaryButton.setOnClickListener(this.tertiaryClickListener);
            this.secondaryButton.setOnClickListener(this.secondaryClickListener);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            // bodyContainer's height comes from getActionsHeight, while actionsLayout's height
            // below comes from getLogoSize.
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setFixedHeight(this.bodyContainer, viewModelActionsHeight);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setFixedHeight(this.actionsLayout, viewModelGetLogoSize);
            // The included body receives the same view model when it is replaced or on a full
            // rebind, but not on single property changes.
            this.includedTile.setOffer(viewModel);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // primaryButton shows the link button text and is shown or removed by
            // getHasLinkButton. secondaryButton below uses the map button text and
            // getHasMapButton.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelGetPrimaryButtonText);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.primaryButton, viewModelHasSecondaryButton);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelGetMapButtonText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            com.gardabex.selfservice.util.binding.BindingUtilsKt.setVisibleOrGone(this.secondaryButton, viewModelHasMapButton);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelGetTitleText);
        }
        // Runs any pending bindings of the included body within the same pass.
        executeBindingsOn(includedTile);
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        com.gardabex.selfservice.offer.OfferDetailsViewModel viewModel = offerModel;

        // A click that arrives while no view model is bound is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // Ids come from the ClickCallback instances built in the constructor; an unknown id
            // does nothing.
            switch (sourceId) {
                case 1: {
                    viewModel.onDismiss();
                    break;
                }
                case 2: {
                    viewModel.onLinkButtonClicked();
                    break;
                }
                case 3: {
                    viewModel.onMapClicked();
                    break;
                }
            }
        }
    }

    // dirty flags, all set until the first rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
