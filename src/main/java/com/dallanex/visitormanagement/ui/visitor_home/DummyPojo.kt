/*
 * One visitor's contact details, with an expand flag that defaults to false.
 */
package com.dallanex.visitormanagement.ui.visitor_home

data class DummyPojo(
    var firstName: String,
    var lastName: String,
    var mobileNumber: String,
    var email: String,
    var expand: Boolean = false

)
