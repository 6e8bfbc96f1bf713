/*
 * Gives every bindable name a fixed int id. The first block numbers 262 names from 0 to 261 with
 * no gap. The aliases after it each reuse one of those ids rather than taking a new one, so a view
 * model that notifies an alias refreshes every binding that reads the target id. All the fields
 * are static final int constants, which javac copies into each class that reads them. A changed
 * number therefore only reaches classes that are compiled again.
 */
package com.gardabex.selfservice;

/**
 * Data-binding variable and property ids of the app, as the data-binding compiler generates BR.
 * Ids 0 to 261 are the names of DataBinderMapperImpl.BindingVariables, in the same order; the
 * hand-written binding classes and the view models pass these numbers directly.
 */
public class BR {
  /**
   * Data binding reserves id 0 for all properties at once. BaseObservable.notifyChange sends it,
   * and a binding that receives it re-reads all of its bound values.
   */
  public static final int _all = 0;
  /**
   * Each name takes the next integer after the one before it, so a field's value equals the number
   * of fields above it. actionText has one field above it and is 1; zipCodeError has 261 and is
   * 261.
   */
  public static final int actionText = 1;
  public static final int actionVisible = 2;
  /**
   * The alias formattedAddress below is defined from this field and is also 3, so notifying either
   * name refreshes what a binding reads on this id.
   */
  public static final int address = 3;
  public static final int address1 = 4;
  public static final int address2 = 5;
  public static final int addressEditDisabled = 6;
  public static final int addressEndSelection = 7;
  public static final int addressError = 8;
  public static final int addressExtra = 9;
  public static final int addressExtraEndSelection = 10;
  public static final int affiliatePlaceholderTileVisible = 11;
  public static final int agreementCount = 12;
  public static final int agreementItemContainer = 13;
  public static final int agreementStatus = 14;
  public static final int backClickListener = 15;
  public static final int backIcon = 16;
  public static final int bizzIsBeingReplaced = 17;
  public static final int bizzShouldBeReplaced = 18;
  public static final int blockedBody = 19;
  public static final int blockedButtonText = 20;
  public static final int blockedHeader = 21;
  public static final int body = 22;
  public static final int bodyBottomPaddingPx = 23;
  public static final int bodyText = 24;
  /**
   * The names from here to gardabexAllowed sit between bodyText and businessCustomer, outside
   * alphabetical order. Only the number counts, and it follows the BindingVariables order, not the
   * spelling.
   */
  public static final int gardaBexActivateOrBlockIcon = 25;
  public static final int gardaBexActivateOrBlockText = 26;
  public static final int gardaBexAgreementPlaceholderVisible = 27;
  public static final int gardaBexCarName = 28;
  public static final int gardaBexCarRegistration = 29;
  public static final int gardaBexCardMessage = 30;
  public static final int gardaBexCardNumberMasked = 31;
  public static final int gardaBexCardType = 32;
  public static final int gardaBexCount = 33;
  public static final int gardaBexInfo = 34;
  public static final int gardaBexInfoColor = 35;
  public static final int gardaBexNumber = 36;
  public static final int gardaBexStatusIcon = 37;
  public static final int gardaBexStatusText = 38;
  public static final int gardaBexTextColor = 39;
  public static final int gardaBexTitle = 40;
  /**
   * This name has a lower-case b, unlike the gardaBex names above. Java names are case-sensitive,
   * so each spelling is a separate field with its own id.
   */
  public static final int gardabexAllowed = 41;
  public static final int businessCustomer = 42;
  public static final int businessProfile = 43;
  public static final int buttonState = 44;
  public static final int buttonText = 45;
  public static final int buttonVisible = 46;
  public static final int campaignCode = 47;
  public static final int campaignCodeActive = 48;
  public static final int campaignFieldEnabled = 49;
  public static final int campaignState = 50;
  public static final int cardsList = 51;
  public static final int categoryIconResId = 52;
  public static final int checkingLicensePlate = 53;
  public static final int city = 54;
  public static final int cityBackgroundTint = 55;
  public static final int cityEndSelection = 56;
  public static final int cityError = 57;
  public static final int clickListener = 58;
  public static final int commuterSectionEnabled = 59;
  public static final int commuterStatusText = 60;
  /**
   * The alias valid below is also 61, so a notify on valid reaches every binding that reads the
   * confirm input on this id.
   */
  public static final int confirmPassword = 61;
  /**
   * checkCountryCodes below is this same id, 62. Notifying it makes a binding re-read whatever it
   * binds under confirmPasswordError.
   */
  public static final int confirmPasswordError = 62;
  public static final int confirmState = 63;
  public static final int contact = 64;
  public static final int contactInfo = 65;
  public static final int contactPersonName = 66;
  public static final int contactVisible = 67;
  /**
   * countryCodes below also resolves to 68, so both names stand for one and the same notification.
   */
  public static final int countries = 68;
  public static final int countryNames = 69;
  public static final int countrySpinnerPosition = 70;
  public static final int currentCarReg = 71;
  public static final int customerNumber = 72;
  public static final int cvr = 73;
  public static final int dateTime = 74;
  public static final int deleteButtonVisibility = 75;
  public static final int deliveryConfirmationBody = 76;
  public static final int deliveryName = 77;
  public static final int description = 78;
  public static final int disableItem = 79;
  public static final int disabled = 80;
  public static final int disabledStateChange = 81;
  /**
   * termsAccepted below takes this value, so a binding that watches 82 refreshes when either name
   * is notified.
   */
  public static final int disclaimerChecked = 82;
  public static final int displayPhone = 83;
  public static final int displayPrice = 84;
  public static final int divider = 85;
  public static final int editName = 86;
  public static final int editNameErrorMessage = 87;
  public static final int editNameSpinnerVisibility = 88;
  public static final int editProfileNameSaveButtonEnabled = 89;
  public static final int email = 90;
  public static final int emailConfirmationBody = 91;
  public static final int emailConfirmationVisible = 92;
  public static final int emailSaveButtonEnabled = 93;
  public static final int emailVerificationDesignType = 94;
  public static final int emptyStateVisibility = 95;
  public static final int error = 96;
  public static final int errorMessage = 97;
  public static final int existingPayPlates = 98;
  public static final int expandableHeaderItem = 99;
  public static final int featureOffers = 100;
  public static final int formEdited = 101;
  /**
   * profileComplete below equals 102. It is defined from this field, so changing this number moves
   * that alias with it.
   */
  public static final int formValid = 102;
  public static final int fullScreenLoading = 103;
  public static final int header = 104;
  public static final int headerText = 105;
  /**
   * placeholder below is defined as this field, so it is also 106, and both names notify the same
   * binding property.
   */
  public static final int hint = 106;
  public static final int howToVisible = 107;
  public static final int icon = 108;
  public static final int iconRes = 109;
  public static final int identificationName = 110;
  public static final int imageBackgroundUrl = 111;
  public static final int imageIllustrationUrl = 112;
  public static final int imageSrc = 113;
  public static final int info = 114;
  public static final int infoMessage = 115;
  public static final int infoTextColor = 116;
  public static final int inputErrorMessage = 117;
  public static final int inputText = 118;
  public static final int inputTextEndSelection = 119;
  public static final int introText = 120;
  public static final int isActive = 121;
  public static final int isBizz = 122;
  public static final int isVisible = 123;
  public static final int itemModel = 124;
  public static final int latestPayment = 125;
  public static final int licensePlate = 126;
  public static final int licensePlateEndSelection = 127;
  public static final int licensePlateError = 128;
  public static final int licensePlateErrorMessage = 129;
  public static final int licensePlateMessage = 130;
  public static final int licensePlateText = 131;
  public static final int listIsExpanded = 132;
  public static final int listVisibility = 133;
  public static final int loading = 134;
  public static final int loadingOverlayVisible = 135;
  public static final int loadingVehicleInfo = 136;
  /**
   * visibility below is also 137. A view model that notifies visibility refreshes whatever
   * bindings read on this id.
   */
  public static final int loadingVisibility = 137;
  public static final int loginButtonState = 138;
  public static final int logoUrl = 139;
  public static final int manualOptionSelected = 140;
  public static final int mapActionText = 141;
  public static final int mapActionVisible = 142;
  public static final int mapContent = 143;
  public static final int mapsAllowed = 144;
  public static final int menuOpen = 145;
  public static final int message = 146;
  /**
   * formattedCellPhone below is defined from this field and also carries 147.
   */
  public static final int mobile = 147;
  public static final int month = 148;
  /**
   * orderReference below is also 149, so a notify on it makes every binding that reads this id
   * re-read its value.
   */
  public static final int name = 149;
  public static final int nameError = 150;
  /**
   * This id and newsletterAccepted (152) differ only in the case of one letter, but they are two
   * separate ids. Notifying one never refreshes a binding that reads the other.
   */
  public static final int newsLetterAccepted = 151;
  public static final int newsletterAccepted = 152;
  public static final int nextButtonText = 153;
  public static final int noVehicleMessage = 154;
  /**
   * carRegistration below is defined from this field, so a notify under that name reaches the
   * bindings that read 155.
   */
  public static final int numberPlate = 155;
  public static final int offers = 156;
  public static final int onBackPressedListener = 157;
  public static final int onClickListener = 158;
  public static final int onEditorActionListener = 159;
  public static final int onItemSelectedListener = 160;
  public static final int onTouchListener = 161;
  public static final int open = 162;
  public static final int operatorName = 163;
  public static final int optionsDisabled = 164;
  public static final int originalPrice = 165;
  public static final int paddingTopSystemWindowInsets = 166;
  public static final int pagerPosition = 167;
  /**
   * Two aliases below, maskedPassword and phoneNumberLength, are both defined from this field.
   * Three names therefore share 168, and a notify on any of them reaches the same bindings.
   */
  public static final int password = 168;
  public static final int passwordErrorMessage = 169;
  public static final int payPlateAllowed = 170;
  public static final int payPlateBlocked = 171;
  public static final int payPlateCount = 172;
  public static final int payPlateLicensePlate = 173;
  public static final int payPlateOptionsClickListener = 174;
  public static final int payPlatePaymentCardMasked = 175;
  public static final int payPlatePaymentCardType = 176;
  public static final int payPlatePaymentMethod = 177;
  public static final int payPlateSpinnerVisibility = 178;
  public static final int payPlateStatusBody = 179;
  public static final int payPlateStatusIcon = 180;
  public static final int payPlateStatusText = 181;
  public static final int payPlateTextColor = 182;
  public static final int payPlateTitle = 183;
  public static final int paymentCard = 184;
  /**
   * creditCardLabel below is defined from this field and so is also 185.
   */
  public static final int paymentCardNumber = 185;
  public static final int pendingOrder = 186;
  public static final int phone = 187;
  public static final int phoneErrorMessage = 188;
  public static final int phoneFieldAvailable = 189;
  /**
   * cellPhoneFull below resolves to this id, 190, so either name refreshes the same bound value.
   */
  public static final int phoneNumber = 190;
  public static final int phoneNumberEndSelection = 191;
  public static final int phoneNumberError = 192;
  public static final int phoneSaveEnabled = 193;
  public static final int phoneString = 194;
  public static final int price = 195;
  public static final int primaryButtonLoading = 196;
  public static final int primaryButtonText = 197;
  public static final int product = 198;
  public static final int productGroup = 199;
  public static final int productGroups = 200;
  public static final int profileName = 201;
  public static final int profilePending = 202;
  public static final int pushToken = 203;
  public static final int readMore = 204;
  public static final int redIcon = 205;
  public static final int repeatEmail = 206;
  public static final int requestFocusCountry = 207;
  public static final int requestFocusPhoneCode = 208;
  public static final int requestFocusPhoneNum = 209;
  public static final int requestFocusVehicle = 210;
  public static final int richTextViewSupported = 211;
  public static final int saveButtonEnabled = 212;
  public static final int saveButtonState = 213;
  public static final int saveVehicleButtonActive = 214;
  public static final int secondaryButtonInvisible = 215;
  public static final int secondaryButtonLoading = 216;
  public static final int secondaryButtonText = 217;
  public static final int selectedCategory = 218;
  public static final int selectedCountryPosition = 219;
  public static final int selectedPin = 220;
  public static final int selectedSpinnerPosition = 221;
  public static final int selectedVehicleClassPosition = 222;
  public static final int showWarningGardaBex = 223;
  public static final int showWarningPayPlate = 224;
  public static final int spinnerItems = 225;
  public static final int spinnerItemsCountry = 226;
  public static final int spinnerItemsVehicle = 227;
  public static final int spinnerPosition = 228;
  public static final int spinnerVisibility = 229;
  public static final int spinnerVisible = 230;
  public static final int statusIcon = 231;
  public static final int subtitle = 232;
  /**
   * termsText below is defined from this field, so notifying it refreshes what bindings read on
   * 233.
   */
  public static final int termsAndConditions = 233;
  /**
   * infoText below is defined from this field, so notifying it refreshes what bindings read on
   * 234.
   */
  public static final int termsAndConditionsInfo = 234;
  public static final int text = 235;
  public static final int textAlpha = 236;
  public static final int tileListVisible = 237;
  public static final int title = 238;
  public static final int uiState = 239;
  public static final int unitStatus = 240;
  public static final int unitsAndOrders = 241;
  public static final int updatedName = 242;
  public static final int useRedIcon = 243;
  public static final int userEmail = 244;
  public static final int userErrorMessage = 245;
  public static final int userInput = 246;
  public static final int userLocation = 247;
  public static final int validInput = 248;
  public static final int vatNumber = 249;
  public static final int vehicleClasses = 250;
  public static final int vehicleFound = 251;
  public static final int vehicleInfo = 252;
  public static final int vehicleInfoText = 253;
  public static final int vehicleSpinnerPosition = 254;
  public static final int version = 255;
  public static final int view = 256;
  /**
   * dispatchers below is also 257, so passing either name selects the same variable slot in a
   * binding.
   */
  public static final int viewModel = 257;
  public static final int warningIcon = 258;
  public static final int zipCode = 259;
  public static final int zipCodeEndSelection = 260;
  /**
   * This is the highest numbered id; the ids from _all up to here cover 0 to 261 with no gap.
   * Every alias below reuses a value from this range.
   */
  public static final int zipCodeError = 261;

