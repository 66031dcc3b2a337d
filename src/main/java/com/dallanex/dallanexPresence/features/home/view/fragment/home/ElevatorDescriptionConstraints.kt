package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraints for the element placed below the elevator description: it sits under
 * [elevatorDescription], keeps 16.dp from the parent's start and end, reaches down to the
 * parent's bottom, fills the horizontal constraints and has a fixed height of 50.dp.
 */
class ElevatorDescriptionConstraints(private val elevatorDescription: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
        override fun invoke(its: ConstrainScope) {
            with(its) {
                top.linkTo(elevatorDescription.bottom)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
                bottom.linkTo(parent.bottom)
                // fillToConstraints makes the width span the two 16.dp start and end links, so the
                // width is the parent's width minus 32.dp.
                width = Dimension.fillToConstraints
                // The fixed 50.dp height keeps the top and bottom links from stretching the
                // element. They only place it in the gap below elevatorDescription.
                height = Dimension.value(50.dp)
            }
        }
    }
