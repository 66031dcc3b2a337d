/*
 * Shows elevator floors in a RecyclerView, one row per KSElevatorFloor, and marks the floor whose
 * floorId matches the reader's currentDestinationFloor. The caller sets the floor list, the reader
 * model and a click listener, and each row click passes its floor and the current reader model to
 * that listener.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.databinding.ListItemElevatorFloorBinding
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor

class ItemAdapter() : RecyclerView.Adapter<ItemAdapter.ViewHolder>() {
    /**
     * getItemCount and onBindViewHolder read this with !!, so setElevatorList must be called
     * before the adapter is used.
     */
    private var elevatorFloorList: ArrayList<KSElevatorFloor>? = null
    private var bleReaderModel: KSBLEReaderModel? = null

    private var onItemClickListener: ((KSElevatorFloor, KSBLEReaderModel) -> Unit)? = null

    inner class ViewHolder(
        val binding: ListItemElevatorFloorBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    fun setBleReaderModel(model: KSBLEReaderModel) {
        bleReaderModel = model
    }

    fun setElevatorList(list: ArrayList<KSElevatorFloor>) {
        elevatorFloorList = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ListItemElevatorFloorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder) {
        val destinationFloor = bleReaderModel?.currentDestinationFloor
        val floor = elevatorFloorList!![position]


        // Example: if the destination floorId equals this floor's floorId, a label "3" gets the
        // destination suffix string appended; otherwise only buttonLabel is shown.
        if (destinationFloor != null && destinationFloor.floorId == floor.floorId) {
            val floorLabel =
                floor.buttonLabel + binding.root.context.getString(R.string.label_destination_floor)


            binding.elevatorFloorNumber.text = floorLabel
        } else {
            binding.elevatorFloorNumber.text = floor.buttonLabel
        }


        // The listener field is read at click time, so a listener set after binding still gets
        // clicks; bleReaderModel must be set by then.
        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(floor, bleReaderModel!!)
        }
    }

    override fun getItemCount(): Int {
        return elevatorFloorList!!.size
    }

    fun setOnItemClickListener(listener: (KSElevatorFloor, KSBLEReaderModel) -> Unit) {
        onItemClickListener = listener
    }
}
