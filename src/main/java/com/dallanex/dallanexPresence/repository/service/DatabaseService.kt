/*
 * Defines the app's single Room database over nine entity tables, with three type converters that
 * store nested lists and message data as JSON text. Callers reach the tables only through the
 * three DAO accessors, whose implementations Room supplies. The converter classes must stay
 * registered for any entity field of those types to be read or written.
 */
package com.dallanex.dallanexPresence.repository.service

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dallanex.dallanexPresence.database.dao.AppReviewRatingDao
import com.dallanex.dallanexPresence.database.dao.CDQuestionnaireDao
import com.dallanex.dallanexPresence.database.dao.FCMNotificationDao
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.database.entity.CDCardDetails
import com.dallanex.dallanexPresence.database.entity.CDCardDetailsList
import com.dallanex.dallanexPresence.database.entity.CDCardHolderDetails
import com.dallanex.dallanexPresence.database.entity.CDEnterpriseConfiguration
import com.dallanex.dallanexPresence.database.entity.CDEnterpriseSubscription
import com.dallanex.dallanexPresence.database.entity.CDReaderInstSubscription
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData
import com.dallanex.dallanexPresence.services.MessageDataConvertor
import com.dallanex.dallanexPresence.services.NotificationData

/**
 * Registering the converters on the database makes them apply to every entity and DAO in it.
 */
@TypeConverters(QuestionsListConverters::class, QuestionnaireModuleListConverters::class, MessageDataConvertor::class)
@Database(
    entities = [
        AppReviewSetting::class,
        CDCardDetails::class,
        CDCardDetailsList::class,
        CDCardHolderDetails::class,
        CDEnterpriseConfiguration::class,
        CDEnterpriseSubscription::class,
        QuestionnaireData::class,
        CDReaderInstSubscription::class,
        NotificationData::class
    ],
    version = 1,
    exportSchema = false
)
/**
 * With exportSchema false no schema file is written, and any change to an entity needs a higher
 * version number.
 */
abstract class DatabaseService : RoomDatabase() {


    abstract fun appReviewRatingDao(): AppReviewRatingDao
    abstract fun questionnaireDatabaseDao(): CDQuestionnaireDao

    abstract fun notificationDao(): FCMNotificationDao

}
