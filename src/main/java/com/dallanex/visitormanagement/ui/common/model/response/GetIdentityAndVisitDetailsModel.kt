/*
 * Carries identity and visit lists with a success flag, message and error code.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMError
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse

open class GetIdentityAndVisitDetailsModel(
    var dallanexIdentity: ArrayList<DallanexIdentity>? = ArrayList(),
    var visits: ArrayList<Visits>? = ArrayList(),
    var isSuccess:Boolean? = null,
    var message:String? = null,
    var errorCode: Int? = null
) : VMServiceResponse(VMError())
