/*
 * Declares the app's shared top-level compile-time constants: key-like strings, user-facing texts
 * and labels, date and time pattern strings, integer codes, sizes and millisecond spans. Nothing
 * here runs or holds state. The Kotlin compiler inlines each `const val` into every place that
 * reads it, so a changed value reaches callers only after they are recompiled. Several constants
 * are fragments meant to be joined with runtime values, and some hold identical text under
 * different names, so check every usage before renaming, merging or editing one.
 */
package com.dallanex.dallanexPresence.util

// App Constants
const val URI_VALUE_BUNDLE_KEY = "uri_value"
const val URI_VALUE_NOTIFICATION_BUNDLE_KEY = "notification_data_uri_value"
const val KP_NOTIFICATION_DESCRIPTION = "KPNotificationDescription"
const val WebViewUrlBundleKey = "webViewUrl"
const val WITH_PIN_KEY = "withPin"
const val IsPinVerified = "IsPinVerified"

const val NoHardwareDetected = "No Hard Ware Detected"
const val ShowSnackBarNFCKey = "ShowSnackBarNFCKey"
const val NfcKeyAdded = "NfcKeyAdded"
const val DigitalKeyNfcDeleteAndAdd = "DigitalKeyNfcDeleteAndAdd"
// Page Indexes
const val HOME_INDEX = 0
/**
 * HOME_INDEX, MY_DALLANEX_INDEX and GLIMPSE_INDEX run 0, 1, 2 with no gap, matching zero-based
 * positions in a three-item sequence, so changing one means checking the other two.
 */
const val MY_DALLANEX_INDEX = 1
const val GLIMPSE_INDEX = 2

/**
 * COUNTRYID ("CountryId") and COUNTRY_ID_KEY ("country_id") are different strings and are not
 * interchangeable, while COUNTRY_ID below is an Int value rather than a key.
 */
const val COUNTRYID = "CountryId"
const val COUNTRY_CODE ="CountryCode"
const val REMINDER_POPUP = "PhoneNumberReminderPopup"
const val appSessionCount = "appSessionCount"
const val isPhoneNumberVerified = "isPhoneNumberVerified"
const val remindLater = "isRemindLater"
const val setPinScreen="SetPinScreen"
const val welcomeScreen="WelcomeScreen"
const val pinVerificationScreen="PinVerificationScreen"
const val validateUserRequest = "validateUserRequest"
const val registerUserResponse = "registerUserResponse"
const val welcomeRequest = "welcomeRequest"
const val FirstTimeTileOpenNFC = "FirstTimeTileOpenNFC"
const val DigitalKeyCheckedBoxKey = "DigitalKeyCheckedBoxValue"
const val xamarinUpgrade="xamarinUpgradeSuccessfully"
const val xamarinUpgradeCompleted="xamarinUpgradeCompleted"

//TIME
const val AM_TXT = "AM"
/**
 * Both the upper-case and lower-case form of each marker are kept, so text can be matched or
 * rebuilt whether it carries "AM" or "am".
 */
const val amTxt = "am"
const val PM_TXT = "PM"
const val pmTxt = "pm"

const val DoorOutofRangeDescription = "You do not have access to any nearby readers"
//TempPIn Constants
const val mPinValidationTime="mPinValidationTime"
const val TempPinExpire="This Pin has expired."
// Permissions Screen
const val allPermissionAllow="allPermissionAllowed"
const val DisabledState="disabledState"

const val Irvine = "Irvine"
const val Dallanex = "Dallanex"

const val Verified = "Verified"
const val LOCKED = "Locked"
const val UNLOCKED = "Unlocked"
const val OutOfRangeText = "Reader Out of Range"
const val Reminder = "Reminder"
const val Token = "token"
const val EULAAccepted = "EULAAccepted"
const val InCarReaderTitle = "The elevator will now take you to floor"
const val InCarFloorNumber = "InCarFloorNumber"
const val ShowZone="showzone"
const val UserSettingTitle="Unlock Door Distance"

