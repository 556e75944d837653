/*
 * Hosts the app's screens in a single activity. It is started through MainLauncher.launch with a
 * Param, which onCreate stores in sessionViewModel, and it shows its screens as fragments through
 * FragmentNavigator. onCreate starts authorization on mainViewModel's scope and sends its events
 * and navigation targets to ClickRouter and ScreenNavigator. It also opens the login screen on
 * logout once bindAccountDescriptionVisible has a value, and checks for an app update. Param is
 * written to and read from a Parcel field by field, so the two sides must keep the same order.
 */
package com.talleza.app.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.talleza.app.ClientApplication
import com.talleza.app.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import unnamed.ActionViewModel
import unnamed.BaseActivity
import unnamed.ClickRouter
import unnamed.EventDispatcher2
import unnamed.FunctionObserver
import unnamed.CardModel
import unnamed.MainFragment
import unnamed.FragmentNavigator
import unnamed.ScreenProvider
import unnamed.SettingsViewModel
import unnamed.SlideDirection
import unnamed.CreatePasswordFragment
import unnamed.ICommonViewModel
import unnamed.InAppUpdateManager
import unnamed.MenuTarget
import unnamed.TicketModel
import unnamed.VirtualCardSuccessFragment

class MainActivity : BaseActivity() {
    /**
     * Each lazy view model is created on first access and belongs to this activity's
     * ViewModelStore; sessionViewModel uses the default factory and the other two use the app
     * component's factory.
     */
    val sessionViewModel: ICommonViewModel by lazy { ViewModelProvider(this)[ICommonViewModel::class.java] }

    val mainViewModel: ActionViewModel by lazy { ViewModelProvider(this, appViewModelFactory())[ActionViewModel::class.java] }

    val settingsViewModel: SettingsViewModel by lazy { ViewModelProvider(this, appViewModelFactory())[SettingsViewModel::class.java] }

    /**
     * Built by a ScreenProvider for this activity and cast, so a result of any other type throws
     * ClassCastException on first access.
     */
    private val inAppUpdateManager: InAppUpdateManager by lazy { ScreenProvider(this, 6).invoke() as InAppUpdateManager }

    companion object MainLauncher {
        const val DEFAULT_PAGE = 1

        /**
         * Starts a new MainActivity carrying value, then finishes the calling activity and those
         * below it in the task with the same affinity, so Back does not return to them.
         */
        fun launch(activity: Activity, value: Param) {
            val intent = Intent(activity, MainActivity::class.java)

            intent.putExtra(Param.KEY, value)
            activity.startActivity(intent)
            activity.finishAffinity()
        }
    }

    data class Param constructor(
        val screen: MenuTarget? = null,
        val ticketModel: TicketModel? = null,
        val uuid: String? = null,
        val pagerPosition: Int = 1
    ) : Parcelable {
        /**
         * Reads the fields in the order writeToParcel writes them: a 0/1 flag before each nullable
         * field, then uuid, then pagerPosition.
         */
        constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null
            else MenuTarget.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null
            else TicketModel.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Each nullable field gets a presence flag: screen null with a ticket set writes 0,
            // then 1 and the ticket's fields, then uuid and pagerPosition.
            if (screen == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                // The enum is written by name and read back with valueOf, which throws on a name
                // MenuTarget does not have.
                parcel.writeString(screen.name)
            }

            if (ticketModel == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                ticketModel.writeToParcel(parcel, flags)
            }

            parcel.writeString(uuid)
            parcel.writeInt(pagerPosition)
        }

        override fun describeContents(): Int = 0

        override fun toString(): String {
            return "Param(screen=$screen, ticketModel=$ticketModel, uuid=$uuid, pagerPosition=$pagerPosition)"
        }

        companion object CREATOR : Parcelable.Creator<Param> {
            /**
             * The intent extra key under which launch stores the Param and onCreate reads it back.
             */
            const val KEY = "main_param"


            override fun createFromParcel(parcel: Parcel): Param = Param(parcel)

            override fun newArray(size: Int): Array<Param?> = arrayOfNulls(size)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as ClientApplication).appComponent
        // Is null when the intent carries no Param under KEY.
        sessionViewModel.value = intent.getParcelableExtra(Param.KEY)

        window.statusBarColor = ResourcesCompat.getColor(resources, R.color.colorPrimaryDark, null)
        setContentView(R.layout.activity_main)


