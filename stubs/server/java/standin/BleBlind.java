package standin;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import co.allelix.solargaps.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for a blind over Bluetooth LE, which can't be had here: a peripheral on Robolectric's Bluetooth
 * shadows, which the app reaches through RxAndroidBle as it would on a phone. It advertises the service of
 * the setting current_uuid and, once connected, serves its serial number (0x2A25), select (0x50) and
 * deselect (0x51) written to 88240101-..., the Wi-Fi scan (0xFF written to 88240401-... notifies the count
 * of networks there, 0xFE then one notification per network on 88240402-...: id, security type, SSID) and
 * joining (the SSID written to 88240402-..., the password to 88240403-...: status notifications on
 * 88240402-... step up to 6, joined, or give -1, refused by the access point, for a wrong password).
 * Notifications go out from a radio thread of its own, once the app listens for them.
 *
 * Settings (system properties): standin.bleBlinds (SG-3001,SG-3002: the serial numbers of the blinds in
 * range), standin.wifi (Home:sunshine1,Cafe:: the networks that the blinds see, each with its password,
 * none for an open one).
 */
public class BleBlind extends BluetoothGattCallback implements ShadowBluetoothDevice.BluetoothGattConnectionInterceptor {
    static final UUID DEVICE_INFORMATION = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID SERIAL_NUMBER = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    static final UUID SELECT = UUID.fromString("88240101-13ac-441d-b4df-d9492cc9fb10");
    static final UUID SCAN = UUID.fromString("88240401-13ac-441d-b4df-d9492cc9fb10");
    static final UUID NETWORK = UUID.fromString("88240402-13ac-441d-b4df-d9492cc9fb10");
    static final UUID PASSWORD = UUID.fromString("88240403-13ac-441d-b4df-d9492cc9fb10");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final ScheduledExecutorService radio = Executors.newSingleThreadScheduledExecutor(run -> {
        Thread thread = new Thread(run, "ble-blind-radio");
        thread.setDaemon(true);
        return thread;
    });

    public final String serialNumber;
    final BluetoothDevice device;
    private final UUID service;
    private final Map<String, String> networks;
    /** Set by select (0x50), cleared by deselect (0x51); the network that the blind joined. */
    public volatile boolean selected;
    public volatile int selections;
    public volatile String joined;
    private String ssid = "";
    private BluetoothGattCallback app;
    private BluetoothGatt gatt;
    private final Map<UUID, BluetoothGattCharacteristic> characteristics = new ConcurrentHashMap<>();
    private final Set<UUID> listened = ConcurrentHashMap.newKeySet();
    private final Map<UUID, List<byte[]>> waiting = new ConcurrentHashMap<>();
    private long sent;

    BleBlind(String serialNumber, BluetoothDevice device, UUID service, Map<String, String> networks) {
        this.serialNumber = serialNumber;
        this.device = device;
        this.service = service;
        this.networks = networks;
    }

    /** The blinds of standin.bleBlinds, in range of the phone from now on. */
    public static List<BleBlind> place(Context context) {
        UUID service = UUID.fromString(context.getString(R.string.current_uuid));
        Map<String, String> networks = new LinkedHashMap<>();
        for (String network : System.getProperty("standin.wifi", "Home:sunshine1,Cafe:").split(",")) {
            String[] ssidAndPassword = network.split(":", 2);
            networks.put(ssidAndPassword[0], ssidAndPassword.length > 1 ? ssidAndPassword[1] : "");
        }
        List<BleBlind> blinds = new ArrayList<>();
        for (String serial : System.getProperty("standin.bleBlinds", "SG-3001,SG-3002").split(",")) {
            BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(String.format("5A:0B:00:00:00:%02X", blinds.size() + 1));
            BleBlind blind = new BleBlind(serial, device, service, networks);
            shadowOf(device).setGattConnectionInterceptor(blind);
            blinds.add(blind);
        }
        return blinds;
    }

