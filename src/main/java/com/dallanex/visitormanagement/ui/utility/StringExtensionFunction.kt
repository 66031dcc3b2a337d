/*
 * URL-encodes and decodes strings. One pair hides %, ^, & and / behind placeholders before
 * encoding, and restores them after decoding. The other helpers turn price strings into plain
 * numbers.
 */
package com.dallanex.visitormanagement.ui.utility

import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Locale

fun String.encodeString(): String {
    return URLEncoder.encode(this, "UTF-8")
}

fun String.decodeString(): String {
    return URLDecoder.decode(this, "UTF-8")
}

fun String.encodeStringWithEscapesReplace(): String {
    return URLEncoder.encode(this.replace("%","<<PERCENT>>").replace("^","<<SUPER>>").replace("&","<<AMPERCENT>>").replace("/","<<SLASH>>"), "UTF-8")
}

fun String.decodeStringWithEscapesReplace(): String {
    return URLDecoder.decode(this, "UTF-8").replace("<<PERCENT>>","%").replace( "<<SUPER>>","^").replace("<<AMPERCENT>>","&").replace("<<SLASH>>","/")
}

fun String.toAfterPayTotalAmount(): String{
    var value = "" + this.replace("$", "").replace(",", "").replace(" ", "").replace("-","")

    value = String.format(Locale.US, "%.2f", value?.toDouble()?.div(4))

    return "$" + value.toDouble();
}

fun String.toPriceStringInDouble(): String {
    return this.replace("$", "").replace(",", "").replace(" ", "").replace("-","");
}
