/*
 * Draws one entry of a lazy list of readers: a favourite icon, the reader's description with a
 * Locked or Unlocked status, and a square lock card, then a divider and a 16 dp gap. The
 * constructor captures the readers, the favourites list, the view model and four MutableState
 * holders, and invoke is called once per item index. Taps on the favourite icon go to
 * FavoriteToggleAction together with isFavDelegate. Taps on the lock card go to SelectReaderAction
 * together with the dialog, index and floor-text states. The status text, its colour and the card
 * colour all come from comparing the view model's unlockedReaderId with this reader's id, so only
 * the matching reader shows as Unlocked and green.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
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
 * The four MutableState parameters are never read in this class; they are only passed on to the
 * click actions, which share them with the enclosing screen.
 */
class ShowElevatorItemItemsIndexedContent(
    private val items: List<KSReader>,

    private val favReaderList: SnapshotStateList<KSReader>,
    private val viewModel: RemoteUnlockViewModel,
    private val context: Context,
    private val isFavDelegate: MutableState<Boolean>,
    private val rememberIndexDelegate: MutableState<Int>,
    private val openDialogDelegate: MutableState<Boolean>,
    private val floorTextDelegate: MutableState<String>

) {

    /**
     * The index must be a valid position in items, because items[index] throws for any index
     * outside the list.
     */
    @Composable
    operator fun invoke(parameter: LazyItemScope, index: Int) {
        with(parameter) {

            // The reader is looked up again on every recomposition, so a changed items list is
            // reflected only when a new instance of this class is built with it.
            val reader = items[index]
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                ) {

                    /// Favourite icon
                    val favMatches = favReaderList.filter {
                        // Ids are compared as strings, so a reader whose readerId is null matches
                        // a favourite whose readerId is also null, because both become "null".
                        it.readerId.toString() == reader.readerId.toString()
                    }


                    // Any match at all selects the filled icon, so the same reader listed twice in
                    // favourites still shows as one selected favourite.
                    val painter =
                        painterResource(
                            id = if (favMatches.isEmpty()) {
                                R.drawable.ic_favorite_unselected
                            } else {
                                R.drawable.ic_favorite
                            }
                        )
                    // A new FavoriteToggleAction is created on each recomposition, so it always
                    // acts on the current reader and the current favourites list.
                    Image(
                        painter = painter,
                        contentDescription = "null",
                        modifier = Modifier
                            .clickable(
                                enabled = true,
                                onClickLabel = "Clickable image",
                                onClick = FavoriteToggleAction(
                                    favReaderList,
                                    reader,
                                    viewModel,
                                    context,
                                    isFavDelegate
                                )
                            )
                            .padding(top = 5.dp)
                            .weight(0.10f)
                    )


                    /// Label and status view
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        modifier = Modifier
                            .padding(start = 8.dp, top = 5.dp)
                            .weight(0.7f)
                    ) {

                        // A null description is shown as empty text rather than failing.
                        Text(
                            text = reader.description.orEmpty(),
                            color = colorResource(id = R.color.black),
                            fontSize = 16.scaledSp,
                            fontFamily = FontFamily(
                                Font(R.font.avenir_medium)
                            )
                        )

                        // If readerId is null, the branch value is null and can never equal the
                        // Int, so the reader shows Locked. For example, unlockedReaderId 42 with
                        // readerId 42 gives Unlocked, and with readerId 7 gives Locked.
                        val status: String = when (viewModel.unlockedReaderId.value.toInt()) {
                            reader.readerId?.toInt() -> "Unlocked"
                            else -> "Locked"
                        }

                        // The colour repeats the same comparison as the status above, so the label
                        // text and its colour always agree.
                        Text(
                            text = status,
                            modifier = Modifier.padding(
                                end = 8.dp,
                                bottom = 5.dp
                            ),
                            textAlign = TextAlign.Left,
                            color = if (viewModel.unlockedReaderId.value.toInt() == reader.readerId?.toInt()) remoteUnlockedDoorStatus else remoteLockedDoorStatus,
                            fontSize = 14.scaledSp,
                            fontFamily = FontFamily(
                                Font(R.font.avenir_heavy)
                            )
                        )

                    }


                    /// Lock icon view
                    Row(
                        horizontalArrangement = Arrangement.End,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(end = 8.dp, bottom = 20.dp)
                            .weight(0.2f)

                    ) {

                        // The card turns green only for the unlocked reader. Its click handler is
                        // disabled while _enableLockIcon is true, which blocks further lock taps
                        // in every row at once.
                        Card(
                            backgroundColor = colorResource(
                                id = if (reader.readerId?.toInt() == viewModel.unlockedReaderId.value.toInt()) R.color.green else R.color.skyblueLock
                            ),
                            modifier = Modifier
                                .width(48.dp)
                                .height(48.dp)
                                .clickable(
                                    enabled = !viewModel._enableLockIcon.value,
                                    onClick = SelectReaderAction(
                                        index, viewModel,
                                        reader,
                                        openDialogDelegate,
                                        rememberIndexDelegate,
                                        floorTextDelegate
                                    )
                                )
                                .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))

                        ) {
                            // ReaderLockIcon is built with this reader and the view model, then
                            // invoked straight away to draw its content inside the card.
                            ReaderLockIcon(viewModel, reader)()
                        }
                    }


                }
                // The divider sits inside the column, so it spans the full width directly under
                // the row.
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(colorResource(id = R.color.lightgray))

                )

            }
            // The spacer sits outside the column but inside the item, which puts 16 dp between one
            // entry's divider and the next entry.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
        }
    }

}
