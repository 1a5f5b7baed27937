/*
 * The application subclass. The database is built lazily on first request, under double-checked
 * locking, and the same instance is reused afterwards.
 */
package app.clean.ui;

import androidx.room.Room;

/** Holds the app's Room database and the count of permission prompts shown. */
public class MainApplication extends BaseApplication {
    public int mPermissionApplyCount;
    /**
     * volatile makes the double-checked locking sound: another thread sees either null or a fully
     * built database.
     */
    private volatile AppDatabase appDatabase;

    public AppDatabase getAppDatabase() {
        if (appDatabase == null) {
            synchronized (this) {
                // The second check stops two threads that both saw null from building two
                // databases.
                if (appDatabase == null) {
                    // The screens read the file totals on the main thread; records are written off it.
                    appDatabase = Room.databaseBuilder(this, AppDatabase.class, "clean.db")
                            .allowMainThreadQueries().build();
                }
            }
        }
        return appDatabase;
    }
}
