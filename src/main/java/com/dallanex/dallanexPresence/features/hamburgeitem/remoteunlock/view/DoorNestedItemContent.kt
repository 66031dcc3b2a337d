/*
 * Draws one row of a lazy list of door readers: a favourite icon, the reader's description with a
 * Locked or Unlocked label, and a square lock button. The class is built with the reader list, the
 * favourites list, the view model and several MutableState holders that the caller owns, then
 * called with a LazyItemScope and an index for each row. Taps go to two lambda classes. The
 * favourite lambda gets the favourites list and isFav. The lock lambda gets the index and the
 * dialog, floor text and reader states. Every lock-related visual comes from comparing
 * viewModel.unlockedReaderId with the row's readerId.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.remoteLockedDoorStatus
import com.dallanex.dallanexPresence.common.ui.remoteUnlockedDoorStatus
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

/**
 * The MutableState fields are shared with the caller and passed on to the click lambdas, so writes
 * made there are what the caller sees. The class itself only reads viewModel state.
 */
class DoorNestedItemContent(
    private val items: List<KSReader>,
    private val readerListFav: List<KSReader>,
    private val viewModel: RemoteUnlockViewModel,
    private val context: Context,
    private val isFav: MutableState<Boolean>,
    private val rememberIndex: MutableState<Int>,
    private val startOverDialog: MutableState<Boolean>,
    private val floorText: MutableState<String>,
    private val readerForPin: MutableState<KSReader>

) {

    /**
     * Being an operator invoke, an instance is called like a function, for example content(this,
     * index). The index must lie within items, or items[index] throws IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(
        self: LazyItemScope,
        index: Int
    ) {
        // booster is the reader shown in this row. The favourites list is matched against it and
        // it is passed to both click lambdas.
        val booster = items[index]
        Column {
            // favList matches by the toString form of readerId, so two readers whose ids are both
            // null match as the text null. A non-empty result selects the filled favourite icon.
            Row {
                //favourite image logic
                val favList =
                    readerListFav.filter { favItem -> booster.readerId.toString() == favItem.readerId.toString() }

                Image(
                    painterResource(
                        if (favList.isEmpty()) {
                            R.drawable.ic_favorite_unselected
                        } else
                            R.drawable.ic_favorite
                    ),
                    contentDescription = "null",
                    modifier = Modifier
                        .clickable(
                            enabled = true,
                            onClickLabel = "Clickable image",
                            // The icon is chosen from readerListFav as passed in, so it changes
                            // only when the caller supplies a new list.
                            onClick = DoorTabComposeUIKtShowDoorNestedFavLambda(readerListFav, booster, viewModel, context, isFav)
                        )
                        .padding(top = 5.dp)
                        .weight(0.1f)
                )

                //text of booster
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp, top = 5.dp)
                        .weight(0.7f)
                ) {
                    // A null description is shown as empty text instead of failing.
                    Text(
                        text = booster.description.orEmpty(),
                        color = colorResource(R.color.black),
                        fontSize = 16.scaledSp,
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        textAlign = TextAlign.Left
                    )
                    // The label reads Unlocked only when unlockedReaderId equals this reader's id
                    // as Int. For example, unlockedReaderId 42 and readerId 42 give Unlocked; any
                    // other reader shows Locked. A null readerId becomes null through the safe
                    // call, so it matches only a null unlockedReaderId.
                    Text(
                        text = if (viewModel.unlockedReaderId.value == booster.readerId?.toInt()) {
                            "Unlocked"
                        } else {
                            "Locked"
                        },
                        modifier = Modifier
                            .padding(end = 8.dp),
                        color = if (viewModel.unlockedReaderId.value == booster.readerId?.toInt()) {
                            // The same comparison as the label picks the colour, so the text and
                            // its colour always agree.
                            remoteUnlockedDoorStatus
                        } else {
                            remoteLockedDoorStatus
                        },
                        fontSize = 14.scaledSp,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textAlign = TextAlign.Left
                    )
                }

                //open image
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp)
                        .weight(0.2f),
                    horizontalArrangement = Arrangement.End
                ) {
                    // The button is clickable only when _enableLockIcon.value is exactly false.
                    // Both true and null disable it. The background uses the same unlocked
                    // comparison: green for the unlocked reader, sky blue otherwise.
                    Card(
                        modifier = Modifier
                            .width(48.dp)
                            .height(48.dp)
                            .clickable(
                                enabled = (viewModel._enableLockIcon.value == false),
                                onClick = DoorTabComposeUIKtShowDoorNestedSelectLambda(
                                    index, viewModel, booster, rememberIndex, startOverDialog, floorText, readerForPin
                                )
                            )
                            .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp)),
                        backgroundColor = colorResource(
                            if (viewModel.unlockedReaderId.value == booster.readerId?.toInt()) R.color.green else R.color.skyblueLock
                        ),
                    ) {
                        Column(
                            modifier = Modifier
                                .padding(4.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // This is the fourth use of the unlocked test in this row. If one use
                            // is changed, the others must be changed too, or the icon, colour and
                            // label will disagree.
                            if (viewModel.unlockedReaderId.value == booster.readerId?.toInt()) {
                                Image(
                                    painterResource(R.drawable.ic_green_lock_unlock),
                                    contentDescription = "unlock",
                                    modifier = Modifier.size(width = 32.dp, height = 32.dp),
                                )
                            } else {
                                Image(
                                    painterResource(R.drawable.ic_lock_skyblue),
                                    contentDescription = "sky_blue",
                                    modifier = Modifier.size(width = 32.dp, height = 32.dp),
                                )
                            }
                        }
                    }
                }
            }
        }
        // The spacer sits outside the row's Column, so every item, including the last one, ends
        // with a 16dp gap.
        Spacer(modifier = Modifier.fillMaxWidth().height(16.dp))
    }
}
