/*
 * Draws a reader status card inside a ConstraintLayout: a bold title at the top, an icon in the
 * middle and a message at the bottom. The text and icon are all chosen from the reader error
 * model. The caller passes in the three layout references, and this code binds them through the
 * top, name and bottom constraint objects. Because of that, the icon's place depends on where both
 * the title and the message are laid out. Text and icon sizes move up one step only when the
 * device runs an SDK above P and the screen height passed in is at least 700.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.TextView
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel

/**
 * readerViewScreenHeight is compared with 700 as a plain Int to choose between the larger and
 * smaller size sets.
 */
class ReaderViewContent(
    val errorModel: KSBLEReaderErrorModel,
    val readerViewScreenHeight: Int,
    val tapToUnlockTxt: ConstrainedLayoutReference,
    val lockIcon:ConstrainedLayoutReference,
    val readeName:ConstrainedLayoutReference,
    val currentEnterprise:Int,) {
    @Composable
    operator fun invoke(){
        ConstraintLayout(modifier = Modifier.fillMaxSize().padding(8.dp)) {
            // Error code 1 gives the Bluetooth-off title, with an explicit line break. Every other
            // code, including unknown ones, gives the out-of-range title.
            val title= if(errorModel.errorCode==1) "Bluetooth\nis turned off" else "Reader Out of Range"
            val textSize =
                when {
                    // Both conditions must hold to get 15. For example, an SDK above P with a
                    // height of 650 still falls to 13. .value passes only the number to TextView.
                    android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P && readerViewScreenHeight >= 700 -> getScaledSp(15).value
                    else -> getScaledSp(13).value
                }
            val stylishText = TextStyle(
                fontFamily = FontFamily(

                    Font(
                        R.font.avenir_heavy
                    )
                )
            )
            TextView(
                text = title,
                textSize = textSize,
                color = pureWhite,
                modifier = Modifier.constrainAs(tapToUnlockTxt, ReaderViewTopConstraint),
                textAlign = TextAlign.Center,
                style = stylishText
            )
            // Code 1 shows the Bluetooth-disabled icon and any other code shows the lock icon,
            // which matches the title choice above.
            val lockIconImage = if(errorModel.errorCode==1) R.drawable.ic_bluetooth_disabled else R.drawable.ic_icon_lock
            Image(
                painter = painterResource(id = lockIconImage),
                contentDescription = "DoorIcon",
                modifier = Modifier
                    .constrainAs(lockIcon, remember(tapToUnlockTxt, readeName) {
                        // remember is keyed on both references, so recomposition reuses this
                        // constraint object until either reference changes. The constraint places
                        // the icon between the title's bottom and the message's top.
                        ReaderViewNameConstraint(tapToUnlockTxt, readeName)
                    })
                    .padding(top= if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P && readerViewScreenHeight>=700) 25.dp else 19.dp,
                        bottom = if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P &&
                            readerViewScreenHeight>=700) 25.dp else 19.dp)
                    .size(if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P &&
                        readerViewScreenHeight>=700)60.dp else 52.dp),
                alignment = Alignment.Center,
            )
            // Code 1 uses the prepared Bluetooth settings text from AppUtils. Codes 0, 7, 14 and
            // 15 all share one fixed no-access message. Any other code shows the model's own
            // errorMessage.
            val readerNameTxt = if(errorModel.errorCode==1) AppUtils.BluetoothDescriptionSetting else when(errorModel.errorCode){
                0->AnnotatedString("You do not have access to any nearby readers")
                7->AnnotatedString("You do not have access to any nearby readers")
                14->AnnotatedString("You do not have access to any nearby readers")
                15->AnnotatedString("You do not have access to any nearby readers")
                else->{
                    // For this single enterprise value, the message first passes through an
                    // AppUtils rewrite before it is wrapped. Other enterprises see it unchanged.
                    if(currentEnterprise==EnterpriseType.IrvineCompany.enterpriseValue) AnnotatedString(AppUtils.changeDallanexToIrvine(errorModel.errorMessage))
                    else AnnotatedString(errorModel.errorMessage)
                }
            }

            // Same SDK and height test as the title, one step smaller at 13 or 12 scaled. Here the
            // unit is kept, because Text takes fontSize directly.
            val textSize1 = if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P && readerViewScreenHeight>=700) getScaledSp(13) else getScaledSp(
                12
            )

            // Material Text takes the AnnotatedString together with AppUtils.inlineContentMap, so
            // inline placeholders in the message can render. Output is cut at three lines.
            Text(
                text = readerNameTxt,
                modifier = Modifier.constrainAs(readeName,ReaderViewBottomConstraint),
                color = pureWhite,
                fontSize = textSize1,
                maxLines = 3,
                inlineContent = AppUtils.inlineContentMap,
                style = TextStyle(
                    color = pureWhite,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(
                        Font(
                            R.font.avenir_medium
                        )
                    ),
                    textAlign = TextAlign.Center
                )
            )
        }
    }
}
