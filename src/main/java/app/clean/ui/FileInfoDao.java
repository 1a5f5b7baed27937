/*
 * Declares Room queries on the FileInfo table, whose rows carry clean_type, path, size and
 * update_data_time. It offers bulk insert, update and delete, lookups sorted by size, size totals
 * for one or several types, and pruning of stale rows. For example, deleteOldData(2, 500) removes
 * type-2 rows whose time is not 500, such as 400.
 */
package app.clean.ui;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Insert and update use REPLACE, so a row whose key clashes replaces the old one instead of
 * failing. The range form of getDataSize uses BETWEEN, which includes both ends, so (1, 3) sums
 * types 1, 2 and 3.
 */
@Dao
public interface FileInfoDao {
    /**
     * 需要插入所有的数据到数据库中
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFileInfo(List<FileInfo> data);

    /**
     * 更新数据
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateFileInfo(List<FileInfo> data);

    /**
     * 删除数据
     */
    @Delete()
    void deleteData(List<FileInfo> data);

    /**
     * 获取所有的记录
     */
    @Query("SELECT * FROM FileInfo")
    List<FileInfo> getAllData();

    /**
     * 根据扫描项获取所有的记录
     */
    @Query("SELECT * FROM FileInfo WHERE clean_type == :cleanType ORDER BY size DESC")
    List<FileInfo> getDataByCleanType(int cleanType);

    /**
     * 根据文件路径获取所有数据
     */
    @Query("SELECT * FROM FileInfo WHERE path == :path ORDER BY size DESC")
    List<FileInfo> getDataByCleanPath(String path);

    /**
     * Returns rows matching any of five types, in no set order; repeating a value narrows the set,
     * so (1, 1, 1, 1, 1) returns only type 1.
     */
    @Query("SELECT * FROM FileInfo WHERE clean_type == :t1 OR clean_type == :t2 OR clean_type == :t3 OR clean_type == :t4 OR clean_type == :t5")
    List<FileInfo> getDataByCleanTypes(int t1, int t2, int t3, int t4,
                                         int t5);

    /**
     * 获取选项的总文件大小
     */
    @Query("SELECT sum(size) FROM FileInfo WHERE clean_type == :cleanType1")
    long getDataSize(int cleanType1);

    /**
     * 获取选项的总文件大小
     */
    @Query("SELECT sum(size) FROM FileInfo WHERE clean_type BETWEEN :startType AND :endType")
    long getDataSize(int startType, int endType);

    /**
     * 根据聚类获取文件大小
     */
    @Query("SELECT sum(size) FROM FileInfo WHERE clean_type == :cleanType1 OR clean_type == :cleanType2 OR clean_type == :cleanType3 OR clean_type == :cleanType4")
    long getDataSize(int cleanType1, int cleanType2, int cleanType3, int cleanType4);

    /**
     * Five-type total; a row is counted once even if its type is passed twice.
     */
    @Query("SELECT sum(size) FROM FileInfo WHERE clean_type == :cleanType1 OR clean_type == :cleanType2 OR clean_type == :cleanType3 OR clean_type == :cleanType4 OR clean_type == :cleanType5")
    long getDataSize(int cleanType1, int cleanType2, int cleanType3, int cleanType4,
                                       int cleanType5);

    /**
     * 删除旧的数据，只留下最近扫描到的数据
     */
    @Query("DELETE FROM FILEINFO WHERE clean_type == :cleanType AND update_data_time != :updateDataTime")
    void deleteOldData(int cleanType, long updateDataTime);


}
