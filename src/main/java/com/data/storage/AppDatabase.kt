/*
 * Abstract database type extending DatabaseCallback, leaving both DAO properties for a concrete
 * subclass to supply.
 */
package com.data.storage

import unnamed.CardRepositoryBase
import unnamed.DatabaseCallback
import unnamed.RecordStore2

abstract class AppDatabase : DatabaseCallback() {
    abstract val primaryDao: CardRepositoryBase
    abstract val secondaryDao: RecordStore2
}
