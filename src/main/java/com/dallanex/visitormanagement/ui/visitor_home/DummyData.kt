/*
 * Keeps sample visitor entries in memory for the whole process, and getListData hands out the same
 * mutable list that addDataInList appends to.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import java.util.ArrayList

object DummyData {
    private val arrayList = ArrayList<DummyPojo>()
    private val arrayMultiList = ArrayList<DummyPojo>()

    fun addDataInList(dummyPojo: DummyPojo) {
        arrayList.add(dummyPojo)
    }

    fun getListData(): ArrayList<DummyPojo> {
        return arrayList
    }

    val multiListData: ArrayList<DummyPojo>
        get() = arrayMultiList

    /**
     * Builds a new two-entry list on every read.
     */
    val optionMenu: ArrayList<String> get() {
        val statList = arrayListOf<String>()
        statList.add("Edit")
        statList.add("Delete")
        return statList
    }
}
