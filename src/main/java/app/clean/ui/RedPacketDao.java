/*
 * Declares the Room queries and writes for the RedPackets table, with RedPacketDao_Impl supplying
 * each body. Each lookup comes in two forms: a Flowable that emits again when the table changes,
 * and a blocking array read that runs once. Inserts replace on conflict, updates return how many
 * rows they changed, and deletes match rows by key.
 */
package app.clean.ui;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import io.reactivex.rxjava3.core.Flowable;

@Dao
public interface RedPacketDao {
    /**
     * Emits the whole table as a list on subscription and again after each write to the table.
     */
    @Query("SELECT * from RedPackets")
    Flowable<List<RedPacketRecord>> loadRedPackets();

    /**
     * Both conditions must hold, so a row whose fromUser or fromPlatform is NULL never matches.
     */
    @Query("SELECT * FROM RedPackets WHERE fromUser =:fromUser AND fromPlatform=:fromPlatform")
    Flowable<List<RedPacketRecord>> loadRedPacketsBy(int fromUser, int fromPlatform);

    @Query("SELECT * FROM RedPackets WHERE fromUser == :fromUser")
    Flowable<List<RedPacketRecord>> loadRedPacketsByFromUser(String fromUser);

    /**
     * count() with no argument counts every row, so this returns one row even for an empty table,
     * with the value 0.
     */
    @Query("SELECT count() FROM RedPackets")
    Flowable<Integer> getRedPacketCount();

    /**
     * Blocking version: runs once on the calling thread and returns a snapshot array, empty when
     * no rows exist.
     */
    @Query("SELECT * FROM RedPackets")
    RedPacketRecord[] loadAllRedPackets();

    @Query("SELECT * FROM RedPackets WHERE fromUser =:fromUser AND fromPlatform=:fromPlatform")
    RedPacketRecord[] loadAllRedPacketsBy(int fromUser, int fromPlatform);

    @Query("SELECT * FROM RedPackets WHERE fromUser == :fromUser")
    RedPacketRecord[] loadAllRedPacketsByFromUser(String fromUser);

    @Query("DELETE FROM RedPackets")
    void deleteAll();

    /**
     * REPLACE removes a stored row that conflicts on a key before inserting, so inserting a record
     * with the same key overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRedPacket(RedPacketRecord redPacketRecord);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertRedPackets(RedPacketRecord... redPacketRecord);

    /**
     * Returns the number of rows changed; 0 means no stored row had the record's key.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateRedPacket(RedPacketRecord redPacketRecord);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    int updateRedPackets(RedPacketRecord... redPacketRecord);

    /**
     * Matches the stored row by key only; the argument's other field values play no part.
     */
    @Delete
    void deleteRedPacket(RedPacketRecord redPacketRecord);

    @Delete
    void deleteRedPackets(RedPacketRecord... records);

}