        val viewModel = mainViewModel
        // Any exception thrown by authorize goes to this handler and is passed to
        // handleAuthorizationError.
        viewModel.viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable -> viewModel.handleAuthorizationError(throwable) }
        ) {
            viewModel.authorize()
        }

        // Each event is passed to a ClickRouter made for this activity.
        mainViewModel.events.observe(this) { ClickRouter(this, 9).invoke(it) }

        // A 401 ends the session (AuthInterceptor): the login screen opens. During the start's
        // session check the check itself picks the first screen, so the login screen opens once.
        val activityRef = WeakReference(this)
        (application as ClientApplication).appComponent.data.logoutHandler.listener = {
            activityRef.get()?.let { activity ->
                activity.runOnUiThread {
                    // The listener holds the activity only weakly, so the app component does not
                    // keep a finished activity alive; it also does nothing while
                    // bindAccountDescriptionVisible is still null.
                    if (!activity.isDestroyed && activity.mainViewModel.bindAccountDescriptionVisible.value != null)
                        ScreenNavigator.navigateTo(activity, MenuTarget.LOGIN, SlideDirection.NONE)
                }
            }
        }

        // The stored session decides the first screen (menu, PIN or login).
        mainViewModel.bindAccountDescriptionVisible.observe(this, FunctionObserver(1, EventDispatcher2(this, 8)))

        // A second observer of the same value requests the FCM token when the value is true; false
        // does nothing.
        mainViewModel.bindAccountDescriptionVisible.observe(
            this
        ) { if (it) mainViewModel.getAppFcmToken() }

        val updateManager = inAppUpdateManager
        // The update info arrives asynchronously, and only a successful result reaches
        // onUpdateInfoReceived, with true as its second argument.
        updateManager.appUpdateManager.appUpdateInfo.addOnSuccessListener { updateInfo ->
            updateManager.onUpdateInfoReceived(updateInfo, true)
        }

        // handle passes the screen to navigateTo with its default slide animation and 200 ms
        // delay.
        mainViewModel.navigationTarget.observe(
            this,
            { it.handle { screen -> ScreenNavigator.navigateTo(this, screen) } }
        )
    }

    private fun appViewModelFactory() = (application as ClientApplication).appComponent.viewModelFactory()

    /** Shows the fragment over the current one, which stays under it until Back. */
    fun showFragment(fragment: Fragment, tag: String?, slideDirection: SlideDirection) =
        FragmentNavigator.addFragment(this, fragment, tag, slideDirection)

    /**
     * Goes through replaceFragment with the given delay, where showFragment uses addFragment.
     */
    fun showFragmentDelayed(fragment: Fragment, tag: String?, slideDirection: SlideDirection, delay: Long) =
        FragmentNavigator.replaceFragment(this, fragment, tag, slideDirection, delay)

    /** An alert with the message; with onPositiveCallback its button also closes the app. */
    fun showAlert(messageId: Int, onPositiveCallback: Boolean = false) {
        AlertDialog.Builder(this)
            .setMessage(messageId)
            .setPositiveButton(android.R.string.ok) { _, _ -> if (onPositiveCallback) finish() }
            .show()
    }

    /** Pays for a ride: the scanner opens in payment mode. */
    /** The pay button of the main page: the scanner pays with the card that page shows. */
    fun openBusMenuSheet() {
        // Searches each top-level fragment's child manager for a MainFragment tagged MAIN_PAGE; if
        // none is found, the call does nothing.
        val main = supportFragmentManager.fragments.firstNotNullOfOrNull {
            it.childFragmentManager.findFragmentByTag("MAIN_PAGE") as? MainFragment
        } ?: return
        main.pendingCard = CardModel.PAYMENT
        main.openCameraForCard(CardModel.PAYMENT, main.selectedTicket)
    }

    /**
     * Back does nothing while the create-password or virtual-card-success screen is found by its
     * tag. Otherwise the fragment back stack is popped first, and only an empty stack lets the
     * activity handle Back.
     */
    override fun onBackPressed() {
        val createPasswordFragment =
            supportFragmentManager.findFragmentByTag("CREATE_PASSWORD")
        if (createPasswordFragment is CreatePasswordFragment) return

        val virtualCardSuccessFragment =
            supportFragmentManager.findFragmentByTag("VIRTUAL_CARD_SUCCESS")
        if (virtualCardSuccessFragment is VirtualCardSuccessFragment) return
        supportFragmentManager.takeIf {
            it.backStackEntryCount > 0
        }?.let {
            it.popBackStack()
        } ?: super.onBackPressed()
    }
}
