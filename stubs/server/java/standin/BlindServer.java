package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Stand-in for one blind on the local network: the socket.io server that a blind runs on port 5001. On
 * "control" {tilt, roll} it moves the blind (hands the values to the REST stand-in's state, where the
 * dashboard reads them) and acks "blind:success". Started by {@link RestServer} when a blind is registered,
 * on the address that it gave the blind.
 */
public class BlindServer {
    private final SocketIOServer server;

    public BlindServer(String address, int port, BiConsumer<Integer, Integer> move) {
        Configuration config = new Configuration();
        config.setHostname(address);
        config.setPort(port);
        // The last run's connections may still wait on this address (TIME_WAIT).
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addEventListener("control", Map.class, (client, data, ack) -> {
            move.accept(number(data.get("tilt")), number(data.get("roll")));
            ack.sendAckData("blind:success");
        });
    }

    private static Integer number(Object value) {
        return value == null ? null : ((Number) value).intValue();
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop();
    }
}
