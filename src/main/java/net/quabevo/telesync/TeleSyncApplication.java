/*
 * Builds the app's shared objects when the process starts. First, if an Adivery app id and at
 * least one placement are configured, it configures ads, but only when an APK signer's SHA-256
 * fingerprint matches the allowed one. It then creates the photo database, the backup folder, the
 * Telegram and Eitaa clients, the contact repositories and a SyncDispatcher bound to the active
 * messaging provider. The provider is stored in the "messaging_provider" preferences.
 * getAccountSession maps it to a client, and setMessagingProvider rebuilds the dispatcher after a
 * change. Most fields are only set in onCreate, so their readers throw
 * UninitializedPropertyAccessException if called earlier.
 */
package net.quabevo.telesync;

import android.content.Context;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.util.Log;

import com.adivery.sdk.Adivery;

import io.github.dordeto.ktx.TdClient;

import java.io.File;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import unnamed.AccountSession;
import unnamed.AdController;
import unnamed.AppComponent;
import unnamed.AutoSyncSettingsRepository;
import unnamed.AutoSyncSettingsSource;
import unnamed.BackgroundTask;
import unnamed.BackupManager;
import unnamed.ByteArrays;
import unnamed.ByteFormatter;
import unnamed.ComponentLookup;
import unnamed.EitaaSyncHelper;
import unnamed.EitaaWebAuthClient;
import unnamed.Encodings;
import unnamed.ListOps;
import unnamed.Lists;
import unnamed.ObjectHolder;
import unnamed.PhoneContactsRepository;
import unnamed.PhotoBackupDatabase;
import unnamed.RepositoryTask;
import unnamed.StartFailedState;
import unnamed.StateHolder;
import unnamed.StringExtensions;
import unnamed.SyncDispatcher;
import unnamed.TelegramAuthProvider;
import unnamed.TelegramTask;
import unnamed.UnconfiguredState;

