/*
 * A grab-bag of app-wide helpers held in one singleton: Compose text and loader pieces, Coil image
 * requests, Retrofit error mapping, enterprise branding, permission and device-capability checks,
 * store and PDF launching, biometric prompting and SDK environment setup. Most functions stand
 * alone. The shared state is the preference store reached through getValue and setValue, plus the
 * Compose state homebottomSheetVisible. In that store, containsIrvineCompany writes the
 * "CurrentEnterprise" value that getLogo, getNotificationText and getNotificationDescription later
 * read. The branding readers fall back to Dallanex when nothing is stored, so they may be called
 * before containsIrvineCompany has run.
 */
package com.dallanex.dallanexPresence.util

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.biometriccrypto.CryptographyManager
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricSuccess
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BiometricStatus
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.config.KSConfiguration
import com.dallanex.kastlesdk.enums.KSEnvironment
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.services.api.model.KSError
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import com.dallanex.visitormanagement.ui.utility.getStringFromId
import com.squareup.moshi.Moshi
import retrofit2.HttpException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext

object AppUtils {

    private const val TAG = "AppUtils"
    /**
     * Each appendInlineContent("imageId") leaves a slot that a Text fills from whatever
     * inlineContent map it is given under the key "imageId". Both maps in this object use that key
     * and differ only in icon size, 13 sp and 10 sp.
     */
    val ElevatorBluetoothDescription =
        buildAnnotatedString {
            append("Go to Settings  ")
            appendInlineContent("imageId")
            append("  Bluetooth  ")
            appendInlineContent("imageId")
            append("  On")
        }
    /**
     * The content lambda is composable, so painterResource runs when the text is drawn, not when
     * the object is initialised. The placeholder fixes the slot size, and TextCenter centres the
     * icon on the text line.
     */
    val inlineContentMapElevator = mapOf(
        Pair(
            "imageId",
            InlineTextContent(
                Placeholder(
                    width = 13.sp,
                    height = 13.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_settings_bluetooth),
                    contentDescription = "settings"
                )
            }
        )
    )

    /**
     * Same two-slot layout as ElevatorBluetoothDescription, but the newline breaks the text after
     * the first icon, giving two lines.
     */
    val BluetoothDescriptionSetting =
        buildAnnotatedString {
            append("Go to Settings ")
            appendInlineContent("imageId")
            append("\nBluetooth ")
            appendInlineContent("imageId")
            append(" On")
        }
    /**
     * Same key as inlineContentMapElevator but at 10 sp, so swapping one map for the other changes
     * only the icon size.
     */
    val inlineContentMap = mapOf(
        Pair(
            "imageId",
            InlineTextContent(
                Placeholder(
                    width = 10.sp,
                    height = 10.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_settings_bluetooth),
                    contentDescription = "settings"
                )
            }
        )
    )

    /**
     * Returns true only when the response time is earlier than a cutoff built from hour 4, minute
     * 30, second 0 of the current day, and the current time has reached that cutoff. For example,
     * a response logged at 18:00 yesterday and checked at 05:00 today gives true. The same
     * response checked at 04:00 gives false, and a response at 04:45 today gives false all day.
     */
    fun isQuestionnaire(questionnaireResponseTime: String): Boolean? {
        val mm = Calendar.getInstance()
        var day = false
        val year = mm[Calendar.YEAR]
        val month = mm[Calendar.MONTH]
        val date = mm[Calendar.DAY_OF_MONTH]
        var simpleDateFormat: SimpleDateFormat? = null
        // The pattern is the same in both branches; only the locale differs. Text carrying "IST"
        // is parsed with the device default locale and all other text with English, which decides
        // how day names, month names and the zone are read.
        if (questionnaireResponseTime.contains("IST")) {
            simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy")
        } else {
            simpleDateFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.ENGLISH)
        }
        val todayDate = DateFormatterExtentions.getDateWithTime(year, month, date, 4, 30, 0)
        // parse throws ParseException when the string does not match the pattern, and nothing here
        // catches it, so it reaches the caller.
        val changeTime = todayDate?.after(simpleDateFormat.parse(questionnaireResponseTime)) as Boolean
        if (changeTime && Date().compareTo(todayDate!!) >= 0) {
            day = true
        }
        return day
    }

    // Full-screen loader overlay that swallows clicks while visible
    @Composable
    fun progressBar(context: Context, loading: Boolean = false) {
        // Both loader functions recolour the system bars through SideEffect, which runs after each
        // successful composition, so the bar colour follows the loading flag. While loading, the
        // bars are semi-transparent black; once the flag turns false, they are transparent.
        val systemUiController = rememberSystemUiController()
        val interactionSource = MutableInteractionSource()
        val isDarkTheme = isSystemInDarkTheme()
        if (loading) {

            SideEffect {
                // Dark icons are requested in light theme and light icons in dark theme.
                systemUiController.setSystemBarsColor(
                    color = Color.Black.copy(alpha = 0.5f),
                    darkIcons = !isDarkTheme
                )
            }
            // The column fills the screen and paints a half-transparent black1 scrim behind a
            // centred 78 by 82 dp rounded box that holds the spinner.
            Column(modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource, null, false, onClick = {})
                .background(colorResource(id = R.color.black1).copy(alpha = 0.5f)),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                ConstraintLayout(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .height(82.dp)
                        .width(78.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(colorResource(id = R.color.transparentdarkgrey))
                ) {
                    // Linking to all four parent edges centres the indicator inside the box; the
                    // reference is created inline because the box has a single child.
                    CircularProgressIndicator(Modifier.constrainAs(createRef()) {
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    }, color = colorResource(id = R.color.elevator_text_box))
                }
            }
        } else {
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent)
            }
        }
    }

    // Full-screen loader overlay that swallows clicks while visible
    @Composable
    fun upgradeProgressBar(context: Context, loading: Boolean = false) {
        // Same structure as progressBar, but the bars turn white and the column has no scrim, so
        // only the white rounded box with its spinner is drawn over the content.
        val systemUiController = rememberSystemUiController()
        val interactionSource = MutableInteractionSource()
        if (loading) {

            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.White)
            }
            Column(modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource, null, false, onClick = {}),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                ConstraintLayout(
                    modifier = Modifier
                        .clip(RoundedCornerShape(14.dp))
                        .height(82.dp)
                        .width(78.dp)
                        .align(Alignment.CenterHorizontally)
                        .background(colorResource(id = R.color.white))
                ) {
                    CircularProgressIndicator(Modifier.constrainAs(createRef()) {
                        linkTo(parent.start, parent.top, parent.end, parent.bottom)
                    }, color = colorResource(id = R.color.elevator_text_box))
                }
            }
        }else {
            SideEffect {
                systemUiController.setSystemBarsColor(color = Color.Transparent)
            }
        }
    }


    /**
     * Because it lives in the singleton, every composable reading it shares one value for the life
     * of the process and recomposes when it changes.
     */
    var homebottomSheetVisible = mutableStateOf(false)

    @Composable
    fun imageRequest(imageUrl : String,isProfilePopup : Boolean) : ImageRequest{
        DallanexLogger.i("ImageRequest Img Url === " + imageUrl);
        DallanexLogger.i("ImageRequest isProfilePopup === " + isProfilePopup)

        val matrix = ColorMatrix().apply {
            setToSaturation(0f)
        }
        // The URL serves as the data and as both cache keys, but both cache policies are disabled,
        // so each request fetches the image again. This default variant shows ic_placeholder while
        // loading, on error and for null data, and crops the result to a circle.
        val placeHolder_error = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .memoryCacheKey(imageUrl)
                .diskCacheKey(imageUrl)
                .crossfade(true)
                .placeholder(R.drawable.ic_placeholder)
                .error(R.drawable.ic_placeholder)
                .fallback(R.drawable.ic_placeholder)
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .transformations(CircleCropTransformation())
                .build()

        // The profile-popup variant supplies no drawable for loading or failure and applies no
        // circle crop.
        val withoutplaceHolder_error = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .memoryCacheKey(imageUrl)
                .diskCacheKey(imageUrl)
                .crossfade(true)
                .diskCachePolicy(CachePolicy.DISABLED)
                .memoryCachePolicy(CachePolicy.DISABLED)
                .build()

        // Both requests are built on every call; the flag only picks which one is returned.
        val finalConstraints = if (isProfilePopup) withoutplaceHolder_error else placeHolder_error
        return finalConstraints
    }

    /**
     * Retrofit 2 will throw an exception when it encounters an unsuccessful response (e.g. 400, 500, etc...)
     * This util function will convert the response to api result.
     */

    fun getErrorResponse(throwable: Throwable): ResultWrapper<Nothing> {
        // An IOException means no HTTP response arrived, giving NetworkError. An HttpException
        // carries a response whose error body is parsed into KSError, and that result may still be
        // null. Any other throwable becomes GenericError with no detail.
        return when (throwable) {
            is IOException -> {
                ResultWrapper.NetworkError
            }
            is HttpException -> {
                val error = convertErrorBody(throwable)
                ResultWrapper.GenericError(error)
            }
            else -> {
                ResultWrapper.GenericError(null)
            }
        }
    }

    /**
     * Formats with the device default time zone and locale, using a 12-hour clock: a time of
     * 14:05:09 appears as "02:05:09 PM" after the comma. Uppercasing turns a lowercase am/pm
     * marker into capitals.
     */
    fun convertTimeMillisToString(dateInMillis: Long): String {
        val dateFormat = SimpleDateFormat("MM-dd-yyyy").format(Date(dateInMillis)).uppercase(Locale.getDefault())
        val timeFormat = SimpleDateFormat("hh:mm:ss a").format(Date(dateInMillis)).uppercase(Locale.getDefault())
        return "$dateFormat, $timeFormat"
    }

    /**
     * Reads the raw error-body stream through a Moshi adapter for KSError, built fresh on each
     * call. A missing response or body yields null through the safe-call chain, and any JSON or IO
     * failure is caught and also yields null.
     */
    private fun convertErrorBody(throwable: HttpException): KSError? {
        return try {
            throwable.response()?.errorBody()?.source()?.let {
                val moshiAdapter = Moshi.Builder().build().adapter(KSError::class.java)
                moshiAdapter.fromJson(it)
            }
        } catch (exception: Exception) {
            null
        }
    }


    /**
     * Any email containing that domain substring selects IrvineCompany; every other email resets
     * the stored value to Dallanex. getLogo and the notification texts read the same key.
     */
    suspend fun containsIrvineCompany(email: String, commonUseCase: CommonUseCase) {
        // The substring test is case-sensitive. The preference is written on every call, so
        // logging in with a different email overwrites the previous enterprise value.
        if (email.contains("enterprise-partner.example")) {
            setValue(commonUseCase.appContext, intPreferencesKey("CurrentEnterprise"), EnterpriseType.IrvineCompany.enterpriseValue)
        } else {
            setValue(commonUseCase.appContext, intPreferencesKey("CurrentEnterprise"), EnterpriseType.Dallanex.enterpriseValue)
        }
    }

    /**
     * If an all-caps "DALLANEX" appears anywhere, only the exact uppercase matches are replaced;
     * otherwise every case-insensitive match becomes "Irvine". For example, "DallanexPresence"
     * becomes "IrvinePresence", and "Dallanex DALLANEX" becomes "Dallanex IRVINE".
     */
    fun changeDallanexToIrvine(dallanexText: String):String{
        var  finalText = dallanexText
        // The outer check ignores case, so text containing no form of the word is returned exactly
        // as given.
        if(dallanexText.contains("Dallanex",true)){
            if(dallanexText.contains("DALLANEX")){
                finalText = finalText.replace("DALLANEX","IRVINE")
            }else{
                finalText = finalText.replace("Dallanex","Irvine",true)
            }
        }
        return finalText
    }

    /**
     * A missing "CurrentEnterprise" value is treated as Dallanex, and any unknown stored value also
     * falls back to the Dallanex logo.
     */
    suspend fun getLogo( appContext: Context) : Int =
        when(getValue(appContext, intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue){
           EnterpriseType.Dallanex.enterpriseValue-> R.drawable.ic_logo
            EnterpriseType.IrvineCompany.enterpriseValue-> R.drawable.ic_logo_header_irvine
            else-> R.drawable.ic_logo
        }

    /**
     * The Dallanex branch compares fixed literals that are never equal as written, so it returns
     * "DallanexPresence". The Irvine branch returns "IrvinePresence".
     */
    suspend fun getNotificationText( appContext: Context) : String  {
        val currentEnterprise = getValue(appContext, intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
        // The log tag here is the literal "TAG" rather than the TAG constant, so these entries are
        // filed under a different tag from the rest of this object.
        DallanexLogger.e("TAG"," getNotificationText currentEnterprise ==" + currentEnterprise)
        return when(currentEnterprise){
           EnterpriseType.Dallanex.enterpriseValue-> if("production" == "jbg_smith_Glsysdev" || "production" == "jbg_smith_DallanexSysDev" || "production" == "jbg_smith_prod"){
                "JBG SMITH"
            }else{
                "DallanexPresence"
            }

            EnterpriseType.IrvineCompany.enterpriseValue-> changeDallanexToIrvine("DallanexPresence")
            else-> "DallanexPresence"
        }
    }
    /**
     * Mirrors getNotificationText with " is running." appended. A missing or unknown enterprise
     * gives "DallanexPresence is running.", and IrvineCompany gives "IrvinePresence is running."
     * through changeDallanexToIrvine. In the Dallanex branch, every literal comparison is false,
     * so it returns the same default text.
     */
    suspend fun getNotificationDescription( appContext: Context) : String  {
        val currentEnterprise = getValue(appContext, intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
        return when(currentEnterprise){
           EnterpriseType.Dallanex.enterpriseValue-> if("production" == "jbg_smith_Glsysdev" || "production" == "jbg_smith_DallanexSysDev" || "production" == "jbg_smith_prod"){
                "JBG SMITH is running."
            }else{
                "DallanexPresence is running."
            }

            EnterpriseType.IrvineCompany.enterpriseValue-> changeDallanexToIrvine("DallanexPresence is running.")
            else-> "DallanexPresence is running."
        }
    }


    /**
     * Copies the named asset into the app's external files directory on the first call and reuses
     * that copy afterwards. It then hands a FileProvider content URI to whatever activity views
     * PDFs. A null context does nothing.
     */
    fun openPdfViewer(context: Context?, pdfFile: String) {
        if (context != null) {
            val myFile = File(context.getExternalFilesDir(null), pdfFile)
            if (!myFile.exists()) {
                try {
                    // The copy streams through a 1 KB buffer until read returns -1, and use closes
                    // both streams even when the copy fails.
                    context.assets.open(pdfFile).use { input ->
                        FileOutputStream(myFile).use { output ->
                            val buffer = ByteArray(1024)
                            var size: Int
                            while (input.read(buffer).also { size = it } != -1) {
                                output.write(buffer, 0, size)
                            }
                        }
                    }
                } catch (e: IOException) {
                    // Deleting the partial file lets the next call retry the copy, since an
                    // existing file skips it.
                    myFile.delete()
                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT)
                        .show()
                }
            }
            // The authority must match a provider declared in the manifest, and that provider's
            // paths must cover the file's directory; otherwise getUriForFile throws
            // IllegalArgumentException.
            val path = FileProvider.getUriForFile(
                context,
                context.getString(R.string.file_provider_authority),
                myFile
            )
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(path, "application/pdf")
            // Assigning flags replaces any earlier ones, so CLEAR_TOP goes first and the others
            // are added after it. NEW_TASK lets a non-activity context start the viewer, and the
            // read grant lets the viewer open the content URI.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // With no PDF viewer installed, the exception is swallowed and the user sees nothing.
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    @SuppressLint("TrulyRandom")
    fun handleSSLHandshake() {
        try {
            // Passing null key and trust managers makes the context use the platform defaults. The
            // resulting factory becomes the default for every later HttpsURLConnection in the
            // process, and any failure leaves the previous factory in place.
            val sc = SSLContext.getInstance("TLS")
            sc.init(null, null, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.socketFactory)
        } catch (ignored: Exception) {
        }
    }

    /**
     * A null context gives null. Permissions without a label also give null, including the two
     * Bluetooth permissions that do have an icon below, so callers must handle a missing title.
     */
    fun getDisclosurePopupTitle(context: Context?, permission: String): String? = context?.run {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                getString(R.string.label_permission_location_access)
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                getString(R.string.label_permission_location_access)
            }
            Manifest.permission.READ_PHONE_STATE -> {
                getString(R.string.label_permission_read_phone_access)
            }
            Manifest.permission.ACTIVITY_RECOGNITION -> {
                getString(R.string.label_permission_physical_activity_access)
            }
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                getString(R.string.label_permission_background_location_access)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Returns a drawable id, or -1 both for a null context and for any permission not listed;
     * callers must test for -1 before using the value as a resource.
     */
    fun getDisclosurePopupIcon(context: Context?, permission: String): Int = context?.run {
        when (permission) {
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                R.drawable.ic_location
            }
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                R.drawable.ic_location
            }
            Manifest.permission.READ_PHONE_STATE -> {
                R.drawable.ic_phone_call
            }
            Manifest.permission.ACTIVITY_RECOGNITION -> {
                R.drawable.ic_physical_activity
            }
            Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
                R.drawable.ic_location
            }
            Manifest.permission.BLUETOOTH_SCAN -> {
                R.drawable.ic_connect
            }
            Manifest.permission.BLUETOOTH_CONNECT -> {
                R.drawable.ic_connect
            }
            else -> {
                -1
            }
        }
    } ?: run {
        -1
    }

    fun isBluetoothOnState() : Boolean {
        // A device without Bluetooth has no default adapter, so both a null adapter and a disabled
        // one give false.
        return BluetoothAdapter.getDefaultAdapter()?.isEnabled == true
    }

    /**
     * Builds a new list in this fixed order on each call, so callers may modify it freely.
     */
    fun getHomeGridArrayList() : ArrayList<String> {
        val list = ArrayList<String>()
        list.add("MY VISITORS")
        list.add("REQUEST SERVICE")
        list.add("REMOTE UNLOCK")
        list.add("VIEW REPORTS")
        return list
    }

    /**
     * Returns the SDK permissions whose names appear in the fixed list, ordered by that list
     * rather than by the input. For example, input [READ_PHONE_STATE, ACCESS_FINE_LOCATION] comes
     * back as [ACCESS_FINE_LOCATION, READ_PHONE_STATE]. Entries whose name is not in the list are
     * dropped, and duplicates are kept.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    fun permisionArrayWithIndex(sdkPermissionList : List<KSPermission> , homeActivityViewModel: HomeActivityViewModel) : ArrayList<KSPermission> {
        val intArray = ArrayList<KSPermission>()

        val permissionNameArray = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACTIVITY_RECOGNITION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.POST_NOTIFICATIONS,
            "Custom_Permission_Schedule_Exact_Alarm"
        )
        // The outer loop over names fixes the output order, and the inner scan adds every matching
        // model, so the work grows with names times input size.
        for (i in permissionNameArray.indices) {
            for (permissionModel in sdkPermissionList) {
                if (permissionModel.permission == permissionNameArray[i]) {
                    // android.permission.SCHEDULE_EXACT_ALARM is Android S or above device
                    if (permissionModel.permission == permissionNameArray[8])
                        // Only the assignment depends on both conditions; the model is added
                        // either way. On Android S and above, the custom name at index 8 is
                        // rewritten in place to SCHEDULE_EXACT_ALARM, which changes the caller's
                        // object too. On older versions it keeps the custom name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                            permissionModel.permission = Manifest.permission.SCHEDULE_EXACT_ALARM
                    intArray.add(permissionModel)
                }
            }
        }
        // Entries found in permissionRationalList are removed by equality, so what gets removed
        // depends on how KSPermission defines equals. A null or empty list leaves the result
        // unchanged.
        if(homeActivityViewModel.permissionRationalList.value?.isNotEmpty() == true){
            intArray.removeAll(homeActivityViewModel.permissionRationalList.value!!)
        }


        return intArray
    }

    /**
     * Versions compare part by part as numbers: "2.9" < "2.10" is true, and a missing part counts
     * as 0. When an update is found, the store app is tried first and the web store page is the
     * fallback.
     */
    fun compareAppVersion(context: Context, appCurrentVersion: String, appLatestVersion: String,  _isUpdateAvailable: MutableLiveData<Boolean>) {
        // A non-numeric part such as "2b" becomes 0, so "1.2b" reads as [1, 0].
        val current = appCurrentVersion.split(".").map { it.toIntOrNull() ?: 0 }
        val latest = appLatestVersion.split(".").map { it.toIntOrNull() ?: 0 }
        // The shorter list is padded with 0, and the first non-zero comparison decides. For
        // example, "1.2" against "1.2.1" compares [1,2,0] with [1,2,1], giving [0,0,-1], so the
        // first difference is -1 and an update is reported. "1.10" against "1.9" gives 1, so no
        // update is reported.
        val firstDifference = (0 until maxOf(current.size, latest.size))
            .map { current.getOrElse(it) { 0 }.compareTo(latest.getOrElse(it) { 0 }) }.firstOrNull { it != 0 } ?: 0
        if (firstDifference < 0) {
            // postValue delivers on the main thread later, so observers may see the flag after the
            // store has already opened.
            _isUpdateAvailable.postValue(true)
            val appPackageName = getStringFromId(R.string.KP_Package_Name, context)
            val intent = Intent(Intent.ACTION_VIEW)
            try {
                // The market scheme needs a store app; without one, ActivityNotFoundException
                // switches to the web page. A failure on that second start is not caught and
                // reaches the caller.
                intent.data = Uri.parse("market://details?id=$appPackageName")
                context.startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                intent.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                context.startActivity(intent)
            }
        } else {
            _isUpdateAvailable.postValue(false)
        }
    }

    /**
     * runBlocking holds the calling thread until the preference is read, so a main-thread call
     * stalls for that read. An unset key counts as false.
     */
    fun isAllPermissionAccepted(context: Context): Boolean =
        kotlinx.coroutines.runBlocking { getValue(context, booleanPreferencesKey(allPermissionAllow)) } ?: false

    // Opens the store page of the DallanexAlert app
    fun LaunchDallanexAlertAppStore(context: Context){
        // The version_url resource is tried first as the prefix for the alert app's id, and
        // play_store_url is used when no activity handles that URI. A failure of the second start
        // is not caught here.
        val faceTecLauncherAppIntent = Intent(Intent.ACTION_VIEW)
        val playstoreURL = context.getString(R.string.version_url)
        val appPackageName = context.getString(R.string.play_store_url)
        try {
            faceTecLauncherAppIntent.data = Uri.parse(playstoreURL + "com.dallanex.dallanexAlert")
            context.startActivity(faceTecLauncherAppIntent)
        } catch (anfe: ActivityNotFoundException) {
            faceTecLauncherAppIntent.data = Uri.parse(appPackageName + "com.dallanex.dallanexAlert")
            context.startActivity(faceTecLauncherAppIntent)
        }

    }

    // Clears stored preferences, restoring the xamarin upgrade flags when the upgrade had succeeded
    suspend fun clearData(context:Context) {
        // The flag must be read before clearing, because clearData wipes it. Only a stored true
        // restores both upgrade flags; false or a missing value leaves them cleared.
        val isSuccessful = getValue(context, booleanPreferencesKey("xamarinUpgradeSuccessfully"))
        DallanexLogger.i(TAG, "clear data before : Success xamrinUpgrade"+isSuccessful)
        context.clearData()
        DallanexLogger.i(TAG, "after clear data : Success xamrinUpgrade"+isSuccessful)
        if(isSuccessful == true){
            setValue(context, booleanPreferencesKey("xamarinUpgradeSuccessfully"), true)
            setValue(context, booleanPreferencesKey("xamarinUpgradeCompleted"), true)
        }
        DallanexLogger.i(TAG, "clear data after : Success xamrinUpgrade"+isSuccessful)
    }


    /**
     * Every branch compares two fixed literals, and "production" matches none of the listed names,
     * so each call sets KSEnvironment.PROD. The same builder is returned for chaining.
     */
    fun getEnvironment(builder: KSConfiguration.Builder): KSConfiguration.Builder {
        if ("production" == "mk5_environment") {
            builder.setEnvironment(KSEnvironment.MK5)
        } else if("production" == "gl_sysdev" || "production" == "jbg_smith_Glsysdev"){
            builder.setEnvironment(KSEnvironment.GL)
        } else if("production" == "dallanex_sysdev" || "production" == "jbg_smith_DallanexSysDev"){
            builder.setEnvironment(KSEnvironment.DALLANEX)
        }else if("production" == "dallanex_sysdev1"){
            builder.setEnvironment(KSEnvironment.DALLANEX1)
        } else if("production" == "dallanex_sdk_test"){
            builder.setEnvironment(KSEnvironment.WWW1)
        }else {
            builder.setEnvironment(KSEnvironment.PROD)
        }
        DallanexLogger.i(TAG,"getEnvironment:production")
        return builder
    }

    /**
     * This is a getter, so each read builds a new object; compare this option by its buildingId of
     * 0, not by reference.
     */
    val allBuildingDummyOption: KSZoneBuildingInfo get() {
        val ksZoneBuildingInfo = KSZoneBuildingInfo()
        ksZoneBuildingInfo.buildingId = 0
        ksZoneBuildingInfo.buildingAddress = "All Buildings"
        return ksZoneBuildingInfo
    }

    /**
     * Also rebuilt on each read. floorId and floorNumber hold the same value, so either field
     * identifies this option.
     */
    val allFloorDummyOption: KSZoneFloorInfo get() {
        val ksZoneFloorInfo = KSZoneFloorInfo()
        ksZoneFloorInfo.floorId = -1000000001
        ksZoneFloorInfo.floorNumber = -1000000001
        ksZoneFloorInfo.floorDescription = "All Floors"
        return ksZoneFloorInfo
    }
    /**
     * A null or empty building number adds nothing; otherwise it is appended in parentheses after
     * a space. For example, address "North" with number "7" gives "North (7)", and a null address
     * with number "7" gives " (7)".
     */
    fun getBuildingAddressText(buildingInfo: KSZoneBuildingInfo): String {
        val buildingNumber = if (buildingInfo.buildingNumber != null && buildingInfo.buildingNumber != "") " (${buildingInfo.buildingNumber})" else ""
        return "${buildingInfo.buildingAddress ?: ""}$buildingNumber"
    }

    /**
     * Builds a prompt whose callbacks run on the main executor, then checks whether weak
     * biometrics or a device credential are available. Depending on the result, it shows the
     * prompt, reports missing hardware, or opens enrolment.
     */
    fun initBioMetricAuth(activity : FragmentActivity, currentEnterprise: Int, navigationRequired: Boolean, showUsePin : Boolean, biometricStatusCallback : (BiometricStatus) -> Unit, navigationCallback : () -> Unit){
        val executor = ContextCompat.getMainExecutor(activity)
        val biometricPrompt = BiometricPrompt(activity, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                // Errors include cancellation and a press of the negative button ("Use Pin" or
                // "Cancel"), so callers receive BioMetricFailed with the system message for those
                // too. onAuthenticationFailed is not overridden, so a rejected attempt leaves the
                // prompt open without any callback.
                override fun onAuthenticationError(errorCode: Int,
                                                   errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    biometricStatusCallback.invoke( BioMetricFailed(errString.toString()))
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    // Success is reported before navigation, so the status callback always sees it
                    // first; navigationCallback runs only when navigationRequired is true.
                    biometricStatusCallback.invoke( BioMetricSuccess(""))
                    if(navigationRequired){
                        navigationCallback.invoke()
                    }
                }
            })
            // Only the title changes for IrvineCompany, becoming "Authenticate with Irvine
            // Presence" through changeDallanexToIrvine.
            val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(if(currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) changeDallanexToIrvine("Authenticate with Dallanex Presence") else "Authenticate with Dallanex Presence")
            .setNegativeButtonText(if(showUsePin) "Use Pin" else "Cancel")
            .build()
        val BCM = BiometricManager.from(activity)
        when (BCM.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                // When a cipher can be initialised with the key named by the secret_key_name
                // resource, the prompt is bound to it through a CryptoObject. A null cipher falls
                // back to a plain prompt.
                val cryptographyManager = CryptographyManager()
                val cipher =
                    cryptographyManager.getInitializedCipherForEncryption(activity.getString(R.string.secret_key_name))

                if (cipher != null) {
                    biometricPrompt.authenticate(
                        promptInfo,
                        BiometricPrompt.CryptoObject(cipher))
                } else {
                    biometricPrompt.authenticate(promptInfo)
                }
            }
            // These five statuses all map to BioMetricNoHardWare with the same fixed message.
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE,
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED,
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED,
            BiometricManager.BIOMETRIC_STATUS_UNKNOWN ->
                biometricStatusCallback.invoke( BioMetricNoHardWare("No Hard Ware Detected"))
            // Opens system enrolment with request code 101 when some activity handles it. If none
            // does, nothing happens and no status callback fires; statuses not listed in this when
            // also produce no callback.
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BiometricManager.Authenticators.BIOMETRIC_WEAK or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
                }
                if (enrollIntent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivityForResult(enrollIntent, 101)
                }
            }

        }
    }

    /**
     * Tries at most twice and returns on the first read that does not throw; after two exceptions
     * it returns false. Each attempt reads the property twice, once for the log and once for the
     * result.
     */
    fun checkIfAPAssigned() : Boolean{
        for (i in 0 until 2) {
            try {
                DallanexLogger.i(TAG, "isAccessProfileAssigned value ::::: ${DallanexManager.getInstance().isAccessProfileAssigned}")
                return DallanexManager.getInstance().isAccessProfileAssigned
            } catch (e: Exception) {
                DallanexLogger.e(TAG,"Error in checkIfAPAssigned: ${e.message}")
            }
        }
        return false
    }

    /**
     * Maps the device state to an integer from NfcSupportAndEnabledState: no adapter, adapter
     * disabled, or enabled. The starting 0 is replaced on every path.
     */
    fun isNfcSupported(context: Context) : Int {
        var status = 0
        // Initialize NFC adapter
        val nfcAdapter = NfcAdapter.getDefaultAdapter(context)

        // Check NFC support and status
        if (nfcAdapter == null) {
            status = NfcSupportAndEnabledState.NFC_NOT_SUPPORT.nfcSupportAndEnabledStateValue
            DallanexLogger.i(TAG,"isNfcSupported:NFC is not available for device")
        } else if (!nfcAdapter.isEnabled) {
            status = NfcSupportAndEnabledState.NFC_DISABLED.nfcSupportAndEnabledStateValue
            DallanexLogger.i(TAG,"isNfcSupported:NFC is available for device but not enabled")
        } else {
            status = NfcSupportAndEnabledState.NFC_ENABLED.nfcSupportAndEnabledStateValue
            DallanexLogger.i(TAG,"isNfcSupported:NFC is enabled")
        }
        return status
    }

    /**
     * navigateUp is posted to the UI thread; it runs at once if the caller is already on it and
     * later otherwise. The try catches only exceptions thrown synchronously. The state is set in
     * every case, so observers may see the new destination before the back step, or without it.
     */
    fun navigateToDestination(activity: Activity, navController: NavController, destination: String, navigationMutableState: MutableState<String>) {
        try {
            activity.runOnUiThread {
                navController.navigateUp()
            }
        } catch (e: Exception) {
            // Handle any exceptions that occur to ensure you can change navigationMutableState
            DallanexLogger.e(TAG," navigateToDestination function called Exception due to $e")
        }

        // Directly change the mutable state value
        navigationMutableState.value = destination
    }



}