const val EMAIL = "Email"
const val DALLANEX_UPPER_CASE = "DALLANEX"
const val IRVINE_UPPER_CASE = "IRVINE"
const val IRVINE_COMPANY = "customer-domain.example"
const val PHONENUMBER = "PhoneNumber"
const val CurrentEnterprise = "CurrentEnterprise"
const val QuestionnaireResponseTime = "QuestionnaireResponseTime"
const val Allow="ALLOW"
const val USE_PIN ="Use Pin"
const val QUESTIONNAIRE_AGREE_TIME="QuestionnnaireTime"
const val TermsAccepted="TermsAccepted"
const val Cancel="Cancel"
// Date
const val YYYY_MM_DD = "yyyy-MM-dd"
/**
 * DATE_FORMAT is DATE_FORMATE and TIME_FORMATE joined by one space; in date-pattern letters MM is
 * month, mm minute, hh a 1 to 12 hour and a the AM/PM marker, so 14:05 renders as 02:05:00 PM,
 * while YYYY_MM_DD puts the year first.
 */
const val DATE_FORMAT = "MM-dd-yyyy hh:mm:ss a"
const val DATE_FORMATE = "MM-dd-yyyy"
const val TIME_FORMATE = "hh:mm:ss a"
const val SCREEN_SIZE = 700
const val SCREEN_MEDIUM_SIZE = 715
const val SCREEN_LARGE_SIZE = 800
const val mUserStatus = "mUserstatus"

const val isPinSet = "isPinSet"
const val isPinEnter="isPinEnter"
// COUNTRIES
const val COUNTRY_ID = 2

/**
 * LAST_UPDATED starts with a comma and a space and ends with a space, so it sits between preceding
 * text and an appended time; LAST_UPDATED_ON starts with a capital and ends with a space, so it
 * opens a sentence.
 */
const val LAST_UPDATED = ", last updated "
const val LAST_UPDATED_ON = "Last updated on "

// SIZE
const val HEADER_TITLE_SIZE = 26

// error
const val PIN_ALREADY_EXISTS_ERROR = 9010
/**
 * These are plain Int codes compared by value; all except ELEVATOR_SAME_FLOOR_ERROR (102) lie in
 * the 9000 range, and no two share a value.
 */
const val REMOTE_DATA_NOT_FOUND = 9006
const val NO_INTERNET = 9000
const val NO_READER_FOUND = 9001
const val ERROR_CODE = 9002
const val INCORRECT_PIN_ERROR = 9011
const val INVALID_TOKEN_ERROR = 9009
const val ELEVATOR_SAME_FLOOR_ERROR = 102
const val DIGITAL_KEY_NOT_AVAILABLE = 9016

/**
 * Despite its name, this holds the key-like string "privacy_policy_url", not an address.
 */
const val PRIVACY_POLICY_URL = "privacy_policy_url"

const val CheckForAppUpdates = "Check for App Updates"

const val MorningNotificationPreferenceKey = "MorningNotification"
const val MorningNotification = "Enable morning notifications"
const val AddFav = "AddFav"
const val UnlockFromNotification = "unlockNotification"
const val TEN = 10
const val SIX = 6
const val FOUR = 4
/**
 * Three separate period characters, not one ellipsis character, so its length is 3.
 */
const val THREE_DOT_TXT = "..."
const val message = "The request did not go through. Please try again."
const val COUNTRY_ID_KEY = "country_id"
const val DEFAULT_LANG = "us"


/**
 * CONTRY_CODE holds the dialing prefix value "+1", unlike COUNTRY_CODE, which holds the string
 * "CountryCode".
 */
const val CONTRY_CODE = "+1"
const val IS_TUTORIAL_SHOWN="IS_TUTORIAL_SHOWN"

// App UPtoDate Constants
const val APP_CURRENT_VERSION = "AppCurrentVersion"
const val APP_VERSION = "Version:"
const val APP_VERSION_STRING = "Version "

const val Agree = "AGREE"
const val Bluetooth = "Bluetooth"
const val IsNumberVerified = "isNumberVerified"
const val IsAgreed = "IsAgreed"
const val DisAgree = "DISAGREE"
const val GoToSettings = "Go to Settings"
const val ERROR_USER_CANCELED_BIOMETRIC = 10
const val ERROR_NEGATIVE_BUTTON_BIOMETRIC = 13
const val BIOMETRIC_TITLE_TEXT = "Authenticate with Dallanex Presence"
/**
 * Holds the same text as USE_PIN, but the two are separate constants, so editing one leaves the
 * other unchanged.
 */
