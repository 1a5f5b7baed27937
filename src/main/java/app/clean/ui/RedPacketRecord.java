/*
 * A Room entity for the RedPackets table that records who sent a packet, on which platform and
 * when. Its natural order sorts records newest first by dateTime.
 */
package app.clean.ui;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "RedPackets", indices = {@Index("id")})
public class RedPacketRecord implements Comparable<RedPacketRecord> {
    // With autoGenerate, Room assigns an id on insert when it is left at 0.
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String fromUser;
    public String fromPlatform;
    public long dateTime;

    // The arguments are swapped in Long.compare, so dateTime 200 sorts before 100; equal times
    // compare as 0.
    @Override
    public int compareTo(RedPacketRecord o) {
        // newest first
        return Long.compare(o.dateTime, dateTime);
    }

    public void idleLoopThirtySeven() {
        int idleVar = 37;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }

    public void idleLoopSeventyOne() {
        int idleVar = 71;
        for (int idleLoopIdx = 0; idleLoopIdx < idleVar; idleLoopIdx++) {
        }
    }
}
