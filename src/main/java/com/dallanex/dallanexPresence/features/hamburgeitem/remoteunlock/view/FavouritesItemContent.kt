/*
 * Draws one row of a Compose lazy list of favourite door readers, built from the reader at the
 * given index. Each row has a favourite icon that runs MarkFavouriteAction, the reader's
 * description with a Locked or Unlocked status, and a lock button that runs SelectReaderAction.
 * The caller owns the three MutableStates (openDialog, rememberIndex, floorText);
 * SelectReaderAction receives them, and the PIN dialog reads them on the next recomposition. A
 * reader shows as unlocked only while its id equals viewModel.unlockedReaderId, so at most one id
 * is marked unlocked at a time.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.PinDialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.remoteLockedDoorStatus
import com.dallanex.dallanexPresence.common.ui.remoteUnlockedDoorStatus
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

/**
 * Holds the list data and shared state for the whole list, so one instance can draw any row by
 * index.
 */
class FavouritesItemContent(
    private val items: List<KSReader>,
    private val favListData: List<KSReader>?,
    private val openDialog: MutableState<Boolean>,
    private val viewModel: RemoteUnlockViewModel,
    private val rememberIndex: MutableState<Int>,
    private val floorText: MutableState<String>,
    private val context: Context
) {

    /**
     * Used for the icons appearance
     */
    @Composable
    private fun lockIconContent(item: KSReader) {

        // A reader counts as unlocked only when its id is non-null and equals the view model's
        // unlocked id; for example, an unlocked id of 12 and a readerId converting to 12 show the
        // open lock image.
        val unLockId = viewModel.unlockedReaderId.value
        val itemId = item.readerId?.toInt()
        if (itemId != null && unLockId == itemId) {
            Image(
                painter = painterResource(R.drawable.open_lock_favorite),
                contentDescription = "null",
                modifier = Modifier
                    .padding(0.dp)
            )
        } else {
            // The same _enableLockIcon flag also disables the card's click, so the sky blue closed
            // lock appears whenever tapping is turned off.
            if (viewModel._enableLockIcon.value) {
                Image(
                    painter = painterResource(R.drawable.ic_lock_close_sky_blue),
                    contentDescription = "null",
                    modifier = Modifier
                        .padding(0.dp)
                )
            } else {
                Image(
                    painter = painterResource(R.drawable.ic_white_lock),
                    contentDescription = "null",
                    modifier = Modifier
                        .padding(0.dp)
                )
            }
        }
    }

    @Composable
    fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // Index must lie within items, otherwise the list lookup throws IndexOutOfBoundsException.
        val item = items[index]

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The dialog looks up the reader in favListData, not items, so rememberIndex is an
            // index into favListData, and -1 means no reader is selected. Both callbacks only set
            // openDialog to false, which removes the dialog on the next recomposition.
            if (favListData != null && favListData.isNotEmpty() && openDialog.value) {
                if (rememberIndex.value != -1) {
                    // Receives floorText's current value, so the text the selection stored is what
                    // the dialog shows.
                    PinDialogBox(
                        favListData[rememberIndex.value],
                        viewModel,
                        stringResource(R.string.enterPin),
                        stringResource(R.string.forgot_pin),
                        floorText.value,
                        "Cancel",
                        { openDialog.value = false },
                        { openDialog.value = false }
                    )
                }
            }

            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                // Takes 0.1 of the row width; a tap builds a MarkFavouriteAction for this item and
                // invokes it at once.
                Image(painter = painterResource(R.drawable.ic_favorite),
                    contentDescription = "null",
                    modifier = Modifier
                        .clickable(
                            enabled = true,
                            onClickLabel = "Clickable image",
                            onClick = {
                                MarkFavouriteAction(item, viewModel, context)()
                            }
                        )
                        .padding(top = 5.dp)
                        .weight(.1f))

                // Weight 0.7, which with the icon's 0.1 and the lock button's 0.2 makes up the
                // whole row.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 5.dp)
                        .weight(0.7f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    /*setting the description*/
                    Text(
                        text = item.description.orEmpty(),
                        color = colorResource(R.color.black),
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        textAlign = TextAlign.Left,
                        modifier = Modifier
                    )

                    /*setting the lock/unlock status*/
                    val itemId = viewModel.unlockedReaderId.value
                    // The names are the reverse of those in lockIconContent: here itemId holds the
                    // view model's id and unLockId holds the row's id, but the test is the same.
                    val unLockId = item.readerId?.toInt()
                    // A reader with a null id always reads Locked.
                    val status = if (unLockId == null || itemId != unLockId) {
                        "Locked"
                    } else {
                        "Unlocked"
                    }
                    Text(
                        text = status,
                        color = if (unLockId == null || itemId != unLockId) {
                            // These status colours come from the common UI package.
                            remoteLockedDoorStatus
                        } else {
                            remoteUnlockedDoorStatus
                        },
                        fontSize = getScaledSp(14),
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textAlign = TextAlign.Left,
                        modifier = Modifier.padding(end = 8.dp, bottom = 5.dp)
                    )

                }

                /*setting the lock icon*/
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp, bottom = 15.dp)
                        .weight(0.2f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // The same unlocked test runs again here to pick the card's colour: green for
                    // the unlocked reader, skyblueLock for all others.
                    val itemId = viewModel.unlockedReaderId.value
                    val unLockId = item.readerId?.toInt()
                    // A 48dp square button that can be clicked only while _enableLockIcon is
                    // false; it hands SelectReaderAction the row index and the shared dialog
                    // states.
                    Card(modifier = Modifier
                        .width(48.dp)
                        .height(48.dp)
                        .clickable(enabled = !viewModel._enableLockIcon.value, onClick = {
                            SelectReaderAction(index, viewModel, item, openDialog, rememberIndex, floorText)()
                        })
                        .padding(0.dp)
                        .clip(RoundedCornerShape(4.dp)),
                        backgroundColor = colorResource(id =
                            if (unLockId == null || itemId != unLockId){
                                R.color.skyblueLock
                            }
                            else {
                                R.color.green
                            }
                        ),
                        content = { lockIconContent(item) })
                }
            }
            // A one pixel high light grey line separates this row from the next.
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.lightgray))
            )
        }
        // Placed outside the row's Column, so the 16dp gap is added to the list item's layout
        // after the divider.
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
    }
}
