/*
 * Hosts a Compose screen for processing readers and turns events from ReaderProcessViewModel into
 * dialogs, toasts, an email share of logs and navigation. The view model is added as an observer
 * of the view lifecycle, and then each of its LiveData streams is observed with
 * viewLifecycleOwner. A tap that the Compose UI reports opens a floor picker when the current
 * reader is a smart elevator reader. Picking a floor stores it on the current reader model and
 * passes a copy to the elevator interactor, which is fetched from the application's manager. A PIN
 * dialog guards the call to connectToDevice.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.application.BaseApplication
import com.dallanex.dallanexPresence.common.extensions.alert
import com.dallanex.dallanexPresence.common.extensions.negativeButton
import com.dallanex.dallanexPresence.common.extensions.positiveButton
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.databinding.DialogTwoBinding
import com.dallanex.dallanexPresence.databinding.EnterPinDialogBinding
import com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel
import com.dallanex.dallanexPresence.util.ContentViewDialog
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.logging.KSLogger
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProcessReaderFragment : Hilt_ProcessReaderFragment() {

    /**
     * A new adapter is assigned each time the floor dialog opens, so reading it before the first
     * dialog would throw.
     */
    private lateinit var itemAdapter: ItemAdapter
    private val readerProcessViewModel: ReaderProcessViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole view is a ComposeView; there is no XML layout.
        return getScreen()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        return requireContext().run {
            ComposeView(this).apply {
                setContent {
                    // The trailing lambda is the callback ReaderProcessUI invokes, and it is the
                    // only place here that opens the floor picker.
                    ReaderProcessUI(readerProcessViewModel) {
                        // Needs currentReaderModel to be set: a null model turns the safe call
                        // into null, and !! then throws.
                        if (readerProcessViewModel.currentReaderModel?.isSmartElevatorReader!!) {
                            showAlertDialog(
                                getString(R.string.label_choose_floors),
                                readerProcessViewModel.currentReaderModel!!,
                                readerProcessViewModel.currentReaderModel!!.elevatorFloorList
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering the view model on the view lifecycle, not the fragment's, ties its callbacks
        // to the view's creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(readerProcessViewModel)
        dataObservers()
    }

    private fun dataObservers()
    {
        // Event strings must match exactly; any other value is ignored.
        readerProcessViewModel.stringEventForPurposes.observe(viewLifecycleOwner, {
            when(it)
            {
                "showPinDialog"->{
                    displayInputPinDialog()
                }
                "showErrorDialog"->{
                    showAlertDialog(getString(R.string.label_error_reader_processing_not_in_correct_zone))
                }
            }
        })

        readerProcessViewModel.pdfLogs.observe(viewLifecycleOwner, {
            val context = requireActivity()
            // Needs both the emitted value and its fileUri to be non-null.
            shareLogsFileByMail(context,it!!.fileUri!!)
        })

        readerProcessViewModel.errorMessageLiveData.observe(viewLifecycleOwner, {
            requireActivity().runOnUiThread {
                requireActivity().showToast( it!!)
            }
        })
        // A null response or one carrying an error goes to the else branch; an error without a
        // description shows the generic message.
        readerProcessViewModel.refreshReaderLiveData.observe(viewLifecycleOwner, { response ->
            if (response != null && response.error == null) {
                // Because no reader model is passed, this takes the plain OK-dialog path with the
                // message as its title.
                showAlertDialog(response.successMessage)
            } else showAlertDialog(response?.error?.description ?: getString(R.string.error_occurred))
        })

        // Any value not listed, as well as "UserSettings", leaves the current screen in place.
        readerProcessViewModel.navigateLiveData.observe(viewLifecycleOwner, { value ->
            when (value) {
                "AllegionCMSStatus" -> {
                    findNavController().navigate(R.id.action_processReaderFragment_to_allegionCmsStatusFragment)
                }
                "RemoteUnlock" -> {
                    findNavController().navigate(R.id.action_processReaderFragment_to_remoteUnlockFragment)
                }
                "UserSettings" -> {
                    // no navigation for user settings
                }
                "Glimpse" -> {
                    findNavController().navigate(R.id.action_processReaderFragment_to_glimpseFragment)
                }
            }
        })
    }

    private fun displayInputPinDialog() {
        // A fresh binding is inflated on each call, so no earlier input carries over.
        val dialogBinding = EnterPinDialogBinding.inflate(LayoutInflater.from(requireContext()))

        requireActivity().alert {
            setView(dialogBinding.root)
            dialogBinding.title.text = getString(R.string.alert_heading_verification)
            // The placeholder is filled with the same string resource that the entered PIN is
            // later compared against.
            dialogBinding.description.text = String.format(
                requireActivity().getString(R.string.alert_message_enter_pin),
                requireActivity().getString(R.string.label_dummy_user_pin)
            )
            dialogBinding.imageInfo.setImageResource(android.R.drawable.ic_dialog_alert)

            positiveButton {
                val pin = requireActivity().getString(R.string.label_dummy_user_pin)
                // If editText is null, the left side becomes the text "null", so the match fails
                // and the verification-failed alert appears.
                if (pin == dialogBinding.enterpinedt.editText?.text.toString()) {
                    // The device is connected only when the view model reports no error reader
                    // model; otherwise that model's errorMessage is shown.
                    if (readerProcessViewModel.getErrorReaderModel()==null) {
                        readerProcessViewModel.connectToDevice()
                    } else {
                        showAlertDialog(readerProcessViewModel.getErrorReaderModel()!!.errorMessage)
                    }
                } else {
                    showAlertDialog(getString(R.string.alert_message_verification_failed))
                }
                // The tapped reader is cleared after every outcome of the positive button, and
                // also on the negative button.
                readerProcessViewModel.setTappedReaderModel(null)
                it.cancel()
            }
            negativeButton {
                readerProcessViewModel.setTappedReaderModel(null)
                it.cancel()
            }
        }
    }

    /**
     * Locks on the fragment instance, the same monitor that synchronized(this) uses in
     * onFloorPicked.
     */
    @Synchronized
    private fun selectTouchlessElevatorDestinationFloor(destinationFloor: KSElevatorFloor?) {
        if (destinationFloor != null) {
            // Only floorId is copied into the new floor object; every other field keeps its
            // default.
            val elevatorFloor = KSElevatorFloor()
            elevatorFloor.floorId = destinationFloor.floorId
            (requireActivity().application as BaseApplication).getDallanexManager()!!
                .fetchElevatorInteractor()
                .selectCurrentDestinationFloor(elevatorFloor)
        }
    }

    private fun showAlertDialog(
        message: String,
        bleReaderModel: KSBLEReaderModel? = null,
        listDestinationFloor: List<KSElevatorFloor>? = null
    ) {
        // There are two modes: with no reader model the message is shown in an OK dialog; with a
        // reader model the message is ignored and the floor picker opens.
        if (bleReaderModel == null) {
            requireActivity().alert {
                setTitle(message)
                positiveButton(getString(R.string.ok)) {
                    it.cancel()
                    it.dismiss()
                }
            }
        } else {
            val destinationFloors = ArrayList<KSElevatorFloor>()
            // listDestinationFloor must be non-null whenever bleReaderModel is given; it is copied
            // into the ArrayList type that showElevatorFloorDialog takes.
            destinationFloors.addAll(listDestinationFloor!!)
            showElevatorFloorDialog(destinationFloors, bleReaderModel)
        }
    }

    fun shareLogsFileByMail(context: Context, fileUri: Uri) {
        // The SENDTO intent with a mailto URI serves as the selector below, so the chooser lists
        // email apps while ACTION_SEND carries the attachment.
        var intent = Intent(Intent.ACTION_SENDTO)
        val data = Uri.parse("mailto:" + "")
        intent.data = data

        val emailIntent = Intent(Intent.ACTION_SEND)
        // Grants the receiving app read access to the file URI.
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        emailIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Log")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Logs")
        emailIntent.selector = intent
        intent = Intent.createChooser(emailIntent, "LogHelp")
        // NEW_TASK lets startActivity work when the context passed in is not an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // If starting the activity fails, for example because no app handles the intent, the stack
        // trace is printed and the user sees nothing.
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun showElevatorFloorDialog(
        destinationFloorList: ArrayList<KSElevatorFloor>,
        bleReaderModel: KSBLEReaderModel
    ) {
        val dialogBinding = DialogTwoBinding.inflate(LayoutInflater.from(requireContext()))
        // The dialog is captured by the item click listener, which passes it to onFloorPicked so
        // it can be closed after a pick.
        lateinit var dialog: Dialog
        // Both buttons only dismiss the dialog; a floor is chosen only by clicking a list item,
        // and outside touches cannot close it.
        dialog = ContentViewDialog.Builder(requireContext())
            .setView(dialogBinding.root)
            .setTitle(dialogBinding.title, "Select Elevator Floor")
            .setPositiveButton(
                dialogBinding.confirmButton, "Cancel"
            ) { dialog, _ -> dialog.dismiss() }
            .setNegativeButton(
                dialogBinding.cancelButton, "Submit"
            ) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
        itemAdapter = ItemAdapter()
        itemAdapter.setBleReaderModel(bleReaderModel)
        itemAdapter.setElevatorList(destinationFloorList)
        dialogBinding.recyclerView.adapter = itemAdapter
        dialogBinding.recyclerView.layoutManager =
            LinearLayoutManager(dialogBinding.recyclerView.context, LinearLayoutManager.VERTICAL, false)
        // Each click shows the floor id in a toast, then hands the floor and the dialog to
        // onFloorPicked.
        itemAdapter.setOnItemClickListener { elevatorModel: KSElevatorFloor, _: KSBLEReaderModel ->
            Toast.makeText(context, "" + elevatorModel.floorId, Toast.LENGTH_SHORT).show()
            onFloorPicked(elevatorModel, dialog)
        }
    }

    private fun onFloorPicked(destinationFloor: KSElevatorFloor?, dialog: Dialog) {
        // The error state is checked before and again after taking the lock, so a reader that
        // becomes an error reader between the two checks does not get a destination stored.
        if (readerProcessViewModel.getErrorReaderModel()==null) {
            synchronized(this) {
                if (readerProcessViewModel.getErrorReaderModel()==null) {
                    // The floor is stored on the reader model only for a smart elevator reader.
                    if (readerProcessViewModel.currentReaderModel!!.isSmartElevatorReader) {
                        readerProcessViewModel.currentReaderModel!!
                            .currentDestinationFloor = destinationFloor
                    }
                }
            }
            KSLogger.i(
                null,
                "onElevatorFloorSelected",
                "User Select Destination Floor - " + destinationFloor?.buttonLabel + " - " + destinationFloor?.floorId
            )
            // A null floor is passed through, and selectTouchlessElevatorDestinationFloor ignores
            // it.
            selectTouchlessElevatorDestinationFloor(destinationFloor)
        } else {
            showAlertDialog(readerProcessViewModel.getErrorReaderModel()!!.errorMessage)
        }
        // The dialog is dismissed in every case, including when an error alert was shown.
        dialog.dismiss()
    }
}
