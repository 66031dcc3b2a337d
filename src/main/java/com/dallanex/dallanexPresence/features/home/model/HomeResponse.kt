/*
 * An empty model type; Keep stops code shrinking from removing it.
 */
package com.dallanex.dallanexPresence.features.home.model

import androidx.annotation.Keep

@Keep
class HomeResponse
