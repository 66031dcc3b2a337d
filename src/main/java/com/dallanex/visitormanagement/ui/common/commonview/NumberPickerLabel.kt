/*
 * Turns a picker value into display text: an Institutions item shows its instName and a FloorPlans
 * item its floorDescription, with a null name becoming empty.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions

private object NumberPickerLabel : (Any?) -> String {
    override fun invoke(value: Any?): String {
        // Any other type, including null, yields an empty string rather than an error.
        return when (value) {
            is Institutions -> value.instName.orEmpty()
            is FloorPlans -> value.floorDescription.orEmpty()
            else -> ""
        }
    }
}