public final class TeleSyncApplication extends android.app.Application {

    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling the others, and the IO
     * dispatcher runs them off the main thread.
     */
    public final CoroutineScope applicationScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));

    /**
     * The PhotoBackupDatabase built in onCreate; the same instance is also the primary of
     * backupArchiveManager and is passed to contactPhotoRepository.
     */
    public PhotoBackupDatabase manualContactLinkRepository;

    public BackupManager backupArchiveManager;

    public EitaaWebAuthClient eitaaRepository;

    public PhoneContactsRepository phoneContactsRepository;

    public EitaaSyncHelper contactPhotoRepository;

    /**
     * A BackupManager whose primary is this application and whose secondary is an
     * AutoSyncSettingsSource over the component's settings repository.
     */
    public BackupManager autoSyncSettingsRepository;

    public TelegramAuthProvider telegramRepository;

    /**
     * Bound to the provider that was active when it was built; setMessagingProvider replaces it.
     */
    public SyncDispatcher smartSyncEngine;

    public ObjectHolder contactMatchEngine;

    /**
     * A second PhoneContactsRepository, built with the one-argument constructor rather than the
     * one used for phoneContactsRepository.
     */
    public PhoneContactsRepository secondaryContactsRepository;

    @Override
    public final void onCreate() {
        // The whole body is wrapped so that checked exceptions, such as those from getPackageInfo
        // and MessageDigest.getInstance, are rethrown unchecked with their original type.
        try {
            super.onCreate();

            AdController ads = AdController.INSTANCE;
            // Every way out of ad setup, whether success, a skip or a blocked certificate, leaves
            // this labelled block, so the rest of onCreate always runs.
            adSetup: {
                // This is a fast check without the lock; it is repeated inside the synchronized
                // block before anything is configured.
                if (!AdController.initialized) {
                    Iterable placementIds = Lists.of(new String[]{"YOUR_INTERSTITIAL_PLACEMENT_ID",
                            "YOUR_REWARDED_PLACEMENT_ID", "YOUR_THIRD_PLACEMENT_ID"});
                    ArrayList list = new ArrayList<>();
                    for (Object id : placementIds) {
                        if (!StringExtensions.isBlank((String) id)) {
                            list.add(id);
                        }
                    }
                    // Blank ids are dropped and duplicates removed through a set. If nothing is
                    // left, or the app id is blank, ads are skipped without any log.
                    List configuredPlacements = ListOps.toList(ListOps.toSet(list));
                    if (!StringExtensions.isBlank("YOUR_ADIVERY_APP_ID") && !configuredPlacements.isEmpty()) {
                        // Normalize the allowed signing certificate fingerprint to bare upper-case hex.
                        StringBuilder builder = new StringBuilder();
                        // The bound 95 is the length of the colon-separated fingerprint: 32
                        // two-character hex pairs plus 31 colons. Dropping the colons leaves 64
                        // hex characters.
                        for (int i = 0; i < 95; i++) {
                            char charAt = "BC:64:E6:2F:EA:EA:14:FD:93:64:6F:41:2E:70:61:5E:6D:0C:81:9D:67:5C:C1:28:02:8A:5F:47:7D:F6:92:18"
                                    .charAt(i);
                            if (Character.isLetterOrDigit(charAt)) {
                                builder.append(charAt);
                            }
                        }
                        String expectedFingerprint = builder.toString().toUpperCase(Locale.ROOT);
                        if (!StringExtensions.isBlank(expectedFingerprint)) {
                            // 134217728 is PackageManager.GET_SIGNING_CERTIFICATES.
                            SigningInfo signingInfo = getPackageManager().getPackageInfo(getPackageName(), 134217728).signingInfo;
                            Signature[] signers;
                            if (signingInfo != null) {
                                signers = signingInfo.getApkContentsSigners();
                            } else {
                                signers = null;
                            }
                            // A missing SigningInfo or signer list becomes an empty array. The
                            // loop then does nothing, and control falls through to the
                            // blocked-certificate log.
                            if (signers == null) {
                                signers = new Signature[0];
                            }
                            for (Signature signature : signers) {
                                byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
                                // The digest is joined with no separator, and the result is
                                // compared against the upper-case bare hex built above.
                                String fingerprint = ByteArrays.join(digest, "", new ByteFormatter((byte) 3), 30);
                                Charset charset = Encodings.textCharset;
                                byte[] actualBytes = fingerprint.getBytes(charset);
                                byte[] expectedBytes = expectedFingerprint.getBytes(charset);
                                // MessageDigest.isEqual compares every byte, and arrays of
                                // different lengths are never equal.
                                if (MessageDigest.isEqual(actualBytes, expectedBytes)) {
                                    // Locking on the controller and checking the flag again means
                                    // two concurrent callers configure Adivery only once.
                                    synchronized (ads) {
                                        if (AdController.initialized) {
                                            break adSetup;
                                        }
                                        AdController.context = this;
                                        Adivery.setLoggingEnabled(false);
                                        Adivery.configure(this, "YOUR_ADIVERY_APP_ID");
                                        Log.i("TeleSync.Ads", "Adivery configured; requesting configured ad placements");
                                        String interstitialId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
                                        // A blank placement id becomes null, and for that type
                                        // both the listener registration and the prepare request
                                        // are skipped.
                                        if (StringExtensions.isBlank("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                                            interstitialId = null;
                                        }
                                        if (interstitialId != null) {
                                            // The placement's listener is registered before the ad
                                            // is requested.
                                            Adivery.addPlacementListener(interstitialId, AdController.interstitialListener);
                                            Adivery.prepareInterstitialAd(this, interstitialId);
                                        }
                                        String rewardedId = "YOUR_REWARDED_PLACEMENT_ID";
                                        if (StringExtensions.isBlank("YOUR_REWARDED_PLACEMENT_ID")) {
                                            rewardedId = null;
                                        }
                                        if (rewardedId != null) {
                                            Adivery.addPlacementListener(rewardedId, AdController.rewardedListener);
                                            Adivery.prepareRewardedAd(this, rewardedId);
                                        }
                                        // The flag is set inside the lock only after both
                                        // placement types have been handled. A later call then
                                        // leaves at the first check.
                                        AdController.initialized = true;
                                        break adSetup;
                                    }
                                }
                            }
                        }
                        // Reached when the expected fingerprint is blank or when no signer's
                        // digest matches.
                        Log.e("TeleSync.Ads", "Adivery initialization blocked: signing certificate is not allowed");
                    }
                }
            }
            
            PhotoBackupDatabase database = new PhotoBackupDatabase(this);
            manualContactLinkRepository = database;
            
            BackupManager containerWithContext = new BackupManager();
            containerWithContext.primary = database;
            
            File noBackupDir = getNoBackupFilesDir();
            File backupDirFile = new File(noBackupDir, "contact_photo_backups");
            // mkdirs leaves an existing folder as is, so repeated starts reuse the same backup
            // directory.
            backupDirFile.mkdirs();
            
            containerWithContext.secondary = backupDirFile;
            backupArchiveManager = containerWithContext;
            
            telegramRepository = new TelegramAuthProvider(this);
            
            eitaaRepository = new EitaaWebAuthClient(this);
            
            phoneContactsRepository = new PhoneContactsRepository(this, (byte) 2);
            
            contactPhotoRepository = new EitaaSyncHelper(this, database);
            
            contactMatchEngine = new ObjectHolder((byte) 7);
            
            BackupManager recoveryContainerWithContext = new BackupManager();
            recoveryContainerWithContext.primary = this;
            
            // The component found for this context must be an AppComponent, or the cast throws.
            AutoSyncSettingsRepository settingsRepo = ((AppComponent) ComponentLookup.get(this).component).settingsRepository();
            recoveryContainerWithContext.secondary = new AutoSyncSettingsSource(settingsRepo, (byte) 0);
            
            autoSyncSettingsRepository = recoveryContainerWithContext;
            
            // getAccountSession throws unless telegramRepository and eitaaRepository are set, so
            // it must run after both are built.
            AccountSession activeRepo = getAccountSession();
            
            // The fields are nullable, so a local copy is checked. Intrinsics throws
            // UninitializedPropertyAccessException with the field name, and the throw null after
            // it is never reached.
            PhoneContactsRepository phoneContactsRepo = phoneContactsRepository;
            if (phoneContactsRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("phoneContactsRepository");
                throw null;
            }
            
            EitaaSyncHelper contactPhotoRepo = contactPhotoRepository;
            if (contactPhotoRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("contactPhotoRepository");
                throw null;
            }
            
            // The dispatcher keeps the session it was given and does not follow later provider
            // changes on its own.
            smartSyncEngine = new SyncDispatcher(this, activeRepo, phoneContactsRepo, contactPhotoRepo);
            
            secondaryContactsRepository = new PhoneContactsRepository(this);
            
            TelegramAuthProvider tgRepo = telegramRepository;
            if (tgRepo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("telegramRepository");
                throw null;
            }
            StateHolder state = tgRepo.stateFlow;
            // Start TDLib only once.
            if (tgRepo.started.compareAndSet(false, true)) {
                if (StringsKt.isBlank("YOUR_TELEGRAM_API_HASH")) {
                    // With no API hash, the native library is never loaded, and the state flow
                    // reports UnconfiguredState.
                    state.update(null, UnconfiguredState.INSTANCE);
                } else {
                    try {
                        // The native library must load before TdClient is built. A load failure,
                        // such as UnsatisfiedLinkError, is caught by the Throwable handler below.
                        System.loadLibrary("tdjni");
                        File filesDir = tgRepo.context.getFilesDir();
                        File tdlibDir = new File(filesDir, "tdlib");
                        tdlibDir.mkdirs();
                        String absolutePath = tdlibDir.getAbsolutePath();
                        TdClient client = new TdClient(absolutePath, 1, 0, "YOUR_TELEGRAM_API_HASH",
                                null, 16, null);
                        tgRepo.client = client;
                        // UNDISPATCHED runs the task on this thread up to its first suspension, so
                        // it has already started before client.init() is called.
                        BuildersKt.launch(tgRepo.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new TelegramTask(client, tgRepo, null, (byte) 4));
                        client.init();
                    } catch (Throwable e) {
                        String message = e.getMessage();
                        String error = "TDLib could not start: "
                                .concat(message == null ? e.getClass().getSimpleName() : message);
                        state.update(null, new StartFailedState(error));
                    }
                }
            }
            
            String activeMessaging = getMessagingProvider();
            if (activeMessaging.equals("eitaa")) {
                EitaaWebAuthClient client = eitaaRepository;
                if (client == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eitaaRepository");
                    throw null;
                }
                // Background work on the Eitaa client starts only when it already holds a session;
                // with none, nothing is launched.
                if (client.session != null) {
                    BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepositoryTask(client, null, (byte) 19));
                }
            }
            
            // This background work runs on the application's supervisor scope, on the IO
            // dispatcher.
            BuildersKt.launch(applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BackgroundTask(this, null, (byte) 12));
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws on its own; the throw here only satisfies the
            // compiler.
            throw rethrowUnchecked(thrown);
        }
    }

    public final String getMessagingProvider() {
        // A missing preference means "telegram". getAccountSession treats any stored value other
        // than "eitaa" as Telegram.
        String value = getSharedPreferences("messaging_provider", Context.MODE_PRIVATE).getString("provider", "telegram");
        // getString is declared to return a nullable value, so the fallback is repeated here.
        return value != null ? value : "telegram";
    }

    public final void setMessagingProvider(String value) {
        // Any value other than exactly "eitaa" is stored as "telegram". The match is
        // case-sensitive, so "Eitaa" also becomes "telegram".
        String provider = value.equals("eitaa") ? "eitaa" : "telegram";
        // apply updates the in-memory preferences at once, so getAccountSession below already
        // sees the new provider.
        getSharedPreferences("messaging_provider", Context.MODE_PRIVATE).edit().putString("provider", provider).apply();
        
        // Must be called after onCreate has built both clients, or getAccountSession throws.
        AccountSession activeRepo = getAccountSession();
        
        PhoneContactsRepository phoneContactsRepo = phoneContactsRepository;
        if (phoneContactsRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("phoneContactsRepository");
            throw null;
        }
        
        EitaaSyncHelper contactPhotoRepo = contactPhotoRepository;
        if (contactPhotoRepo == null) {
            Intrinsics.throwUninitializedPropertyAccessException("contactPhotoRepository");
            throw null;
        }
        
        // The dispatcher is rebuilt so that sync work uses the newly chosen session.
        smartSyncEngine = new SyncDispatcher(this, activeRepo, phoneContactsRepo, contactPhotoRepo);
        
        if (provider.equals("eitaa")) {
            EitaaWebAuthClient client = eitaaRepository;
            if (client == null) {
                Intrinsics.throwUninitializedPropertyAccessException("eitaaRepository");
                throw null;
            }
            // Same rule as in onCreate: Eitaa background work resumes only if a session exists.
            if (client.session != null) {
                BuildersKt.launch(client.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RepositoryTask(client, null, (byte) 19));
            }
        }
    }

    public final AccountSession getAccountSession() {
        // The preference is read on each call, so the result follows the latest
        // setMessagingProvider without any cached copy.
        String activeMessaging = getMessagingProvider();
        if (activeMessaging.equals("eitaa")) {
            EitaaWebAuthClient client = eitaaRepository;
            if (client != null) {
                return client;
            }
            Intrinsics.throwUninitializedPropertyAccessException("eitaaRepository");
            throw null;
        } else {
            TelegramAuthProvider telegramRepo = telegramRepository;
            if (telegramRepo != null) {
                return telegramRepo;
            }
            Intrinsics.throwUninitializedPropertyAccessException("telegramRepository");
            throw null;
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure, the cast to T is not checked at runtime, so the original throwable
        // is thrown unchanged.
        throw (T) thrown;
    }
}
