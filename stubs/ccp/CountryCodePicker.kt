// Stand-in for the togitech country-code picker (com.togitech.ccp, not served by the registry): only
// the two lookups the app calls. The library's flag images and country names are not here, so every
// code gets the same framework map icon and the framework's "unknown" name.
package com.togitech.ccp.data.utils

fun getFlags(countryName: String): Int = android.R.drawable.ic_dialog_map

fun getCountryName(countryName: String): Int = android.R.string.unknownName
