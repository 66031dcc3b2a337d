// Stand-in for the Allegion access SDK's device interface (see Models.kt).
package com.allegion.accesssdk.interfaces

interface IAlAccessDevice