  // Names the view models use for properties whose id the bindings know under the name given.

  /**
   * Same id as numberPlate: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the car
   * registration on 155.
   */
  public static final int carRegistration = numberPlate;

  /**
   * Same id as phoneNumber: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the full
   * cell phone on 190.
   */
  public static final int cellPhoneFull = phoneNumber;

  /**
   * Same id as confirmPasswordError: PasswordEditViewModel; SignupEditBinding re-reads the input
   * error on 62.
   */
  public static final int checkCountryCodes = confirmPasswordError;

  /**
   * Same id as countries: the country list: CountryPhoneNumberInputViewModel and
   * GardabexEditViewModel notify 68 when it changes.
   */
  public static final int countryCodes = countries;

  /**
   * Same id as paymentCardNumber: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the
   * payment card on 185.
   */
  public static final int creditCardLabel = paymentCardNumber;

  /**
   * Same id as viewModel: the variable passed to initViewModel; the bindings of those layouts
   * accept only 257.
   */
  public static final int dispatchers = viewModel;

  /**
   * Same id as address: SignUpFinishPresenter; SignUpFormBinding re-reads getFormattedAddress on
   * 3.
   */
  public static final int formattedAddress = address;

  /** Same id as mobile: SignUpFinishPresenter; SignUpFormBinding re-reads the cell phone on 147. */
  public static final int formattedCellPhone = mobile;

