package com.dallanex.nfcsdk.models

/** Session keys TlvHelper.appleSharedSecret derives: kenc encrypts the payload, krMac signs it. */
class KencKmac(var kenc: ByteArray?, var krMac: ByteArray?)
