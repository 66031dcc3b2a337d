/*
 * Draws a no-access notice in Compose: a 48dp icon above two centered bold messages on white, set
 * 80dp below the top. Both messages come from string resources. When currentEnterprise equals
 * EnterpriseType.IrvineCompany's enterpriseValue, each message is passed through
 * AppUtils.changeDallanexToIrvine before display; any other value shows the resource text
 * unchanged.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun NoAccessAssignedUi(currentEnterprise: Int) {
  // Padding comes before background, so the top 80dp strip is left outside the white area, and
  // fillMaxSize fills only the space that remains.
  val modifier = Modifier.padding(top = 80.dp).background(Color.White).fillMaxSize()
  val companyType = EnterpriseType.IrvineCompany
  return Column(
      modifier = modifier,
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The padding arguments run start, top, end, bottom, so the 48dp icon gets 10dp on the start
    // side and 20dp on the end side.
    Image(
        painter = painterResource(R.drawable.no_access),
        contentDescription = "",
        modifier = Modifier.padding(10.dp, 20.dp, 20.dp, 10.dp).height(48.dp).width(48.dp).align(Alignment.CenterHorizontally)
    )
    val noAccessText = if (currentEnterprise == companyType.enterpriseValue) {
      AppUtils.changeDallanexToIrvine(stringResource(R.string.no_access_assigned))
    } else {
      stringResource(R.string.no_access_assigned)
    }
    Text(
        text = noAccessText,
        modifier = Modifier.padding(30.dp, 5.dp, 30.dp, 10.dp).align(Alignment.CenterHorizontally),
        color = highEmphasis,
        fontSize = 16.scaledSp,
        textAlign = TextAlign.Center,
        fontFamily = avenairFontFamily,
        fontWeight = FontWeight.Bold
    )
    // The enterprise check is repeated for each string, and both checks read the same parameter,
    // so the two texts are always converted or left alone together.
    val dontHaveAccessText = if (currentEnterprise == companyType.enterpriseValue) {
      AppUtils.changeDallanexToIrvine(stringResource(R.string.dont_have_access))
    } else {
      stringResource(R.string.dont_have_access)
    }
    // Differs from the first message only in SemiBold weight and a larger 20dp bottom padding.
    Text(
        text = dontHaveAccessText,
        modifier = Modifier.padding(30.dp, 5.dp, 30.dp, 20.dp).align(Alignment.CenterHorizontally),
        color = highEmphasis,
        textAlign = TextAlign.Center,
        fontFamily = avenairFontFamily,
        fontWeight = FontWeight.SemiBold,
        fontSize = 16.scaledSp
    )
  }
}
