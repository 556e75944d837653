package com.rallafen.data.storage

import unnamed.DatabaseCallback
import unnamed.ItemStore

/**
 * The route server's routes cached on the device; its only table is routes.
 */
abstract class BusRouteDatabase : DatabaseCallback() {
    abstract fun routeDao(): ItemStore

    override fun clearAllTables() {
        routeDao().clear()
    }
}
