/*
 * Holds typed references to a sign-up form: a logo image, six included ProfileMenuTileBinding
 * rows, a terms checkbox, a link text, a title, a subtitle and a continue button. It also keeps a
 * protected SignUpFinishPresenter slot. A subclass passes the views in through the constructor and
 * fills the presenter slot to drive the bindings.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

public abstract class SignupFormBinding extends ViewDataBinding {
    public final AppCompatCheckBox termsCheckBox;
    public final Button continueButton;
    public final ImageView profileImage;
    public final TextView linkText;
    /**
     * The six rows are bindings of the included profile menu tile layout, not plain views, so each
     * one exposes its own bound fields.
     */
    public final ProfileMenuTileBinding rowFive;
    public final ProfileMenuTileBinding rowFour;
    public final ProfileMenuTileBinding rowOne;
    public final ProfileMenuTileBinding rowSix;
    public final ProfileMenuTileBinding rowThree;
    public final ProfileMenuTileBinding rowTwo;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * No setter is declared here; a subclass or code in this package assigns it.
     */
    protected com.gardabex.selfservice.signup.SignUpFinishPresenter mViewModel;
    /**
     * Fields take the arguments by role rather than by name: logoView is stored as profileImage
     * and checkBox as termsCheckBox. The descriptionText and bottomLayout arguments are not stored
     * in any field.
     */
    protected SignupFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView logoView
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowOne
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowTwo
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowThree
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowFour
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowFive
        , com.gardabex.selfservice.databinding.ProfileMenuTileBinding rowSix
        , AppCompatCheckBox checkBox
        , TextView linkText
        , TextView subtitleText
        , TextView descriptionText
        , TextView titleText
        , RelativeLayout bottomLayout
        , Button continueButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = logoView;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.termsCheckBox = checkBox;
        this.linkText = linkText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.continueButton = continueButton;
    }

}