  /**
   * Same id as termsAndConditionsInfo: PayPlateOrderPresenter; PayPlateProfileBinding re-reads
   * the info text on 234.
   */
  public static final int infoText = termsAndConditionsInfo;

  /** Same id as password: SignUpFinishPresenter; SignUpFormBinding re-reads the password on 168. */
  public static final int maskedPassword = password;

  /**
   * Same id as name: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the order reference
   * on 149.
   */
  public static final int orderReference = name;

  /**
   * Same id as password: PasswordEditViewModel; SignupEditBinding re-reads the password input on
   * 168.
   */
  public static final int phoneNumberLength = password;

  /** Same id as hint: NameEditViewModel; FormFieldBinding re-reads the hint on 106. */
  public static final int placeholder = hint;

  /**
   * Same id as formValid: SignUpFinishPresenter; SignUpFormBinding re-reads isFormDataValid on
   * 102.
   */
  public static final int profileComplete = formValid;

  /**
   * Same id as disclaimerChecked: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the
   * checkbox on 82.
   */
  public static final int termsAccepted = disclaimerChecked;

  /**
   * Same id as termsAndConditions: PayPlateOrderPresenter; PayPlateProfileBinding re-reads the
   * terms text on 233.
   */
  public static final int termsText = termsAndConditions;

  /**
   * Same id as confirmPassword: PasswordEditViewModel; SignupEditBinding re-reads the confirm
   * input on 61.
   */
  public static final int valid = confirmPassword;

  /**
   * Same id as loadingVisibility: AlternativeLoginViewModel; AlternativeLoginBindingImpl re-reads
   * the loading visibility on 137.
   */
  public static final int visibility = loadingVisibility;
}
