package com.valviren.storage.connect

import androidx.room.RoomDatabase

/** The `connect` table's data access object over the database that builds it. */
class ConnectDaoImpl(private val database: RoomDatabase) : ConnectDao
