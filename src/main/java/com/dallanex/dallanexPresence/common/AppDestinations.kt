/*
 * Holds fixed titles, keys, labels, messages and build flavor names as constants, plus one value,
 * HOME, that depends on the build flavor. Nothing here changes after initialization, and every
 * member except HOME is a const val, usable wherever a compile-time constant is required. Many
 * labels appear in several copies that differ only in leading or trailing spaces. String equality
 * counts every space, so each copy is a separate value, and code matching one will not match
 * another.
 */
package com.dallanex.dallanexPresence.common

import com.dallanex.dallanexPresence.BuildConfig

/**
 * As a Kotlin object this has a single instance, built on first access to a non-const member; that
 * is when HOME's check of BuildConfig.FLAVOR runs, once.
 */
object AppDestinations {
    const val VISITOR = "Visitor"
    const val Update_Number = "Update Number"
    const val PROFILE = "Profile"
    const val WEB_VIEW_DETAILS = "webViewDetails"
    const val USER_TYPE = "user_type"
    const val ENTERPRISE_ID = "EnterpriseId"
    const val ENTERPRISE_NAME = "EnterpriseName"
    const val MY_DALLANEX = "MyDallanex"
    const val MY_DALLANEX_API_ERROR = "MyDallanexToken Api error : Error"
    const val MY_DALLANEX_API_NULL_RESPONSE = "MyDallanexToken Api response is null"
    const val TOKEN = "token"
    const val PRODUCTION = "production"
    /**
     * Differs from PROFILE only by one space on each side, so the two never compare equal.
     */
    const val PROFILE_WITH_BOTH_SIDE_SPACES = " Profile "
    /**
     * Not const because it depends on the build flavor. It compares against the Constants.kt
     * flavor names, not the JBG_SMITH_* copies here, and its padded titles equal JBG_SMITH and
     * DALLANEX_PRESENCE there.
     */
    val HOME: String =
        if (BuildConfig.FLAVOR == JBG_SMITH_GLSYSDEV_CONSTANT || BuildConfig.FLAVOR == JBG_SMITH_PRODUCTION_CONSTANT)
            " JBG SMITH "
        else
            " DallanexPresence "
    const val SETTINGS = "Settings"
    const val SETTINGS_WITH_SPACES = " Settings "
    const val DIGITAL_KEYS = "Digital Keys"
    const val DIGITAL_KEYS_END_SPACE = " Digital Keys "
    const val DOCUMENTS = "Important Documents"
    const val PARKING = "Parking"
    const val HOME_BTM_TEXT = "Home"
    /**
     * Has two spaces on each side, unlike HOME_BTM_TEXT; the padded HOME strings carry one space
     * per side.
     */
    const val HOME_NAVIGATION_ITEM_TEXT = "  Home  "
    const val FIND_PARKING = "Find Parking"
    const val MANAGE_PARKING = "Manage Parking"
    const val NOTIFICATION = "Notifications"
    const val NOTIFICATION_DETAILS = "Notification"
    const val REMINDER = "Reminder"
    const val ABOUT_DALLANEX_PRESENCE = "About DallanexPresence"
    const val ABOUT_IRVINE_PRESENCE = "About IrvinePresence"
    const val ABOUT_JBG_SMITH = "About JBG SMITH"
    const val CHECK_FOR_UPDATES = "checkForUpdates"
    const val LAST_UPDATED_DATE = "lastUpdatedDate"
    const val APP_RATING_REVIEW_DATE = "appReviewRatingDate"
    const val LAST_CHECKED_UPDATED_DATE = "lastCheckedUpdatedDate"
    const val EULA = "End User License Agreement"
    const val TROUBLE_SHOOTING = "Troubleshooting"
    const val PRIVACY_POLICY = "Privacy Policy"
    /**
     * Only a trailing space separates this from PRIVACY_POLICY.
     */
    const val PRIVACY_POLICY_JBG = "Privacy Policy "
    const val CONTACT_DALLANEX = "Contact Dallanex"
    const val CONTACT_IRVINE = "Contact Irvine"
    const val TUTORIAL = "Tutorials"
    const val TUTORIAL_DESCRIPTION = "Keep the app open "
    const val TUTORIAL_DESCRIPTION_FIRST = "The elevator "
    const val NFC_SUBSCRIPTION = "nfcSubscription"
    const val JBG_SMITH_DALLANEX_SYSDEV = "jbg_smith_DallanexSysDev"
    const val JBG_SMITH_DALLANEX_SYSDEV1 = "jbg_smith_DallanexSysDev1"
    const val ELEVATOR_PREFERENCES = "Elevator Floor Preferences"
    /**
     * Ends with two spaces, which are part of the value.
     */
    const val NEED_ELEVATOR_HELP = "Need Elevator Help  "
    const val GLIMPSE = "Glimpse"
    /**
     * These six Reset PIN spellings are all unequal. The SIX and FOUR names count the spaces on
     * both sides together (three and two per side), and RESET_PIN_WITH_FORWARD_TWO_SPACES puts its
     * two spaces at the end.
     */
    const val RESET_PIN_WITHOUT_SPACE = "Reset PIN"
    const val RESET_PIN_WITH_ONE_SIDE_SPACES = " Reset PIN"
    const val RESET_PIN_WITH_BOTH_SIDE_SPACES = " Reset PIN "
    const val RESET_PIN_WITH_SIX_SPACES_BOTH = "   Reset PIN   "
    const val RESET_PIN_WITH_FOUR_SPACES_BOTH = "  Reset PIN  "
    const val RESET_PIN_WITH_FORWARD_TWO_SPACES = "Reset PIN  "
    /**
     * Update_Number has three padded forms: one leading space, two trailing spaces, and one space
     * on each side.
     */
    const val UPDATE_NUMBER_WITH_SPACES = " Update Number"
    const val UPDATE_NUMBER_WITH_TWO_SPACES = "Update Number  "
    const val UPDATE_NUMBER_WITH_BOTH_SIDE_SPACES = " Update Number "
    const val LAUNCH_ALERT_TEXT = "Launch DallanexAlert"
    const val IS_PHONE_NUMBER_VERIFY = "PhoneNumberVerified"
    const val IS_IC = "isIC"
    const val STEP1 = "Step 1: "
    const val STEP2 = "Step 2: "
    const val STEP3 = "Step 3: "
    const val HANDS_FREE_ACCESS = "Hands-Free Access"
    const val DALLANEX_ALERT = "Dallanex Alert"
    const val IS_SYMPARK = "isSymPark"
    const val PARKER_FLAGS = "parkerFlags"
    const val HOME_PICKER = 2
    const val AUTHORIZER = 5
    const val MOBILE_NUMBER = "mobileNumber"
    const val COUNTRY_CODE = "countryCode"
    const val INST_SUBSCRIPTION_DATA_LIST = "instSubscriptionsDataList"
    const val DD_COUNT = "ddCount"
    const val NDD_COUNT = "nonDdCount"
    const val DOOR_DISTANCE = "doorDistance"
    const val UPDATE_LAST_TIME = "lastUpdateTime"
    const val REFRESH_READER_LAST_TIME = "lastReaderRefreshTime"
    const val READER_REFRESH = "readerRefresh"
    /**
     * These hold the same values as JBG_SMITH_GLSYSDEV_CONSTANT and JBG_SMITH_PRODUCTION_CONSTANT
     * in Constants.kt; HOME reads only those, so editing these two alone does not change HOME.
     */
    const val JBG_SMITH_GLSYSDEV = "jbg_smith_Glsysdev"
    const val JBG_SMITH_PRODUCTION = "jbg_smith_prod"
    /**
     * LOCATION_SERVICES_FAQ_ACTIVITY differs from LOCATION_SERVICES_FAQ only by a trailing space.
     * ANDROID_NFC and ANDROID_NFC_FAQ below hold the identical string, so no comparison can tell
     * those two apart.
     */
    const val LOCATION_SERVICES_FAQ = "Location Services FAQs"
    const val LOCATION_SERVICES_FAQ_ACTIVITY = "Location Services FAQs "
    const val ANDROID_NFC = "Android NFC FAQs"
    const val ANDROID_NFC_FAQ = "Android NFC FAQs"
    const val ADVANCED_SETTINGS = "Advanced Settings"
    const val DEVICE_MODEL = "android"
    const val WEB_API_VERSION = "14.3"
    const val DALLANEX_SDK_TEST = "dallanex_sdk_test"
    const val DALLANEX_SYSDEV = "dallanex_sysdev"
    const val DALLANEX_SYSDEV1 = "dallanex_sysdev1"
    const val GL_SYSDEV = "gl_sysdev"
    const val MK5_ENVIRONMENT= "mk5_environment"
    const val JBG_SMITH_MK5_ENVIRONMENT = "jbg_smith_mk5_environment"
    const val FORGOT_PIN = "Forgot PIN"
    const val IS_FIRST_TIME_RANGE ="isFirstTimeInRange"

    const val SEPARATOR_HYPHEN = "-"
    const val PIN_LENGTH = 4
    const val TEMP_PIN_LENGTH=6
    const val REMOTE_UNLOCK = "Remote Unlock"


    const val GLIMPSE_DATA_LIST = "glimpseDataList"
    const val SUBSCRIPTIONS_DATA_LIST = "subscriptionsDataList"
    const val MOBILE_INTENT_DOORS = "Mobile Intent Doors"

    const val FROM_REMOTE_UNLOCK = "fromRemoteUnlock"
    const val VERIFY_NUMBER = "Verify Number"
    /**
     * These are padded copies of VERIFY_NUMBER, with a leading space, a trailing space, or one
     * space on each side; none equals another.
     */
    const val VERIFY_NUMBER_WITH_SPACES = " Verify Number"
    const val VERIFY_NUMBER_WITH_END_SPACES = "Verify Number "
    const val VERIFY_NUMBER_WITH_BOTH_SIDE_SPACES = " Verify Number "

    const val INCORRECT_PIN = "Incorrect PIN. Try again."

}
