/*
 * Builds raw BLE reports with report and checks what map and mapWhileConnecting make of them,
 * including the two ways a report becomes an IOException.
 */
package co.allelix.solargaps.data.mapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import co.allelix.solargaps.data.entity.ble.WifiModel;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How the Wi-Fi networks and the join status that a blind reports over BLE are read. */
@RunWith(RobolectricTestRunner.class)
public class ByteArrayToWifiModelMapperTest {
    ByteArrayToWifiModelMapper mapper = new ByteArrayToWifiModelMapper(RuntimeEnvironment.getApplication());

    /**
     * Byte 0 is first, byte 1 is flags, then come the SSID bytes, so report(200, 0b1011, "Home")
     * is 6 bytes long. Casting 200 to byte stores -56, yet the test expects rssi 200 back.
     */
    static byte[] report(int first, int flags, String ssid) {
        byte[] name = ssid.getBytes();
        byte[] bytes = new byte[name.length + 2];
        bytes[0] = (byte) first;
        bytes[1] = (byte) flags;
        System.arraycopy(name, 0, bytes, 2, name.length);
        return bytes;
    }

    @Test
    public void aScannedNetworkHasItsNameSecurityAndConnectedFlag() throws Exception {
        WifiModel network = mapper.map(report(200, 0b1011, "Home"));
        assertEquals("Home", network.getSsid());
        assertEquals(ByteArrayToWifiModelMapper.Companion.getWPA2_PSK(), network.getType());
        assertEquals("Connected", network.getStatus());
        assertEquals(200, network.getRssi());
        assertEquals("", mapper.map(report(1, 0b0010, "Cafe")).getStatus());
    }

    @Test
    public void anErrorByteEndsTheScan() {
        try {
            // 0xFF with an empty name gives just two bytes. map must throw here, and fail() marks
            // the case where it returns instead.
            mapper.map(report(0xFF, 0, ""));
            fail();
        } catch (Exception e) {
            assertEquals(IOException.class, e.getClass());
            assertEquals("Error connecting to network", e.getMessage());
        }
    }

    @Test
    public void joinStatusesAndErrorCodesWhileConnecting() throws Exception {
        assertEquals("Obtained an IP address", mapper.mapWhileConnecting(report(1, 3 << 3, "Home")).getStatus());
        assertEquals("Obtained a token", mapper.mapWhileConnecting(report(1, 6 << 3, "Home")).getStatus());
        try {
            // -3 as flags makes byte 1 negative, and the test expects that value as the
            // exception's message.
            mapper.mapWhileConnecting(report(1, -3, "Home"));
            fail();
        } catch (Exception e) {
            assertEquals(IOException.class, e.getClass());
            assertEquals("-3", e.getMessage());
        }
    }
}
