/*
 * Builds the sync screen as a two-argument function that takes a Composer and a boxed int change
 * mask, with a byte switch choosing the branch. Switch 0 places a second instance, set to switch
 * 1, inside AppTheme.apply. Any other switch runs the screen body. The body seeds a mutable
 * provider holder from the application, gets an AccountSyncViewModel keyed by that provider, and
 * calls SyncScreenKt.render unless the auth state is a LoadingState. For a LoadingState it gathers
 * the application's repositories into SyncDependencies and gets a ContactMatchViewModel. It then
 * collects that view model's flows and passes their values, with bound callbacks, to
 * ComposeUtils.MainScreen.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KFunction;

import net.quabevo.telesync.MainActivity;
import net.quabevo.telesync.R;
import net.quabevo.telesync.TeleSyncApplication;

/**
 * The three fields are final and set only by the constructor, so one instance can be invoked many
 * times with different composers and change masks. invoke copies the fields into locals before it
 * branches.
 */
public final class SyncScreenContent implements Function2 {
    /**
     * Branch selector read at the start of invoke. 0 takes the themed wrapper, and every other
     * value, including the 1 that wrapper passes, takes the screen body.
     */
    public final byte $switch;
    /**
     * Supplies the messaging provider, the account session and every repository handed to the two
     * view models. It is also the object checked with h before each ProviderLambda is rebuilt.
     */
    public final TeleSyncApplication $application;
    /**
     * Used only by the body, where it is captured into the ActionLambda and ToggleLambda passed to
     * MainScreen.
     */
    public final MainActivity $this_SyncScreen;

