/*
 * Builds the navigation drawer's entries and sub-entries, resolving every title and icon from
 * resources, so each builder must run inside a composable. Each item's id is its localized title,
 * with two exceptions. For Contact and About under EnterpriseType.IrvineCompany, the id is passed
 * through AppUtils.changeDallanexToIrvine first. The service request item's id is the caller's
 * title. Full lists come from sideDrawerItemsContactAboutExitNonBle and navigationItemBleUser,
 * while remote unlock, digital keys, visitors and parking are returned as single items, and the
 * sub-item lists are returned separately.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationItem
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationSubItem

object SideDrawerItemsList {

    /**
     * Returns Contact, About and Exit in that order, each with an empty image URL. Only for
     * Contact and About can the id differ from the title, and only when enterpriseValue equals
     * EnterpriseType.IrvineCompany.enterpriseValue.
     */
    @Composable
    fun sideDrawerItemsContactAboutExitNonBle(enterpriseValue: Int): List<NavigationItem> {
        // For the Irvine enterprise value, only the contentDescription of Contact and About goes
        // through changeDallanexToIrvine. The visible title keeps the raw resource text, and Exit is
        // never rewritten. Any other enterprise value leaves both descriptions unchanged.
        return listOf(
            NavigationItem(
                title = stringResource(R.string.contact),
                id = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.contact)
                ) else stringResource(R.string.contact),
                image = ImageVector.vectorResource(R.drawable.ic_contact),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.about),
                id = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.about)
                ) else stringResource(R.string.about),
                image = ImageVector.vectorResource(R.drawable.ic_info_about),
                imageUrl = ""

            ),
            NavigationItem(
                title = stringResource(R.string.exit),
                id = stringResource(R.string.exit),
                image = ImageVector.vectorResource(R.drawable.ic_exit_icon),
                imageUrl = ""

            )
        )
    }

    /**
     * Title and id both come from the remote_unlock_menu resource, so they are always equal.
     * imageUrl stays empty, unlike angusListItem, which fills it from its second argument.
     */
    @Composable
    fun remoteUnlockListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.remote_unlock_menu),
            id = stringResource(R.string.remote_unlock_menu),
            image = ImageVector.vectorResource(R.drawable.ic_remote_unlock),
            imageUrl = ""
        )

    }

    // Service request item: the title doubles as id, the second argument is the icon's image URL
    @Composable
    fun angusListItem(
        title: String?,
        contentDescription: String?
    ): NavigationItem {

        // Null arguments become empty strings, so the item never holds null. A null title also
        // leaves the id empty.
        return NavigationItem(
            title = title ?: "",
            id = title ?: "",
            imageUrl = contentDescription ?: "",
            image = ImageVector.vectorResource(R.drawable.ic_service_request)
        )

    }

    /**
     * Same shape as remoteUnlockListItem: one resource supplies both title and id, and the icon is
     * a local vector.
     */
    @Composable
    fun digitalKeysListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.digital_keys),
            id = stringResource(R.string.digital_keys),
            image = ImageVector.vectorResource(R.drawable.ic_digital_keys),
            imageUrl = ""
        )

    }

    /**
     * The visitors resource supplies both title and id, so renaming the string changes the id too.
     */
    @Composable
    fun visitorListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.visitors),
            id = stringResource(R.string.visitors),
            image = ImageVector.vectorResource(R.drawable.ic_my_visitor),
            imageUrl = ""
        )

    }

    /**
     * Single parking entry. Its sub-entries come separately from parkingSubItem.
     */
    @Composable
    fun parkingListItem(): NavigationItem {

        return NavigationItem(
            title = stringResource(R.string.parking),
            id = stringResource(R.string.parking),
            image = ImageVector.vectorResource(R.drawable.ic_parking),
            imageUrl = ""
        )

    }

    /**
     * Returns seven items in a mutable ArrayList typed as List: Profile, Settings, Notification
     * and Support & FAQ, then Contact, About and Exit. The last three are built exactly as in
     * sideDrawerItemsContactAboutExitNonBle, so the enterprise rule for ids applies here as well,
     * and changing one of them means changing both functions.
     */
    @Composable
    fun navigationItemBleUser(enterpriseValue: Int): List<NavigationItem> {

        return arrayListOf(
            NavigationItem(
                title = stringResource(R.string.profile),
                id = stringResource(R.string.profile),
                image = ImageVector.vectorResource(R.drawable.ic_profile),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.settings),
                id = stringResource(R.string.settings),
                image = ImageVector.vectorResource(R.drawable.ic_settings),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.notification),
                id = stringResource(R.string.notification),
                image = ImageVector.vectorResource(R.drawable.ic_notifications),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.support_and_faq),
                id = stringResource(R.string.support_and_faq),
                image = ImageVector.vectorResource(R.drawable.ic_support),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.contact),
                id = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.contact)
                ) else stringResource(R.string.contact),
                image = ImageVector.vectorResource(R.drawable.ic_contact),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.about),
                id = if (enterpriseValue == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine(
                    stringResource(R.string.about)
                ) else stringResource(R.string.about),
                image = ImageVector.vectorResource(R.drawable.ic_info_about),
                imageUrl = ""
            ),
            NavigationItem(
                title = stringResource(R.string.exit),
                id = stringResource(R.string.exit),
                image = ImageVector.vectorResource(R.drawable.ic_exit_icon),
                imageUrl = ""
            )
        )
    }

    //android nfc fAQ

    @Composable
    fun addSubItemNFC(): NavigationSubItem {

        // A single sub-item that reuses the remote unlock icon, as every NavigationSubItem built
        // in this object does.
        return NavigationSubItem(
            title = stringResource(R.string.android_nfc_fAQ),
            id = stringResource(R.string.android_nfc_fAQ),
            image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
        )

    }

    /**
     * Troubleshooting, how-to videos and tutorials, in that fixed order. Sub-items are built from
     * title, id and icon only, with no image URL.
     */
    @Composable
    fun subDrawerItemslist1(): List<NavigationSubItem> {
        return listOf(

            NavigationSubItem(
                title = stringResource(R.string.troubleshooting),
                id = stringResource(R.string.troubleshooting),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.how_to_videos),
                id = stringResource(R.string.how_to_videos),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.tutorials),
                id = stringResource(R.string.tutorials),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )


        )
    }

    /**
     * Location services FAQ, documents and EULA, in that order. Like subDrawerItemslist1, it
     * returns a read-only list from listOf.
     */
    @Composable
    fun subDrawerItemslist2(): List<NavigationSubItem> {
        return listOf(

            NavigationSubItem(
                title = stringResource(R.string.location_services_fAQ),
                id = stringResource(R.string.location_services_fAQ),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.documents),
                id = stringResource(R.string.documents),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.eula),
                id = stringResource(R.string.eula),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )

        )
    }

    /**
     * Two parking sub-items, manage before find. Each uses its localized title as its id.
     */
    @Composable
    fun parkingSubItem(): List<NavigationSubItem> {
        return listOf(
            NavigationSubItem(
                title = stringResource(R.string.manageparking),
                id = stringResource(R.string.manageparking),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            ),
            NavigationSubItem(
                title = stringResource(R.string.findparking),
                id = stringResource(R.string.findparking),
                image = ImageVector.vectorResource(R.drawable.ic_remote_unlock)
            )
        )
    }

}
