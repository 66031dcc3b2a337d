// Stand-in for a BLE door reader (the device), for runs and tests under Robolectric: it takes its reader, site key and
// the registered PKOC keys from the server replacement (Sdk/api/ReaderCredentials/<id>), advertises through Robolectric's
// shadow LE scanner and answers the GATT exchange of a shadow BluetoothGatt: challenge (nonce, source GUID), then the
// verdict (TLV 1: 1 unlocked) after checking the phone's masked public key, signature and door payload.
package com.dallanex.kastlesdk.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.dallanex.kastlesdk.ble.KSBLEServiceEngine;
import com.dallanex.kastlesdk.ble.dallanex.model.KSGattTLVStructureData;
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsHelper;
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.bouncycastle.jce.ECNamedCurveTable;
import org.bouncycastle.jce.spec.ECNamedCurveParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;

import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public final class KSReaderDeviceStandIn {
    private final int readerId;
    private final String address;
    private final int rssi;
    private byte[] nonce;
    public volatile int unlocks;
    /** The destination floor an elevator reader was given (TLV 15), if any. */
    public volatile Integer floorWritten;

    public KSReaderDeviceStandIn(int readerId, String address, int rssi) {
        this.readerId = readerId;
        this.address = address;
        this.rssi = rssi;
    }

    private static Object shadow(Object o) throws Exception {
        return Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, o);
    }

    /** Starts advertising; a scan started afterwards finds the reader. */
    public void powerOn(Context context) throws Exception {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        Class<?> interceptor = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        Object proxy = Proxy.newProxyInstance(interceptor.getClassLoader(), new Class<?>[]{interceptor}, (p, m, args) -> {
            if (m.getName().equals("onNewGattConnection")) {
                onConnection((BluetoothGatt) args[0]);
            }
            return null;
        });
        Object shadowDevice = shadow(device);
        shadowDevice.getClass().getMethod("setGattConnectionInterceptor", interceptor).invoke(shadowDevice, proxy);
        byte[] record = ByteBuffer.allocate(9).put((byte) 8).put((byte) 0xFF)
                .put((byte) (KSBLEServiceEngine.MANUFACTURER_ID & 0xff)).put((byte) (KSBLEServiceEngine.MANUFACTURER_ID >> 8))
                .putInt(readerId).put((byte) 0).array();
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(record), rssi, System.nanoTime());
        Object shadowScanner = shadow(adapter.getBluetoothLeScanner());
        shadowScanner.getClass().getMethod("addScanResult", ScanResult.class).invoke(shadowScanner, result);
    }

    private JsonObject provisioning() throws Exception {
        URL url = new URL(KSNetworkConfig.SERVER_ROOT + "Sdk/api/ReaderCredentials/" + readerId);
        try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("Data");
        }
    }

    private void onConnection(BluetoothGatt gatt) throws Exception {
        JsonObject data = provisioning();
        BluetoothGattService service = new BluetoothGattService(KSBLEServiceEngine.PKOC_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(KSBLEServiceEngine.PKOC_CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        nonce = KSPKOCCredentialsHelper.createRandomNumberBytes(16);
        byte[] source = KSPKOCCredentialsHelper.getBytesFromGUID(UUID.fromString(data.getAsJsonObject("Reader").get("SourceGuid").getAsString()));
        characteristic.setValue(com.dallanex.kastlesdk.ble.dallanex.gatt.KSReaderManufactureDataHelper.concatTwoByteArray(KSPKOCCredentialsHelper.getTLVStructuredDataBytes(2, nonce),
                KSPKOCCredentialsHelper.getTLVStructuredDataBytes(5, source)));
        Object shadowGatt = shadow(gatt);
        shadowGatt.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadowGatt, service);
        BluetoothGattCallback phone = (BluetoothGattCallback) shadowGatt.getClass().getMethod("getGattCallback").invoke(shadowGatt);
        shadowGatt.getClass().getMethod("setGattCallback", BluetoothGattCallback.class).invoke(shadowGatt, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int state) {
                phone.onConnectionStateChange(g, status, state);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
                phone.onCharacteristicRead(g, c, value, status);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                boolean unlocked = verify(c.getValue(), data);
                unlocks += unlocked ? 1 : 0;
                c.setValue(KSPKOCCredentialsHelper.getTLVStructuredDataBytes(1, new byte[]{(byte) (unlocked ? 1 : 0)}));
                phone.onCharacteristicWrite(g, c, status);
            }
        });
        shadowGatt.getClass().getMethod("notifyConnection", String.class).invoke(shadowGatt, address);
    }

    /** The unmasked key must be a registered one whose signature over the nonce holds, and the payload name this reader's maker. */
    private boolean verify(byte[] reply, JsonObject data) {
        byte[] masked = null;
        byte[] signature = null;
        String manufacturer = null;
        for (KSGattTLVStructureData item : KSPKOCCredentialsHelper.parseTLVStructuredGattDataBytesArray(reply)) {
            if (item.getGattType() == 6 && masked == null) masked = item.getGattValue();
            if (item.getGattType() == 3 && signature == null) signature = item.getGattValue();
            if (item.getGattType() == 15) floorWritten = (int) ByteBuffer.wrap(item.getGattValue()).getShort();
            if (item.getGattType() == 7) manufacturer = com.dallanex.kastlesdk.ble.dallanex.util.KSReaderScanHelper.bytesToHexString(item.getGattValue());
        }
        if (masked == null || signature == null || !data.getAsJsonObject("Reader").get("ManufacturerNumber").getAsString().equalsIgnoreCase(manufacturer)) {
            return false;
        }
        byte[] siteKey = KSPKOCCredentialsHelper.getBytesFromGUID(UUID.fromString(data.get("SiteKey").getAsString()));
        byte[] mask = KSPKOCCredentialsHelper.getNonceAndObfuscatedGuidHashedBytes(
                KSPKOCCredentialsHelper.getSHA256HashBytes(KSPKOCCredentialsHelper.getNonceAndObfuscatedGuidBytes(nonce, siteKey)));
        byte[] key = new byte[masked.length];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) (masked[i] ^ mask[i % mask.length]);
        }
        Set<String> registered = new HashSet<>();
        data.getAsJsonArray("Keys").forEach(k -> registered.add(k.getAsString().toLowerCase()));
        if (!registered.contains(com.dallanex.kastlesdk.ble.dallanex.util.KSReaderScanHelper.bytesToHexString(key).toLowerCase())) {
            return false;
        }
        try {
            ECNamedCurveParameterSpec curve = ECNamedCurveTable.getParameterSpec("secp256r1");
            PublicKey publicKey = KeyFactory.getInstance("EC", "BC").generatePublic(new ECPublicKeySpec(curve.getCurve().decodePoint(key), curve));
            Signature verifier = Signature.getInstance("SHA256withPLAIN-ECDSA", "BC");
            verifier.initVerify(publicKey);
            verifier.update(nonce);
            return verifier.verify(signature);
        } catch (Exception e) {
            return false;
        }
    }
}
