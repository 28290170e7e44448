/*
 * Wires the contact screen to its collaborators and settings. A factory builds the view model from
 * the repositories. Callbacks set the messenger provider and show an Adivery interstitial before a
 * sync is acknowledged or a write goes ahead. Thin objects expose Compose helpers under the names
 * the screen calls. Extension properties on BackupManager read the auto-sync and notes settings as
 * flows from one preference store, and a setter writes the interval name back to that store.
 */
package unnamed

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.adivery.sdk.Adivery
import net.quabevo.telesync.TeleSyncApplication
import kotlin.reflect.KClass

/** The contact screen's view-model factory: it hands each slot the object whose members the model calls. */
class SyncDependencies(
    private val accountSession: AccountSession,
    private val phoneContactsRepository: PhoneContactsRepository,
    private val contactPhotoRepository: EitaaSyncHelper,
    private val contactMatchEngine: ObjectHolder,
    private val autoSyncSettingsRepository: BackupManager,
    private val smartSyncEngine: SyncDispatcher,
    private val manualContactLinkRepository: EitaaSyncHelper,
    private val backupArchiveManager: BackupManager,
) : ViewModelProvider.Factory {
    /**
     * modelClass is never checked: every request gets a ContactMatchViewModel, cast unchecked to
     * T. Two pairs of parameters each share a type, so swapping either pair in this argument list
     * still compiles.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T = ContactMatchViewModel(
        smartSyncEngine, phoneContactsRepository, contactPhotoRepository, contactMatchEngine,
        autoSyncSettingsRepository, accountSession, manualContactLinkRepository, backupArchiveManager,
    ) as T
}

/** The messenger choice: kept in the application first, then shown. */
class ProviderLambda(
    private val application: TeleSyncApplication,
    private val activeProvider: MutableStateHolder,
    variant: Byte,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        // value must be a String or the cast throws. The holder then receives what the application
        // reports back, not the raw argument.
        application.setMessagingProvider(value as String)
        activeProvider.value = application.messagingProvider
        return kotlin.Unit
    }
}

/** After a sync is acknowledged: the interstitial, when Adivery is set up and has one. */
class ActionLambda(activity: Activity, variant: Byte) : () -> Any? {
    override fun invoke(): Any? {
        showAd(INTERSTITIAL)
        return kotlin.Unit
    }

    companion object {
        const val INTERSTITIAL = "YOUR_INTERSTITIAL_PLACEMENT_ID"

        fun showAd(placement: String): Boolean {
            // Returns false without showing anything until AdController is initialized and the
            // placement has loaded. initialized is checked first, so Adivery is not queried before
            // setup.
            if (!AdController.initialized || !Adivery.isLoaded(placement)) return false
            Adivery.showAd(placement)
            return true
        }
    }
}

/** The write confirmation: (context, the action, the error state); the interstitial first, when there is one. */
class ToggleLambda(activity: Activity, variant: Byte) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(context: Any?, action: Any?, error: Any?): Any? {
        // The action runs whether or not an ad was shown. It must be a no-argument function or the
        // cast throws.
        ActionLambda.showAd(ActionLambda.INTERSTITIAL)
        (action as kotlin.jvm.functions.Function0<*>).invoke()
        return kotlin.Unit
    }
}

/** "auth-" + provider and the like. */
object KeyStrings {
    @JvmStatic
    fun concat(prefix: String, value: String?) = prefix + value
}

/** CreationExtras under the screen's name. */
class ViewModelExtras(val extras: CreationExtras)

/** Compose resources and the view-model extras the screen reads. */
object ComposeSupport {
    @JvmStatic
    fun stringResource(id: Int, composer: Any?) = Ui.string(composer, id)

    /**
     * Wraps the owner's default extras so viewModel can unwrap them again.
     */
    @JvmStatic
    fun defaultExtras(owner: ViewModelStoreOwner) = ViewModelExtras(Ui.defaultExtras(owner))
}

/** mutableStateOf and viewModel() under the screen's names. */
object ComposerHelpers {
    @JvmStatic
    fun mutableStateOf(value: Any?): Any = Ui.mutableStateOf(value)

    @JvmStatic
    fun updateChangedFlags(flags: Int) = kb2.G(flags)

    @JvmStatic
    fun viewModel(kclass: KClass<*>, owner: ViewModelStoreOwner, key: String?, factory: Any?, extras: ViewModelExtras, composer: Any?) =
        Ui.viewModel(kclass, owner, key, factory, extras.extras)
}

/** LocalViewModelStoreOwner. */
object StoreOwnerLocals {
    @JvmField val VIEW_MODEL_STORE_OWNER: OwnerLocalKey = Ui.LocalViewModelStoreOwner
}

/** Composer.Empty under the screen's name. */
object EmptyHolder {
    @JvmField val EMPTY = Recomposer.EMPTY
}

/** kotlin.jvm.internal.Reflection under the screen's name. */
object Reflection {
    @JvmStatic
    fun getOrCreateKotlinClass(c: Class<*>): KClass<*> = c.kotlin
}

/** The auto-sync settings as the settings store holds them (the settings role of BackupManager). */
val BackupManager.settings: Flow<AutoSyncSettings>
    get() = AutoSyncSettingsStore.of(primary as Context).data.map {
        // Missing or wrongly typed entries fall back to defaults: enabled off, interval DAILY,
        // Wi-Fi only on, charging only off, notify on. The interval is stored by enum name, so
        // renaming an entry makes valueOf throw for saved values.
        AutoSyncSettings(
            it[BackupManager.ENABLED_KEY.name] as? Boolean ?: false,
            (it[BackupManager.INTERVAL_KEY.name] as? String)?.let { name -> SyncInterval.valueOf(name) } ?: SyncInterval.DAILY,
            it[BackupManager.WIFI_ONLY_KEY.name] as? Boolean ?: true,
            it[BackupManager.CHARGING_ONLY_KEY.name] as? Boolean ?: false,
            it[BackupManager.NOTIFY_CHANGES_KEY.name] as? Boolean ?: true,
        )
    }

/** The setting that copies the messenger bio into the contact's note, kept beside the auto-sync ones. */
val NOTES_KEY = PreferenceKey("sync_notes")

/**
 * An absent or non-Boolean value means false.
 */
val BackupManager.notesEnabled: Flow<Boolean>
    get() = AutoSyncSettingsStore.of(primary as Context).data.map { it[NOTES_KEY.name] as? Boolean ?: false }

/** The interval setter beside setBooleanPreference. */
suspend fun BackupManager.setInterval(interval: SyncInterval): Any? =
    AutoSyncSettingsStore.of(primary as Context).updateData(PreferencesEdit(BackupManager.INTERVAL_KEY, interval.name))
