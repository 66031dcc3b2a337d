/*
 * Maps each enterprise kind to an integer code, starting at 1.
 */
package com.dallanex.dallanexPresence.util

enum class EnterpriseType(val enterpriseValue: Int) {
    Dallanex(1),
    IrvineCompany(2),
}
