package com.dallanex.visitormanagement.ui.common.base

/** Weekday names in picker order, Monday first. */
val weekList = listOf(
    StringConstant.MONDAY, StringConstant.TUESDAY, StringConstant.WEDNESDAY, StringConstant.THURSDAY,
    StringConstant.FRIDAY, StringConstant.SATURDAY, StringConstant.SUNDAY
)
