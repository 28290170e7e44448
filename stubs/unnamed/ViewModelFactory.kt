// Stand-ins for lifecycle's ViewModelProvider.Factory, ViewModel, CreationExtras and the view-model key
// under the names ObjectHolder's factory role (kind 4) uses.
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** A ViewModelProvider.Factory whose view models come from [create] by Java class. */
interface ViewModelProviderFactory : ViewModelProvider.Factory {
    fun create(modelClass: Class<*>): ScreenModel
    fun create(modelClass: Class<*>, extras: ModelExtras): ScreenModel
    fun create(key: ModelKey, extras: ModelExtras): ScreenModel

    /**
     * The extras are dropped here; lifecycle's default passes them on to create(Class,
     * CreationExtras).
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T =
        create(modelClass.java) as T
}

/** The view models the factory builds (each is an androidx ViewModel). */
interface ScreenModel

/** The creation extras passed to the factory. */
interface ModelExtras

class ModelKey(@JvmField val modelClass: Class<*>)