    /**
     * Parameters come in the order application, activity, switch, which differs from the field
     * order. Callers must pass the byte last.
     */
    public SyncScreenContent(TeleSyncApplication teleSyncApplication, MainActivity mainActivity, byte b) {
        this.$switch = b;
        this.$application = teleSyncApplication;
        this.$this_SyncScreen = mainActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$switch;
        // Both branches return this value whatever they render, so a caller of invoke always gets
        // Unit.INSTANCE back.
        Unit unit = Unit.INSTANCE;
        final MainActivity mainActivity = this.$this_SyncScreen;
        final TeleSyncApplication teleSyncApplication = this.$application;
        switch (b) {
            case 0: {
                Composer composer = (Composer) obj;
                // obj2 must be a boxed Integer. A null throws NullPointerException on unboxing,
                // and any other type throws ClassCastException before any rendering work.
                int changed = (Integer) obj2;
                int defaultFlag = MainActivity.$stable;
                // O gets the low bit of the mask and whether the two low bits differ from binary
                // 10. For example, changed = 2 gives (0, false), changed = 3 gives (1, true) and
                // changed = 0 gives (0, true). When O returns false, only R is called.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // Builds a second SyncScreenContent with the same application and activity but
                    // switch 1, so the content given to AppTheme.apply runs the default branch
                    // below. The numeric key and the trailing 384 are passed through as fixed
                    // constants.
                    AppTheme.apply(false, ComposableLambdas.remember(-666898329, new SyncScreenContent(teleSyncApplication, mainActivity, (byte) 1), composer), composer, 384);
                } else {
                    composer.R();
                }
                return unit;
            }
            // Every switch value other than 0 lands here, including 1. Another branch would need
            // its own case placed before this default.
            default: {
                Composer composer = (Composer) obj;
                int changed = (Integer) obj2;
                int defaultFlag = MainActivity.$stable;
                // Same gate as case 0: when O returns false, the whole screen body is skipped and
                // R runs instead.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The provider holder is built from getMessagingProvider only when L yields
                    // EmptyHolder.EMPTY, and is then stored with g0. On later passes the object
                    // read from L is used as is, and getMessagingProvider is not called again on
                    // this path.
                    Object provider = composer.L();
                    EmptyMarker empty = EmptyHolder.EMPTY;
                    if (provider == empty) {
                        provider = ComposerHelpers.mutableStateOf(teleSyncApplication.getMessagingProvider());
                        composer.g0(provider);
                    }
                    // The cast assumes the value read from L is the holder stored on the first
                    // pass. Any other object there throws ClassCastException.
                    MutableStateHolder activeProvider = (MutableStateHolder) provider;
                    AccountSession accountSession = teleSyncApplication.getAccountSession();
                    // Picks the label by exact string match. A provider of "eitaa" gives
                    // provider_name_eitaa. "telegram", any other string, or null (areEqual is
                    // false when only one side is null) gives provider_name_telegram.
                    String providerName = ComposeSupport.stringResource(Intrinsics.areEqual((String) activeProvider.getValue(), "eitaa") ? R.string.provider_name_eitaa
                            : R.string.provider_name_telegram, composer);
                    // The key for ComposerHelpers.viewModel is formed by KeyStrings.concat from
                    // the "auth-" prefix and the provider currently held in activeProvider, so it
                    // varies with that holder's value.
                    String authKey = KeyStrings.concat("auth-", (String) activeProvider.getValue());
                    // Factory argument for the auth view model. It wraps the shared AccountSession
                    // and is built anew on every pass of the body, not kept in the composer.
                    ObjectHolder authFactory = new ObjectHolder(accountSession, (byte) 4);
                    OwnerLocalKey ownerLocal = StoreOwnerLocals.VIEW_MODEL_STORE_OWNER;
                    // The owner comes from the composer for the VIEW_MODEL_STORE_OWNER local. A
                    // null result jumps to the IllegalStateException at the end of this branch,
                    // before any view model is requested.
                    ViewModelStoreOwner authOwner = (ViewModelStoreOwner) composer.j(ownerLocal);
                    if (authOwner != null) {
                        ViewModelExtras authExtras = ComposeSupport.defaultExtras(authOwner);
                        // Passes the owner, the provider-dependent key, the factory and the
                        // owner's default extras. The result is cast to AccountSyncViewModel, so
                        // the factory must produce that type.
                        AccountSyncViewModel syncViewModel = (AccountSyncViewModel) ComposerHelpers.viewModel(Reflection.getOrCreateKotlinClass(AccountSyncViewModel.class), authOwner, authKey, authFactory, authExtras, composer);
                        // Both auth flows are collected before either is read. The state decides
                        // which screen is shown, and the message is only used on the non-loading
                        // path.
                        State observedAuthState = States.collectAsState(syncViewModel.authState, composer);
                        State observedAuthMessage = States.collectAsState(syncViewModel.authMessage, composer);
                        SyncState syncState = (SyncState) observedAuthState.getValue();
                        // Any SyncState that is not a LoadingState takes this path to
                        // SyncScreenKt.render, including null, since instanceof is false for null.
                        // Only a LoadingState reaches the contact screen below.
                        if (!(syncState instanceof LoadingState)) {
                            // This branch opens with W and this constant and closes with p(false)
                            // just before its return. The contact path opens with a different
                            // constant and closes the same way, so keep each W paired with its
                            // p(false) when editing.
                            composer.W(-938907255);
                            String authMessage = (String) observedAuthMessage.getValue();
                            String currentProvider = (String) activeProvider.getValue();
                            // The provider callback is rebuilt when h reports a change for the
                            // application or when L yields EMPTY. Otherwise the stored
                            // ProviderLambda is reused.
                            boolean applicationChanged = composer.h(teleSyncApplication);
                            Object onProviderChangeSlot = composer.L();
                            if (applicationChanged || onProviderChangeSlot == empty) {
                                // Captures the application and the provider holder, built with
                                // switch 1. The contact path builds its ProviderLambda with switch
                                // 0, so the two screens get callbacks built with different switch
                                // values.
                                onProviderChangeSlot = new ProviderLambda(teleSyncApplication, activeProvider, (byte) 1);
                                composer.g0(onProviderChangeSlot);
                            }
                            // Passes the auth state, the message, the view model, the label, the
                            // current provider string and the provider callback. The trailing null
                            // and 0 are fixed arguments.
                            SyncScreenKt.render(syncState, authMessage, syncViewModel, providerName, currentProvider, (Function1) onProviderChangeSlot, null, composer, 0);
                            composer.p(false);
                            return unit;
                        }
                        // LoadingState path. From here to the MainScreen call the body needs seven
                        // application fields, one helper built here, a second view model and all
                        // of that view model's observed flows.
                        composer.W(951621755);
                        // Second key, built from the "scan-" prefix and the current provider. Like
                        // the auth key, it varies with the provider but uses a different prefix.
                        String scanKey = KeyStrings.concat("scan-", (String) activeProvider.getValue());
                        PhoneContactsRepository phoneContactsRepository = teleSyncApplication.phoneContactsRepository;
                        // Every application field checked below must be set before a LoadingState
                        // is rendered. A null one goes to throwUninitializedPropertyAccessException
                        // with its field name, and the throw null ends the branch either way.
                        if (phoneContactsRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("phoneContactsRepository");
                            throw null;
                        }
                        EitaaSyncHelper contactPhotoRepository = teleSyncApplication.contactPhotoRepository;
                        if (contactPhotoRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contactPhotoRepository");
                            throw null;
                        }
                        ObjectHolder contactMatchEngine = teleSyncApplication.contactMatchEngine;
                        if (contactMatchEngine == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("contactMatchEngine");
                            throw null;
                        }
                        BackupManager autoSyncSettingsRepository = teleSyncApplication.autoSyncSettingsRepository;
                        if (autoSyncSettingsRepository == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("autoSyncSettingsRepository");
                            throw null;
                        }
                        SyncDispatcher smartSyncEngine = teleSyncApplication.smartSyncEngine;
                        if (smartSyncEngine == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("smartSyncEngine");
                            throw null;
                        }
                        PhotoBackupDatabase contactDb = teleSyncApplication.manualContactLinkRepository;
                        if (contactDb == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("manualContactLinkRepository");
                            throw null;
                        }
                        // Reads the provider straight from the application rather than from the
                        // activeProvider holder used for both keys.
                        String messagingProvider = teleSyncApplication.getMessagingProvider();
                        // A new EitaaSyncHelper is built on each pass from the database held in
                        // manualContactLinkRepository and that provider string. It fills the
                        // manualContactLinkRepository position of SyncDependencies.
                        EitaaSyncHelper manualContactLinkRepository = new EitaaSyncHelper(contactDb, messagingProvider);
                        BackupManager backupArchiveManager = teleSyncApplication.backupArchiveManager;
                        if (backupArchiveManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("backupArchiveManager");
                            throw null;
                        }
                        // Eight positional constructor arguments. Two are EitaaSyncHelper and two
                        // are BackupManager, so swapping same-typed neighbours would still
                        // compile.
                        SyncDependencies dependencies = new SyncDependencies(accountSession, phoneContactsRepository, contactPhotoRepository, contactMatchEngine, autoSyncSettingsRepository, smartSyncEngine, manualContactLinkRepository, backupArchiveManager);
                        // Second, independent owner lookup. A null here throws the same
                        // IllegalStateException as the first lookup, after all the null checks and
                        // SyncDependencies have already run.
                        ViewModelStoreOwner scanOwner = (ViewModelStoreOwner) composer.j(ownerLocal);
                        if (scanOwner != null) {
                            ViewModelExtras scanExtras = ComposeSupport.defaultExtras(scanOwner);
                            // SyncDependencies fills the factory position that ObjectHolder filled
                            // for the auth view model. The result must be a ContactMatchViewModel
                            // or the cast throws.
                            ContactMatchViewModel contactsViewModel = (ContactMatchViewModel) ComposerHelpers.viewModel(Reflection.getOrCreateKotlinClass(ContactMatchViewModel.class), scanOwner, scanKey, dependencies, scanExtras, composer);
                            // All eighteen contact flows are collected before any value is read.
                            // Each resulting State is then read once below, in the same order, to
                            // build the MainScreen arguments.
                            State observedSyncStatus = States.collectAsState(contactsViewModel.syncStatus, composer);
                            State observedMatches = States.collectAsState(contactsViewModel.matches, composer);
                            State observedSearchQuery = States.collectAsState(contactsViewModel.searchQuery, composer);
                            State observedActiveFilters = States.collectAsState(contactsViewModel.activeFilters, composer);
                            State observedSelectionState = States.collectAsState(contactsViewModel.selectionState, composer);
                            State observedSelectedIds = States.collectAsState(contactsViewModel.selectedIds, composer);
                            State observedEligibleIds = States.collectAsState(contactsViewModel.eligibleIds, composer);
                            State observedMatchPhotos = States.collectAsState(contactsViewModel.matchPhotos, composer);
                            State observedPreviewState = States.collectAsState(contactsViewModel.previewState, composer);
                            State observedArchiveState = States.collectAsState(contactsViewModel.archiveState, composer);
                            State observedAutoSyncState = States.collectAsState(contactsViewModel.autoSyncState, composer);
                            State observedLinkedContacts = States.collectAsState(contactsViewModel.linkedContacts, composer);
                            State observedFilterState = States.collectAsState(contactsViewModel.filterState, composer);
                            State observedAutoSyncSettings = States.collectAsState(contactsViewModel.autoSyncSettings, composer);
                            State observedSyncSettingsState = States.collectAsState(contactsViewModel.syncSettingsState, composer);
                            State observedSyncNotesEnabled = States.collectAsState(contactsViewModel.syncNotesEnabled, composer);
                            State observedSyncModeState = States.collectAsState(contactsViewModel.syncModeState, composer);
                            State observedManualLinkResults = States.collectAsState(contactsViewModel.manualLinkResults, composer);
                            // This cast cannot fail: the non-LoadingState case already returned,
                            // so only a LoadingState reaches here.
                            LoadingState loadingState = (LoadingState) syncState;
                            // Each value is cast to the type MainScreen expects. A flow holding a
                            // value of another type throws ClassCastException at its own cast.
                            SyncStatus syncStatus = (SyncStatus) observedSyncStatus.getValue();
                            List matches = (List) observedMatches.getValue();
                            String searchQuery = (String) observedSearchQuery.getValue();
                            Set activeFilters = (Set) observedActiveFilters.getValue();
                            SelectionState selectionState = (SelectionState) observedSelectionState.getValue();
                            Set selectedIds = (Set) observedSelectedIds.getValue();
                            Set eligibleIds = (Set) observedEligibleIds.getValue();
                            Map matchPhotos = (Map) observedMatchPhotos.getValue();
                            PreviewState previewState = (PreviewState) observedPreviewState.getValue();
                            ArchiveState archiveState = (ArchiveState) observedArchiveState.getValue();
                            AutoSyncState autoSyncState = (AutoSyncState) observedAutoSyncState.getValue();
                            Map linkedContacts = (Map) observedLinkedContacts.getValue();
                            FilterState filterState = (FilterState) observedFilterState.getValue();
                            AutoSyncSettings autoSyncSettings = (AutoSyncSettings) observedAutoSyncSettings.getValue();
                            SyncSettingsState syncSettingsState = (SyncSettingsState) observedSyncSettingsState.getValue();
                            // Unboxing needs a non-null Boolean from syncNotesEnabled. A null
                            // throws NullPointerException here.
                            boolean syncNotesEnabled = (Boolean) observedSyncNotesEnabled.getValue();
                            SyncModeState syncModeState = (SyncModeState) observedSyncModeState.getValue();
                            List manualLinkResults = (List) observedManualLinkResults.getValue();
                            // Every callback below has the same shape: call h on the bound object,
                            // read L, and if h was true or the read value is EMPTY, build a new
                            // function reference and store it with g0; otherwise keep the read
                            // value. The first constructor argument is the parameter count from
                            // the JVM descriptor, here 1 for setTab(...TeleSyncTab;)V: one object
                            // parameter, void return.
                            boolean setTabChanged = composer.h(contactsViewModel);
                            Object setTabSlot = composer.L();
                            if (setTabChanged || setTabSlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setTab", "setTab(Lnet/quabevo/telesync/ui/navigation/TeleSyncTab;)V", 0, (byte) 10);
                                composer.g0(function);
                                setTabSlot = function;
                            }
                            // The double cast requires the value read back to be both a KFunction
                            // and a Function1. A value of any other type throws
                            // ClassCastException.
                            Function1 setTab = (Function1) (KFunction) setTabSlot;
                            boolean setSearchQueryChanged = composer.h(contactsViewModel);
                            Object setSearchQuerySlot = composer.L();
                            if (setSearchQueryChanged || setSearchQuerySlot == empty) {
                                // The (Ljava/lang/String;)V descriptor gives one String parameter,
                                // hence arity 1 and a Function1.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setSearchQuery", "setSearchQuery(Ljava/lang/String;)V", 0, (byte) 14);
                                composer.g0(function);
                                setSearchQuerySlot = function;
                            }
                            Function1 setSearchQuery = (Function1) (KFunction) setSearchQuerySlot;
                            boolean toggleFilterChanged = composer.h(contactsViewModel);
                            Object toggleFilterSlot = composer.L();
                            if (toggleFilterChanged || toggleFilterSlot == empty) {
                                // toggleFilter takes one ContactFilterOption. clearFilters below
                                // takes none and is used for the reset-all case.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "toggleFilter", "toggleFilter(Lnet/quabevo/telesync/domain/ContactFilterOption;)V", 0, (byte) 18);
                                composer.g0(function);
                                toggleFilterSlot = function;
                            }
                            Function1 toggleFilter = (Function1) (KFunction) toggleFilterSlot;
                            boolean clearFiltersChanged = composer.h(contactsViewModel);
                            Object clearFiltersSlot = composer.L();
                            if (clearFiltersChanged || clearFiltersSlot == empty) {
                                // Zero-parameter methods use ZeroArgFunctionReference with first
                                // argument 0 and are cast to Function0, matching the empty
                                // parameter list in clearFilters()V.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearFilters", "clearFilters()V", 0, (byte) 16);
                                composer.g0(function);
                                clearFiltersSlot = function;
                            }
                            Function0 clearFilters = (Function0) (KFunction) clearFiltersSlot;
                            boolean scanChanged = composer.h(contactsViewModel);
                            Object scanSlot = composer.L();
                            if (scanChanged || scanSlot == empty) {
                                // scan and reset follow the zero-argument shape. Only the name,
                                // descriptor and trailing byte differ from clearFilters.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "scan", "scan()V", 0, (byte) 17);
                                composer.g0(function);
                                scanSlot = function;
                            }
                            Function0 scan = (Function0) (KFunction) scanSlot;
                            boolean resetChanged = composer.h(contactsViewModel);
                            Object resetSlot = composer.L();
                            if (resetChanged || resetSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "reset", "reset()V", 0, (byte) 18);
                                composer.g0(function);
                                resetSlot = function;
                            }
                            Function0 reset = (Function0) (KFunction) resetSlot;
                            boolean setSyncModeChanged = composer.h(contactsViewModel);
                            Object setSyncModeSlot = composer.L();
                            if (setSyncModeChanged || setSyncModeSlot == empty) {
                                // setSyncMode takes a single PhotoSyncMode object. Its Function1
                                // goes to MainScreen right after reset.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setSyncMode", "setSyncMode(Lnet/quabevo/telesync/domain/PhotoSyncMode;)V", 0, (byte) 24);
                                composer.g0(function);
                                setSyncModeSlot = function;
                            }
                            Function1 setSyncMode = (Function1) (KFunction) setSyncModeSlot;
                            boolean toggleSelectionChanged = composer.h(contactsViewModel);
                            Object toggleSelectionSlot = composer.L();
                            if (toggleSelectionChanged || toggleSelectionSlot == empty) {
                                // toggleSelection and preview both take one ContactMatch. They
                                // share the Function1 type and are told apart only by their
                                // position in the MainScreen call.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "toggleSelection", "toggleSelection(Lnet/quabevo/telesync/domain/ContactMatch;)V", 0, (byte) 25);
                                composer.g0(function);
                                toggleSelectionSlot = function;
                            }
                            Function1 toggleSelection = (Function1) (KFunction) toggleSelectionSlot;
                            boolean selectAllEligibleChanged = composer.h(contactsViewModel);
                            Object selectAllEligibleSlot = composer.L();
                            if (selectAllEligibleChanged || selectAllEligibleSlot == empty) {
                                // selectAllEligible, invertSelection and clearSelection are three
                                // zero-argument selection actions, each bound separately with its
                                // own h check.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "selectAllEligible", "selectAllEligible()V", 0, (byte) 19);
                                composer.g0(function);
                                selectAllEligibleSlot = function;
                            }
                            Function0 selectAllEligible = (Function0) (KFunction) selectAllEligibleSlot;
                            boolean invertSelectionChanged = composer.h(contactsViewModel);
                            Object invertSelectionSlot = composer.L();
                            if (invertSelectionChanged || invertSelectionSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "invertSelection", "invertSelection()V", 0, (byte) 5);
                                composer.g0(function);
                                invertSelectionSlot = function;
                            }
                            Function0 invertSelection = (Function0) (KFunction) invertSelectionSlot;
                            boolean clearSelectionChanged = composer.h(contactsViewModel);
                            Object clearSelectionSlot = composer.L();
                            if (clearSelectionChanged || clearSelectionSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearSelection", "clearSelection()V", 0, (byte) 6);
                                composer.g0(function);
                                clearSelectionSlot = function;
                            }
                            Function0 clearSelection = (Function0) (KFunction) clearSelectionSlot;
                            boolean previewChanged = composer.h(contactsViewModel);
                            Object previewSlot = composer.L();
                            if (previewChanged || previewSlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "preview", "preview(Lnet/quabevo/telesync/domain/ContactMatch;)V", 0, (byte) 11);
                                composer.g0(function);
                                previewSlot = function;
                            }
                            Function1 preview = (Function1) (KFunction) previewSlot;
                            boolean loadTelegramPhotoChanged = composer.h(contactsViewModel);
                            Object loadTelegramPhotoSlot = composer.L();
                            if (loadTelegramPhotoChanged || loadTelegramPhotoSlot == empty) {
                                // The (J)V descriptor marks one primitive long parameter, so
                                // loadTelegramPhoto is reached through a Function1 taking a boxed
                                // Long.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "loadTelegramPhoto", "loadTelegramPhoto(J)V", 0, (byte) 12);
                                composer.g0(function);
                                loadTelegramPhotoSlot = function;
                            }
                            Function1 loadTelegramPhoto = (Function1) (KFunction) loadTelegramPhotoSlot;
                            boolean dismissPreviewChanged = composer.h(contactsViewModel);
                            Object dismissPreviewSlot = composer.L();
                            if (dismissPreviewChanged || dismissPreviewSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "dismissPreview", "dismissPreview()V", 0, (byte) 7);
                                composer.g0(function);
                                dismissPreviewSlot = function;
                            }
                            Function0 dismissPreview = (Function0) (KFunction) dismissPreviewSlot;
                            boolean syncSelectedChanged = composer.h(contactsViewModel);
                            Object syncSelectedSlot = composer.L();
                            if (syncSelectedChanged || syncSelectedSlot == empty) {
                                // syncSelected takes no arguments. Its Function0 is the last
                                // view-model callback passed before the two activity callbacks.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "syncSelected", "syncSelected()V", 0, (byte) 8);
                                composer.g0(function);
                                syncSelectedSlot = function;
                            }
                            Function0 syncSelected = (Function0) (KFunction) syncSelectedSlot;
                            // Unlike the view-model callbacks, this callback and the next are
                            // rebuilt when h reports a change for mainActivity, because they
                            // capture the activity rather than contactsViewModel.
                            boolean activityActionChanged = composer.h(mainActivity);
                            Object activityActionSlot = composer.L();
                            if (activityActionChanged || activityActionSlot == empty) {
                                activityActionSlot = new ActionLambda(mainActivity, (byte) 5);
                                composer.g0(activityActionSlot);
                            }
                            Function0 activityAction = (Function0) activityActionSlot;
                            boolean activityHandlerChanged = composer.h(mainActivity);
                            Object activityHandlerSlot = composer.L();
                            if (activityHandlerChanged || activityHandlerSlot == empty) {
                                // ToggleLambda is cast to Function3, so it must accept three
                                // arguments when MainScreen invokes it.
                                activityHandlerSlot = new ToggleLambda(mainActivity, (byte) 8);
                                composer.g0(activityHandlerSlot);
                            }
                            Function3 activityHandler = (Function3) activityHandlerSlot;
                            boolean applyAdjustedPhotoChanged = composer.h(contactsViewModel);
                            Object applyAdjustedPhotoSlot = composer.L();
                            if (applyAdjustedPhotoChanged || applyAdjustedPhotoSlot == empty) {
                                // The descriptor lists two parameters, a ContactMatch and a
                                // PhotoAdjustmentSpec. That gives arity 2, a
                                // TwoArgFunctionReference and a Function2 cast.
                                TwoArgFunctionReference function = new TwoArgFunctionReference(2, contactsViewModel, ContactMatchViewModel.class, "applyAdjustedPhoto",
                                        "applyAdjustedPhoto(Lnet/quabevo/telesync/domain/ContactMatch;Lnet/quabevo/telesync/data/image/PhotoAdjustmentSpec;)V", 0, (byte) 3);
                                composer.g0(function);
                                applyAdjustedPhotoSlot = function;
                            }
                            Function2 applyAdjustedPhoto = (Function2) (KFunction) applyAdjustedPhotoSlot;
                            boolean restoreChanged = composer.h(contactsViewModel);
                            Object restoreSlot = composer.L();
                            if (restoreChanged || restoreSlot == empty) {
                                // restore takes one ContactMatch, the same parameter type as
                                // toggleSelection and preview.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "restore", "restore(Lnet/quabevo/telesync/domain/ContactMatch;)V", 0, (byte) 13);
                                composer.g0(function);
                                restoreSlot = function;
                            }
                            Function1 restore = (Function1) (KFunction) restoreSlot;
                            boolean clearSyncStateChanged = composer.h(contactsViewModel);
                            Object clearSyncStateSlot = composer.L();
                            if (clearSyncStateChanged || clearSyncStateSlot == empty) {
                                // clearSyncState takes no arguments and is bound to the same view
                                // model as every other reference up to refresh.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearSyncState", "clearSyncState()V", 0, (byte) 9);
                                composer.g0(function);
                                clearSyncStateSlot = function;
                            }
                            Function0 clearSyncState = (Function0) (KFunction) clearSyncStateSlot;
                            boolean searchTelegramChanged = composer.h(contactsViewModel);
                            Object searchTelegramSlot = composer.L();
                            if (searchTelegramChanged || searchTelegramSlot == empty) {
                                // searchTelegramForManualLink takes the search text as one String.
                                // clearManualLinkSearch, bound next, takes no arguments.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "searchTelegramForManualLink", "searchTelegramForManualLink(Ljava/lang/String;)V", 0, (byte) 15);
                                composer.g0(function);
                                searchTelegramSlot = function;
                            }
                            Function1 searchTelegramForManualLink = (Function1) (KFunction) searchTelegramSlot;
                            boolean clearManualLinkSearchChanged = composer.h(contactsViewModel);
                            Object clearManualLinkSearchSlot = composer.L();
                            if (clearManualLinkSearchChanged || clearManualLinkSearchSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearManualLinkSearch", "clearManualLinkSearch()V", 0, (byte) 10);
                                composer.g0(function);
                                clearManualLinkSearchSlot = function;
                            }
                            Function0 clearManualLinkSearch = (Function0) (KFunction) clearManualLinkSearchSlot;
                            boolean linkContactManuallyChanged = composer.h(contactsViewModel);
                            Object linkContactManuallySlot = composer.L();
                            if (linkContactManuallyChanged || linkContactManuallySlot == empty) {
                                // Takes a PhoneContact and then a TelegramContact, in that order
                                // per the descriptor. unlinkContact below takes only the
                                // PhoneContact.
                                TwoArgFunctionReference function = new TwoArgFunctionReference(2, contactsViewModel, ContactMatchViewModel.class, "linkContactManually",
                                        "linkContactManually(Lnet/quabevo/telesync/domain/PhoneContact;Lnet/quabevo/telesync/domain/TelegramContact;)V", 0, (byte) 4);
                                composer.g0(function);
                                linkContactManuallySlot = function;
                            }
                            Function2 linkContactManually = (Function2) (KFunction) linkContactManuallySlot;
                            boolean unlinkContactChanged = composer.h(contactsViewModel);
                            Object unlinkContactSlot = composer.L();
                            if (unlinkContactChanged || unlinkContactSlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "unlinkContact", "unlinkContact(Lnet/quabevo/telesync/domain/PhoneContact;)V", 0, (byte) 16);
                                composer.g0(function);
                                unlinkContactSlot = function;
                            }
                            Function1 unlinkContact = (Function1) (KFunction) unlinkContactSlot;
                            boolean exportArchiveChanged = composer.h(contactsViewModel);
                            Object exportArchiveSlot = composer.L();
                            if (exportArchiveChanged || exportArchiveSlot == empty) {
                                // exportArchive takes an OutputStream, while validateArchive and
                                // importArchive take an InputStream. All three take a String as
                                // the second argument.
                                TwoArgFunctionReference function = new TwoArgFunctionReference(2, contactsViewModel, ContactMatchViewModel.class, "exportArchive", "exportArchive(Ljava/io/OutputStream;Ljava/lang/String;)V", 0, (byte) 5);
                                composer.g0(function);
                                exportArchiveSlot = function;
                            }
                            Function2 exportArchive = (Function2) (KFunction) exportArchiveSlot;
                            boolean validateArchiveChanged = composer.h(contactsViewModel);
                            Object validateArchiveSlot = composer.L();
                            if (validateArchiveChanged || validateArchiveSlot == empty) {
                                TwoArgFunctionReference function = new TwoArgFunctionReference(2, contactsViewModel, ContactMatchViewModel.class, "validateArchive", "validateArchive(Ljava/io/InputStream;Ljava/lang/String;)V", 0, (byte) 6);
                                composer.g0(function);
                                validateArchiveSlot = function;
                            }
                            Function2 validateArchive = (Function2) (KFunction) validateArchiveSlot;
                            boolean importArchiveChanged = composer.h(contactsViewModel);
                            Object importArchiveSlot = composer.L();
                            if (importArchiveChanged || importArchiveSlot == empty) {
                                // importArchive is the only arity-3 function reference:
                                // InputStream, String and a boolean (Z). It is built as a
                                // ThreeArgFunctionReference, cast to Function3, and, unlike the
                                // other references, gets no trailing byte.
                                ThreeArgFunctionReference function = new ThreeArgFunctionReference(3, contactsViewModel, ContactMatchViewModel.class, "importArchive", "importArchive(Ljava/io/InputStream;Ljava/lang/String;Z)V", 0);
                                composer.g0(function);
                                importArchiveSlot = function;
                            }
                            Function3 importArchive = (Function3) (KFunction) importArchiveSlot;
                            boolean clearArchiveStateChanged = composer.h(contactsViewModel);
                            Object clearArchiveStateSlot = composer.L();
                            if (clearArchiveStateChanged || clearArchiveStateSlot == empty) {
                                // clearArchiveState takes no arguments and goes to MainScreen
                                // right after importArchive.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearArchiveState", "clearArchiveState()V", 0, (byte) 11);
                                composer.g0(function);
                                clearArchiveStateSlot = function;
                            }
                            Function0 clearArchiveState = (Function0) (KFunction) clearArchiveStateSlot;
                            boolean setSyncNotesEnabledChanged = composer.h(contactsViewModel);
                            Object setSyncNotesEnabledSlot = composer.L();
                            if (setSyncNotesEnabledChanged || setSyncNotesEnabledSlot == empty) {
                                // setSyncNotesEnabled, setAutoSyncEnabled, setWifiOnly,
                                // setChargingOnly and setNotifyChanges each take a single boolean
                                // (Z). They are interchangeable by type and differ only by name
                                // and by position in the MainScreen call.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setSyncNotesEnabled", "setSyncNotesEnabled(Z)V", 0, (byte) 17);
                                composer.g0(function);
                                setSyncNotesEnabledSlot = function;
                            }
                            Function1 setSyncNotesEnabled = (Function1) (KFunction) setSyncNotesEnabledSlot;
                            boolean setAutoSyncEnabledChanged = composer.h(contactsViewModel);
                            Object setAutoSyncEnabledSlot = composer.L();
                            if (setAutoSyncEnabledChanged || setAutoSyncEnabledSlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setAutoSyncEnabled", "setAutoSyncEnabled(Z)V", 0, (byte) 19);
                                composer.g0(function);
                                setAutoSyncEnabledSlot = function;
                            }
                            Function1 setAutoSyncEnabled = (Function1) (KFunction) setAutoSyncEnabledSlot;
                            boolean setAutoSyncIntervalChanged = composer.h(contactsViewModel);
                            Object setAutoSyncIntervalSlot = composer.L();
                            if (setAutoSyncIntervalChanged || setAutoSyncIntervalSlot == empty) {
                                // setAutoSyncInterval is the one settings setter that takes an
                                // object, an AutoSyncInterval, rather than a boolean.
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setAutoSyncInterval", "setAutoSyncInterval(Lnet/quabevo/telesync/domain/AutoSyncInterval;)V", 0, (byte) 20);
                                composer.g0(function);
                                setAutoSyncIntervalSlot = function;
                            }
                            Function1 setAutoSyncInterval = (Function1) (KFunction) setAutoSyncIntervalSlot;
                            boolean setWifiOnlyChanged = composer.h(contactsViewModel);
                            Object setWifiOnlySlot = composer.L();
                            if (setWifiOnlyChanged || setWifiOnlySlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setWifiOnly", "setWifiOnly(Z)V", 0, (byte) 21);
                                composer.g0(function);
                                setWifiOnlySlot = function;
                            }
                            Function1 setWifiOnly = (Function1) (KFunction) setWifiOnlySlot;
                            boolean setChargingOnlyChanged = composer.h(contactsViewModel);
                            Object setChargingOnlySlot = composer.L();
                            if (setChargingOnlyChanged || setChargingOnlySlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setChargingOnly", "setChargingOnly(Z)V", 0, (byte) 22);
                                composer.g0(function);
                                setChargingOnlySlot = function;
                            }
                            Function1 setChargingOnly = (Function1) (KFunction) setChargingOnlySlot;
                            boolean setNotifyChangesChanged = composer.h(contactsViewModel);
                            Object setNotifyChangesSlot = composer.L();
                            if (setNotifyChangesChanged || setNotifyChangesSlot == empty) {
                                ViewModelFunctionReference function = new ViewModelFunctionReference(1, contactsViewModel, ContactMatchViewModel.class, "setNotifyChanges", "setNotifyChanges(Z)V", 0, (byte) 23);
                                composer.g0(function);
                                setNotifyChangesSlot = function;
                            }
                            Function1 setNotifyChanges = (Function1) (KFunction) setNotifyChangesSlot;
                            boolean runSmartSyncNowChanged = composer.h(contactsViewModel);
                            Object runSmartSyncNowSlot = composer.L();
                            if (runSmartSyncNowChanged || runSmartSyncNowSlot == empty) {
                                // Zero-argument trigger bound like scan. It and clearAutoSyncState
                                // are the last references bound to contactsViewModel.
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "runSmartSyncNow", "runSmartSyncNow()V", 0, (byte) 12);
                                composer.g0(function);
                                runSmartSyncNowSlot = function;
                            }
                            Function0 runSmartSyncNow = (Function0) (KFunction) runSmartSyncNowSlot;
                            boolean clearAutoSyncStateChanged = composer.h(contactsViewModel);
                            Object clearAutoSyncStateSlot = composer.L();
                            if (clearAutoSyncStateChanged || clearAutoSyncStateSlot == empty) {
                                ZeroArgFunctionReference function = new ZeroArgFunctionReference(0, contactsViewModel, ContactMatchViewModel.class, "clearAutoSyncState", "clearAutoSyncState()V", 0, (byte) 13);
                                composer.g0(function);
                                clearAutoSyncStateSlot = function;
                            }
                            Function0 clearAutoSyncState = (Function0) (KFunction) clearAutoSyncStateSlot;
                            // refresh and logout are bound to the auth view model, so their
                            // rebuild check calls h on syncViewModel. They are the only references
                            // here whose receiver and class literal are AccountSyncViewModel.
                            boolean refreshChanged = composer.h(syncViewModel);
                            Object refreshSlot = composer.L();
                            if (refreshChanged || refreshSlot == empty) {
                                refreshSlot = new ZeroArgFunctionReference(0, syncViewModel, AccountSyncViewModel.class, "refresh", "refresh()V", 0, (byte) 14);
                                composer.g0(refreshSlot);
                            }
                            Function0 refresh = (Function0) (KFunction) refreshSlot;
                            boolean logoutChanged = composer.h(syncViewModel);
                            Object logoutSlot = composer.L();
                            if (logoutChanged || logoutSlot == empty) {
                                logoutSlot = new ZeroArgFunctionReference(0, syncViewModel, AccountSyncViewModel.class, "logout", "logout()V", 0, (byte) 15);
                                composer.g0(logoutSlot);
                            }
                            Function0 logout = (Function0) (KFunction) logoutSlot;
                            // The provider string is read again just before the call. It is passed
                            // with the label computed near the top of the body.
                            String currentProvider = (String) activeProvider.getValue();
                            boolean applicationChanged = composer.h(teleSyncApplication);
                            Object onProviderChangeSlot = composer.L();
                            if (applicationChanged || onProviderChangeSlot == empty) {
                                // ProviderLambda built with switch 0 for the contact screen. It is
                                // rebuilt under the same application check as the render path's
                                // switch-1 lambda.
                                onProviderChangeSlot = new ProviderLambda(teleSyncApplication, activeProvider, (byte) 0);
                                composer.g0(onProviderChangeSlot);
                            }
                            // Argument order is the LoadingState and eighteen other state values,
                            // then the callbacks in the order they were built, then the label, the
                            // current provider and the provider callback. The composer is cast to
                            // UiComposer, so the composer given to invoke must also be one.
                            ComposeUtils.MainScreen(loadingState, syncStatus, matches, searchQuery, activeFilters, selectionState, selectedIds, eligibleIds, matchPhotos, previewState,
                                    archiveState, autoSyncState, linkedContacts, filterState, autoSyncSettings, syncSettingsState, syncNotesEnabled, syncModeState,
                                    manualLinkResults, setTab, setSearchQuery, toggleFilter, clearFilters, scan, reset, setSyncMode, toggleSelection, selectAllEligible,
                                    invertSelection, clearSelection, preview, loadTelegramPhoto, dismissPreview, syncSelected, activityAction, activityHandler,
                                    applyAdjustedPhoto, restore, clearSyncState, searchTelegramForManualLink, clearManualLinkSearch, linkContactManually, unlinkContact,
                                    exportArchive, validateArchive, importArchive, clearArchiveState, setSyncNotesEnabled, setAutoSyncEnabled, setAutoSyncInterval,
                                    setWifiOnly, setChargingOnly, setNotifyChanges, runSmartSyncNow, clearAutoSyncState, refresh, logout, providerName, currentProvider,
                                    (Function1) onProviderChangeSlot, (UiComposer) composer, 0);
                            // Closes the LoadingState branch that opened with W(951621755), then
                            // returns Unit.
                            composer.p(false);
                            return unit;
                        }
                        // Reached when the second owner lookup returns null. The exception
                        // propagates out of invoke and MainScreen is not called.
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    } else {
                        // Reached when the first owner lookup returns null, before any view model
                        // exists. It uses the same message as the second lookup.
                        throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                    }
                } else {
                    // When O returns false, the body is skipped and R is called. The method still
                    // returns Unit below.
                    composer.R();
                }
                return unit;
            }
        }
    }
}
