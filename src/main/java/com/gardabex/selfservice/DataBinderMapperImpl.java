package com.gardabex.selfservice;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gardabex.selfservice.databinding.ActionTileBinding;
import com.gardabex.selfservice.databinding.AddressFormBindingImpl;
import com.gardabex.selfservice.databinding.AlternativeLoginBindingImpl;
import com.gardabex.selfservice.databinding.BlockedWarningBinding;
import com.gardabex.selfservice.databinding.GardabexEditBindingImpl;
import com.gardabex.selfservice.databinding.CardItemBindingImpl;
import com.gardabex.selfservice.databinding.CardRowDataBinding;
import com.gardabex.selfservice.databinding.CategoryBindingImpl;
import com.gardabex.selfservice.databinding.ChooseDeviceBinding;
import com.gardabex.selfservice.databinding.ConfirmInformationBinding;
import com.gardabex.selfservice.databinding.CreditCardBinding;
import com.gardabex.selfservice.databinding.CreditCardBulkReplaceBinding;
import com.gardabex.selfservice.databinding.CreditCardItemBinding;
import com.gardabex.selfservice.databinding.CreditCardWebBinding;
import com.gardabex.selfservice.databinding.DeviceBinding;
import com.gardabex.selfservice.databinding.DeviceBindingImpl;
import com.gardabex.selfservice.databinding.DeviceDetailBinding;
import com.gardabex.selfservice.databinding.GardabexInitiateOrderActivityBindingImpl;
import com.gardabex.selfservice.databinding.DeviceListBinding;
import com.gardabex.selfservice.databinding.DeviceStatusBinding;
import com.gardabex.selfservice.databinding.DevicesBinding;
import com.gardabex.selfservice.databinding.DiscoverBindingImpl;
import com.gardabex.selfservice.databinding.DiscoverTileBindingImpl;
import com.gardabex.selfservice.databinding.EditAddressBinding;
import com.gardabex.selfservice.databinding.GardabexFormBindingImpl;
import com.gardabex.selfservice.databinding.EditEmailBindingImpl;
import com.gardabex.selfservice.databinding.EditNameBinding;
import com.gardabex.selfservice.databinding.EditPhoneBinding;
import com.gardabex.selfservice.databinding.EditProfileFragmentBindingImpl;
import com.gardabex.selfservice.databinding.EditProfileBindingImpl;
import com.gardabex.selfservice.databinding.EditorBinding;
import com.gardabex.selfservice.databinding.EmailVerificationBinding;
import com.gardabex.selfservice.databinding.ForgottenPasswordBindingImpl;
import com.gardabex.selfservice.databinding.FormFieldBinding;
import com.gardabex.selfservice.databinding.FormFragmentBinding;
import com.gardabex.selfservice.databinding.FragmentOfferBindingImpl;
import com.gardabex.selfservice.databinding.HomeButtonBinding;
import com.gardabex.selfservice.databinding.HomeCardBinding;
import com.gardabex.selfservice.databinding.HomeDataBinding;
import com.gardabex.selfservice.databinding.HomeItemUnitBindingImpl;
import com.gardabex.selfservice.databinding.IntroBinding;
import com.gardabex.selfservice.databinding.IntroWelcomeBinding;
import com.gardabex.selfservice.databinding.LoginFragmentBinding;
import com.gardabex.selfservice.databinding.MainBinding;
import com.gardabex.selfservice.databinding.TextPairBinding;
import com.gardabex.selfservice.databinding.OfferCardBindingImpl;
import com.gardabex.selfservice.databinding.OfferDescriptionBinding;
import com.gardabex.selfservice.databinding.OrderGardabexBinding;
import com.gardabex.selfservice.databinding.OrderButtonBinding;
import com.gardabex.selfservice.databinding.OrderFragmentBindingImpl;
import com.gardabex.selfservice.databinding.OrderNewProfileBinding;
import com.gardabex.selfservice.databinding.OrderPaymentBinding;
import com.gardabex.selfservice.databinding.OrderProfileBinding;
import com.gardabex.selfservice.databinding.PayByPlateConfirmBinding;
import com.gardabex.selfservice.databinding.PayByPlateDataBinding;
import com.gardabex.selfservice.databinding.PayPlateProfileBinding;
import com.gardabex.selfservice.databinding.PayplateDetailsBinding;
import com.gardabex.selfservice.databinding.PayplateDeviceBindingImpl;
import com.gardabex.selfservice.databinding.PayplateDevicesBinding;
import com.gardabex.selfservice.databinding.PayplateOptionsBinding;
import com.gardabex.selfservice.databinding.PayplateOrderBinding;
import com.gardabex.selfservice.databinding.ProductDetailsBinding;
import com.gardabex.selfservice.databinding.ProductStatusUnitItemBindingImpl;
import com.gardabex.selfservice.databinding.ProfileBindingImpl;
import com.gardabex.selfservice.databinding.ProfileEditBindingImpl;
import com.gardabex.selfservice.databinding.EditLicensePlateActivityBindingImpl;
import com.gardabex.selfservice.databinding.ProfileMenuBindingImpl;
import com.gardabex.selfservice.databinding.RowBinding;
import com.gardabex.selfservice.databinding.ProfileNavEditBindingImpl;
import com.gardabex.selfservice.databinding.RadioItemBindingImpl;
import com.gardabex.selfservice.databinding.ResetPasswordSentBinding;
import com.gardabex.selfservice.databinding.SignUpFormBinding;
import com.gardabex.selfservice.databinding.SignupEditBinding;
import com.gardabex.selfservice.databinding.SingleTextBinding;
import com.gardabex.selfservice.databinding.SnackBarBinding;
import com.gardabex.selfservice.databinding.SplashButtonBinding;
import com.gardabex.selfservice.databinding.StatusBannerBinding;
import com.gardabex.selfservice.databinding.TextValueBinding;
import com.gardabex.selfservice.databinding.ToggleRowDataBinding;
import com.gardabex.selfservice.databinding.TransactionHeaderBinding;
import com.gardabex.selfservice.databinding.ItemCardDataBindingImpl;
import com.gardabex.selfservice.databinding.TransactionItemBindingImpl;
import com.gardabex.selfservice.databinding.TransactionListBinding;
import com.gardabex.selfservice.databinding.TransactionProgressBinding;
import com.gardabex.selfservice.databinding.TransactionItemBinding;
import com.gardabex.selfservice.databinding.ProgressBarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves inflated data-binding layouts of this module to their binding classes. Each layout
 * resource id maps to an internal id, which selects one case that checks the root view's tag and
 * constructs the binding. Variable names are also exposed by numeric id. Layouts from library
 * modules are delegated through collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids are dense, unique and start at 1, numbered in the character order of the layout
   * resource names, so underscore sorts before letters, as in "pay_plate_" before "payplate_".
   * Dispatch does not depend on that order. It depends only on each id being unique, greater than
   * 0, and handled by the method that owns its block of 50. Inserting a layout mid-sequence
   * therefore means renumbering every later constant, its layoutIds entry and possibly its method.
   */
  private static final int LAYOUT_ADDCREDITCARDACTIVITY = 1;

  private static final int LAYOUT_ALTERNATIVELOGINACTIVITY = 2;

  private static final int LAYOUT_BIZZORDERBASICSFRAGMENT = 3;

  private static final int LAYOUT_BIZZORDERHOSTACTIVITY = 4;

  private static final int LAYOUT_BIZZORDERPAYMENTFRAGMENT = 5;

  private static final int LAYOUT_BLOCKEDACTIVITY = 6;

  private static final int LAYOUT_BROBIZZCONFIRMORDERACTIVITY = 7;

  private static final int LAYOUT_BROBIZZDELIVERYADDRESSMENUTILE = 8;

  private static final int LAYOUT_BROBIZZDETAILACTIVITY = 9;

  private static final int LAYOUT_BROBIZZDEVICESACTIVITY = 10;

  private static final int LAYOUT_BROBIZZEDITADDRESSACTIVITY = 11;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITY = 12;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITYFOOTER = 13;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITYHEADER = 14;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTCONTAINERITEM = 15;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTEXPANDERITEM = 16;

  private static final int LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTITEM = 17;

  private static final int LAYOUT_BROBIZZORDEREDITACTIVITY = 18;

  private static final int LAYOUT_BULKREPLACECARDACTIVITY = 19;

  private static final int LAYOUT_BULLETLISTITEM = 20;

  private static final int LAYOUT_CHOOSEDEVICEACTIVITY = 21;

  private static final int LAYOUT_CHOOSEDEVICEACTIVITYPRODUCTCARD = 22;

  private static final int LAYOUT_CONFIRMINFORMATIONACTIVITY = 23;

  private static final int LAYOUT_CREDITCARDACTIVITY = 24;

  private static final int LAYOUT_CREDITCARDVIEW = 25;

  private static final int LAYOUT_DISCOVERCATEGORYFRAGMENT = 26;

  private static final int LAYOUT_DISCOVERFRAGMENT = 27;

  private static final int LAYOUT_DISCOVERPRODUCTDETAILSSCREEN = 28;

  private static final int LAYOUT_DISCOVERTILEITEM = 29;

  private static final int LAYOUT_EDITADDRESSFRAGMENT = 30;

  private static final int LAYOUT_EDITLICENSEPLATEACTIVITY = 31;

  private static final int LAYOUT_EDITNAMEACTIVITY = 32;

  private static final int LAYOUT_EDITPENDINGPROFILEPASSWORDFRAGMENT = 33;

  private static final int LAYOUT_EDITPHONEACTIVITY = 34;

  private static final int LAYOUT_EDITPHONEFRAGMENT = 35;

  private static final int LAYOUT_EDITPROFILEADDRESSFRAGMENT = 36;

  private static final int LAYOUT_EDITPROFILEEMAILFRAGMENT = 37;

  private static final int LAYOUT_EDITPROFILEFRAGMENT = 38;

  private static final int LAYOUT_EDITPROFILEHOSTACTIVIY = 39;

  private static final int LAYOUT_EDITPROFILENAMEFRAGMENT = 40;

  private static final int LAYOUT_EDITSINGLEINPUTFRAGMENT = 41;

  private static final int LAYOUT_EDITVEHICLEACTIVITY = 42;

  private static final int LAYOUT_EDITVEHICLEFRAGMENT = 43;

  private static final int LAYOUT_EMAILVERIFICATIONFULLSCREENMESSAGE = 44;

  private static final int LAYOUT_FORGOTTENPASSWORDACTIVITY = 45;

  private static final int LAYOUT_HOMEFRAGMENT = 46;

  private static final int LAYOUT_HOMEITEMFEATUREOFFER = 47;

  private static final int LAYOUT_HOMEITEMLATESTPAYMENT = 48;

  private static final int LAYOUT_HOMEITEMOFFER = 49;

  /**
   * Last id of the first block of 50. Internal ids up to this value are resolved by
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_HOMEITEMOFFERWIDE = 50;

  /**
   * First id of the second block. Internal ids from here up to 100 are resolved by
   * internalGetViewDataBinding1. Renumbering across this boundary means moving the case to the
   * other method as well.
   */
  private static final int LAYOUT_HOMEITEMORDER = 51;

  private static final int LAYOUT_HOMEITEMUNIT = 52;

  private static final int LAYOUT_INTROACTIVITY = 53;

  private static final int LAYOUT_LOGINACTIVITY = 54;

  private static final int LAYOUT_MAINACTIVITY = 55;

  private static final int LAYOUT_OFFERDETAILSSCREEN = 56;

  private static final int LAYOUT_ORDERBROBIZZITEM = 57;

  private static final int LAYOUT_ORDERPAYPLATEITEM = 58;

  private static final int LAYOUT_PAYPLATECONFIRMORDERACTIVITY = 59;

  private static final int LAYOUT_PAYPLATEORDERACTIVITY = 60;

  private static final int LAYOUT_PAYPLATEDETAILACTIVITY = 61;

  private static final int LAYOUT_PAYPLATEDEVICESACTIVITY = 62;

  private static final int LAYOUT_PAYPLATEINITIATEORDERACTIVITY = 63;

  private static final int LAYOUT_PAYPLATEOPTIONSACTIVITY = 64;

  private static final int LAYOUT_PRODUCTSTATUSUNITITEM = 65;

  private static final int LAYOUT_PROFILEEDITORACTIVITY = 66;

  private static final int LAYOUT_PROFILEFRAGMENT = 67;

  private static final int LAYOUT_PROFILEMENUTILE = 68;

  private static final int LAYOUT_RADIOBUTTONLAYOUT = 69;

  private static final int LAYOUT_RESETPASSWORDLINKSENTACTIVITY = 70;

  private static final int LAYOUT_SIGNUPFINISHACTIVITY = 71;

  private static final int LAYOUT_SIGNUPINITIALACTIVITY = 72;

  private static final int LAYOUT_SNACKBARFRAGMENT = 73;

  private static final int LAYOUT_SPLASHACTIVITY = 74;

  private static final int LAYOUT_TOPBARLAYOUT = 75;

  private static final int LAYOUT_TRANSACTIONITEMVIEW = 76;

  private static final int LAYOUT_TRANSACTIONLOADINGITEM = 77;

  private static final int LAYOUT_TRANSACTIONMONTHTOTALITEM = 78;

  private static final int LAYOUT_TRANSACTIONTITLEITEMVIEW = 79;

  private static final int LAYOUT_TRANSACTIONSFRAGMENT = 80;

  private static final int LAYOUT_TRANSPARENTWHITELOADING = 81;

  private static final int LAYOUT_VIEWDEVICEITEM = 82;

  private static final int LAYOUT_VIEWNUMBEREDSTEP = 83;

  private static final int LAYOUT_VIEWOFFERBODY = 84;

  private static final int LAYOUT_VIEWPRODUCTSTATUS = 85;

  /**
   * Highest internal id in use. It matches the 86 entries put into layoutIds and the last case of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_WELCOMEACTIVITY = 86;

  /**
   * Maps R.layout resource ids to the internal ids above. It is filled once, in the static
   * initializer, and only read afterwards.
   */
  private static final SparseIntArray layoutIds;

  static {
    // Every literal put here must equal the LAYOUT_ constant for the same layout, because the
    // switch cases compare against the constants and not against these literals. If a value
    // changes on one side only, the layout either reaches the wrong case, and fails its tag check
    // with IllegalArgumentException, or reaches no case and quietly gets null. Ids start at 1
    // because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats 0 as "not a
    // layout of this module". The 86 is only the starting capacity, so adding entries beyond it
    // grows the array and does not fail.
    layoutIds = new SparseIntArray(86);
    // The keys are resource ids, so their values cannot be assumed dense or ordered. Only the
    // internal ids stored as values follow the 1 to 86 sequence.
    layoutIds.put(R.layout.add_credit_card_activity, 1);
    layoutIds.put(R.layout.alternative_login_activity, 2);
    layoutIds.put(R.layout.bizz_order_basics_fragment, 3);
    layoutIds.put(R.layout.bizz_order_host_activity, 4);
    layoutIds.put(R.layout.bizz_order_payment_fragment, 5);
    layoutIds.put(R.layout.blocked_activity, 6);
    layoutIds.put(R.layout.gardabex_confirm_order_activity, 7);
    layoutIds.put(R.layout.gardabex_delivery_address_menu_tile, 8);
    layoutIds.put(R.layout.gardabex_detail_activity, 9);
    layoutIds.put(R.layout.gardabex_devices_activity, 10);
    layoutIds.put(R.layout.gardabex_edit_address_activity, 11);
    layoutIds.put(R.layout.gardabex_initiate_order_activity, 12);
    layoutIds.put(R.layout.gardabex_initiate_order_activity_footer, 13);
    layoutIds.put(R.layout.gardabex_initiate_order_activity_header, 14);
    layoutIds.put(R.layout.gardabex_initiate_order_activity_product_container_item, 15);
    layoutIds.put(R.layout.gardabex_initiate_order_activity_product_expander_item, 16);
    layoutIds.put(R.layout.gardabex_initiate_order_activity_product_item, 17);
    layoutIds.put(R.layout.gardabex_order_edit_activity, 18);
    layoutIds.put(R.layout.bulk_replace_card_activity, 19);
    layoutIds.put(R.layout.bullet_list_item, 20);
    layoutIds.put(R.layout.choose_device_activity, 21);
    layoutIds.put(R.layout.choose_device_activity_product_card, 22);
    layoutIds.put(R.layout.confirm_information_activity, 23);
    layoutIds.put(R.layout.credit_card_activity, 24);
    layoutIds.put(R.layout.credit_card_view, 25);
    layoutIds.put(R.layout.discover_category_fragment, 26);
    layoutIds.put(R.layout.discover_fragment, 27);
    layoutIds.put(R.layout.discover_product_details_screen, 28);
    layoutIds.put(R.layout.discover_tile_item, 29);
    layoutIds.put(R.layout.edit_address_fragment, 30);
    layoutIds.put(R.layout.edit_license_plate_activity, 31);
    layoutIds.put(R.layout.edit_name_activity, 32);
    layoutIds.put(R.layout.edit_pending_profile_password_fragment, 33);
    layoutIds.put(R.layout.edit_phone_activity, 34);
    layoutIds.put(R.layout.edit_phone_fragment, 35);
    layoutIds.put(R.layout.edit_profile_address_fragment, 36);
    layoutIds.put(R.layout.edit_profile_email_fragment, 37);
    layoutIds.put(R.layout.edit_profile_fragment, 38);
    layoutIds.put(R.layout.edit_profile_host_activiy, 39);
    layoutIds.put(R.layout.edit_profile_name_fragment, 40);
    layoutIds.put(R.layout.edit_single_input_fragment, 41);
    layoutIds.put(R.layout.edit_vehicle_activity, 42);
    layoutIds.put(R.layout.edit_vehicle_fragment, 43);
    layoutIds.put(R.layout.email_verification_fullscreen_message, 44);
    layoutIds.put(R.layout.forgotten_password_activity, 45);
    layoutIds.put(R.layout.home_fragment, 46);
    layoutIds.put(R.layout.home_item_feature_offer, 47);
    layoutIds.put(R.layout.home_item_latest_payment, 48);
    layoutIds.put(R.layout.home_item_offer, 49);
    layoutIds.put(R.layout.home_item_offer_wide, 50);
    layoutIds.put(R.layout.home_item_order, 51);
    layoutIds.put(R.layout.home_item_unit, 52);
    layoutIds.put(R.layout.intro_activity, 53);
    layoutIds.put(R.layout.login_activity, 54);
    layoutIds.put(R.layout.main_activity, 55);
    layoutIds.put(R.layout.offer_details_screen, 56);
    layoutIds.put(R.layout.order_bro_bizz_item, 57);
    layoutIds.put(R.layout.order_payplate_item, 58);
    layoutIds.put(R.layout.pay_plate_confirm_order_activity, 59);
    layoutIds.put(R.layout.pay_plate_order_activity, 60);
    layoutIds.put(R.layout.payplate_detail_activity, 61);
    layoutIds.put(R.layout.payplate_devices_activity, 62);
    layoutIds.put(R.layout.payplate_initiate_order_activity, 63);
    layoutIds.put(R.layout.payplate_options_activity, 64);
    layoutIds.put(R.layout.product_status_unit_item, 65);
    layoutIds.put(R.layout.profile_editor_activity, 66);
    layoutIds.put(R.layout.profile_fragment, 67);
    layoutIds.put(R.layout.profile_menu_tile, 68);
    layoutIds.put(R.layout.radio_button_layout, 69);
    layoutIds.put(R.layout.reset_password_link_sent_activity, 70);
    layoutIds.put(R.layout.sign_up_finish_activity, 71);
    layoutIds.put(R.layout.sign_up_initial_activity, 72);
    layoutIds.put(R.layout.snack_bar_fragment, 73);
    layoutIds.put(R.layout.splash_activity, 74);
    layoutIds.put(R.layout.top_bar_layout, 75);
    layoutIds.put(R.layout.transaction_item_view, 76);
    layoutIds.put(R.layout.transaction_loading_item, 77);
    layoutIds.put(R.layout.transaction_month_total_item, 78);
    layoutIds.put(R.layout.transaction_title_item_view, 79);
    layoutIds.put(R.layout.transactions_fragment, 80);
    layoutIds.put(R.layout.transparent_white_loading, 81);
    layoutIds.put(R.layout.view_device_item, 82);
    layoutIds.put(R.layout.view_numbered_step, 83);
    layoutIds.put(R.layout.view_offer_body, 84);
    layoutIds.put(R.layout.view_product_status, 85);
    layoutIds.put(R.layout.welcome_activity, 86);
  }

  /**
   * Handles internal ids 1 to 50. getDataBinder only calls it for ids in that range, so a new
   * layout belongs here only if its id falls between 1 and 50. For an id in range the method
   * either returns a new binding or throws. A non-null tag that does not match the expected string
   * is rejected and never bound as some other layout.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ADDCREDITCARDACTIVITY: {
        // Every case follows this shape. The expected tag is "layout/" plus the layout resource
        // name plus "_0", and it is the only value accepted for that layout. The call runs equals
        // on the literal, so a tag that is not a String, or an unexpected value, never throws a
        // NullPointerException here and instead leads to the IllegalArgumentException below. The
        // binding class built for each layout is fixed by this branch and has to accept the
        // constructor arguments (component, view).
        if ("layout/add_credit_card_activity_0".equals(tag)) {
          return new CreditCardWebBinding(component, view);
        }
        // Thrown when the root view of add_credit_card_activity carries any tag other than the
        // "_0" one. The received tag is included in the message to show which layout the view
        // actually came from.
        throw new IllegalArgumentException("The tag for add_credit_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ALTERNATIVELOGINACTIVITY: {
        if ("layout/alternative_login_activity_0".equals(tag)) {
          return new AlternativeLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alternative_login_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZZORDERBASICSFRAGMENT: {
        if ("layout/bizz_order_basics_fragment_0".equals(tag)) {
          return new OrderProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizz_order_basics_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZZORDERHOSTACTIVITY: {
        if ("layout/bizz_order_host_activity_0".equals(tag)) {
          return new OrderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bizz_order_host_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BIZZORDERPAYMENTFRAGMENT: {
        if ("layout/bizz_order_payment_fragment_0".equals(tag)) {
          return new OrderPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bizz_order_payment_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BLOCKEDACTIVITY: {
        if ("layout/blocked_activity_0".equals(tag)) {
          return new BlockedWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for blocked_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZCONFIRMORDERACTIVITY: {
        if ("layout/gardabex_confirm_order_activity_0".equals(tag)) {
          return new PayByPlateConfirmBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_confirm_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZDELIVERYADDRESSMENUTILE: {
        if ("layout/gardabex_delivery_address_menu_tile_0".equals(tag)) {
          return new ToggleRowDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_delivery_address_menu_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZDETAILACTIVITY: {
        if ("layout/gardabex_detail_activity_0".equals(tag)) {
          return new ProfileMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZDEVICESACTIVITY: {
        if ("layout/gardabex_devices_activity_0".equals(tag)) {
          return new DevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_devices_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZEDITADDRESSACTIVITY: {
        if ("layout/gardabex_edit_address_activity_0".equals(tag)) {
          return new GardabexFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_edit_address_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITY: {
        if ("layout/gardabex_initiate_order_activity_0".equals(tag)) {
          return new GardabexInitiateOrderActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITYFOOTER: {
        if ("layout/gardabex_initiate_order_activity_footer_0".equals(tag)) {
          return new DeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity_footer is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITYHEADER: {
        if ("layout/gardabex_initiate_order_activity_header_0".equals(tag)) {
          return new DeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity_header is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTCONTAINERITEM: {
        if ("layout/gardabex_initiate_order_activity_product_container_item_0".equals(tag)) {
          return new DeviceListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity_product_container_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTEXPANDERITEM: {
        if ("layout/gardabex_initiate_order_activity_product_expander_item_0".equals(tag)) {
          return new DeviceStatusBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity_product_expander_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZINITIATEORDERACTIVITYPRODUCTITEM: {
        if ("layout/gardabex_initiate_order_activity_product_item_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_initiate_order_activity_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BROBIZZORDEREDITACTIVITY: {
        if ("layout/gardabex_order_edit_activity_0".equals(tag)) {
          return new DeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gardabex_order_edit_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BULKREPLACECARDACTIVITY: {
        if ("layout/bulk_replace_card_activity_0".equals(tag)) {
          return new CreditCardBulkReplaceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bulk_replace_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETLISTITEM: {
        if ("layout/bullet_list_item_0".equals(tag)) {
          return new TextValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for bullet_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSEDEVICEACTIVITY: {
        if ("layout/choose_device_activity_0".equals(tag)) {
          return new ChooseDeviceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_device_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSEDEVICEACTIVITYPRODUCTCARD: {
        if ("layout/choose_device_activity_product_card_0".equals(tag)) {
          return new CardRowDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for choose_device_activity_product_card is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIRMINFORMATIONACTIVITY: {
        if ("layout/confirm_information_activity_0".equals(tag)) {
          return new ConfirmInformationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for confirm_information_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CREDITCARDACTIVITY: {
        if ("layout/credit_card_activity_0".equals(tag)) {
          return new CreditCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CREDITCARDVIEW: {
        if ("layout/credit_card_view_0".equals(tag)) {
          return new CreditCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for credit_card_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERCATEGORYFRAGMENT: {
        if ("layout/discover_category_fragment_0".equals(tag)) {
          return new CategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discover_category_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERFRAGMENT: {
        if ("layout/discover_fragment_0".equals(tag)) {
          return new DiscoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discover_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERPRODUCTDETAILSSCREEN: {
        if ("layout/discover_product_details_screen_0".equals(tag)) {
          return new ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for discover_product_details_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_DISCOVERTILEITEM: {
        if ("layout/discover_tile_item_0".equals(tag)) {
          return new DiscoverTileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for discover_tile_item is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITADDRESSFRAGMENT: {
        if ("layout/edit_address_fragment_0".equals(tag)) {
          return new AddressFormBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_address_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITLICENSEPLATEACTIVITY: {
        if ("layout/edit_license_plate_activity_0".equals(tag)) {
          return new EditLicensePlateActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_license_plate_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITNAMEACTIVITY: {
        if ("layout/edit_name_activity_0".equals(tag)) {
          return new EditNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_name_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPENDINGPROFILEPASSWORDFRAGMENT: {
        if ("layout/edit_pending_profile_password_fragment_0".equals(tag)) {
          return new SignupEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_pending_profile_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPHONEACTIVITY: {
        if ("layout/edit_phone_activity_0".equals(tag)) {
          return new EditPhoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_phone_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPHONEFRAGMENT: {
        if ("layout/edit_phone_fragment_0".equals(tag)) {
          return new FormFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_phone_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEADDRESSFRAGMENT: {
        if ("layout/edit_profile_address_fragment_0".equals(tag)) {
          return new EditAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_address_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEEMAILFRAGMENT: {
        if ("layout/edit_profile_email_fragment_0".equals(tag)) {
          return new EditEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_email_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEFRAGMENT: {
        if ("layout/edit_profile_fragment_0".equals(tag)) {
          return new EditProfileFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILEHOSTACTIVIY: {
        // The tag string must repeat the layout name exactly, including the spelling "activiy". If
        // the layout resource is renamed, this literal, the error text and the layoutIds key have
        // to change together, or the tag check rejects the inflated view.
        if ("layout/edit_profile_host_activiy_0".equals(tag)) {
          return new ProfileNavEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_host_activiy is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPROFILENAMEFRAGMENT: {
        if ("layout/edit_profile_name_fragment_0".equals(tag)) {
          return new EditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_profile_name_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITSINGLEINPUTFRAGMENT: {
        if ("layout/edit_single_input_fragment_0".equals(tag)) {
          return new FormFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_single_input_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITVEHICLEACTIVITY: {
        if ("layout/edit_vehicle_activity_0".equals(tag)) {
          return new ProfileEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_vehicle_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITVEHICLEFRAGMENT: {
        if ("layout/edit_vehicle_fragment_0".equals(tag)) {
          return new GardabexEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_vehicle_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EMAILVERIFICATIONFULLSCREENMESSAGE: {
        if ("layout/email_verification_fullscreen_message_0".equals(tag)) {
          return new EmailVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for email_verification_fullscreen_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FORGOTTENPASSWORDACTIVITY: {
        if ("layout/forgotten_password_activity_0".equals(tag)) {
          return new ForgottenPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for forgotten_password_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEFRAGMENT: {
        if ("layout/home_fragment_0".equals(tag)) {
          return new HomeDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMFEATUREOFFER: {
        if ("layout/home_item_feature_offer_0".equals(tag)) {
          return new HomeButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_feature_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMLATESTPAYMENT: {
        if ("layout/home_item_latest_payment_0".equals(tag)) {
          return new ItemCardDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_latest_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMOFFER: {
        if ("layout/home_item_offer_0".equals(tag)) {
          return new HomeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_offer is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMOFFERWIDE: {
        if ("layout/home_item_offer_wide_0".equals(tag)) {
          return new CardItemBindingImpl(component, view);
        }
        // Last case of the first block. Any new case placed in this method needs an id no greater
        // than 50.
        throw new IllegalArgumentException("The tag for home_item_offer_wide is invalid. Received: " + tag);
      }
    }
    // This is reached only when internalId has no case in this method. getDataBinder never passes
    // such an id while the constants and the block split agree, so this null signals that the
    // numbering has drifted.
    return null;
  }

  /**
   * Handles internal ids 51 to 86, which is the second block of 50 in getDataBinder. Its cases
   * must stay within 51 to 100. A case with an id outside that range would never be reached,
   * because the dispatch sends such ids elsewhere.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // First case handled by the second lookup method. Its id, 51, is the smallest that
      // (internalId - 1) / 50 maps to block 1.
      case  LAYOUT_HOMEITEMORDER: {
        if ("layout/home_item_order_0".equals(tag)) {
          return new OrderButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_order is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEITEMUNIT: {
        if ("layout/home_item_unit_0".equals(tag)) {
          return new HomeItemUnitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_unit is invalid. Received: " + tag);
      }
      case  LAYOUT_INTROACTIVITY: {
        if ("layout/intro_activity_0".equals(tag)) {
          return new IntroBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for intro_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LOGINACTIVITY: {
        if ("layout/login_activity_0".equals(tag)) {
          return new LoginFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFERDETAILSSCREEN: {
        if ("layout/offer_details_screen_0".equals(tag)) {
          return new FragmentOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for offer_details_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERBROBIZZITEM: {
        if ("layout/order_bro_bizz_item_0".equals(tag)) {
          return new OrderGardabexBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_bro_bizz_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ORDERPAYPLATEITEM: {
        if ("layout/order_payplate_item_0".equals(tag)) {
          return new PayplateOrderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for order_payplate_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATECONFIRMORDERACTIVITY: {
        if ("layout/pay_plate_confirm_order_activity_0".equals(tag)) {
          return new PayByPlateDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_plate_confirm_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATEORDERACTIVITY: {
        if ("layout/pay_plate_order_activity_0".equals(tag)) {
          return new PayPlateProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for pay_plate_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATEDETAILACTIVITY: {
        if ("layout/payplate_detail_activity_0".equals(tag)) {
          return new PayplateDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payplate_detail_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATEDEVICESACTIVITY: {
        if ("layout/payplate_devices_activity_0".equals(tag)) {
          return new PayplateDevicesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payplate_devices_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATEINITIATEORDERACTIVITY: {
        if ("layout/payplate_initiate_order_activity_0".equals(tag)) {
          return new PayplateDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for payplate_initiate_order_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYPLATEOPTIONSACTIVITY: {
        if ("layout/payplate_options_activity_0".equals(tag)) {
          return new PayplateOptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payplate_options_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTSTATUSUNITITEM: {
        if ("layout/product_status_unit_item_0".equals(tag)) {
          return new ProductStatusUnitItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for product_status_unit_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEEDITORACTIVITY: {
        if ("layout/profile_editor_activity_0".equals(tag)) {
          return new EditorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_editor_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEFRAGMENT: {
        if ("layout/profile_fragment_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_PROFILEMENUTILE: {
        if ("layout/profile_menu_tile_0".equals(tag)) {
          return new RowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for profile_menu_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOBUTTONLAYOUT: {
        if ("layout/radio_button_layout_0".equals(tag)) {
          return new RadioItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RESETPASSWORDLINKSENTACTIVITY: {
        if ("layout/reset_password_link_sent_activity_0".equals(tag)) {
          return new ResetPasswordSentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for reset_password_link_sent_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPFINISHACTIVITY: {
        if ("layout/sign_up_finish_activity_0".equals(tag)) {
          return new SignUpFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_finish_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SIGNUPINITIALACTIVITY: {
        if ("layout/sign_up_initial_activity_0".equals(tag)) {
          return new OrderNewProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for sign_up_initial_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SNACKBARFRAGMENT: {
        if ("layout/snack_bar_fragment_0".equals(tag)) {
          return new SnackBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for snack_bar_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new SplashButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_TOPBARLAYOUT: {
        if ("layout/top_bar_layout_0".equals(tag)) {
          return new ActionTileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for top_bar_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONITEMVIEW: {
        if ("layout/transaction_item_view_0".equals(tag)) {
          return new TransactionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONLOADINGITEM: {
        if ("layout/transaction_loading_item_0".equals(tag)) {
          return new TransactionProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_loading_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONMONTHTOTALITEM: {
        if ("layout/transaction_month_total_item_0".equals(tag)) {
          return new TransactionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_month_total_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONTITLEITEMVIEW: {
        if ("layout/transaction_title_item_view_0".equals(tag)) {
          return new TransactionItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transaction_title_item_view is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSACTIONSFRAGMENT: {
        if ("layout/transactions_fragment_0".equals(tag)) {
          return new TransactionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transactions_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_TRANSPARENTWHITELOADING: {
        if ("layout/transparent_white_loading_0".equals(tag)) {
          return new ProgressBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for transparent_white_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDEVICEITEM: {
        if ("layout/view_device_item_0".equals(tag)) {
          return new OfferCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_device_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNUMBEREDSTEP: {
        if ("layout/view_numbered_step_0".equals(tag)) {
          return new TextPairBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_numbered_step is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWOFFERBODY: {
        if ("layout/view_offer_body_0".equals(tag)) {
          return new OfferDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_offer_body is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSTATUS: {
        if ("layout/view_product_status_0".equals(tag)) {
          return new StatusBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_status is invalid. Received: " + tag);
      }
      // Highest id currently in use, 86. Ids 87 to 100 can still be added to this method without
      // changing the dispatch in getDataBinder.
      case  LAYOUT_WELCOMEACTIVITY: {
        if ("layout/welcome_activity_0".equals(tag)) {
          return new IntroWelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for welcome_activity is invalid. Received: " + tag);
      }
    }
    // As in the first lookup method, null here means the id was routed to this block but no case
    // matches it.
    return null;
  }

  /**
   * Lists the mappers of the data binding libraries this module depends on, so that layouts
   * declared in those libraries can be resolved by their own mappers.
   */
  @Override
  public List<DataBinderMapper> collectDependencies(
      ) {
    // The initial capacity of 8 equals the number of mappers added below. Every call builds a
    // fresh list and fresh mapper instances, so nothing is shared between calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    // Each entry is a mapper class with the same simple name from a different package, so these
    // are written fully qualified to avoid clashing with this class and with each other.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new dev.chrisbanes.insetter.dbx.DataBinderMapperImpl());
    result.add(new io.brivafen.mvvm.DataBinderMapperImpl());
    result.add(new io.shortcut.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.ktx.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.viewpager2.DataBinderMapperImpl());
    return result;
  }

  /**
   * Looks up the name of a binding variable by its numeric id. Ids without an entry, for example
   * 262 or any negative value, give null from SparseArray.get rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Touching variableNames here is what first initializes BindingVariables, so its table of 262
    // names is built on the first name lookup and not when DataBinderMapperImpl itself loads.
    return BindingVariables.variableNames.get(localId);
  }

  /**
   * Creates the binding for one inflated layout root. It returns null for unknown layouts, throws
   * RuntimeException when the view has no tag, and throws IllegalArgumentException when the tag
   * does not match the layout. Each successful call constructs a new binding object around the
   * given view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a layout resource id that was never put into layoutIds.
    int internalId = layoutIds.get(layoutId);
    // A result of 0 means the layout resource is not registered in layoutIds, so this mapper
    // declines with null instead of throwing. That lets the layouts of the libraries listed in
    // collectDependencies fall through to their own mappers.
    if(internalId > 0) {
      // The tag is read from the root view passed in, and it is the only thing used to tell which
      // layout variant the view came from.
      Object tag = view.getTag();
      // The tag check comes before dispatch, so an untagged root view fails here with a
      // RuntimeException for every layout. A tagged view whose tag does not match the expected
      // string gets through this check and fails later, inside the case for its layout, with an
      // IllegalArgumentException that prints the tag it received.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are handled in blocks of 50 per lookup method.
      switch((internalId - 1) / 50) {
        // Worked example of the block split: internal id 1 gives (1 - 1) / 50 = 0 and id 50 gives
        // 49 / 50 = 0, so ids 1 to 50 land here. That matches the cases in
        // internalGetViewDataBinding0, which run from LAYOUT_ADDCREDITCARDACTIVITY (1) to
        // LAYOUT_HOMEITEMOFFERWIDE (50).
        case  0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Id 51 gives 50 / 50 = 1 and id 86 gives 85 / 50 = 1, so ids 51 to 86 land here. An id of
        // 101 or more would give 2, which has no case, so getDataBinder would return null for it
        // even though layoutIds knows it. A third lookup method and case would be needed once the
        // ids pass 100.
        case  1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
      }
    }
    // Also returned for any layoutId not registered in layoutIds, so a null result means "not
    // handled here" rather than an error.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int internalId = layoutIds.get(layoutId);
    if(internalId > 0) {
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Finds the layout of a root tag "layout/<name>_0" (DataBindingUtil.bind): R.layout.<name> when
   * it is a layout of this module, else 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    try {
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      return layoutIds.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Holder for the variable-id-to-name table. As a separate nested class it is initialized only
   * when first used, following normal Java class initialization rules.
   */
  private static class BindingVariables {
    /**
     * The capacity of 262 covers ids 0 to 261 with no gaps. Ids are assigned in character-code
     * order of the names, so uppercase letters sort before lowercase ones. For example
     * "gardaBexActivateOrBlockIcon" (25) comes before "gardabexAllowed" (41), and "_all" comes first
     * because underscore sorts before every lowercase letter.
     */
    static final SparseArray<String> variableNames = new SparseArray<String>(262);
    static {
      // Id 0 is the "_all" entry. Every other name starts at 1 and keeps its position in the
      // sorted order, so adding a name in the middle shifts the id of every name after it.
      variableNames.put(0, "_all");
      variableNames.put(1, "actionText");
      variableNames.put(2, "actionVisible");
      variableNames.put(3, "address");
      variableNames.put(4, "address1");
      variableNames.put(5, "address2");
      variableNames.put(6, "addressEditDisabled");
      variableNames.put(7, "addressEndSelection");
      variableNames.put(8, "addressError");
      variableNames.put(9, "addressExtra");
      variableNames.put(10, "addressExtraEndSelection");
      variableNames.put(11, "affiliatePlaceholderTileVisible");
      variableNames.put(12, "agreementCount");
      variableNames.put(13, "agreementItemContainer");
      variableNames.put(14, "agreementStatus");
      variableNames.put(15, "backClickListener");
      variableNames.put(16, "backIcon");
      variableNames.put(17, "bizzIsBeingReplaced");
      variableNames.put(18, "bizzShouldBeReplaced");
      variableNames.put(19, "blockedBody");
      variableNames.put(20, "blockedButtonText");
      variableNames.put(21, "blockedHeader");
      variableNames.put(22, "body");
      variableNames.put(23, "bodyBottomPaddingPx");
      variableNames.put(24, "bodyText");
      variableNames.put(25, "gardaBexActivateOrBlockIcon");
      variableNames.put(26, "gardaBexActivateOrBlockText");
      variableNames.put(27, "gardaBexAgreementPlaceholderVisible");
      variableNames.put(28, "gardaBexCarName");
      variableNames.put(29, "gardaBexCarRegistration");
      variableNames.put(30, "gardaBexCardMessage");
      variableNames.put(31, "gardaBexCardNumberMasked");
      variableNames.put(32, "gardaBexCardType");
      variableNames.put(33, "gardaBexCount");
      variableNames.put(34, "gardaBexInfo");
      variableNames.put(35, "gardaBexInfoColor");
      variableNames.put(36, "gardaBexNumber");
      variableNames.put(37, "gardaBexStatusIcon");
      variableNames.put(38, "gardaBexStatusText");
      variableNames.put(39, "gardaBexTextColor");
      variableNames.put(40, "gardaBexTitle");
      variableNames.put(41, "gardabexAllowed");
      variableNames.put(42, "businessCustomer");
      variableNames.put(43, "businessProfile");
      variableNames.put(44, "buttonState");
      variableNames.put(45, "buttonText");
      variableNames.put(46, "buttonVisible");
      variableNames.put(47, "campaignCode");
      variableNames.put(48, "campaignCodeActive");
      variableNames.put(49, "campaignFieldEnabled");
      variableNames.put(50, "campaignState");
      variableNames.put(51, "cardsList");
      variableNames.put(52, "categoryIconResId");
      variableNames.put(53, "checkingLicensePlate");
      variableNames.put(54, "city");
      variableNames.put(55, "cityBackgroundTint");
      variableNames.put(56, "cityEndSelection");
      variableNames.put(57, "cityError");
      variableNames.put(58, "clickListener");
      variableNames.put(59, "commuterSectionEnabled");
      variableNames.put(60, "commuterStatusText");
      variableNames.put(61, "confirmPassword");
      variableNames.put(62, "confirmPasswordError");
      variableNames.put(63, "confirmState");
      variableNames.put(64, "contact");
      variableNames.put(65, "contactInfo");
      variableNames.put(66, "contactPersonName");
      variableNames.put(67, "contactVisible");
      variableNames.put(68, "countries");
      variableNames.put(69, "countryNames");
      variableNames.put(70, "countrySpinnerPosition");
      variableNames.put(71, "currentCarReg");
      variableNames.put(72, "customerNumber");
      variableNames.put(73, "cvr");
      variableNames.put(74, "dateTime");
      variableNames.put(75, "deleteButtonVisibility");
      variableNames.put(76, "deliveryConfirmationBody");
      variableNames.put(77, "deliveryName");
      variableNames.put(78, "description");
      variableNames.put(79, "disableItem");
      variableNames.put(80, "disabled");
      variableNames.put(81, "disabledStateChange");
      variableNames.put(82, "disclaimerChecked");
      variableNames.put(83, "displayPhone");
      variableNames.put(84, "displayPrice");
      variableNames.put(85, "divider");
      variableNames.put(86, "editName");
      variableNames.put(87, "editNameErrorMessage");
      variableNames.put(88, "editNameSpinnerVisibility");
      variableNames.put(89, "editProfileNameSaveButtonEnabled");
      variableNames.put(90, "email");
      variableNames.put(91, "emailConfirmationBody");
      variableNames.put(92, "emailConfirmationVisible");
      variableNames.put(93, "emailSaveButtonEnabled");
      variableNames.put(94, "emailVerificationDesignType");
      variableNames.put(95, "emptyStateVisibility");
      variableNames.put(96, "error");
      variableNames.put(97, "errorMessage");
      variableNames.put(98, "existingPayPlates");
      variableNames.put(99, "expandableHeaderItem");
      variableNames.put(100, "featureOffers");
      variableNames.put(101, "formEdited");
      variableNames.put(102, "formValid");
      variableNames.put(103, "fullScreenLoading");
      variableNames.put(104, "header");
      variableNames.put(105, "headerText");
      variableNames.put(106, "hint");
      variableNames.put(107, "howToVisible");
      variableNames.put(108, "icon");
      variableNames.put(109, "iconRes");
      variableNames.put(110, "identificationName");
      variableNames.put(111, "imageBackgroundUrl");
      variableNames.put(112, "imageIllustrationUrl");
      variableNames.put(113, "imageSrc");
      variableNames.put(114, "info");
      variableNames.put(115, "infoMessage");
      variableNames.put(116, "infoTextColor");
      variableNames.put(117, "inputErrorMessage");
      variableNames.put(118, "inputText");
      variableNames.put(119, "inputTextEndSelection");
      variableNames.put(120, "introText");
      variableNames.put(121, "isActive");
      variableNames.put(122, "isBizz");
      variableNames.put(123, "isVisible");
      variableNames.put(124, "itemModel");
      variableNames.put(125, "latestPayment");
      variableNames.put(126, "licensePlate");
      variableNames.put(127, "licensePlateEndSelection");
      variableNames.put(128, "licensePlateError");
      variableNames.put(129, "licensePlateErrorMessage");
      variableNames.put(130, "licensePlateMessage");
      variableNames.put(131, "licensePlateText");
      variableNames.put(132, "listIsExpanded");
      variableNames.put(133, "listVisibility");
      variableNames.put(134, "loading");
      variableNames.put(135, "loadingOverlayVisible");
      variableNames.put(136, "loadingVehicleInfo");
      variableNames.put(137, "loadingVisibility");
      variableNames.put(138, "loginButtonState");
      variableNames.put(139, "logoUrl");
      variableNames.put(140, "manualOptionSelected");
      variableNames.put(141, "mapActionText");
      variableNames.put(142, "mapActionVisible");
      variableNames.put(143, "mapContent");
      variableNames.put(144, "mapsAllowed");
      variableNames.put(145, "menuOpen");
      variableNames.put(146, "message");
      variableNames.put(147, "mobile");
      variableNames.put(148, "month");
      variableNames.put(149, "name");
      variableNames.put(150, "nameError");
      variableNames.put(151, "newsLetterAccepted");
      // Lookups are case-sensitive, so "newsLetterAccepted" (151) and "newsletterAccepted" (152)
      // are two separate variables with two separate ids.
      variableNames.put(152, "newsletterAccepted");
      variableNames.put(153, "nextButtonText");
      variableNames.put(154, "noVehicleMessage");
      variableNames.put(155, "numberPlate");
      variableNames.put(156, "offers");
      variableNames.put(157, "onBackPressedListener");
      variableNames.put(158, "onClickListener");
      variableNames.put(159, "onEditorActionListener");
      variableNames.put(160, "onItemSelectedListener");
      variableNames.put(161, "onTouchListener");
      variableNames.put(162, "open");
      variableNames.put(163, "operatorName");
      variableNames.put(164, "optionsDisabled");
      variableNames.put(165, "originalPrice");
      variableNames.put(166, "paddingTopSystemWindowInsets");
      variableNames.put(167, "pagerPosition");
      variableNames.put(168, "password");
      variableNames.put(169, "passwordErrorMessage");
      variableNames.put(170, "payPlateAllowed");
      variableNames.put(171, "payPlateBlocked");
      variableNames.put(172, "payPlateCount");
      variableNames.put(173, "payPlateLicensePlate");
      variableNames.put(174, "payPlateOptionsClickListener");
      variableNames.put(175, "payPlatePaymentCardMasked");
      variableNames.put(176, "payPlatePaymentCardType");
      variableNames.put(177, "payPlatePaymentMethod");
      variableNames.put(178, "payPlateSpinnerVisibility");
      variableNames.put(179, "payPlateStatusBody");
      variableNames.put(180, "payPlateStatusIcon");
      variableNames.put(181, "payPlateStatusText");
      variableNames.put(182, "payPlateTextColor");
      variableNames.put(183, "payPlateTitle");
      variableNames.put(184, "paymentCard");
      variableNames.put(185, "paymentCardNumber");
      variableNames.put(186, "pendingOrder");
      variableNames.put(187, "phone");
      variableNames.put(188, "phoneErrorMessage");
      variableNames.put(189, "phoneFieldAvailable");
      variableNames.put(190, "phoneNumber");
      variableNames.put(191, "phoneNumberEndSelection");
      variableNames.put(192, "phoneNumberError");
      variableNames.put(193, "phoneSaveEnabled");
      variableNames.put(194, "phoneString");
      variableNames.put(195, "price");
      variableNames.put(196, "primaryButtonLoading");
      variableNames.put(197, "primaryButtonText");
      variableNames.put(198, "product");
      variableNames.put(199, "productGroup");
      variableNames.put(200, "productGroups");
      variableNames.put(201, "profileName");
      variableNames.put(202, "profilePending");
      variableNames.put(203, "pushToken");
      variableNames.put(204, "readMore");
      variableNames.put(205, "redIcon");
      variableNames.put(206, "repeatEmail");
      variableNames.put(207, "requestFocusCountry");
      variableNames.put(208, "requestFocusPhoneCode");
      variableNames.put(209, "requestFocusPhoneNum");
      variableNames.put(210, "requestFocusVehicle");
      variableNames.put(211, "richTextViewSupported");
      variableNames.put(212, "saveButtonEnabled");
      variableNames.put(213, "saveButtonState");
      variableNames.put(214, "saveVehicleButtonActive");
      variableNames.put(215, "secondaryButtonInvisible");
      variableNames.put(216, "secondaryButtonLoading");
      variableNames.put(217, "secondaryButtonText");
      variableNames.put(218, "selectedCategory");
      variableNames.put(219, "selectedCountryPosition");
      variableNames.put(220, "selectedPin");
      variableNames.put(221, "selectedSpinnerPosition");
      variableNames.put(222, "selectedVehicleClassPosition");
      variableNames.put(223, "showWarningGardaBex");
      variableNames.put(224, "showWarningPayPlate");
      variableNames.put(225, "spinnerItems");
      variableNames.put(226, "spinnerItemsCountry");
      variableNames.put(227, "spinnerItemsVehicle");
      variableNames.put(228, "spinnerPosition");
      variableNames.put(229, "spinnerVisibility");
      variableNames.put(230, "spinnerVisible");
      variableNames.put(231, "statusIcon");
      variableNames.put(232, "subtitle");
      variableNames.put(233, "termsAndConditions");
      variableNames.put(234, "termsAndConditionsInfo");
      variableNames.put(235, "text");
      variableNames.put(236, "textAlpha");
      variableNames.put(237, "tileListVisible");
      variableNames.put(238, "title");
      variableNames.put(239, "uiState");
      variableNames.put(240, "unitStatus");
      variableNames.put(241, "unitsAndOrders");
      variableNames.put(242, "updatedName");
      variableNames.put(243, "useRedIcon");
      variableNames.put(244, "userEmail");
      variableNames.put(245, "userErrorMessage");
      variableNames.put(246, "userInput");
      variableNames.put(247, "userLocation");
      variableNames.put(248, "validInput");
      variableNames.put(249, "vatNumber");
      variableNames.put(250, "vehicleClasses");
      variableNames.put(251, "vehicleFound");
      variableNames.put(252, "vehicleInfo");
      variableNames.put(253, "vehicleInfoText");
      variableNames.put(254, "vehicleSpinnerPosition");
      variableNames.put(255, "version");
      variableNames.put(256, "view");
      variableNames.put(257, "viewModel");
      variableNames.put(258, "warningIcon");
      variableNames.put(259, "zipCode");
      variableNames.put(260, "zipCodeEndSelection");
      variableNames.put(261, "zipCodeError");
    }
  }
}
