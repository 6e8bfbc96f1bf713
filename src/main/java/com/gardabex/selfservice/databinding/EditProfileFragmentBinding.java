/*
 * Abstract data-binding base for the profile edit screen. It keeps final references to five
 * included menu-tile bindings, the included header binding and five views. It also has a protected
 * EditProfileViewModel slot that the constructor never sets.
 */
package com.gardabex.selfservice.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.profile.nav_edit.EditProfileViewModel;

/**
 * Base for the profile edit screen. The five menu tiles and the toolbar are included layouts, each
 * with its own binding.
 */
public abstract class EditProfileFragmentBinding extends ViewDataBinding {
  public final ProfileMenuTileBinding nameCard;
  public final ProfileMenuTileBinding emailCard;
  public final ProfileMenuTileBinding phoneCard;
  public final ProfileMenuTileBinding addressCard;
  /**
   * Receives the passwordInclude argument; the field keeps this spelling, so code that reads it
   * must use the name as written.
   */
  public final ProfileMenuTileBinding paswordCard;
  public final HeaderBinding appbarInclude;
  public final ScrollView scrollView;
  public final TextView termsText;
  public final AppCompatCheckBox termsCheckBox;
  public final ConstraintLayout contentLayout;
  public final TextView saveButtonLabel;
  /**
   * Non-final and null after construction, so it can be swapped without rebuilding any of the
   * final view references.
   */
  protected EditProfileViewModel mViewModel;

  /**
   * Views are fixed at construction. The view model is held separately in mViewModel.
   */
  protected EditProfileFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileMenuTileBinding nameInclude, ProfileMenuTileBinding emailInclude,
      ProfileMenuTileBinding phoneInclude, ProfileMenuTileBinding addressInclude,
      ProfileMenuTileBinding passwordInclude, HeaderBinding toolbarInclude,
      ScrollView scrollView, TextView footerText, AppCompatCheckBox termsCheckBox,
      ConstraintLayout contentLayout, TextView label, TextView saveButtonLabel) {
    // The tile fields are filled in parameter order: name, email, phone, address, then password.
    // Passing the bindings in another order would attach each field to the wrong tile.
    super(_bindingComponent, _root, _localFieldCount);
    this.nameCard = nameInclude;
    this.emailCard = emailInclude;
    this.phoneCard = phoneInclude;
    this.addressCard = addressInclude;
    this.paswordCard = passwordInclude;
    this.appbarInclude = toolbarInclude;
    this.scrollView = scrollView;
    // The footerText parameter becomes termsText.
    this.termsText = footerText;
    this.termsCheckBox = termsCheckBox;
    this.contentLayout = contentLayout;
    // saveButtonLabel is taken from the last constructor argument.
    this.saveButtonLabel = saveButtonLabel;
  }
}
