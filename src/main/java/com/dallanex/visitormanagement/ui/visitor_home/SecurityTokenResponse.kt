/*
 * Pairs a status flag with a security token string from a response.
 */
package com.dallanex.visitormanagement.ui.visitor_home

data class SecurityTokenResponse(var isStatus: Boolean,var  mSecurityToken: String)
