/*
 * Holds the key names under which session and profile values are stored in shared preferences.
 */
package com.dallanex.visitormanagement.ui.common.base

object SharedPrefsConstant {
    const val SECURITY_TOKEN_KEY = "primary_security_token_key"
    const val ENTERPRISE_ID_KEY = "enterprise_id_key"
    const val COUNTRY_ID_KEY = "country_id_key"
    const val EMAIL_ID_KEY = "email_id_key"
    const val FIRST_NAME_KEY = "first_name_key"
    const val LAST_NAME_KEY = "last_name_key"
    const val IS_ENTERPRISE_TYPE_RESIDENTIAL_KEY = "is_enterprise_type_residential_key"
    const val IS_IMS_ENABLE_KEY = "is_ims_enable_key"
    const val ENTERPRISE_NAME_KEY = "enterprise_name_key"
    /**
     * This key breaks the pattern of the others by having no _KEY suffix in its name.
     */
    const val PRIMARY_USER_CARD_HOLDER_ID = "primary_user_card_holder_id"
}
