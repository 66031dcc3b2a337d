package com.dallanex.dallanexPresence.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationItem
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationSubItem

object SideDrawerItemsList {

    @Composable
    fun sideDrawerItemsContactAboutExitNonBle(enterpriseValue: Int): List<NavigationItem> {
        // For the Irvine enterprise value, only the contentDescription of Contact and About goes
        // through changeDallanexToIrvine. The visible title keeps the raw resource text, and Exit is
        // never rewritten. Any other enterprise value leaves both descriptions unchanged.
        return listOf(
            NavigationItem(
                title = stringResource(R.string.contact),
                contentDescription = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.contact)
                ) else stringResource(R.string.contact),
                icon = ImageVector.vectorResource(R.drawable.ic_contact),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.about),
                contentDescription = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.about)
                ) else stringResource(R.string.about),
                icon = ImageVector.vectorResource(R.drawable.ic_info_about),
                badgeCount = ""

            ),
            NavigationItem(
                title = stringResource(R.string.exit),
                contentDescription = stringResource(R.string.exit),
                icon = ImageVector.vectorResource(R.drawable.ic_exit_icon),
                badgeCount = ""

            )
        )
    }

    /**
     * This item is returned on its own rather than inside a list, so it appears only where a
     * caller adds it. The same holds for the digital keys, visitor and parking builders below.
     */
    @Composable
    fun remoteUnlockListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.remote_unlock_menu),
            contentDescription = stringResource(R.string.remote_unlock_menu),
            icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock),
            badgeCount = ""
        )

    }

    // Service request item: the title doubles as content description, the second argument is shown as badge
    @Composable
    fun angusListItem(
        title: String?,
        contentDescription: String?
    ): NavigationItem {

        // Null arguments become empty strings, so the item never holds null. A null title also
        // leaves the content description empty.
        return NavigationItem(
            title = title ?: "",
            contentDescription = title ?: "",
            badgeCount = contentDescription ?: "",
            icon = ImageVector.vectorResource(R.drawable.ic_service_request)
        )

    }

    @Composable
    fun digitalKeysListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.digital_keys),
            contentDescription = stringResource(R.string.digital_keys),
            icon = ImageVector.vectorResource(R.drawable.ic_digital_keys),
            badgeCount = ""
        )

    }

    @Composable
    fun visitorListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.visitors),
            contentDescription = stringResource(R.string.visitors),
            icon = ImageVector.vectorResource(R.drawable.ic_my_visitor),
            badgeCount = ""
        )

    }

    @Composable
    fun parkingListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.parking),
            contentDescription = stringResource(R.string.parking),
            icon = ImageVector.vectorResource(R.drawable.ic_parking),
            badgeCount = ""
        )

    }

    @Composable
    fun navigationItemBleUser(enterpriseValue: Int): List<NavigationItem> {

        // This is a mutable ArrayList exposed as a read-only List. Its last three entries repeat
        // sideDrawerItemsContactAboutExitNonBle, including the Irvine rewrite of Contact and
        // About. Keep the two in step when either one changes.
        return arrayListOf(
            NavigationItem(
                title = stringResource(R.string.profile),
                contentDescription = stringResource(R.string.profile),
                icon = ImageVector.vectorResource(R.drawable.ic_profile),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.settings),
                contentDescription = stringResource(R.string.settings),
                icon = ImageVector.vectorResource(R.drawable.ic_settings),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.notification),
                contentDescription = stringResource(R.string.notification),
                icon = ImageVector.vectorResource(R.drawable.ic_notifications),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.support_and_faq),
                contentDescription = stringResource(R.string.support_and_faq),
                icon = ImageVector.vectorResource(R.drawable.ic_support),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.contact),
                contentDescription = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.contact)
                ) else stringResource(R.string.contact),
                icon = ImageVector.vectorResource(R.drawable.ic_contact),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.about),
                contentDescription = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.about)
                ) else stringResource(R.string.about),
                icon = ImageVector.vectorResource(R.drawable.ic_info_about),
                badgeCount = ""
            ),
            NavigationItem(
                title = stringResource(R.string.exit),
                contentDescription = stringResource(R.string.exit),
                icon = ImageVector.vectorResource(R.drawable.ic_exit_icon),
                badgeCount = ""
            )
        )
    }

    //android nfc fAQ

    @Composable
    fun addSubItemNFC(): NavigationSubItem {

        // This uses the same ic_remote_unlock drawable as every sub-item in this object. Sub-items
        // do not get distinct icons.
        return NavigationSubItem(
            title = stringResource(R.string.android_nfc_fAQ),
            contentDescription = stringResource(R.string.android_nfc_fAQ),
            icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
        )

    }

    @Composable
    fun subDrawerItemslist1(): List<NavigationSubItem> {
        // This holds the first group of three support sub-items, and the list order is kept as
        // written. Its titles double as content descriptions, with no enterprise-specific rewrite.
        return listOf(

            NavigationSubItem(
                title = stringResource(R.string.troubleshooting),
                contentDescription = stringResource(R.string.troubleshooting),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.how_to_videos),
                contentDescription = stringResource(R.string.how_to_videos),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.tutorials),
                contentDescription = stringResource(R.string.tutorials),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )


        )
    }

    @Composable
    fun subDrawerItemslist2(): List<NavigationSubItem> {
        // This holds the second group of three sub-items. Like the first group, it has no
        // enterprise check, so its descriptions are never rewritten.
        return listOf(

            NavigationSubItem(
                title = stringResource(R.string.location_services_fAQ),
                contentDescription = stringResource(R.string.location_services_fAQ),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.documents),
                contentDescription = stringResource(R.string.documents),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.eula),
                contentDescription = stringResource(R.string.eula),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )

        )
    }

    @Composable
    fun parkingSubItem(): List<NavigationSubItem> {
        // These are the two parking sub-items, manage and find, and they use the shared
        // ic_remote_unlock icon.
        return listOf(
            NavigationSubItem(
                title = stringResource(R.string.manageparking),
                contentDescription = stringResource(R.string.manageparking),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.findparking),
                contentDescription = stringResource(R.string.findparking),
                icon = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )
        )
    }

}
