package com.dallanex.dallanexPresence.util

/**
 * Two token states, Invalid and Valid.
 */
enum class TokenStatus {
    Invalid, Valid
}
