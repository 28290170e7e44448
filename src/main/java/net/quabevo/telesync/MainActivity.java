/*
 * Sets up the main screen as Compose-style content built from the application and this activity.
 * On a repeat onCreate it reuses a host view already attached to the content frame. Otherwise it
 * creates a new host view, makes sure the decor view carries the lifecycle, ViewModel-store and
 * saved-state owner tags, and only then installs it.
 */
package net.quabevo.telesync;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import unnamed.BaseActivity;
import unnamed.ComposeHostView;
import unnamed.ContentViews;
import unnamed.ItemRenderer;
import unnamed.LifecycleOwnerLookup;
import unnamed.SyncScreenContent;
import unnamed.ViewModelOwnerLookup;

public final class MainActivity extends BaseActivity {

    public static final int $stable = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the manifest's application class to be TeleSyncApplication; any other
        // class throws ClassCastException here.
        TeleSyncApplication app = (TeleSyncApplication) getApplication();
        SyncScreenContent screen = new SyncScreenContent(app, this, (byte) 0);
        // The whole screen is rendered through this one content object, which both branches below
        // install.
        ItemRenderer composableContent = new ItemRenderer(-1887052802, true, screen);
        
        ViewGroup.LayoutParams params = ContentViews.defaultLayoutParams;
        android.view.Window window = getWindow();
        View decorView = window.getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        // getChildAt(0) returns null when the content frame is empty, and the instanceof check
        // below then fails, so a fresh host view is created.
        View child = rootView.getChildAt(0);
        
        ComposeHostView existingComposeView = null;
        if (child instanceof ComposeHostView) {
            existingComposeView = (ComposeHostView) child;
        }
        
        // Reuse the host view if content was already set.
        if (existingComposeView != null) {
            // A null parent composition context leaves the host view to find its own context from
            // the window it is attached to.
            existingComposeView.setParentCompositionContext(null);
            existingComposeView.setContent(composableContent);
            return;
        }
        
        ComposeHostView newComposeView = new ComposeHostView(this);
        newComposeView.setParentCompositionContext(null);
        newComposeView.setContent(composableContent);
        
        android.view.Window window2 = getWindow();
        View decorView2 = window2.getDecorView();
        
        // The owner tags are set only when lookups from the decor view find none, so owners
        // already present are kept. These lookups return this activity once the host view is
        // attached below.
        Object lifecycleOwner = LifecycleOwnerLookup.find(decorView2);
        if (lifecycleOwner == null) {
            decorView2.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        
        Object viewModelStoreOwner = ViewModelOwnerLookup.find(decorView2);
        if (viewModelStoreOwner == null) {
            decorView2.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        
        Object savedStateRegistryOwner = LifecycleOwnerLookup.tagUp(decorView2, R.id.view_tree_saved_state_registry_owner);
        if (savedStateRegistryOwner == null) {
            decorView2.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        
        // Attaching comes last, so the owner tags are already on the decor view when the host view
        // joins the window.
        setContentView(newComposeView, params);
    }
}
