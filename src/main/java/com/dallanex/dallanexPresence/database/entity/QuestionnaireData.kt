/*
 * Serves both as the Room row for table CDQuestionnaire and as the Gson model parsed from
 * questionnaire JSON, so one object goes from the network response straight into storage. Each
 * SerializedName accepts the key either in camelCase or with a leading capital. Room names its
 * columns after the Kotlin properties, not after those JSON keys, so the column is
 * questionnaireVersionChanged even though the JSON key is isQuestionnaireVersionChanged.
 */
package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.QuestionnaireModuleList
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.Questions
import java.util.ArrayList

/**
 * The primary key is the questionnaireID read from the JSON rather than a generated one, so that
 * value decides which row a questionnaire occupies. Room can store the two List fields only
 * through a registered TypeConverter. Three Boolean parameters have no default, so the class has
 * no no-argument constructor. Gson therefore creates the object without running this constructor,
 * and the defaults written here do not fill in keys that are missing from the JSON.
 */
@Keep
@Entity(tableName = "CDQuestionnaire")
class QuestionnaireData(
        @SerializedName(value = "questionnaireID", alternate = ["QuestionnaireID"])
        @PrimaryKey
        var questionnaireID: Int = 0,
        @SerializedName(value = "versionNumber", alternate = ["VersionNumber"])
        var versionNumber: String = "",
        @SerializedName(value = "questions", alternate = ["Questions"])
        var questions: List<Questions> = ArrayList(),
        @SerializedName(value = "isQuestionnaireVersionChanged", alternate = ["IsQuestionnaireVersionChanged"])
        var questionnaireVersionChanged: Boolean,
        @SerializedName(value = "isQuestionnaireSubscribed", alternate = ["IsQuestionnaireSubscribed"])
        var questionnaireSubscribed: Boolean,
        @SerializedName(value = "questionnaireModuleList", alternate = ["QuestionnaireModuleList"])
        var questionnaireModuleList: List<QuestionnaireModuleList> = ArrayList(),
        @SerializedName(value = "questionnaireHeader", alternate = ["QuestionnaireHeader"])
        var questionnaireHeader: String = "",
        @SerializedName(value = "questionnaireAgreeButtonText", alternate = ["QuestionnaireAgreeButtonText"])
        var questionnaireAgreeButtonText: String = "",
        @SerializedName(value = "questionnaireDisagreeButtonText", alternate = ["QuestionnaireDisagreeButtonText"])
        var questionnaireDisagreeButtonText: String = "",
        @SerializedName(value = "agreeResponseHeader", alternate = ["AgreeResponseHeader"])
        var agreeResponseHeader: String = "",
        @SerializedName(value = "disagreeResponseHeader", alternate = ["DisagreeResponseHeader"])
        var disagreeResponseHeader: String = "",
        @SerializedName(value = "responseAgreeText", alternate = ["ResponseAgreeText"])
        var responseAgreeText: String = "",
        @SerializedName(value = "responseDisagreeText", alternate = ["ResponseDisagreeText"])
        var responseDisagreeText: String = "",
        @SerializedName(value = "responseOKButtonText", alternate = ["ResponseOKButtonText"])
        var responseOKButtonText: String = "",
        @SerializedName(value = "questionnaireRetakeButtonText", alternate = ["QuestionnaireRetakeButtonText"])
        var questionnaireRetakeButtonText: String = "",
        @SerializedName(value = "header", alternate = ["Header"])
        var header: String = "",
        @SerializedName(value = "exempt", alternate = ["Exempt"])
        var exempt: Boolean
)
