/*
 * Binds an intro page, held by an IntroPageFragment, to its views: header and body text, a content
 * alpha, a next-button text resource and the pager's current page. The fragment is observed in
 * slot 0, and onFieldChange maps each of its property ids to one dirty bit. executeBindings calls
 * only the getters whose mask meets the pending bits, then pushes each value to its view. Bit 64
 * is the full rebind, which also installs the click listeners and links the tab layout to the
 * pager.
 */
package com.gardabex.selfservice.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.R;
import com.gardabex.selfservice.intro.IntroPageFragment;
import com.gardabex.selfservice.util.binding.ViewBindingsKt;

public class IntroBinding extends AbstractIntroBinding implements com.gardabex.selfservice.generated.callback.ClickCallback.ClickHandler {

    /**
     * There are no included layouts; the logo and the divider line are located by id into slots 7
     * and 8 of the nine.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mBackClickListener;
    private final android.view.View.OnClickListener mNextClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gardabex_logo, 7);
        sViewsWithIds.put(R.id.intro_divider_line, 8);
    }

    public IntroBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private IntroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class constructor receives the slots in this order and assigns skipButton,
        // backButton and the other fields read below; only slot 0, the root, is kept as a field
        // here.
        super(bindingComponent, root, 1, (android.widget.ImageView) bindings[7], (android.widget.TextView) bindings[2], (android.view.View) bindings[8], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[3], (androidx.viewpager.widget.ViewPager) bindings[5], (com.google.android.material.tabs.TabLayout) bindings[6]);
        this.skipButton.setTag(null);
        this.backButton.setTag(null);
        this.nextButton.setTag(null);
        this.getStartedButton.setTag(null);
        this.pager.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.tabs.setTag(null);
        setRootTag(root);
        // Source id 2 belongs to mBackClickListener and id 1 to mNextClickListener; handleClick
        // switches on these ids, so the two must stay in step.
        this.mBackClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 2);
        this.mNextClickListener = new com.gardabex.selfservice.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is the full-rebind bit. Every per-value mask in executeBindings (73, 69, 97, 67,
            // 81, 65) contains it, so every value is re-read.
            this.mDirtyFlags = (long) 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIntroViewModel((IntroPageFragment) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIntroViewModel(IntroPageFragment introViewModel, int fieldId) {
        // Bit 1 means the fragment itself changed. Property ids 236, 105, 24, 153 and 167 map to
        // bits 2, 4, 8, 16 and 32. For example, id 24 sets bit 8, and only the body text (mask 73)
        // is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 236) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 2;
            }
            return true;
        } else if (fieldId == 105) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 4;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 8;
            }
            return true;
        } else if (fieldId == 153) {
            synchronized (this) {
                this.mDirtyFlags |= (long) 16;
            }
            return true;
        } else if (fieldId != 167) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= (long) 32;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (257 != variableId) {
            return false;
        }
        setIntroViewModel((IntroPageFragment) variable);
        return true;
    }

    public void setIntroViewModel(IntroPageFragment introViewModel) {
        // Registers the fragment in slot 0 and sets bit 1. Every per-value mask contains bit 1, so
        // all values are re-read on the next pass.
        updateRegistration(0, introViewModel);
        this.viewModel = introViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        boolean viewModelNextPage;
        boolean viewModelPreviousPage = true;
        IntroPageFragment introViewModel;
        switch (sourceId) {
            case 2:
                introViewModel = this.viewModel;
                if (introViewModel != null) {
                    viewModelNextPage = true;
                } else {
                    viewModelNextPage = false;
                }
                if (viewModelNextPage) {
                    introViewModel.nextPage();
                    return;
                }
                return;
            case 1:
                introViewModel = this.viewModel;
                if (introViewModel == null) {
                    viewModelPreviousPage = false;
                }
                if (viewModelPreviousPage) {
                    introViewModel.finishIntro();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // These defaults reach the views when the fragment is null: alpha 0, null texts, resource
        // id 0 and page index 0.
        float viewModelContentAlpha = (float) 0;
        String viewModelHeaderText = null;
        String viewModelBodyText = null;
        int viewModelNextButtonText = 0;
        int viewModelPageIndex = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        IntroPageFragment introViewModel = this.viewModel;
        // 127 is the union of all seven bits, so this block is skipped only when nothing is
        // pending.
        if ((dirtyFlags & 127) != 0) {
            String text;
            if ((dirtyFlags & 73) != 0) {
                if (introViewModel != null) {
                    text = introViewModel.getBodyText();
                } else {
                    text = null;
                }
                viewModelBodyText = text;
            }
            if ((dirtyFlags & 69) != 0) {
                if (introViewModel != null) {
                    text = introViewModel.getHeaderText();
                } else {
                    text = null;
                }
                viewModelHeaderText = text;
            }
            if ((dirtyFlags & 97) != 0) {
                if (introViewModel != null) {
                    viewModelPageIndex = introViewModel.getPageIndex();
                } else {
                    viewModelPageIndex = 0;
                }
            }
            if ((dirtyFlags & 67) != 0) {
                if (introViewModel != null) {
                    viewModelContentAlpha = introViewModel.getContentAlpha();
                } else {
                    viewModelContentAlpha = 0;
                }
            }
            if ((dirtyFlags & 81) != 0) {
                if (introViewModel != null) {
                    viewModelNextButtonText = introViewModel.getNextButtonText();
                } else {
                    viewModelNextButtonText = 0;
                }
            }
        }
        // Example: a property 236 change sets bit 2, and 2 & 67 is nonzero, so only the alpha is
        // re-read and applied; the text masks 73 and 69 miss. The SDK check limits setAlpha to API
        // 11 and up.
        if ((dirtyFlags & 67) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.skipButton.setAlpha(viewModelContentAlpha);
            this.backButton.setAlpha(viewModelContentAlpha);
        }
        if ((dirtyFlags & 73) != 0) {
            TextViewBindingAdapter.setText(this.skipButton, viewModelBodyText);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.backButton, viewModelHeaderText);
        }
        // Listeners and the tab/pager link are set up only on a full rebind.
        if ((64 & dirtyFlags) != 0) {
            this.nextButton.setOnClickListener(this.mBackClickListener);
            this.getStartedButton.setOnClickListener(this.mNextClickListener);
            ViewBindingsKt.attachViewPager(this.tabs, this.pager);
        }
        if ((dirtyFlags & 81) != 0) {
            // TextView.setText with an int treats the value as a string resource id.
            this.nextButton.setText(viewModelNextButtonText);
        }
        // Mask 65 matches bit 1 or the full rebind, so the page listener is attached whenever the
        // fragment instance is set, with null passed if it was cleared.
        if ((dirtyFlags & 65) != 0) {
            ViewBindingsKt.addPageListener(this.pager, introViewModel);
        }
        if ((dirtyFlags & 97) != 0) {
            // Bit 32 (property 167), a fragment change or a full rebind moves the pager to the
            // fragment's page index.
            ViewBindingsKt.setCurrentPage(this.pager, viewModelPageIndex);
        }
    }
}
