/*
 * A Room entity: each row is one file, keyed by an id Room assigns on insert. Two columns are
 * renamed, to clean_type and update_data_time; the other fields keep their own names as column
 * names.
 */
package app.clean.ui;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** One scanned file kept in the FileInfo table, tagged with the clean type that found it. */
@Entity(tableName = "FileInfo")
public class FileInfo {
    /**
     * Left at 0 before insert so Room generates the key; each inserted object becomes a new row,
     * even for the same path.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String name;
    private String path;
    private long size;
    private long lastModified;
    private int fileType;
    /**
     * Renaming this column or any field changes the table's schema, which an existing database
     * then needs a migration for.
     */
    @ColumnInfo(name = "clean_type")
    private int cleanType;
    @ColumnInfo(name = "update_data_time")
    private long updateDataTime;

    /**
     * Room reads and writes the private fields through these getters and setters, so each column
     * needs both.
     */
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public long getLastModified() { return lastModified; }
    public void setLastModified(long lastModified) { this.lastModified = lastModified; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public int getCleanType() { return cleanType; }
    public void setCleanType(int cleanType) { this.cleanType = cleanType; }
    public long getUpdateDataTime() { return updateDataTime; }
    public void setUpdateDataTime(long updateDataTime) { this.updateDataTime = updateDataTime; }
}
