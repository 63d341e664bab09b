/*
 * Provides the Room implementation of EnglishScoreDatabase with a single `connect` table.
 * createOpenHelper builds a RoomOpenHelper delegate that creates, drops and validates that table
 * against the expected schema; its onOpen stores the database and starts invalidation tracking.
 * The factory from the DatabaseConfiguration then wraps this in an open helper.
 * createInvalidationTracker watches `connect` for changes, clearAllTables empties it inside one
 * transaction, and getConnectDao lazily builds a single ConnectDaoImpl that is shared by all
 * callers.
 */
package com.valviren.storage;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.valviren.storage.connect.ConnectDao;
import com.valviren.storage.connect.ConnectDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of the EnglishScoreDatabase.
 */
public final class EnglishScoreDatabase_Impl extends EnglishScoreDatabase {
    /**
     * Volatile so that the unlocked first read in getConnectDao sees a fully published DAO written
     * by another thread; it stays null until the first call.
     */
    public volatile ConnectDao _connectDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The delegate is given schema version 3; the first string after it matches the value that
        // createAllTables writes into room_master_table, and Room compares the stored value with
        // it on open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column types, NOT NULL flags and the primary key here must match the TableInfo
                // built in onValidateSchema, or validation fails; `code` is the key, so there is
                // at most one row per code.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `connect` (`code` TEXT NOT NULL, `employer_name` TEXT NOT NULL, `status` TEXT NOT NULL, `timeStamp` INTEGER NOT NULL, PRIMARY KEY(`code`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity string passed to RoomOpenHelper, replacing any earlier
                // row that has this id.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21457315a5ef4524e6559cdaa161b020')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops only `connect`; room_master_table is left in place.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `connect`");
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase supportSQLiteDatabase) {
                // Keeps the opened database in the RoomDatabase field before starting invalidation
                // tracking on it.
                mDatabase = supportSQLiteDatabase;
                internalInitInvalidationTracker(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    final SupportSQLiteDatabase supportSQLiteDatabase) {
                final HashMap<String, TableInfo.Column> _columnsConnect = new HashMap<String, TableInfo.Column>(4);
                // The arguments are name, type, not-null, primary-key position and default; only
                // `code` has position 1, while the other columns have 0.
                _columnsConnect.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnect.put("employer_name", new TableInfo.Column("employer_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnect.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsConnect.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysConnect = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesConnect = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoConnect = new TableInfo("connect", _columnsConnect, _foreignKeysConnect, _indicesConnect);
                // Reads the columns, foreign keys and indices actually present in the on-disk
                // `connect` table.
                final TableInfo _existingConnect = TableInfo.read(supportSQLiteDatabase, "connect");
                // Any difference yields a failed result whose message lists both the expected and
                // the found table info.
                if (!_infoConnect.equals(_existingConnect)) {
                    return new RoomOpenHelper.ValidationResult(false, "connect(com.valviren.storage.connect.ConnectEntity).\n"
                            + " Expected:\n" + _infoConnect + "\n"
                            + " Found:\n" + _existingConnect);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "21457315a5ef4524e6559cdaa161b020", "c166f160de0651c80155d1a55352aea7");
        // Uses the configured database name and routes lifecycle callbacks to the RoomOpenHelper
        // built above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // There are no shadow tables or views, so `connect` is the only table whose changes notify
        // observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "connect");
    }

    @Override
    public void clearAllTables() {
        // Clearing does blocking database work, so a call from the main thread fails this
        // assertion.
        assertNotMainThread();
        final SupportSQLiteDatabase database = getOpenHelper().getWritableDatabase();
        try {
            // Because endTransaction sits in finally, the DELETE is committed only if
            // setTransactionSuccessful was reached; otherwise it is rolled back.
            beginTransaction();
            database.execSQL("DELETE FROM `connect`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ConnectDao getConnectDao() {
        // Uses double-checked locking: once the field is set, the fast path skips the lock, and
        // the second null check under the lock stops two threads from each building a
        // ConnectDaoImpl.
        if (_connectDao != null) {
            return _connectDao;
        } else {
            synchronized (this) {
                if (_connectDao == null) {
                    _connectDao = new ConnectDaoImpl(this);
                }
                return _connectDao;
            }
        }
    }

}
