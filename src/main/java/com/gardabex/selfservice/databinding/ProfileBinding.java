/*
 * Abstract binding base for the profile screen. It keeps final references to the profile text
 * views, tile containers, six nested ProfileMenuTileBinding menu tiles and the version label, plus
 * a protected ProfileViewModel slot. Nothing is bound here; subclasses fill the fields through
 * this constructor and bind the view model.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.ProfileViewModel;

import io.shortcut.widgets.versionlabel.VersionLabelView;

public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView mTagCounter;
    public final TextView mCustomerNumber;
    public final TextView mPayplateCounter;
    public final TextView mPendingLabel;
    public final TextView mTagTitle;
    public final TextView mName;
    public final TextView mProfileLink;
    public final TextView mPayplateTitle;
    public final ProfileMenuTileBinding mTileCounter;
    public final ConstraintLayout mTagTile;
    public final ProfileMenuTileBinding mTileReadMore;
    public final ProfileMenuTileBinding mTileNotifications;
    public final VersionLabelView mVersionLabel;
    public final ProfileMenuTileBinding mTileIcon;
    public final ConstraintLayout mPayplateTile;
    public final TextView mVatNumber;
    public final ProfileMenuTileBinding mTileTerms;
    public final ConstraintLayout mContentLayout;
    public final ProfileMenuTileBinding mTileLogout;
    protected ProfileViewModel mViewModel;

    /**
     * Takes twenty-three views and keeps nineteen: barView, smallEmblemView, emblemView and
     * dividerView are not stored. Fields are filled by position, not by name; for example,
     * phoneView becomes mTagCounter, headerContainer becomes mTagTile and notificationsTile
     * becomes mTileLogout. A caller must therefore match this parameter order exactly.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, View barView, TextView phoneView, ImageView smallEmblemView, ConstraintLayout headerContainer, TextView emailView, TextView uuidView, TextView vatView, TextView addressView, TextView nameView, TextView customNumberView, ProfileMenuTileBinding gardaBexTile, ProfileMenuTileBinding payPlateTile, ProfileMenuTileBinding notificationsTile, TextView gardabexView, ImageView emblemView, ConstraintLayout mainContentContainer, View dividerView, TextView headerView, ProfileMenuTileBinding profileTile, ProfileMenuTileBinding settingsTile, ProfileMenuTileBinding logoutTile, ConstraintLayout versionLabelContainer, VersionLabelView versionName) {
        super(bindingComponent, root, localFieldCount);
        this.mTagCounter = phoneView;
        this.mTagTile = headerContainer;
        this.mTagTitle = emailView;
        this.mName = uuidView;
        this.mCustomerNumber = vatView;
        this.mVatNumber = addressView;
        this.mProfileLink = nameView;
        this.mPendingLabel = customNumberView;
        this.mTileCounter = gardaBexTile;
        this.mTileIcon = payPlateTile;
        this.mTileLogout = notificationsTile;
        this.mPayplateCounter = gardabexView;
        this.mPayplateTile = mainContentContainer;
        this.mPayplateTitle = headerView;
        this.mTileNotifications = profileTile;
        this.mTileReadMore = settingsTile;
        this.mTileTerms = logoutTile;
        this.mContentLayout = versionLabelContainer;
        this.mVersionLabel = versionName;
    }
}
