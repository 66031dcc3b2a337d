/*
 * Describes the questionnaire payload that Gson builds from a server response: the questionnaire's
 * ID and version, its question and module lists, and flags for version change, subscription and
 * exemption. It also carries the header and button texts for the questionnaire screen and for its
 * agree and disagree result screens. Each field names a camelCase key and a PascalCase alternate,
 * so either spelling from the server fills the same property.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName(value = "questionnaireID", alternate = ["QuestionnaireID"])
    var questionnaireID: Int? = null,

    @SerializedName(value = "versionNumber", alternate = ["VersionNumber"])
    var versionNumber: String? = null,

    @SerializedName(value = "questions", alternate = ["Questions"])
    var questions: ArrayList<Questions> = arrayListOf(),

    @SerializedName(value = "isQuestionnaireVersionChanged", alternate = ["IsQuestionnaireVersionChanged"])
    var isQuestionnaireVersionChanged: Boolean? = null,

    @SerializedName(value = "isQuestionnaireSubscribed", alternate = ["IsQuestionnaireSubscribed"])
    var isQuestionnaireSubscribed: Boolean? = null,

    @SerializedName(value = "questionnaireModuleList", alternate = ["QuestionnaireModuleList"])
    var questionnaireModuleList: ArrayList<QuestionnaireModuleList> = arrayListOf(),

    @SerializedName(value = "questionnaireHeader", alternate = ["QuestionnaireHeader"])
    var questionnaireHeader: String? = null,

    @SerializedName(value = "questionnaireAgreeButtonText", alternate = ["QuestionnaireAgreeButtonText"])
    var questionnaireAgreeButtonText: String? = null,

    @SerializedName(value = "questionnaireDisagreeButtonText", alternate = ["QuestionnaireDisagreeButtonText"])
    var questionnaireDisagreeButtonText: String? = null,

    @SerializedName(value = "agreeResponseHeader", alternate = ["AgreeResponseHeader"])
    var agreeResponseHeader: String? = null,

    @SerializedName(value = "disagreeResponseHeader", alternate = ["DisagreeResponseHeader"])
    var disagreeResponseHeader: String? = null,

    @SerializedName(value = "responseAgreeText", alternate = ["ResponseAgreeText"])
    var responseAgreeText: String? = null,

    @SerializedName(value = "responseDisagreeText", alternate = ["ResponseDisagreeText"])
    var responseDisagreeText: String? = null,

    @SerializedName(value = "responseOKButtonText", alternate = ["ResponseOKButtonText"])
    var responseOKButtonText: String? = null,

    @SerializedName(value = "questionnaireRetakeButtonText", alternate = ["QuestionnaireRetakeButtonText"])
    var questionnaireRetakeButtonText: String? = null,

    @SerializedName(value = "header", alternate = ["Header"])
    var header: String? = null,

    @SerializedName(value = "exempt", alternate = ["Exempt"])
    var exempt: Boolean? = null
)
