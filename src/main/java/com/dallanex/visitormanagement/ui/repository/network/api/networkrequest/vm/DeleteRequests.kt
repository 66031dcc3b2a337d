/*
 * Names one visit and its visitor GUIDs under the JSON keys VisitGuid and VisitorGuids; the GUID
 * list defaults to empty.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class DeleteRequests (
    @SerializedName("VisitGuid")
    var visitGuid : String? = null

    ,@SerializedName("VisitorGuids")
    var visitorGuids : ArrayList<String> = arrayListOf()
)
