// Stand-in for the UI toolkit's Android side: the host view that composes its content when attached
// and recomposes it, the activity base that owns the view models and hands activity and permission
// results to the result launchers, and the composable lambda holder.
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** ComposeView: composes its content while attached; keeps and prints the composed tree. */
class ComposeHostView(context: Context) : FrameLayout(context) {
    private var content: Any? = null
    private val slots = SlotGroup(0)
    var root = UiNode("Root")
        private set

    /**
     * The parent context is ignored here, unlike Compose's AbstractComposeView, which composes its
     * content under the given parent so that the parent's composition locals and recomposer reach
     * it.
     */
    fun setParentCompositionContext(parent: Any?) {}

    fun setContent(content: Any?) {
        this.content = content
        if (isAttachedToWindow) recompose()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Recomposer.hosts.add(this)
        recompose()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Recomposer.hosts.remove(this)
        slots.forget()
    }

    fun recompose() {
        val c = content ?: return
        val composer = UiComposer(this)
        val tree = UiNode("Root")
        composer.run(slots, tree) { Composables.invoke(c, composer) }
        root = tree
    }

    fun dump(): String = root.dump().toString()
}

/** Calls composable content: a (composer, changed) function, or a scoped (scope, composer, changed) one. */
object Composables {
    @JvmStatic
    fun invoke(content: Any?, composer: Any?, scope: Any? = null) {
        @Suppress("UNCHECKED_CAST")
        when (content) {
            null -> {}
            is ItemRenderer -> if (scope != null) content.invoke(scope, composer, 0) else content.invoke(composer, 0)
            is Function3<*, *, *, *> -> (content as Function3<Any?, Any?, Any?, Any?>).invoke(scope, composer, 0)
            is Function2<*, *, *> -> (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
            else -> error("not composable content: ${content.javaClass}")
        }
    }

    /** Composes [content] into a detached node and gives its text (a label or a title). */
    @JvmStatic
    fun textOf(content: Any?, composer: UiComposer): String? {
        if (content == null) return null
        val node = composer.emit("Label", {}) { invoke(content, composer) }
        composer.currentNode.children.remove(node)
        return node.allText().ifEmpty { null }
    }
}

/** ComposableLambdaImpl: composable content under a group of its own key. */
open class ItemRenderer(@JvmField val key: Int, tracked: Boolean, @JvmField var block: Any?) : uu() {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        c.startGroup(key)
        Composables.invoke(block, c)
        c.endGroup()
        return kotlin.Unit
    }

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        c.startGroup(key)
        Composables.invoke(block, c, scope ?: Unit)
        c.endGroup()
        return kotlin.Unit
    }

    /** A lazy list's item content: (scope, index). */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as UiComposer
        c.startGroup(key)
        (block as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, index, c, 0)
        c.endGroup()
        return kotlin.Unit
    }

    companion object {
        /** rememberComposableLambda: one holder per call site, its block renewed on every pass. */
        @JvmStatic
        fun remember(key: Int, block: Any?, composer: Any?): ItemRenderer {
            val c = composer as UiComposer
            var v = c.rememberedValue()
            if (v !is ItemRenderer) {
                v = ItemRenderer(key, true, block)
                c.updateRememberedValue(v)
            }
            v.block = block
            return v
        }
    }
}

/** The composable lambda type under the dialogs' name. */
abstract class uu : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any?, Function4<Any?, Any?, Any?, Any?, Any?>

typealias LambdaSlot = ItemRenderer

/** ActivityResultContracts: 0 create document, 1 open document, 2 request permission. */
class LauncherContract(@JvmField val kind: Int)

/** A result launcher: it goes through the activity's own calls, and the activity hands it the result. */
class Launcher(val contract: LauncherContract, var callback: (Any?) -> Any?, val activity: BaseActivity?) :
    RememberObserver {
    val code = nextCode++

    fun launch(input: Any?) {
        val a = activity ?: return
        when (contract.kind) {
            2 -> {
                val permission = input as String
                if (a.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    Handler(Looper.getMainLooper()).post { callback(true) }
                } else {
                    a.requestPermissions(arrayOf(permission), code)
                }
            }
            // The document type is always application/zip here, whereas
            // ActivityResultContracts.CreateDocument asks for the MIME type given to its
            // constructor.
            0 -> a.startActivityForResult(
                Intent(Intent.ACTION_CREATE_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("application/zip").putExtra(Intent.EXTRA_TITLE, input as String), code
            )
            else -> a.startActivityForResult(
                Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, input as? Array<*>), code
            )
        }
    }

    override fun onRemembered() {
        activity?.launchers?.put(code, this)
    }

    override fun onForgotten() {
        activity?.launchers?.remove(code)
    }

    companion object {
        private var nextCode = 1000

        /** rememberLauncherForActivityResult */
        @JvmStatic
        fun remember(contract: LauncherContract, callback: (Any?) -> Any?, composer: Any?): Launcher {
            val c = composer as UiComposer
            var v = c.rememberedValue()
            if (v !is Launcher) {
                v = Launcher(contract, callback, c.context as? BaseActivity)
                c.updateRememberedValue(v)
            }
            v.callback = callback
            return v
        }
    }
}

/**
 * The activity base MainActivity extends: the ViewModelStoreOwner (kept across recreation) and the
 * lifecycle and saved-state owner MainActivity tags the views with; routes results to the launchers.
 */
open class BaseActivity : Activity(), ViewModelStoreOwner {
    private var store: ViewModelStore? = null
    val launchers = HashMap<Int, Launcher>()

    override val viewModelStore: ViewModelStore
        get() = store ?: ((lastNonConfigurationInstance as? ViewModelStore) ?: ViewModelStore()).also { store = it }

    override fun onRetainNonConfigurationInstance(): Any? = viewModelStore

    override fun onDestroy() {
        super.onDestroy()
        if (!isChangingConfigurations) store?.clear()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        launchers[requestCode]?.callback?.invoke(if (resultCode == RESULT_OK) data?.data else null)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        launchers[requestCode]?.callback?.invoke(grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
    }
}

/** ViewTreeLifecycleOwner.get */
object LifecycleOwnerLookup {
    @JvmStatic
    fun find(view: View): Any? = tagUp(view, net.quabevo.telesync.R.id.view_tree_lifecycle_owner)

    @JvmStatic
    fun tagUp(view: View, id: Int): Any? {
        var v: Any? = view
        while (v is View) {
            v.getTag(id)?.let { return it }
            v = v.parent
        }
        return null
    }
}

/** ViewTreeViewModelStoreOwner.get */
object ViewModelOwnerLookup {
    @JvmStatic
    fun find(view: View): Any? = LifecycleOwnerLookup.tagUp(view, net.quabevo.telesync.R.id.view_tree_view_model_store_owner)
}

/** ComponentActivity's default layout params for setContent. */
object ContentViews {
    @JvmField val defaultLayoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
