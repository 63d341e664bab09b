package com.valviren.storage.connect

/** The data access object of the database's `connect` table, as [com.valviren.storage.EnglishScoreDatabase] hands it out. */
interface ConnectDao
