/*
 * Fills a lazy list builder with a screen's rows in a fixed order. It appends a header row, then a
 * toolbar row hosted at the builder's current item count. It adds an action row when the header is
 * hidden and a shared header item when showFooter is set. The rest depends on uiState: idle and
 * empty append fixed shared items, and running appends one status row. Done appends status, pager
 * and list rows, followed by either an empty-state row or one row per entry. All row content comes
 * from captured values handed on to the row lambdas.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function1 {
   public final boolean showHeader;
   public final boolean showFooter;
   public final SyncStatus uiState;
   /**
    * The AccountEntry list used in done state; whether it is empty decides between the empty row
    * and the entry rows.
    */
   public final List items;
   /**
    * Used unchanged as the entries when the StringHelpers flag is off.
    */
   public final List sourceItems;
   public final Navigator navigator;
   public final Function0 onAction;
   public final boolean enabled;
   public final String title;
   public final Function1 titleContent;
   public final Set keys;
   public final Map extras;
   public final Function1 trailingContent;
   public final Function0 actionContent;
   public final MutableStateHolder settings;
   public final SelectionState pager;
   public final Function1 bottomContent;
   public final Function0 emptyContent;
   public final Set selection;
   public final Set expanded;
   public final Function1 topContent;
   public final Function1 sideContent;
   public final Function2 contentWrapper;
   public final Function1 fabContent;
   public final Function1 overlayContent;
   public final Function1 footerContent;

   public ScreenContent(boolean showHeader, boolean showFooter, SyncStatus uiState, List items, List sourceItems, Navigator navigator, Function0 onAction, boolean enabled, String title, Function1 titleContent, Set keys, Map extras, Function1 trailingContent, Function0 actionContent, MutableStateHolder settings, SelectionState pager, Function1 bottomContent, Function0 emptyContent, Set selection, Set expanded, Function1 topContent, Function1 sideContent, Function2 contentWrapper, Function1 fabContent, Function1 overlayContent, Function1 footerContent) {
      this.showHeader = showHeader;
      this.showFooter = showFooter;
      this.uiState = uiState;
      this.items = items;
      this.sourceItems = sourceItems;
      this.navigator = navigator;
      this.onAction = onAction;
      this.enabled = enabled;
      this.title = title;
      this.titleContent = titleContent;
      this.keys = keys;
      this.extras = extras;
      this.trailingContent = trailingContent;
      this.actionContent = actionContent;
      this.settings = settings;
      this.pager = pager;
      this.bottomContent = bottomContent;
      this.emptyContent = emptyContent;
      this.selection = selection;
      this.expanded = expanded;
      this.topContent = topContent;
      this.sideContent = sideContent;
      this.contentWrapper = contentWrapper;
      this.fabContent = fabContent;
      this.overlayContent = overlayContent;
      this.footerContent = footerContent;
   }

   @Override
   public Object invoke(Object target) {
      ListBuilder builder = (ListBuilder) target;
      // The header row is appended every time, before anything else.
      HeaderLambda header = new HeaderLambda(this.showHeader, this.navigator, this.onAction, this.uiState, this.enabled);
      ListBuilder.appendItem(builder, new ItemRenderer(1426438723, true, header));
      ToolbarLambda toolbar = new ToolbarLambda(this.title, this.titleContent, this.keys, this.extras, this.navigator, this.trailingContent);
      ItemRenderer toolbarRenderer = new ItemRenderer(553931343, true, toolbar);
      // The cache is created on first use and sized to lookup.count before that count is read and
      // given to the hosted toolbar. The toolbar keeps the count as it stood at this point.
      ItemLookup lookup = builder.lookup;
      ItemCache cache = builder.cache;
      if(cache == null) {
         cache = new ItemCache();
         builder.cache = cache;
      }

      cache.ensureCapacity(lookup.count);
      int count = lookup.count;
      HostedContent hosted = new HostedContent(toolbarRenderer, count);
      builder.appendContent(new ItemRenderer(-1588696110, true, hosted));
      if(!this.showHeader) {
         // actionContent gets its own row only when showHeader is false.
         ProxyLambda proxy = new ProxyLambda(this.actionContent, (byte)1);
         ListBuilder.appendItem(builder, new ItemRenderer(1529466526, true, proxy));
      }

      if(this.showFooter) {
         ListBuilder.appendItem(builder, SharedLambdas.HEADER_ITEM);
      }

      // States are tested in order: idle, empty, running, done. Any other state is reported and
      // apply returns null rather than Unit; items already appended stay in the builder.
      if(NodeUtils.matches(this.uiState, StatusIdle.INSTANCE)) {
         ListBuilder.appendItem(builder, SharedLambdas.SYNC_ITEM);
      } else if(NodeUtils.matches(this.uiState, StatusEmpty.INSTANCE)) {
         ListBuilder.appendItem(builder, SharedLambdas.EMPTY_ITEM);
         ItemRenderer emptyRenderer = SharedLambdas.EMPTY_CONTENT;
         // Adds five rows with no key function, all drawn by the shared EMPTY_CONTENT renderer.
         builder.items(5, null, ContentTypes.DEFAULT, emptyRenderer);
      } else if(this.uiState instanceof StatusRunning) {
         RunningLambda running = new RunningLambda(this.uiState, (byte)0);
         ListBuilder.appendItem(builder, new ItemRenderer(-35249597, true, running));
      } else {
         // StatusDone is the last accepted type; any other state throws
         // NoWhenBranchMatchedException here.
         if(!(this.uiState instanceof StatusDone)) {
            throw new kotlin.NoWhenBranchMatchedException();
         }

         DoneLambda done = new DoneLambda(this.uiState, this.settings, (byte)0);
         ListBuilder.appendItem(builder, new ItemRenderer(893910498, true, done));
         PagerLambda pagerLambda = new PagerLambda(this.pager, this.navigator, this.bottomContent, (byte)0);
         ListBuilder.appendItem(builder, new ItemRenderer(-1982978087, true, pagerLambda));
         ListLambda listLambda = new ListLambda(this.items, this.uiState, this.title, this.keys, this.emptyContent);
         ListBuilder.appendItem(builder, new ItemRenderer(-1661997286, true, listLambda));
         if(this.items.isEmpty()) {
            ProxyLambda proxy = new ProxyLambda(this.emptyContent, (byte)2);
            ListBuilder.appendItem(builder, new ItemRenderer(-1044916483, true, proxy));
         } else {
            List entries;
            // With the flag off, the entries are sourceItems as given. With it on, each
            // AccountEntry in items is wrapped in an AccountItem, keeping order and count, so
            // three entries give three rows.
            if(!StringHelpers.isEnabled("1c94a939-b02a-4a65-ae0a-ecb4c42f86ec")) {
               entries = this.sourceItems;
            } else {
               // collectionSizeOrDefault returns the list's size here, so the array is sized to
               // match.
               ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.items, 10));
               entries = mapped;
               // Every element of items must be an AccountEntry, or the loop fails with a
               // ClassCastException.
               for(AccountEntry entry : (List<AccountEntry>)this.items) {
                  mapped.add(new AccountItem(entry));
               }
            }

            PrefetchRequest request = new PrefetchRequest((byte)1);
            // The row count, the key lambda and the content-type lambda all read the same entries
            // list, so keys and types line up with row positions.
            int size = entries.size();
            ItemKeyLambda keyLambda = new ItemKeyLambda(request, entries, (byte)8);
            ContentTypeLambda contentType = new ContentTypeLambda(entries, (byte)0);
            ItemsLambda itemsLambda = new ItemsLambda(entries, this.pager, this.selection, this.expanded, this.enabled, this.topContent, this.sideContent, this.contentWrapper, this.fabContent, this.overlayContent, this.footerContent);
            // Each row is drawn by ItemsLambda, which receives the pager, selection, expansion and
            // slot lambdas captured by this object.
            builder.items(size, keyLambda, contentType, new ItemRenderer(802480018, true, itemsLambda));
         }
      }

      return Unit.INSTANCE;
   }
}
