/*
 * Holds typed references to four views of one layout (an icon, a title and a message text view,
 * and a retry button) and a protected BlockedViewModel slot. A concrete subclass supplies the
 * views through the constructor and fills the model slot.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BlockedLoginBinding extends ViewDataBinding {

    /**
     * No setter is declared here, so only subclasses or code in this package can assign it.
     */
    protected com.gardabex.selfservice.login.blocked.BlockedViewModel viewModel;


    public final ImageView iconView;
    public final TextView messageText;
    public final Button retryButton;
    public final TextView titleText;

    /**
     * Only the four exposed views are stored; the remaining ImageView argument is not kept in a
     * field.
     */
    protected BlockedLoginBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleText, android.widget.Button retryButton, android.widget.ImageView iconView, android.widget.TextView messageText, android.widget.ImageView mboundView3) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.retryButton = retryButton;
        this.iconView = iconView;
        this.messageText = messageText;
    }

}
