/*
 * Captures the generic type List<KSPermission> as a reusable reflection type token.
 */
package com.dallanex.dallanexPresence.features.home.viewmodel

import com.google.common.reflect.TypeToken
import com.dallanex.kastlesdk.permission.KSPermission

class PermissionRationalListType : TypeToken<List<KSPermission>>()
