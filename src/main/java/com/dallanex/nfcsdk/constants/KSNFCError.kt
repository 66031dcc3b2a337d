package com.dallanex.nfcsdk.constants

/**
 * Codes run from 200 to 209 without gaps, so new codes should take the next unused number.
 */
object KSNFCError {
    // user is not found
    const val NFC_ERROR_INVALID_USER = 200

    // command is not found
    const val NFC_ERROR_COMMAND_NOT_FOUND = 201

    // reader identifier not found
    const val NFC_ERROR_READER_IDENTIFIER_NOT_FOUND = 202

    // public key not found
    const val NFC_ERROR_PUBLIC_KEY_NOT_FOUND = 203

    // signature invalid
    const val NFC_ERROR_SIGNATURE_INVALID = 204

    // block is invalid
    const val NFC_ERROR_INVALID_BLOCK = 205

    // wrapper for exceptions
    const val NFC_ERROR_EXCEPTION = 206

    const val NFC_ERROR_READER_EPHEMERAL_KEY_NOT_FOUND = 207

    const val NFC_ERROR_READER_TRANSACTION_IDENTIFIER_KEY_NOT_FOUND = 208

    const val NFC_ERROR_USER_NOT_SUBSCRIBED = 209
}
