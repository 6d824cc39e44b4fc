// Stand-in for Minecraft 1.20.1 / Forge 47; not the game's code.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/** The bytes of one packet, written then read in the same order. */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private byte[] in;
    private int readIndex;

    public void writeByte(int value) { out.write(value); }

    public int readByte() {
        if (in == null) in = out.toByteArray();
        return in[readIndex++] & 0xFF;
    }
}