const val BIOMETRIC_USE_PIN_TEXT = "Use Pin"
const val BIOMETRIC_ERROR_UNSUPPORTED = "A given authenticator combination is not supported by the device."
const val AgreeResponseText = "agreeResponseText"
const val DisagreeResponseText = "disagreeResponseText"
const val AgreeTextStatic = "Based on your response, you may come into the office today."
const val DisagreeTextStatic = "Based on your response, you should stay home today. You may retake the screening tomorrow to see if you can come into the office at that time. If you answered incorrect, you may retake the survey by tapping ‘Disagree’ button."
const val FarTxt = "Far"
const val NearTxt = "Near"
const val NormalTxt = "Normal"
const val NotificationsTxt = "Notifications"
const val SoundTxt = "Sound"
const val VibrateTxt = "Vibrate"
const val On = "On"
const val OpenDoor = "Open Door"
const val AccessApproved = "Access Approved"
const val KEY_MISSING_FROM_APP = "Key Missing from App"
const val Android_NFC_PDF = "Android NFC FAQ.pdf"
const val WAITING_TO_UNLOCK = "Waiting to Unlock"
const val TURN_ON_BLUETOOTH_DESCRIPTION = "Please Turn ON Bluetooth to enable services."
const val EXEMPT = "EXEMPT"
/**
 * Same text as Cancel; both have to be edited to keep the two labels identical.
 */
const val CANCEL = "Cancel"
const val DEACTIVATED_USER = "Your account is no longer active, please contact your authorizer for more information."
/**
 * Incorrect_Code ends with an open parenthesis and attempt_Remaining with the close, so the count
 * goes between them with a space before the second: "Incorrect Code. (" + 2 + " " +
 * attempt_Remaining gives "Incorrect Code. (2 attempts remaining)".
 */
const val Incorrect_Code = "Incorrect Code. ("
const val attempt_Remaining = "attempts remaining)"
const val PIN_SENT_API_SUCCESS = "Pin has been sent to you on your registered email id."
const val TEMP_PIN_SENT_SUCCESS_MSSG = "New temporary PIN generated successfully."
const val DallanexPresence = "DallanexPresence"
const val JBGPresence = "JBG SMITH"
const val PresenceRunning = "DallanexPresence is running."
const val JBGPresenceRunning = "JBG SMITH is running."
const val RefreshDialogTitle = "Reader List Refreshed"
const val END_USER = "EndUser"
const val UPDATE = "VERIFY"
const val OKText = "OK"
const val IS_QUSETIONNAIRE_AGREE = "isQuestionnaireAgree"
const val error_occured = "Some error occurred."
const val UPDATE_REGISTER_NUMBER = "The number you entered is already registered with us. Please enter a new number."
const val IsDualPinEnabled = "IsDualPinEnabled"
const val IsShowSnackBar = "IsShowSnackBarProfile"
const val elevatorText = "Select floor and present phone to readers outside and then inside the elevators"
const val DDElevatorTitle = "Select floor and present to elevator display"

// BottomSheet
const val BuildingSheetCheck="Building"
const val BluetoothOffText="Bluetooth is turned off"
/**
 * The "\n" makes this variant of BluetoothOffText break onto two lines after "Bluetooth".
 */
const val BluetoothOffText2="Bluetooth\nis turned off"
const val BottomSheetFloorClickCheck="Floor"
const val SelectBuildingText="Select Buildings"
const val AllBuildingText="All Buildings"

/**
 * Both bounds are the string "10", not Int, so they must be converted before a numeric length
 * check, and applying both allows only a length of exactly ten.
 */
const val MAX_PHONE_NUMBER_LENGTH = "10"
const val MIN_PHONE_NUMBER_LENGTH = "10"

const val IsValidateUser = "IsValidateUser"
const val CLOSER_TO_READER = "Get Closer to Reader"
const val PRESENT_PHONE_TO_READER = "Present Phone to Reader"

