/*
 * Holds fixed composable lambdas that draw pieces of an add-visitor screen: two section headers
 * for a lazy list, an avatar image, a right-aligned delete row and a progress indicator. Each
 * lambda is stored in a val, so it is created once when the object is first used and the same
 * instance is returned on every access. The two lambdas typed with a LazyItemScope receiver can
 * only be called inside a lazy list item; the other three are plain composables. None take
 * parameters or keep state, and their text, sizes and colors come from resources, the theme or
 * fixed values.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CustomText
import com.dallanex.visitormanagement.ui.common.commonview.SimpleCircularProgressComponent

internal object ComposableSingletonsAddVisitorScreenKt {
    /**
     * The spacer's height comes from a dimension resource, while the header's paddings are fixed,
     * so changing that resource moves the header down without changing its inner spacing.
     */
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(dimensionResource(id = R.dimen.space_24dp)),
        )
        CustomText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            startPadding = 16.dp,
            topPadding = 24.dp,
            bottomPadding = 24.dp,
            style = MaterialTheme.typography.h2.copy(
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start,
            ),
            text = stringResource(id = R.string.label_what_visitor),
        )
    }

    /**
     * The content description is a fixed literal rather than a string resource, so it is not
     * localized.
     */
    internal val lambda_2: @Composable () -> Unit = {
        Image(
            contentDescription = "UserIcon",
            painter = painterResource(id = R.drawable.ic_avatar),
        )
    }

    /**
     * Arrangement.End pushes the icon and label to the trailing edge, and the row fills the full
     * width so that alignment has room to apply.
     */
    internal val lambda_3: @Composable () -> Unit = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 20.dp,
                    bottom = 5.dp
                ),
            horizontalArrangement = Arrangement.End,
        ) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = "UserDeleteIcon",
                tint = MaterialTheme.colors.secondary
            )
            // Only the label has start padding, which supplies the 10dp gap between the icon and
            // the text.
            CustomText(
                startPadding = 10.dp,
                topPadding = 2.dp,
                endPadding = 16.dp,
                bottomPadding = 0.dp,
                style = MaterialTheme.typography.body1,
                text = "Delete",
            )
        }
    }

    /**
     * Unlike the first header, this one keeps the default size and weight of h2 and changes only
     * its alignment; the 30dp vertical padding on the divider separates it from the content above.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        Divider(
            Modifier.padding(vertical = 30.dp),
            color = MaterialTheme.colors.onSurface
        )
        CustomText(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            startPadding = 16.dp,
            topPadding = 0.dp,
            bottomPadding = 24.dp,
            style = MaterialTheme.typography.h2.copy(textAlign = TextAlign.Start),
            text = stringResource(id = R.string.label_often_visitor),
        )
    }

    internal val lambda_5: @Composable () -> Unit = {
        SimpleCircularProgressComponent()
    }
}
