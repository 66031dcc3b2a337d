/*
 * Hands the given Measurer to ConstraintLayout's setDesignInfoProvider for whichever semantics
 * receiver it is invoked on, packaged as a reusable semantics lambda.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import kotlin.jvm.internal.Lambda

class SetDesignInfoProvider(private val measurer: Measurer) : Lambda<Unit>(1),
    Function1<SemanticsPropertyReceiver, Unit> {
    override operator fun invoke(semantics: SemanticsPropertyReceiver) {
        androidx.constraintlayout.compose.setDesignInfoProvider(semantics, measurer)
    }

}