//PinFromHome
const val FromHomeForgotPinPopup="isFromHomeForgotPinPopup"

const val TWO_HUNDRED = 200
const val THIRTY = 30
const val TAP_BACK_AGAIN = "Tap back again to exit"
const val TAP_TO_UNLOCK = "Tap to Unlock"
/**
 * Millisecond spans built from seconds times 1000: AN_HOUR is 3,600,000, TOMORROW 86,400,000 and
 * NEXT_WEEK 604,800,000; the Int product 7 * 24 * 3600 = 604,800 is formed first and only the
 * final * 1000L widens it to Long.
 */
const val AN_HOUR = 3600 * 1000L
const val NEXT_WEEK = 7 * 24 * 3600 * 1000L
const val TOMORROW = 24 * 3600 * 1000L
const val PERMANENT_ACCESS_OVERLAY = "Permanent access"
const val PERMANENT_ACCESS_BLE = "Permanent access (Bluetooth key)"
const val PERMANENT_ACCESS_NFC = "Permanent access (NFC key)"
const val PERMANENT_ACCESS_UNKNOWN = "Permanent access (UNKNOWN Key)"
const val NotRegisteredMessage = "You are no longer registered on this device."
const val UpdateReaders = "Update Readers"
const val RefreshDialogMessage = "Your reader list has been updated."
const val LATER = "LATER"
const val UPDATE_SETTINGS = "UPDATE SETTINGS"
const val NotNow = "NOT NOW"
const val NO_THANKS = "NO THANKS"
const val DateForAttestHealth="dateForAttestHealth"
const val GoBackButtonText="Go Back"
const val HandsFreeAccessText="Hands-Free Access"
const val MobileIntentDoorsText="Mobile Intent Doors"
const val OptOutVisitorQuestionnaire=74
const val OptOutEmployeeQuestionnaire=75
const val OptInQuestionnaireAccess=77
const val ElevatorPreference="Elevator Floor Preferences"
const val ElevatorErrorTitle="Elevator Out of Range"
const val ElevatorOutOfRange="When you’re using a DallanexPresence touchless elevator, you’ll be able to use this app to choose the floor you want to go to."
const val TakeElevator="Take Elevator"
const val SelectFloorText="Select Floor"
const val AllFloorText = "All Floors"
const val SelectFloorTextt="Select Floors"
const val AdvancedSettings="Advanced Settings"
/**
 * DUMMY_FLOOR_ID and DUMMY_DEFAULT_FLOOR_ID are exact negatives of each other and fit in Int, so
 * neither equals the other nor DUMMY_BUILDING_ID's 0.
 */
const val DUMMY_FLOOR_ID=-1000000001
const val DUMMY_DEFAULT_FLOOR_ID=1000000001
const val DUMMY_BUILDING_ID=0
const val elevatorSameFloorErrorText="Your current floor and destination floor are the same, please select another floor."
const val TYPE_CI_IN_CAR_READER_COUNT_DOWN_TIMER_SECOND = 3000000L
const val TYPE_CI_IN_CAR_READER_COUNT_DOWN_TIMER_DELAY =10L
const val inCarCountDownTime ="InCarCountDownTime"
const val IsFromBiometric="isFromBiometric"

const val IsFromWidget="isFromWidget"
const val IsFromTile="isFromTile"
const val LOCATION_FAQ_PERMISSION_TEXT = "Learn more about how this app uses your location data."
const val forward_slash ="/"

/**
 * Begins a URL query string, so the token value is appended directly after it, as in base +
 * kpkTokenUrl + value.
 */
const val kpkTokenUrl="?token="

const val RECENT_LIST = "recentlist"
const val SELECTED_NOTIFICATION = "selected_notification"
const val favoriteRemoteListKey="remotelist"
const val RECENT_DOORS = "Recent Doors"

/**
 * Scheme prefix of Android resource URIs; the package name and resource follow it, as in
 * android_resource + packageName + forward_slash + resourceId.
 */
const val android_resource = "android.resource://"

const val SSL = "TLSv1.1"
const val troubleSnackText = "We’re having trouble retrieving the glimpse data, please swipe down to refresh the page."
