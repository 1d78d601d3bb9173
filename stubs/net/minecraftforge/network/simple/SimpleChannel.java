// Stand-in for Forge's network channel: keeps each message sent to the server instead of sending it.
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;

public class SimpleChannel {
    public final List<Object> sent = new ArrayList<>();

    public <MSG> void sendToServer(MSG message) {
        sent.add(message);
    }
}
