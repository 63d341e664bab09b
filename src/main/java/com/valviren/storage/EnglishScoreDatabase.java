package com.valviren.storage;

import androidx.room.RoomDatabase;

import com.valviren.storage.connect.ConnectDao;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Contains methods to retrieve the data access objects used in interacting with the database.
 */
public abstract class EnglishScoreDatabase extends RoomDatabase {
    public static final Companion companion;
    /**
     * Volatile so a write from one thread becomes visible to other threads without holding a lock.
     */
    public static volatile EnglishScoreDatabase INSTANCE;

    public abstract ConnectDao getConnectDao();

    static {
        companion = new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
}
