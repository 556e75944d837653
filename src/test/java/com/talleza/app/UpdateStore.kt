package com.talleza.app

import android.content.Context
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The app store under Robolectric (named in robolectric.properties): every app update manager is
 * the app-update library's own FakeAppUpdateManager, offering the version a test sets.
 */
@Implements(AppUpdateManagerFactory::class)
class UpdateStore {
    companion object {
        /** The version code offered to the managers made from now on (null: no update). */
        var offeredVersion: Int? = null

        /** The manager made last, through which a test plays the user and the store. */
        lateinit var manager: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager =
            FakeAppUpdateManager(context).apply { offeredVersion?.let { setUpdateAvailable(it) } }.also { manager = it }
    }
}
