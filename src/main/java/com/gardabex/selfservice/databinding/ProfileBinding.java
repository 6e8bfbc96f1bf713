package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.ProfileViewModel;

import io.shortcut.widgets.versionlabel.VersionLabelView;

public abstract class ProfileBinding extends ViewDataBinding {
    public final TextView mDividerView;
    public final TextView mPhoneLabel;
    public final TextView mSectionLabel;
    public final TextView mVatLabel;
    public final TextView mNameLabel;
    public final TextView mEmailLabel;
    public final TextView mCustomerNumberLabel;
    public final TextView mPendingLabel;
    /**
     * The menu tiles are nested ProfileMenuTileBinding objects, each with its own views and
     * bindings.
     */
    public final ProfileMenuTileBinding mGardaBexTile;
    public final ConstraintLayout mHeaderLayout;
    public final ProfileMenuTileBinding mSettingsTile;
    public final ProfileMenuTileBinding mProfileTile;
    public final VersionLabelView mVersionLabel;
    public final ProfileMenuTileBinding mPayPlateTile;
    public final ConstraintLayout mContentLayout;
    public final TextView mAddressLabel;
    public final ProfileMenuTileBinding mLogoutTile;
    public final ConstraintLayout mFooterLayout;
    public final ProfileMenuTileBinding mNotificationsTile;
    /**
     * Null until assigned.
     */
    protected ProfileViewModel mViewModel;

    /**
     * The parameter order must match the caller's argument order. barView, smallEmblemView,
     * emblemView and dividerView are accepted but not stored in any field.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, View barView, TextView phoneView, ImageView smallEmblemView, ConstraintLayout headerContainer, TextView emailView, TextView uuidView, TextView vatView, TextView addressView, TextView nameView, TextView customNumberView, ProfileMenuTileBinding gardaBexTile, ProfileMenuTileBinding payPlateTile, ProfileMenuTileBinding notificationsTile, TextView gardabexView, ImageView emblemView, ConstraintLayout mainContentContainer, View dividerView, TextView headerView, ProfileMenuTileBinding profileTile, ProfileMenuTileBinding settingsTile, ProfileMenuTileBinding logoutTile, ConstraintLayout versionLabelContainer, VersionLabelView versionName) {
        super(bindingComponent, root, localFieldCount);
        this.mDividerView = phoneView;
        this.mHeaderLayout = headerContainer;
        this.mNameLabel = emailView;
        this.mEmailLabel = uuidView;
        this.mPhoneLabel = vatView;
        this.mAddressLabel = addressView;
        this.mCustomerNumberLabel = nameView;
        this.mVatLabel = customNumberView;
        this.mGardaBexTile = gardaBexTile;
        this.mPayPlateTile = payPlateTile;
        this.mNotificationsTile = notificationsTile;
        this.mSectionLabel = gardabexView;
        this.mContentLayout = mainContentContainer;
        this.mPendingLabel = headerView;
        this.mProfileTile = profileTile;
        this.mSettingsTile = settingsTile;
        this.mLogoutTile = logoutTile;
        this.mFooterLayout = versionLabelContainer;
        this.mVersionLabel = versionName;
    }
}
