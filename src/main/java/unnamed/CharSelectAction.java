/*
 * Handles picking a letter. It records the letter in charState and sends a text-handle haptic
 * through the navigator. It then finds the first item whose display name starts with that letter
 * and launches a coroutine that scrolls the list state there. When no item matches, only the state
 * and the haptic change.
 */
package unnamed;

import android.view.HapticFeedbackConstants;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class CharSelectAction implements Function0 {
   public final char target;
   public final Navigator navigator;
   public final List items;
   public final CoroutineScope scope;
   public final MutableStateHolder charState;
   public final LazyHolder listState;

   public CharSelectAction(char target, Navigator navigator, List items, CoroutineScope scope, MutableStateHolder charState, LazyHolder listState) {
      this.target = target;
      this.navigator = navigator;
      this.items = items;
      this.scope = scope;
      this.charState = charState;
      this.listState = listState;
   }

   @Override
   public Object invoke() {
      char target = this.target;
      this.charState.setValue(Character.valueOf(target));
      ((NavigatorCommands)this.navigator).dispatch(HapticFeedbackConstants.TEXT_HANDLE_MOVE);
      Iterator iterator = this.items.iterator();

      int index = 0;
      while(true) {
         if(!iterator.hasNext()) {
            index = -1;
            break;
         }

         // Only the item's first character is upper-cased, so target must be upper case to match
         // anything. Items that yield no first character are skipped. Example: names Bob and alice
         // with target A give index 1.
         Character first = StringHelpers.firstCharOf(((AccountEntry)iterator.next()).contact.displayName);
         if(first != null && Character.toUpperCase(first.charValue()) == target) {
            break;
         }

         ++index;
      }

      if(index >= 0) {
         ScrollLambda scroll = new ScrollLambda(this.listState, index, null, (byte)2);
         BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, scroll);
      }

      return Unit.INSTANCE;
   }
}