    /** Its advertisement, as the phone's scanner sees it while Bluetooth is on: flags and the service UUID. */
    void advertise(BluetoothLeScanner scanner) {
        ByteBuffer bytes = ByteBuffer.allocate(21).order(ByteOrder.LITTLE_ENDIAN);
        bytes.put(new byte[]{2, 0x01, 0x06, 17, 0x07});
        bytes.putLong(service.getLeastSignificantBits()).putLong(service.getMostSignificantBits());
        shadowOf(scanner).addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(bytes.array()), -50, 0));
    }

    /** The app connects: the blind answers with its services and takes over the app's callback. */
    @Override
    public void onNewGattConnection(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        this.gatt = gatt;
        app = shadow.getGattCallback();
        shadow.setGattCallback(this);
        BluetoothGattService information = new BluetoothGattService(DEVICE_INFORMATION, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        information.addCharacteristic(characteristic(SERIAL_NUMBER, BluetoothGattCharacteristic.PROPERTY_READ));
        characteristics.get(SERIAL_NUMBER).setValue(serialNumber.getBytes(UTF_8));
        BluetoothGattService blind = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        blind.addCharacteristic(characteristic(SELECT, BluetoothGattCharacteristic.PROPERTY_WRITE));
        blind.addCharacteristic(characteristic(PASSWORD, BluetoothGattCharacteristic.PROPERTY_WRITE));
        for (UUID notifying : new UUID[]{SCAN, NETWORK}) {
            BluetoothGattCharacteristic characteristic = characteristic(notifying, BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY);
            characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
            blind.addCharacteristic(characteristic);
            shadow.allowCharacteristicNotification(characteristic);
        }
        shadow.addDiscoverableService(information);
        shadow.addDiscoverableService(blind);
        radio.schedule(() -> shadow.notifyConnection(device.getAddress()), 50, TimeUnit.MILLISECONDS);
    }

    private BluetoothGattCharacteristic characteristic(UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristics.put(uuid, characteristic);
        return characteristic;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        app.onConnectionStateChange(gatt, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        app.onServicesDiscovered(gatt, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        app.onCharacteristicRead(gatt, characteristic, status);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        byte[] value = characteristic.getValue();
        app.onCharacteristicWrite(gatt, characteristic, status);
        written(characteristic.getUuid(), value);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        app.onDescriptorWrite(gatt, descriptor, status);
        UUID characteristic = descriptor.getCharacteristic().getUuid();
        if (descriptor.getValue()[0] == 0) {
            listened.remove(characteristic);
        } else {
            listened.add(characteristic);
            send(characteristic);
        }
    }

    private synchronized void written(UUID uuid, byte[] value) {
        if (uuid.equals(SELECT)) {
            selected = value[0] == 0x50;
            if (selected) selections++;
        } else if (uuid.equals(SCAN) && value[0] == (byte) 0xFF) {
            notify(SCAN, new byte[]{(byte) networks.size()});
        } else if (uuid.equals(SCAN) && value[0] == (byte) 0xFE) {
            int id = 0;
            for (Map.Entry<String, String> network : networks.entrySet()) {
                notify(NETWORK, message(id++, network.getValue().isEmpty() ? 0 : 3, network.getKey()));
            }
        } else if (uuid.equals(NETWORK)) {
            ssid = new String(value, UTF_8);
        } else if (uuid.equals(PASSWORD)) {
            String password = networks.get(ssid);
            if (password == null || !password.isEmpty() && !password.equals(new String(value, UTF_8))) {
                notify(NETWORK, message(0, -1, ssid));
                return;
            }
            // Joined the access point (1), got an address (3), found the server (4), bound to it (5), got its token (6).
            for (int step : new int[]{1, 3, 4, 5, 6}) notify(NETWORK, message(0, step << 3 | (password.isEmpty() ? 0 : 3), ssid));
            joined = ssid;
        }
    }

    private static byte[] message(int id, int status, String ssid) {
        byte[] name = ssid.getBytes(UTF_8);
        byte[] message = new byte[name.length + 2];
        message[0] = (byte) id;
        message[1] = (byte) status;
        System.arraycopy(name, 0, message, 2, name.length);
        return message;
    }

    private void notify(UUID uuid, byte[] value) {
        waiting.computeIfAbsent(uuid, key -> new ArrayList<>()).add(value);
        if (listened.contains(uuid)) send(uuid);
    }

    /** Sends what waits on the characteristic, in order, a little later than the write or the listening that made it. */
    private synchronized void send(UUID uuid) {
        List<byte[]> values = waiting.remove(uuid);
        if (values == null) return;
        BluetoothGattCharacteristic characteristic = characteristics.get(uuid);
        for (byte[] value : values) {
            sent = Math.max(sent, System.currentTimeMillis() + 200) + 50;
            radio.schedule(() -> {
                synchronized (characteristic) {
                    characteristic.setValue(value);
                    app.onCharacteristicChanged(gatt, characteristic);
                }
            }, sent - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }
    }
}
