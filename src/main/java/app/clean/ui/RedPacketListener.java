/*
 * Single callback for being told about a newly recorded red packet.
 */
package app.clean.ui;

public interface RedPacketListener {
    void receiveNewRedPacket();
}
