/*
 * Bundles many separate roles into one class with two untyped slots, primary and secondary, whose
 * contents depend on the constructor used. Each method casts the slots to the types it needs, so
 * calling a method on an instance built for another role fails. The largest role is the
 * photo-backup archive. exportArchive reads photo_backups rows and manual links from
 * PhotoBackupDatabase, zips a JSON manifest with the photo files, and can encrypt the result with
 * a password-derived AES-GCM key behind a fixed header. importArchive and inspectArchive reverse
 * this through decryptArchive, the zip readers and parseManifest, with the database in primary and
 * the photo directory in secondary. The other roles cover Sentry lost-item counting, JSON writing,
 * Room database opening with file locks, system-service lookup, emoji spans, text edit batches and
 * layout traversal.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillManager;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.quabevo.telesync.TeleSyncApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BackupManager implements EmojiProcessCallback, UserInputMutator, SubcomposeSlotReusePolicy, SQLiteDriver, ILogger, CancellationHandle, OperationErrorContext {
    /**
     * Public settings keys; setBooleanPreference takes a PreferenceKey and stores the given
     * boolean under it through the application's AutoSyncSettingsStore.
     */
    public static final PreferenceKey ENABLED_KEY = new PreferenceKey("enabled");
    public static final PreferenceKey INTERVAL_KEY = new PreferenceKey("interval");
    public static final PreferenceKey WIFI_ONLY_KEY = new PreferenceKey("wifi_only");
    public static final PreferenceKey CHARGING_ONLY_KEY = new PreferenceKey("charging_only");
    public static final PreferenceKey NOTIFY_CHANGES_KEY = new PreferenceKey("notify_changes");

    /**
     * Marks an encrypted archive: exportArchive writes these six bytes first, and importArchive
     * and inspectArchive treat any input starting with them as encrypted. decryptArchive skips
     * them by offset and never compares them.
     */
    public static final byte[] ARCHIVE_HEADER = new byte[]{84, 83, 69, 78, 67, 1};
    /**
     * The two slots hold role-specific objects set by the constructors below; nothing checks their
     * types until a method casts them.
     */
    public Object primary;
    public Object secondary;

    /**
     * Chooses what to build from the type code. 26 makes a 16-slot MutableVector of LayoutItem,
     * the layout sortAndRelease expects. 25 and 13 fill both slots with new objects of the classes
     * shown. Any other code builds two KeyProvider-backed stores, the shape ensureLoaded reads as
     * registry.primary and registry.secondary.
     */
    public BackupManager(byte __type) {
        switch (__type) {
            case 26:
                this.primary = new MutableVector(new LayoutItem[16]);
                break;
            case 25:
                this.primary = new gg1();
                this.secondary = new gg1();
                break;
            case 13:
                this.primary = new aw2(true);
                this.secondary = new aw2(true);
                break;
            default:
                KeyProvider primaryKeys = new KeyProvider((byte) 6);
                this.primary = new BackupManager(primaryKeys);
                KeyProvider secondaryKeys = new KeyProvider((byte) 5);
                this.secondary = new BackupManager(secondaryKeys);
        }
    }

    /**
     * Throws any Throwable without declaring it: the cast to T is erased at runtime, so checked
     * exceptions such as IOException from the JSON writers escape methods that do not declare
     * them. It never returns; callers write throw rethrow$(e) only so the compiler sees the path
     * end.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * An absent key and a JSON null both give null, matching the JSONObject.NULL that
     * manifestToJson writes for null fields. Any other value still passes through StringsKt.isBlank and may
     * also become null.
     */
    public static String getNonBlankString(String key, JSONObject json) {
        // Example: a value of three spaces gives null through isBlank, while a value of a.jpg is
        // returned unchanged.
        if (json.isNull(key)) return null;
        String value = json.optString(key, "");
        return StringsKt.isBlank(value) ? null : value;
    }

    /**
     * Builds a BackupManifest from JSON text. Missing top-level fields fall back to version 1,
     * appVersion 1.0.0, exportedAt of now and isEncrypted false, and missing entries or
     * manualLinks arrays give empty lists. Inside each array item, the fields read with getString,
     * getLong or getBoolean are required, and one missing field throws JSONException for the whole
     * parse.
     */
    public static BackupManifest parseManifest(String rawJson) throws JSONException {
        JSONObject root = new JSONObject(rawJson);
        int version = root.optInt("version", 1);
        String appVersion = root.optString("appVersion", "1.0.0");
        // Because the default is the current time, a manifest without exportedAt reports the
        // moment it was parsed.
        long exportedAt = root.optLong("exportedAt", System.currentTimeMillis());
        boolean isEncrypted = root.optBoolean("isEncrypted", false);

        ArrayList entries = new ArrayList();
        JSONArray rawEntries = root.optJSONArray("entries");
        // A non-array value under entries also makes optJSONArray return null, so it is treated
        // like an absent list.
        if (rawEntries != null) {
            int i = 0;
            int entryCount = rawEntries.length();
            while (i < entryCount) {
                // getJSONObject throws if an element is not an object, so one malformed item
                // rejects the whole manifest.
                JSONObject jsonObject = rawEntries.getJSONObject(i);
                // Argument order must match the PhotoBackup constructor used by exportArchive and
                // importArchive. The three nullable longs use isNull, so both a missing key and a
                // JSON null become null. providerId falls back to a fixed default when absent.
                entries.add(new PhotoBackup(
                        Objects.requireNonNull(jsonObject.getString("lookupKey")),
                        jsonObject.getLong("contactId"),
                        jsonObject.getLong("rawContactId"),
                        jsonObject.getBoolean("originalHadPhoto"),
                        getNonBlankString("backupFileName", jsonObject),
                        getNonBlankString("backupSha256", jsonObject),
                        jsonObject.getLong("createdAt"),
                        jsonObject.isNull("telegramUserId") ? null : Long.valueOf(jsonObject.optLong("telegramUserId")),
                        jsonObject.isNull("telegramPhotoId") ? null : Long.valueOf(jsonObject.optLong("telegramPhotoId")),
                        jsonObject.isNull("lastSyncedAt") ? null : Long.valueOf(jsonObject.optLong("lastSyncedAt")),
                        getNonBlankString("lastAppliedSha256", jsonObject),
                        Objects.requireNonNull(jsonObject.optString("providerId", "telegram"))
                ));
                i++;
            }
        }

        ArrayList manualLinks = new ArrayList();
        JSONArray rawManualLinks = root.optJSONArray("manualLinks");
        if (rawManualLinks != null) {
            int i = 0;
            int linkCount = rawManualLinks.length();
            while (i < linkCount) {
                JSONObject jsonObject = rawManualLinks.getJSONObject(i);
                // lookupKey, the user id, the display name and linkedAt are required; only the
                // username may be missing, null or blank.
                manualLinks.add(new ManualContactLink(
                        Objects.requireNonNull(jsonObject.getString("lookupKey")),
                        jsonObject.getLong("telegramUserId"),
                        getNonBlankString("telegramUsername", jsonObject),
                        Objects.requireNonNull(jsonObject.getString("telegramDisplayName")),
                        jsonObject.getLong("linkedAt")
                ));
                i++;
            }
        }

        return new BackupManifest(version, Objects.requireNonNull(appVersion), exportedAt, isEncrypted, entries, manualLinks);
    }

    /**
     * Lists an archive's contents without keeping photo bytes. The manifest entry is parsed, and
     * each entry under photos/ contributes only its name with the prefix removed. Returns null
     * when no entry is named telesync_manifest.json. If that name appears twice, the later entry
     * wins. Other entries are ignored, and the prefix match is case-sensitive.
     */
    public static ArchiveContents readArchive(byte[] raw) throws IOException, JSONException {
        Set files = new LinkedHashSet();
        ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(raw));
        BackupManifest parsedManifest = null;
        try {
            for (ZipEntry entry = zipInputStream.getNextEntry(); entry != null; entry = zipInputStream.getNextEntry()) {
                if (Intrinsics.areEqual(entry.getName(), "telesync_manifest.json")) {
                    byte[] manifestBytes = ByteStreamsKt.readBytes(zipInputStream);
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    parsedManifest = parseManifest(new String(manifestBytes, charset));
                } else if (StringsKt.startsWith(entry.getName(), "photos/", false)) {
                    files.add(StringsKt.removePrefix(entry.getName(), "photos/"));
                }
                // closeEntry skips any unread bytes of a photo entry, so the next getNextEntry
                // starts at the following header.
                zipInputStream.closeEntry();
            }
        } catch (Throwable error) {
            // Rethrows the original error after closeFinally closes the stream; a failure during
            // close is attached as suppressed rather than replacing the first error.
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(zipInputStream, error);
            }
        }
        // Reached only on success, since the catch always rethrows; this is the normal close.
        zipInputStream.close();
        if (parsedManifest != null) {
            return new ArchiveContents(parsedManifest, files);
        }
        return null;
    }

    /**
     * Serializes a manifest in the shape parseManifest reads back. Null optional fields are
     * written as JSONObject.NULL, so every key is present and parseManifest's isNull checks turn
     * them back into null. For example, a null backupFileName is written as null and parsed back
     * as null. The text is indented two spaces per level.
     */
    public static String manifestToJson(BackupManifest manifest) throws JSONException {
        JSONObject root = new JSONObject();
        root.put("version", manifest.version);
        root.put("appVersion", manifest.appVersion);
        root.put("exportedAt", manifest.exportedAt);
        root.put("isEncrypted", manifest.isEncrypted);

        JSONArray entriesJson = new JSONArray();
        Iterator it = manifest.contacts.iterator();
        while (it.hasNext()) {
            PhotoBackup item = (PhotoBackup) it.next();
            JSONObject json = new JSONObject();
            json.put("lookupKey", item.lookupKey);
            json.put("contactId", item.contactId);
            json.put("rawContactId", item.rawContactId);
            json.put("originalHadPhoto", item.originalHadPhoto);
            json.put("backupFileName", item.backupFileName != null ? item.backupFileName : JSONObject.NULL);
            json.put("backupSha256", item.backupSha256 != null ? item.backupSha256 : JSONObject.NULL);
            json.put("createdAt", item.createdAt);
            json.put("telegramUserId", item.telegramUserId != null ? item.telegramUserId : JSONObject.NULL);
            json.put("telegramPhotoId", item.telegramPhotoId != null ? item.telegramPhotoId : JSONObject.NULL);
            json.put("lastSyncedAt", item.lastSyncedAt != null ? item.lastSyncedAt : JSONObject.NULL);
            json.put("lastAppliedSha256", item.lastAppliedSha256 != null ? item.lastAppliedSha256 : JSONObject.NULL);
            json.put("providerId", item.providerId);
            entriesJson.put(json);
        }
        root.put("entries", entriesJson);

        JSONArray manualLinksJson = new JSONArray();
        Iterator it2 = manifest.manualLinks.iterator();
        while (it2.hasNext()) {
            ManualContactLink item2 = (ManualContactLink) it2.next();
            JSONObject json2 = new JSONObject();
            json2.put("lookupKey", item2.lookupKey);
            json2.put("telegramUserId", item2.telegramUserId);
            json2.put("telegramUsername", item2.telegramUsername != null ? item2.telegramUsername : JSONObject.NULL);
            json2.put("telegramDisplayName", item2.telegramDisplayName);
            json2.put("linkedAt", item2.linkedAt);
            manualLinksJson.put(json2);
        }
        root.put("manualLinks", manualLinksJson);

        String jsonString = root.toString(2);
        jsonString.getClass();
        return jsonString;
    }

    /**
     * Maps an envelope item type to the category under which lost items are counted. Any type not
     * listed falls to Default, including ClientReport and null, because the enum's equals is false
     * for both.
     */
    public static DataCategory mapCategory(SentryItemType itemType) {
        if (SentryItemType.Event.equals(itemType)) {
            return DataCategory.Error;
        } else if (SentryItemType.Session.equals(itemType)) {
            return DataCategory.Session;
        } else if (SentryItemType.Transaction.equals(itemType)) {
            return DataCategory.Transaction;
        } else if (SentryItemType.UserFeedback.equals(itemType)) {
            return DataCategory.UserReport;
        } else if (SentryItemType.Profile.equals(itemType)) {
            return DataCategory.Profile;
        } else if (SentryItemType.ProfileChunk.equals(itemType)) {
            return DataCategory.ProfileChunk;
        } else if (SentryItemType.Attachment.equals(itemType)) {
            return DataCategory.Attachment;
        } else {
            return SentryItemType.CheckIn.equals(itemType) ? DataCategory.Monitor : SentryItemType.ReplayVideo.equals(itemType) ? DataCategory.Replay : DataCategory.Default;
        }
    }

    /**
     * Reverses exportArchive's encryption. It takes the salt and IV from fixed offsets, derives
     * the key and decrypts the rest with AES-GCM. Callers must check the header themselves, since
     * this method only skips it by position.
     */
    public static byte[] decryptArchive(byte[] encryptedPayload, String password) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // 34 is the header, salt and IV together (6 + 16 + 12), so at least one byte must follow.
        // A 34-byte input throws here; a remainder shorter than GCM's 16-byte tag still fails
        // later in doFinal.
        if (encryptedPayload.length <= 34) {
            throw new IllegalArgumentException("فرمت داده رمزنگاری\u200cشده نامعتبر است");
        }
        // Layout: header (6 bytes) | salt (16 bytes) | IV (12 bytes) | ciphertext
        byte[] salt = ArraysKt.copyOfRange(encryptedPayload, 6, 22);
        byte[] iv = ArraysKt.copyOfRange(encryptedPayload, 22, 34);
        byte[] ciphertext = ArraysKt.copyOfRange(encryptedPayload, 34, encryptedPayload.length);
        char[] passwordChars = password.toCharArray();
        passwordChars.getClass();
        // PBKDF2 with the stored salt, 10000 iterations and a 256-bit output gives an AES-256 key.
        // Changing any of these on either side makes archives from the other side fail the tag
        // check.
        SecretKeySpec secretKey = new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(new PBEKeySpec(passwordChars, salt, 10000, 256)).getEncoded(), "AES");
        Cipher instance = Cipher.getInstance("AES/GCM/NoPadding");
        // A wrong password or altered bytes fail the GCM tag check, and doFinal throws instead of
        // returning garbage.
        instance.init(Cipher.DECRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
        byte[] plaintext = instance.doFinal(ciphertext);
        plaintext.getClass();
        return plaintext;
    }

    /**
     * Visits a LayoutItem subtree depth first. For a node that passes the state checks, it walks
     * the modifier chain from its head. For each modifier node with bit 256 in c_3, found directly
     * or among a DelegatingNode's children, it calls v on GlobalPositionAwareModifierNode
     * instances with the coordinator required for that bit. Then the node's T flag is cleared and
     * its children are visited the same way.
     */
    public static void processNodeTree(LayoutItem node) {
        // When U is zero or negative, nothing happens: T is not cleared and the subtree below is
        // skipped.
        if (node.U > 0) {
            if (node.L.d == LayoutNodeLayoutState.Idle && !node.p() && !node.q() && !node.V && node.J()) {
                ModifierNode head = node.K.f;
                // The head's d mask is checked first, so a chain without the bit is skipped
                // without walking it.
                if ((head.d & 256) != 0) {
                    for (ModifierNode current = head; current != null; current = current.f) {
                        if ((current.c_3 & 256) != 0) {
                            ModifierNode candidate = current;
                            MutableVector stack = null;
                            // Iterative depth-first search over delegates. candidate is the node
                            // in hand and stack holds pending nodes; the stack is created lazily,
                            // so a chain without branching allocates nothing.
                            while (candidate != null) {
                                if (candidate instanceof GlobalPositionAwareModifierNode) {
                                    GlobalPositionAwareModifierNode target = (GlobalPositionAwareModifierNode) candidate;
                                    target.v(GlobalPositionAwareModifierNode.requireCoordinator(target, 256));
                                } else if ((candidate.c_3 & 256) != 0 && candidate instanceof DelegatingNode) {
                                    ModifierNode child = ((DelegatingNode) candidate).p;
                                    int count = 0;
                                    for (; child != null; child = child.f) {
                                        if ((child.c_3 & 256) != 0) {
                                            // On the first matching child, candidate simply moves
                                            // to it. From the second match on, the held candidate
                                            // and each further child are pushed, so with three
                                            // matching children all three end up on the stack.
                                            if (++count == 1) {
                                                candidate = child;
                                            } else {
                                                if (stack == null) {
                                                    stack = new MutableVector(new ModifierNode[16]);
                                                }
                                                if (candidate != null) {
                                                    stack.b(candidate);
                                                    candidate = null;
                                                }
                                                stack.b(child);
                                            }
                                        }
                                    }
                                    // A single matching child is visited directly without using the stack
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // Reached for non-matching nodes, for GlobalPositionAware nodes
                                // and after branching; pop supplies the next pending node, and the
                                // loop runs while it yields a non-null one.
                                candidate = MutableVector.pop(stack);
                            }
                        }
                        // Stops walking the chain once current.d lacks the bit, leaving later
                        // modifiers unvisited.
                        if ((current.d & 256) == 0) {
                            break;
                        }
                    }
                }
            }
            node.T = false;
            MutableVector children = node.z();
            Object[] items = children.a;
            int size = children.c;
            for (int i = 0; i < size; i++) {
                processNodeTree((LayoutItem) items[i]);
            }
        }
    }

    /**
     * Loads metadata for a file name once, then returns the registry in primary. An unsynchronized
     * containsKey on the ConcurrentHashMap in secondary skips the lock for names already loaded.
     * The second check inside synchronized stops two threads that both missed from loading the
     * same file twice.
     */
    public final BackupManager ensureLoaded(String str) {
        if (!((ConcurrentHashMap) this.secondary).containsKey(str)) {
            synchronized (this) {
                if (!((ConcurrentHashMap) this.secondary).containsKey(str)) {
                    Collection loaded;
                    try {
                        // Parser and loader failures are rethrown as IllegalStateException naming
                        // the file. The name is recorded only after every entry is stored, so a
                        // failed load leaves it unrecorded and the next call tries again.
                        loaded = MetadataParser.a(MetadataLoader.a(str));
                    } catch (IllegalArgumentException | IllegalStateException e) {
                        throw new IllegalStateException("Failed to read file ".concat(str), e);
                    }
                    // Each entry is keyed with regularStore's KeyProvider. A key other than "001"
                    // puts it in registry.secondary; "001" sends it to registry.primary, which
                    // applies its own KeyProvider in putEntry.
                    for (PhoneMetadata metadata : (Collection<PhoneMetadata>) loaded) {
                        BackupManager registry = (BackupManager) this.primary;
                        BackupManager regularStore = (BackupManager) registry.secondary;
                        if (!((String) ((KeyProvider) regularStore.secondary).m(metadata)).equals("001")) {
                            regularStore.putEntry(metadata);
                            continue;
                        }
                        ((BackupManager) registry.primary).putEntry(metadata);
                    }
                    ((ConcurrentHashMap) this.secondary).put(str, str);
                }
            }
        }
        return (BackupManager) this.primary;
    }

    /**
     * On first use, looks up the AutofillManager from the Context in primary and caches it in
     * secondary. A null from getSystemService throws instead of being cached, so the next call
     * tries again.
     */
    public final AutofillManager getAutofillManager() {
        AutofillManager existing = (AutofillManager) this.secondary;
        if (existing != null) {
            return existing;
        }
        AutofillManager resolved = ((Context) this.primary).getSystemService(AutofillManager.class);
        if (resolved == null) {
            throw new IllegalStateException("Could not locate AutofillManager from context");
        }
        this.secondary = resolved;
        return resolved;
    }

    /**
     * Restores backups from an archive stream. It reads the stream into memory, decrypts it if it
     * starts with ARCHIVE_HEADER, unpacks the manifest and photos, then writes rows into
     * photo_backups and links through insertManualLink. Returns counts of rows imported, photo
     * files written, entries skipped because a backup already existed, and links inserted. Nothing
     * runs in a transaction, so a failure partway through the loops leaves earlier rows written.
     */
    public final ImportResult importArchive(InputStream inputStream, String password, boolean replaceExisting) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        PhotoBackupDatabase database = (PhotoBackupDatabase) this.primary;
        int imported = 0;
        int photosRestored = 0;
        int skipped = 0;
        boolean z;
        BackupManifest parsedManifest;
        byte[] rawBytes = ByteStreamsKt.readBytes(inputStream);
        // Input shorter than the six header bytes, such as an empty stream, counts as unencrypted.
        // It goes straight to the zip reader, which finds no manifest.
        if (rawBytes.length < ARCHIVE_HEADER.length) {
            z = false;
        } else {
            z = true;
            for (int i4 = 0; i4 < ARCHIVE_HEADER.length; i4++) {
                if (rawBytes[i4] != ARCHIVE_HEADER[i4]) {
                    z = false;
                    break;
                }
            }
        }
        if (z) {
            // A header match with a null or blank password throws before decryption is tried; a
            // password given for an unencrypted archive is simply ignored.
            if (password == null || StringsKt.isBlank(password)) {
                throw new IllegalArgumentException("رمز عبور برای آرشیو الزامی است");
            }
            rawBytes = decryptArchive(rawBytes, password);
        }
        parsedManifest = null;
        Map photoFiles = new LinkedHashMap();
        // Unlike readArchive, this keeps every photo's bytes in photoFiles, keyed by name without
        // the photos/ prefix, so the whole unpacked archive sits in memory. A repeated name keeps
        // the later bytes.
        ZipInputStream zipInputStream = new ZipInputStream(new ByteArrayInputStream(rawBytes));
        try {
            for (ZipEntry entry = zipInputStream.getNextEntry(); entry != null; entry = zipInputStream.getNextEntry()) {
                if (Intrinsics.areEqual(entry.getName(), "telesync_manifest.json")) {
                    byte[] manifestBytes = ByteStreamsKt.readBytes(zipInputStream);
                    Charset charset = StandardCharsets.UTF_8;
                    charset.getClass();
                    parsedManifest = parseManifest(new String(manifestBytes, charset));
                } else if (StringsKt.startsWith(entry.getName(), "photos/", false)) {
                    photoFiles.put(StringsKt.removePrefix(entry.getName(), "photos/"), ByteStreamsKt.readBytes(zipInputStream));
                }
                zipInputStream.closeEntry();
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                CloseableKt.closeFinally(zipInputStream, error);
            }
        }
        zipInputStream.close();
        // Thrown after the stream is closed, so an archive with photos but no
        // telesync_manifest.json imports nothing.
        if (parsedManifest == null) {
            throw new IllegalStateException("فایل manifest یافت نشد");
        }

        Iterator it = parsedManifest.contacts.iterator();
        while (it.hasNext()) {
            PhotoBackup nextIndex = (PhotoBackup) it.next();
            String contactLookupKey = nextIndex.lookupKey;
            String backupSHA256 = nextIndex.backupSha256;
            String backupFileName = nextIndex.backupFileName;

            // With replaceExisting false, an existing backup for the lookup key is left alone and
            // counted as skipped. With true, the insert below replaces it.
            if (database.findBackup(contactLookupKey) != null && !replaceExisting) {
                skipped++;
            } else {
                // A photo is restored only when the entry names a file, the archive contains it,
                // and a stored hash exists to compare against. An entry without backupSha256 never
                // has its file written.
                byte[] photoBytes = backupFileName != null ? (byte[]) photoFiles.get(backupFileName) : null;
                if (photoBytes != null && backupSHA256 != null) {
                    MessageDigest instance = MessageDigest.getInstance("SHA-256");
                    byte[] digest = instance.digest(photoBytes);
                    digest.getClass();
                    // The SHA-256 digest is joined through ByteFormatter with no separator, prefix
                    // or postfix and must equal the manifest string exactly. A corrupted or
                    // swapped photo is therefore not written, while its row is still imported
                    // below.
                    if (ArraysKt.joinToString(digest, "", "", "", -1, "...", new ByteFormatter((byte) 26)).equals(backupSHA256)) {
                        File photoDir = (File) this.secondary;
                        // Example: ../x.jpg canonicalizes to a file outside photoDir and sub/x.jpg
                        // has parent photoDir/sub, so neither is written. Plain x.jpg has parent
                        // photoDir and is written, replacing any existing file of that name.
                        File output = new File(photoDir, backupFileName);
                        // Only write files that stay directly inside the photo directory
                        if (photoDir.getCanonicalFile().equals(output.getCanonicalFile().getParentFile())) {
                            FileOutputStream photoStream = new FileOutputStream(output);
                            try {
                                photoStream.write(photoBytes);
                            } catch (Throwable writeError) {
                                try {
                                    throw writeError;
                                } finally {
                                    CloseableKt.closeFinally(photoStream, writeError);
                                }
                            }
                            photoStream.close();
                            // Counts only files actually written; rows are counted separately in
                            // imported.
                            photosRestored++;
                        }
                    }
                }

                // The row is written whether or not the photo was restored, so backup_file_name
                // can name a file that is absent on disk.
                ContentValues values = new ContentValues();
                values.put("lookup_key", nextIndex.lookupKey);
                values.put("contact_id", Long.valueOf(nextIndex.contactId));
                values.put("raw_contact_id", Long.valueOf(nextIndex.rawContactId));
                values.put("original_had_photo", Integer.valueOf(nextIndex.originalHadPhoto ? 1 : 0));
                values.put("backup_file_name", backupFileName);
                values.put("backup_sha256", backupSHA256);
                values.put("created_at", Long.valueOf(nextIndex.createdAt));
                values.put("telegram_user_id", nextIndex.telegramUserId);
                values.put("telegram_photo_id", nextIndex.telegramPhotoId);
                values.put("last_synced_at", nextIndex.lastSyncedAt);
                values.put("last_applied_sha256", nextIndex.lastAppliedSha256);
                values.put("provider_id", nextIndex.providerId);
                // A row with the same key is replaced rather than raising an error.
                database.getWritableDatabase().insertWithOnConflict("photo_backups", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                imported++;
            }
        }

        // Every manifest link is inserted regardless of replaceExisting, and each one counts
        // toward linksImported.
        Iterator linkIterator = parsedManifest.manualLinks.iterator();
        int linksImported = 0;
        while (linkIterator.hasNext()) {
            database.insertManualLink((ManualContactLink) linkIterator.next());
            linksImported++;
        }
        return new ImportResult(imported, photosRestored, skipped, linksImported);
    }

    /**
     * Takes an exclusive lock on the file named in primary and keeps its FileChannel in secondary;
     * a second call while the channel is held does nothing. Missing parent directories are
     * created, and FileOutputStream creates the file or empties an existing one. FileChannel.lock
     * blocks until the lock is granted. openDatabase releases it by closing the channel and
     * clearing secondary.
     */
    public final void lockFile() throws IOException {
        String fileName = (String) this.primary;
        if ((FileChannel) this.secondary == null) {
            try {
                File file = new File(fileName);
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }
                FileChannel channel = new FileOutputStream(file).getChannel();
                this.secondary = channel;
                if (channel != null) {
                    channel.lock();
                }
            } catch (Throwable e) {
                // On any failure the channel is closed and secondary reset before the
                // IllegalStateException naming the file is thrown, so a later call starts over.
                FileChannel channel = (FileChannel) this.secondary;
                if (channel != null) {
                    channel.close();
                }
                this.secondary = null;
                throw new IllegalStateException("Unable to lock file: '" + fileName + "'.", e);
            }
        }
    }

    /**
     * Stores a property name on the JsonWriter in primary. A null name throws
     * NullPointerException. A non-null name is stored in g only when g is empty and c_3 is
     * non-zero; otherwise it throws IllegalStateException, with the closed message when c_3 is
     * zero.
     */
    public final void writeName(String str) {
        if (str != null) {
            JsonWriter jsonWriter = (JsonWriter) this.primary;
            if (jsonWriter.g != null) {
                throw new IllegalStateException();
            } else if (jsonWriter.c_3 != 0) {
                jsonWriter.g = str;
                return;
            } else {
                throw new IllegalStateException("JsonWriter is closed.");
            }
        }
        throw new NullPointerException("name == null");
    }

    /**
     * Builds a child AutofillId under the View in primary through the ContentCaptureSession in
     * secondary. Below API level 29, where ContentCaptureSession does not exist, it returns null
     * without reading either slot.
     */
    public AutofillId getAutofillId2(long id2) {
        AutofillId autofillId;
        if (Build.VERSION.SDK_INT >= 29) {
            ContentCaptureSession currentSession = (ContentCaptureSession) this.secondary;
            autofillId = ContentCaptureSessionCompat.b(
                    currentSession,
                    ((View) this.primary).getAutofillId(),
                    id2
            );
        } else {
            autofillId = null;
        }
        return autofillId;
    }

    /**
     * Forwards to the AutofillManager, which getAutofillManager resolves and caches first and
     * throws for if none is available.
     */
    public final void notifyViewVisibilityChanged2(View view, int id2, boolean value) {
        AutofillManager manager = getAutofillManager();
        manager.notifyViewVisibilityChanged(view, id2, value);
    }

    /**
     * Counts every item of a dropped envelope under the given reason. A null envelope is ignored,
     * and an exception is logged through the options' logger instead of being thrown.
     */
    public final void recordLostEnvelope(int reason, SentryEnvelope envelope) {
        if (envelope == null) {
            return;
        }
        try {
            ArrayList items = (ArrayList) envelope.b;
            int size = items.size();
            int index = 0;
            while (index < size) {
                Object item = items.get(index);
                index++;
                recordLostEnvelopeItem(reason, (SentryEnvelopeItem) item);
            }
        } catch (Throwable throwable) {
            ((SentryOptions) this.secondary).j.logError(
                    SentryLevel.ERROR,
                    throwable,
                    "Unable to record lost envelope."
            );
        }
    }

    /**
     * Records one dropped item. A client report item is not counted as lost; its counts are
     * restored into the counters, so events from a dropped report are reported again later. Other
     * items add 1 under their mapped category, and a transaction also adds its span count.
     */
    public final void recordLostEnvelopeItem(int reason, SentryEnvelopeItem item) {
        SentryOptions options = (SentryOptions) this.secondary;
        if (item == null) {
            return;
        }
        try {
            SentryItemType itemType = item.a.d;
            if (SentryItemType.ClientReport.equals(itemType)) {
                try {
                    restoreCounts(item.b(options.b()));
                } catch (Exception e) {
                    options.j.logInfo(
                            SentryLevel.ERROR,
                            "Unable to restore counts from previous client report."
                    );
                }
            } else {
                DataCategory dataCategory = mapCategory(itemType);
                if (dataCategory.equals(DataCategory.Transaction)) {
                    SentryTransaction transaction = item.c(options.b());
                    if (transaction != null) {
                        // Spans count as s.size() + 1; a transaction whose s holds 3 items records
                        // 4 under span, plus the 1 recorded below for its category. When item.c
                        // yields null, only the category count is added.
                        incrementCounter(gn1.c(reason), "span", transaction.s.size() + 1L);
                    }
                }
                incrementCounter(gn1.c(reason), dataCategory.a, 1L);
            }
        } catch (Throwable e) {
            options.j.logError(
                    SentryLevel.ERROR,
                    e,
                    "Unable to record lost envelope item."
            );
        }
    }

    /**
     * Counts one dropped event under error for the reason; failures are logged, not thrown.
     */
    public final void recordLostEvent(int reason) {
        try {
            incrementCounter(gn1.c(reason), "error", 1L);
        } catch (Throwable e) {
            ((SentryOptions) this.secondary).j.logError(
                    SentryLevel.ERROR,
                    e,
                    "Unable to record lost event."
            );
        }
    }

    /**
     * Adds to an existing counter only. The map comes from the lazily built value in the
     * ObjectHolder, and a (reason, category) pair missing from it is ignored rather than inserted.
     * A null counter throws NullPointerException on unboxing, but only once the key is found.
     */
    public void incrementCounter(String str, String name, Long counter) {
        ObjectHolder clientReportRecorder = (ObjectHolder) this.primary;
        Map<ClientReportKey, AtomicLong> counterValues = (Map<ClientReportKey, AtomicLong>) ((LazyEvaluator) clientReportRecorder.value).a();
        AtomicLong counterValue = counterValues.get(new ClientReportKey(str, name));
        if (counterValue != null) {
            counterValue.addAndGet(counter);
        }
    }

    /**
     * Adds each discarded event of a previous report back into the counters. A null report is
     * ignored, and events whose key has no counter are dropped by incrementCounter.
     */
    public final void restoreCounts(ClientReport clientReport) {
        if (clientReport != null) {
            ArrayList discardedEvents = clientReport.b;
            int size = discardedEvents.size();
            int index = 0;
            while (index < size) {
                DiscardedEvent discardedEvent = (DiscardedEvent) discardedEvents.get(index);
                index++;
                incrementCounter(discardedEvent.a, discardedEvent.b, discardedEvent.c);
            }
        }
    }

    /**
     * Releases one acquisition made by tryAcquire under the same lock. The count is decremented
     * first, so a call without a matching acquire drives it below zero and throws.
     */
    public void tryUnblock() {
        synchronized (this) {
            ((AtomicInteger) this.primary).decrementAndGet();
            if (((AtomicInteger) this.primary).get() < 0) {
                throw new IllegalStateException("Unbalanced call to unblock() detected.");
            }
        }
    }

    /**
     * As a suspending call, this returns the COROUTINE_SUSPENDED marker when the store update
     * suspends, and Unit once it completes without suspending.
     */
    public final Object setBooleanPreference(PreferenceKey key, boolean enabled, Continuation<Object> continuation) {
        AutoSyncSettingsStore store = AutoSyncSettingsStore.of((TeleSyncApplication) this.primary);
        Object result = store.updateData(new PreferencesEdit(key, enabled), continuation);
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Previews an archive without writing anything. It decrypts if needed, lists the contents
     * through readArchive and compares the manifest with the database. Every outcome comes back as
     * an InspectResult: a missing password, a missing manifest or any thrown error gives a result
     * with the first flag false and a message, not an exception.
     */
    public final InspectResult inspectArchive(String password, InputStream inputStream) {
        Object result;
        try {
            byte[] archiveBytes = ByteStreamsKt.readBytes(inputStream);
            int length = archiveBytes.length;
            int b = ARCHIVE_HEADER.length;
            // Same header test as importArchive: true only when all six leading bytes match, and
            // false for input shorter than the header.
            boolean encrypted = true;
            if (length < b) {
                encrypted = false;
            } else {
                int i = 0;
                while (true) {
                    if (i >= ARCHIVE_HEADER.length) {
                        break;
                    } else if (archiveBytes[i] != ARCHIVE_HEADER[i]) {
                        encrypted = false;
                        break;
                    } else {
                        i += 1;
                    }
                }
            }
            if (encrypted) {
                if (password == null || StringsKt.isBlank(password)) {
                    return new InspectResult(false, null, 0, 0, 0,
                            "این آرشیو با رمز عبور محافظت شده است. لطفاً رمز عبور را وارد کنید.");
                }
                archiveBytes = decryptArchive(archiveBytes, password);
            }
            // readArchive keeps only the names under photos/, so photo bytes are not held during
            // inspection.
            ArchiveContents archiveContents = readArchive(archiveBytes);
            if (archiveContents == null) {
                return new InspectResult(false, null, 0, 0, 0,
                        "ساختار آرشیو نامعتبر است (فایل manifest یافت نشد).");
            }
            BackupManifest manifests = archiveContents.manifest;
            Set photoFiles = archiveContents.photoFiles;
            // ghostHits counts entries whose lookup key already has a backup row and
            // potentialOverwrites those that do not. entries counts those that say the contact had
            // a photo but name a file absent from the archive. Example: three entries, one already
            // in the database and another naming a missing photo, give 1, 2 and 1.
            int entries = 0;
            int ghostHits = 0;
            int potentialOverwrites = 0;
            Iterator iterator = manifests.contacts.iterator();
            while (iterator.hasNext()) {
                PhotoBackup manifest3 = (PhotoBackup) iterator.next();
                if (((PhotoBackupDatabase) this.primary).findBackup(manifest3.lookupKey) != null) {
                    ghostHits++;
                } else {
                    potentialOverwrites++;
                }
                if (manifest3.originalHadPhoto && manifest3.backupFileName != null && !photoFiles.contains(manifest3.backupFileName)) {
                    entries++;
                }
            }
            result = new InspectResult(true, manifests, ghostHits, potentialOverwrites, entries, null);
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        // Result.Failure carries the caught exception. Its message, or a fixed fallback text when
        // the message is null, becomes the result's message.
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            String message = failure.getMessage();
            return new InspectResult(false, null, 0, 0, 0,
                    message == null ? "خطا در پردازش یا رمزگشایی فایل آرشیو" : message);
        }
        return (InspectResult) result;
    }

    /**
     * Writes a double as a JSON value on the writer in primary. NaN and infinities throw
     * IllegalArgumentException unless f is set. Any other failure, including IOException from the
     * Writer, is rethrown undeclared through rethrow$.
     */
    public final void writeDouble(double d) {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            jsonWriter.w();
            if (jsonWriter.f || !(Double.isNaN(d) || Double.isInfinite(d))) {
                jsonWriter.b();
                jsonWriter.a.append(Double.toString(d));
            } else {
                throw new IllegalArgumentException("Numeric values must be finite, but was " + d);
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Writes the decimal text of the long; there is no finiteness check, since every long is
     * finite.
     */
    public final void writeLong(long j) {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            jsonWriter.w();
            jsonWriter.b();
            Writer writer = jsonWriter.a;
            writer.write(Long.toString(j));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Serializes obj through the JsonObjectSerializer in secondary, passing it this instance,
     * whose write methods target the JsonWriter in primary, along with the logger.
     */
    public final void dispatchLog(ILogger logger, Object obj) {
        ((JsonObjectSerializer) this.secondary).serialize(this, logger, obj);
    }

    /**
     * A null Boolean goes to p() instead of a value; otherwise a bare true or false literal is
     * written.
     */
    public final void writeBoolean(Boolean bool) {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            if (bool == null) {
                jsonWriter.p();
            } else {
                jsonWriter.w();
                jsonWriter.b();
                Writer writer = jsonWriter.a;
                writer.write(bool.booleanValue() ? "true" : "false");
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * The check uses the text form rather than the type, so any Number whose toString is NaN,
     * Infinity or -Infinity is rejected unless f is set. For example, Double.valueOf(1.0 / 0)
     * prints Infinity and throws. A null number goes to p().
     */
    public final void writeNumber(Number number) {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            if (number == null) {
                jsonWriter.p();
            } else {
                jsonWriter.w();
                String string = number.toString();
                if (!jsonWriter.f && (string.equals("-Infinity") || string.equals("Infinity") || string.equals("NaN"))) {
                    throw new IllegalArgumentException("Numeric values must be finite, but was " + number);
                } else {
                    jsonWriter.b();
                    jsonWriter.a.append(string);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Null goes to p(); otherwise v writes the string.
     */
    public final void writeString(String str) {
        if (str != null) {
            JsonWriter jsonWriter = (JsonWriter) this.primary;
            jsonWriter.w();
            jsonWriter.b();
            jsonWriter.v(str);
            return;
        }
        ((JsonWriter) this.primary).p();
    }

    /**
     * The primitive form of writeBoolean, with no null case.
     */
    public final void writePrimitiveBoolean(boolean value) {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            jsonWriter.w();
            jsonWriter.b();
            Writer writer = jsonWriter.a;
            writer.write(value ? "true" : "false");
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Returns the spannable built by handleEmoji, or null if no span has been added yet.
     */
    @Override
    public Object getResult() {
        return (UnprecomputeTextOnModificationSpannable) this.primary;
    }

    /**
     * Runs fun under the MutatorMutex in secondary with UserInput priority, inside a MutateBlock
     * that also receives this instance. Returns the suspension marker if the mutex call suspends;
     * otherwise it returns Unit and drops the block's own result.
     */
    @Override
    public Object performUserInput(Function2 fun, Continuation continuation) {
        MutatorMutex var = (MutatorMutex) this.secondary;
        Object obj = var.a(MutatePriority.UserInput, new MutateBlock(this, fun, null), continuation);
        if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return obj;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Opens a connection through the driver in primary, with locking and setup from the
     * BaseRoomConnectionManager in secondary. The in-process ReentrantLock is taken first, then
     * the file lock, then the connection is opened and configured. The file lock is released once
     * that is done, and the ReentrantLock is released last, in the finally. Any failure, checked
     * or not, leaves through rethrow$.
     */
    @Override
    public SQLiteConnection openDatabase(String str) {
        try {
            BaseRoomConnectionManager config = (BaseRoomConnectionManager) this.secondary;
            // A relative name is resolved against the app's database directory, so "app.db"
            // becomes the absolute path getDatabasePath returns for it. :memory: is passed through
            // as is.
            if (!str.equals(":memory:")) {
                str = config.c_3.a.getDatabasePath(str).getAbsolutePath();
            }
            // The flag is false for :memory: and whenever config.a or config.b is set; the null
            // check on driver.b below covers an absent file locker.
            ExclusiveLock driver = new ExclusiveLock(str, !config.a && !config.b && !str.equals(":memory:"));
            ReentrantLock lock = driver.a;
            lock.lock();
            BackupManager fileLocker = driver.b;
            try {
                if (fileLocker != null) {
                    try {
                        fileLocker.lockFile();
                    } catch (Throwable e) {
                        throw new IllegalStateException(
                                "Unable to open database '" + str
                                        + "'. Was a proper path / name used in Room's database builder?", e);
                    }
                }
                SQLiteConnection connection;
                try {
                    // config.b is set to true around the config.b(connection) call below, so an
                    // open started from inside that call fails here instead of recursing.
                    if (config.b) {
                        throw new IllegalStateException(
                                "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?");
                    }
                    connection = ((SQLiteDriver) this.primary).openDatabase(str);
                    // When config.a is false, setup goes through config.b with the flag raised,
                    // and finally always lowers it. When config.a is true, synchronous is set to
                    // NORMAL under write-ahead logging or FULL otherwise, before the other setup
                    // calls.
                    if (!config.a) {
                        try {
                            config.b = true;
                            config.b(connection);
                        } finally {
                            config.b = false;
                        }
                    } else {
                        if (config.c_3.g == JournalMode.WRITE_AHEAD_LOGGING) {
                            SQLite.q(connection, "PRAGMA synchronous = NORMAL");
                        } else {
                            SQLite.q(connection, "PRAGMA synchronous = FULL");
                        }
                        BaseRoomConnectionManager.a(connection);
                        config.d.d(connection);
                    }
                } catch (Throwable e) {
                    // On failure the file lock is released by closing its channel, and secondary
                    // is cleared even if close throws, so the next open can lock again.
                    if (fileLocker != null) {
                        FileChannel channel = (FileChannel) fileLocker.secondary;
                        if (channel != null) {
                            try {
                                channel.close();
                            } finally {
                                fileLocker.secondary = null;
                            }
                        }
                    }
                    throw e;
                }
                // The file lock is held only while opening and configuring; the returned
                // connection does not keep it.
                if (fileLocker != null) {
                    FileChannel channel = (FileChannel) fileLocker.secondary;
                    if (channel != null) {
                        try {
                            channel.close();
                        } finally {
                            fileLocker.secondary = null;
                        }
                    }
                }
                return connection;
            } finally {
                lock.unlock();
            }
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Runs the callback in primary at most once. Only the call that moves the counter in secondary
     * from 0 to 1 invokes it, so repeated or concurrent cancels do nothing.
     */
    @Override
    public final void cancel() {
        boolean var = ((AtomicInteger) this.secondary).compareAndSet(0, 1);
        if (var) {
            ((Function0) this.primary).invoke();
        }
    }

    /**
     * Collects emoji spans over the text. When style.c & 4 is non-zero, nothing is added but true
     * is still returned. Otherwise the first call wraps the text once, reusing it if it is already
     * a Spannable and copying it into a SpannableString if not. Every call then sets a
     * TypefaceEmojiSpan from spanStart to spanEnd.
     */
    @Override
    public final boolean handleEmoji(CharSequence charSequence, int spanStart, int spanEnd, TypefaceEmojiRasterizer style) {
        if ((style.c & 4) > 0) {
            return true;
        }
        UnprecomputeTextOnModificationSpannable spannableString = (UnprecomputeTextOnModificationSpannable) this.primary;
        if (spannableString == null) {
            spannableString = new UnprecomputeTextOnModificationSpannable(charSequence instanceof Spannable ? (Spannable) charSequence : new SpannableString(charSequence));
            this.primary = spannableString;
        }
        SpanFactory accessibilitySpan = (SpanFactory) this.secondary;
        // getClass() throws NullPointerException when secondary is null; the span factory is
        // otherwise unused here.
        accessibilitySpan.getClass();
        spannableString.setSpan(new TypefaceEmojiSpan(style), spanStart, spanEnd, 33);
        return true;
    }

    /**
     * Forwards to the ILogger in secondary only when isLoggable passes, handing on a copy of the
     * varargs array.
     */
    @Override
    public final void logError(SentryLevel level, Throwable throwable, String message, Object... values) {
        ILogger logger = (ILogger) this.secondary;
        if (this.isLoggable(level)) {
            logger.logError(level, throwable, message, Arrays.copyOf(values, values.length));
        }
    }

    /**
     * Limits how many elements with the same key stay in scope. The counts in secondary are
     * cleared, then elements are walked in the set's link order and each key from primary's b is
     * counted. Once a key has been seen 7 times, each further element with that key is removed.
     * Eight elements sharing one key keep the first seven and lose the eighth.
     */
    @Override
    public void pruneEntries(SlotIdsSet scope) {
        MutableObjectIntMap toRemove = (MutableObjectIntMap) this.secondary;
        toRemove.a();
        MutableOrderedScatterSet entrySet = (MutableOrderedScatterSet) scope.b;
        Object[] elements = entrySet.b;
        long[] links = entrySet.c_3;
        int next;
        for (int index = entrySet.e; index != Integer.MAX_VALUE; index = next) {
            // The next index sits in bits 31 to 61 of the link word and is read before the element
            // may be removed; Integer.MAX_VALUE ends the walk.
            next = (int) ((links[index] >> 31) & 2147483647L);
            Object element = elements[index];
            Object key = ((LazyLayoutItemContentFactory) this.primary).b(element);
            int idx = toRemove.d(key);
            int curCount = idx >= 0 ? toRemove.c_3[idx] : 0;
            if (curCount == 7) {
                scope.remove(element);
            } else {
                curCount += 1;
                toRemove.g(curCount, key);
            }
        }
    }

    /**
     * Returns the items from the wrapped context in primary. When the SlotWriter's v is not
     * negative, the list yy1.m returns is placed in front of them; a negative v returns the
     * wrapped list unchanged.
     */
    @Override
    public List getItems(Integer index) {
        List items = ((OperationErrorContext) this.primary).getItems(null);
        SlotWriter source = (SlotWriter) this.secondary;
        int position = source.v;
        if (position < 0) {
            return items;
        } else {
            List extra = yy1.m(source, index, position, source.D(source.b, position));
            return CollectionsKt.plus((Collection) extra, (Iterable) items);
        }
    }

    @Override
    public boolean isEmpty() {
        return ((OperationErrorContext) this.primary).isEmpty();
    }

    @Override
    public void logInfo(SentryLevel level, String message, Object... values) {
        ILogger logger = (ILogger) this.secondary;
        if (this.isLoggable(level)) {
            logger.logInfo(level, message, Arrays.copyOf(values, values.length));
        }
    }

    /**
     * True only when options.i is set and the level's ordinal is at least that of k. For example,
     * with k at ERROR, a DEBUG message is dropped.
     */
    @Override
    public boolean isLoggable(SentryLevel level) {
        SentryOptions options = (SentryOptions) this.primary;
        SentryLevel minimumLevel = options.k;
        return options.i && level.ordinal() >= minimumLevel.ordinal();
    }

    /**
     * Two items are equivalent when primary's b maps them to equal keys; Intrinsics.areEqual also
     * treats two null keys as equal.
     */
    @Override
    public boolean areEquivalent(Object first, Object second) {
        LazyLayoutItemContentFactory keySelector = (LazyLayoutItemContentFactory) this.primary;

        return Intrinsics.areEqual(keySelector.b(first), keySelector.b(second));
    }

    /**
     * Applies the same level filter as logError and logInfo before forwarding to secondary.
     */
    @Override
    public final void logWarning(SentryLevel level, String message, Throwable throwable) {
        ILogger logger = (ILogger) this.secondary;
        if (this.isLoggable(level)) {
            logger.logWarning(level, message, throwable);
        }
    }

    /**
     * Stores the profile under the key its KeyProvider computes; a later profile with an equal key
     * replaces the earlier one.
     */
    public final void putEntry(PhoneMetadata profile) {
        Object key = ((KeyProvider) this.secondary).m(profile);
        ((ConcurrentHashMap) this.primary).put(key, profile);
    }

    /**
     * Applies a batch of edit commands in order to the EditingBuffer in secondary and returns the
     * resulting TextFieldValue. A failing command aborts the batch with a RuntimeException whose
     * message gives the buffer length, composition, selection and every command. The buffer keeps
     * whatever the earlier commands already changed.
     */
    public final TextFieldValue applyEdits(List commands) {
        EditCommand prevCommand = null;
        try {
            int size = commands.size();
            int index = 0;
            while (index < size) {
                // prevCommand is set before the command is applied, so if it throws, the log-line
                // formatter gets the one that failed.
                prevCommand = (EditCommand) commands.get(index);
                prevCommand.a((EditingBuffer) this.secondary);
                index++;
            }
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            int length = ((EditingBuffer) this.secondary).a.b();
            TextRange composition = ((EditingBuffer) this.secondary).c();
            EditingBuffer failedState = (EditingBuffer) this.secondary;
            String selection = TextRange.h(oo0.d(failedState.b, failedState.c_3));
            builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition
                    + ", selection=" + selection + "):");
            builder.append('\n');
            CollectionsKt.joinTo(commands, builder, "\n", "", "", -1, "...", new EditCommandLogLine(prevCommand, this));
            throw new RuntimeException(builder.toString(), e);
        }

        EditingBuffer state = (EditingBuffer) this.secondary;
        AnnotatedString buffer = new AnnotatedString(state.a.toString());
        EditingBuffer selectionState = (EditingBuffer) this.secondary;
        long selectionRange = oo0.d(selectionState.b, selectionState.c_3);
        TextRange newSelection = new TextRange(selectionRange);
        TextRange keptSelection = null;
        // Keep the range as is unless the previous value had a collapsed selection
        if (!TextRange.g(((TextFieldValue) this.primary).b)) {
            keptSelection = newSelection;
        }
        long selection = keptSelection != null ? keptSelection.a : oo0.d(TextRange.e(selectionRange), TextRange.f(selectionRange));
        TextRange composingBounds = ((EditingBuffer) this.secondary).c();
        TextFieldValue result = new TextFieldValue(buffer, selection, composingBounds);
        // Storing the result in primary makes the next batch's selection check compare against
        // this value.
        this.primary = result;
        return result;
    }

    /**
     * Drains every positive counter into a client report and returns a new envelope with the
     * existing items plus that report. getAndSet(0) reads and resets each counter in one step, so
     * a concurrent increment lands in either this report or the next. When nothing is positive the
     * original envelope is returned unchanged. If building the item fails, the error is logged and
     * the original is returned.
     */
    public final SentryEnvelope attachClientReport(SentryEnvelope envelope) {
        SentryOptions hub = (SentryOptions) this.secondary;
        Date date = q6.C();
        ObjectHolder clientReportRecorder = (ObjectHolder) this.primary;
        ArrayList discardedEvents = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) ((Map) ((LazyEvaluator) clientReportRecorder.value).a()).entrySet()) {
            long count = ((AtomicLong) entry.getValue()).getAndSet(0L);
            if (count > 0L) {
                ClientReportKey key = (ClientReportKey) entry.getKey();
                discardedEvents.add(new DiscardedEvent(key.a, key.b, Long.valueOf(count)));
            }
        }
        ClientReport clientReport = discardedEvents.isEmpty() ? null : new ClientReport(date, discardedEvents);
        if (clientReport == null) {
            return envelope;
        }
        try {
            hub.j.logInfo(SentryLevel.DEBUG, "Attaching client report to envelope.");
            // A fresh list leaves the incoming envelope's items untouched; the new envelope keeps
            // the original header.
            ArrayList items = new ArrayList();
            ArrayList existingItems = (ArrayList) envelope.b;
            int size = existingItems.size();
            int index = 0;
            while (index < size) {
                SentryEnvelopeItem existingItem = (SentryEnvelopeItem) existingItems.get(index);
                index++;
                items.add(existingItem);
            }
            items.add(SentryEnvelopeItem.a(hub.b(), clientReport));
            return new SentryEnvelope(
                    (SentryEnvelopeHeader) envelope.c_3,
                    items
            );
        } catch (Throwable err) {
            hub.j.logError(
                    SentryLevel.ERROR,
                    err,
                    "Unable to attach client report to envelope."
            );
            return envelope;
        }
    }

    /**
     * Opens a JSON object: it pushes scope 3 onto the writer's int stack and writes '{' (char
     * 123), which endObject later closes with '}'.
     */
    public final void writeNull() {
        Object obj = this.primary;
        try {
            JsonWriter jsonWriter = (JsonWriter) obj;
            jsonWriter.w();
            jsonWriter.b();
            int depth = jsonWriter.c_3;
            int[] stack = jsonWriter.b;
            // The stack doubles when full; a depth of 32 in a 32-slot array grows it to 64 before
            // the push.
            if (depth == stack.length) {
                int[] grown = Arrays.copyOf(stack, depth * 2);
                jsonWriter.b = grown;
            }

            int[] scopes = jsonWriter.b;
            int top = jsonWriter.c_3;
            jsonWriter.c_3 = top + 1;
            scopes[top] = 3;
            jsonWriter.a.write(123);
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * Counts one acquisition in primary unless the flag in secondary is set, in which case it
     * returns false and counts nothing. It holds the same lock as tryUnblock, so the flag check
     * and increment never interleave with an unblock.
     */
    public final boolean tryAcquire() {
        synchronized (this) {
            if (!((AtomicBoolean) this.secondary).get()) {
                ((AtomicInteger) this.primary).incrementAndGet();
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts the first c items of the vector in primary with Dispatcher.d, copies them into a
     * scratch array and calls g() on the vector. It then visits the copies from last to first,
     * running processNodeTree on each whose T is still set. The scratch array is kept in secondary
     * and replaced by one of max(16, count) slots when too small.
     */
    public void sortAndRelease() {
        MutableVector stateStore = (MutableVector) this.primary;
        Dispatcher comparator = Dispatcher.d;
        Object[] items = stateStore.a;
        int size = stateStore.c;
        Arrays.sort(items, 0, size, comparator);
        int count = stateStore.c;
        LayoutItem[] buffer = (LayoutItem[]) this.secondary;
        if (buffer == null || buffer.length < count) {
            buffer = new LayoutItem[Math.max(16, count)];
        }
        // secondary stays null while the loop runs, so a nested call during processing allocates
        // its own array instead of overwriting this one.
        this.secondary = null;
        for (int i = 0; i < count; i++) {
            ((Object[]) buffer)[i] = stateStore.a[i];
        }
        stateStore.g();
        // Each slot is nulled after use, so the array kept for reuse holds no references.
        for (int j = count - 1; -1 < j; j -= 1) {
            LayoutItem node = buffer[j];
            node.getClass();
            // A node already cleared by processNodeTree earlier in this loop, as part of another
            // item's subtree, is skipped.
            if (node.T) {
                processNodeTree(node);
            }
            buffer[j] = null;
        }
        this.secondary = buffer;
    }

    /**
     * Closes the object opened by writeNull, passing d the same scope 3 along with 5 and '}'.
     */
    public void endObject() {
        ((JsonWriter) this.primary).d(3, 5, '}');
    }

    /**
     * Writes every photo_backups row and manual link into a zip of telesync_manifest.json plus
     * photo files under photos/, then encrypts it when the password is not blank. The archive is
     * built fully in memory before anything reaches output. The result gives the byte length
     * written, the manifest entry count, the photo files stored and whether encryption was used.
     */
    public final ExportResult exportArchive(OutputStream output, String password) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        PhotoBackupDatabase database = (PhotoBackupDatabase) this.primary;
        ArrayList arrayList = new ArrayList();
        // Rows come newest first by created_at. The column indices read below must follow the
        // order of PhotoBackupDatabase.photoBackupColumns.
        Cursor query = database.getReadableDatabase().query("photo_backups",
                PhotoBackupDatabase.photoBackupColumns,
                null,
                null,
                null,
                null,
                "created_at DESC");
        try {
            while (query.moveToNext()) {
                String objectItem = query.getString(0);
                objectItem.getClass();
                long cursorLong = query.getLong(1);
                long cursorLong2 = query.getLong(2);
                boolean hadPhoto = query.getInt(3) != 0;
                String cursorString = query.getString(4);
                String cursorString2 = query.getString(5);
                long cursorLong3 = query.getLong(6);
                Long longObject = PhotoBackupDatabase.getNullableLong(query, 7);
                Long longObject2 = PhotoBackupDatabase.getNullableLong(query, 8);
                Long longObject3 = PhotoBackupDatabase.getNullableLong(query, 9);
                String cursorString3 = query.getString(10);
                String cursorString4 = query.getString(11);
                cursorString4.getClass();
                arrayList.add(new PhotoBackup(
                        objectItem,
                        cursorLong,
                        cursorLong2,
                        hadPhoto,
                        cursorString,
                        cursorString2,
                        cursorLong3,
                        longObject,
                        longObject2,
                        longObject3,
                        cursorString3,
                        cursorString4
                ));
            }
        } catch (Throwable queryError) {
            try {
                throw queryError;
            } finally {
                CloseableKt.closeFinally(query, queryError);
            }
        }
        query.close();

        // Links are the values of the map queryManualLinks returns, in that map's iteration order.
        List links = CollectionsKt.toList(database.queryManualLinks().values());
        // Rows are copied field by field into new PhotoBackup objects; entries, not arrayList,
        // feeds both the manifest and the photo loop.
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object row : arrayList) {
            PhotoBackup backup = (PhotoBackup) row;
            entries.add(new PhotoBackup(
                    backup.lookupKey,
                    backup.contactId,
                    backup.rawContactId,
                    backup.originalHadPhoto,
                    backup.backupFileName,
                    backup.backupSha256,
                    backup.createdAt,
                    backup.telegramUserId,
                    backup.telegramPhotoId,
                    backup.lastSyncedAt,
                    backup.lastAppliedSha256,
                    backup.providerId
            ));
        }

        // Version 1 and app version 1.0.0 are fixed. isEncrypted is true exactly when the password
        // is non-blank, matching the branch chosen below.
        BackupManifest manifest = new BackupManifest(
                1,
                "1.0.0",
                System.currentTimeMillis(),
                (password == null || StringsKt.isBlank(password)) ^ true,
                entries,
                links
        );

        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ZipOutputStream zipOutputStream = new ZipOutputStream(memoryBuffer);
        int photoStored = 0;
        try {
            // The manifest goes in first, encoded as UTF-8, the charset both readers decode it
            // with.
            zipOutputStream.putNextEntry(new ZipEntry("telesync_manifest.json"));
            String manifestText = manifestToJson(manifest);
            Charset utf8 = StandardCharsets.UTF_8;
            utf8.getClass();
            zipOutputStream.write(manifestText.getBytes(utf8));
            zipOutputStream.closeEntry();

            for (Object item : entries) {
                PhotoBackup entry = (PhotoBackup) item;
                String fileName = entry.backupFileName;
                // Entries without a file name, or whose file is not a regular file in the photo
                // directory in secondary, are left out of the zip but stay in the manifest.
                // importArchive then imports their rows without photos.
                if (fileName == null || StringsKt.isBlank(fileName)) {
                    continue;
                }

                File photoFile = new File((File) this.secondary, fileName);
                if (!photoFile.isFile()) {
                    continue;
                }

                // Two entries naming the same file make putNextEntry throw ZipException for the
                // duplicate name.
                zipOutputStream.putNextEntry(new ZipEntry("photos/" + fileName));

                FileInputStream photoInput = new FileInputStream(photoFile);
                try {
                    // Copies in 8192-byte chunks. On failure, closeFinally closes the file, and
                    // the outer handler then closes the zip.
                    ByteStreamsKt.copyTo(photoInput, zipOutputStream, 8192);
                } catch (Throwable copyError) {
                    try {
                        throw copyError;
                    } finally {
                        CloseableKt.closeFinally(photoInput, copyError);
                    }
                }
                photoInput.close();

                zipOutputStream.closeEntry();
                photoStored++;
            }
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(zipOutputStream, throwable);
            }
        }

        // Closing writes the zip's central directory, so toByteArray must come after this line.
        zipOutputStream.close();

        byte[] archiveBytes;
        // Encrypted layout is header (6) + salt (16) + IV (12) + ciphertext with its 16-byte tag.
        // A 1000-byte zip becomes 6 + 16 + 12 + 1016 = 1050 bytes, and decryptArchive reads the
        // same offsets.
        if (password == null || StringsKt.isBlank(password)) {
            archiveBytes = memoryBuffer.toByteArray();
        } else {
            byte[] rawArchive = memoryBuffer.toByteArray();
            rawArchive.getClass();

            // A fresh random salt and IV for each export make the same archive and password give
            // different bytes each time.
            SecureRandom secureRandom = new SecureRandom();
            byte[] salt = new byte[16];
            secureRandom.nextBytes(salt);

            byte[] iv = new byte[12];
            secureRandom.nextBytes(iv);

            char[] passwordChars = password.toCharArray();
            passwordChars.getClass();

            PBEKeySpec keySpec = new PBEKeySpec(passwordChars, salt, 10000, 256);
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            byte[] keyBytes = keyFactory.generateSecret(keySpec).getEncoded();
            SecretKeySpec secretKey = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // GCM appends its 128-bit tag to the ciphertext, so the encrypted part is 16 bytes longer
            // than the zip.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(rawArchive);

            ByteArrayOutputStream encryptedStream = new ByteArrayOutputStream();
            encryptedStream.write(ARCHIVE_HEADER);
            encryptedStream.write(salt);
            encryptedStream.write(iv);
            encryptedStream.write(encrypted);

            archiveBytes = encryptedStream.toByteArray();
            archiveBytes.getClass();
        }

        // The whole archive goes to the caller's stream in one write; the stream is flushed but
        // not closed.
        output.write(archiveBytes);
        output.flush();

        return new ExportResult(
                archiveBytes.length,
                entries.size(),
                photoStored,
                !(password == null || StringsKt.isBlank(password))
        );
    }

    /**
     * Caches like getAutofillManager, but a missing service fails through getClass() with
     * NullPointerException instead of a message.
     */
    public final ClipboardManager getClipboardManager() {
        ClipboardManager clipboardManager = (ClipboardManager) this.secondary;
        if (clipboardManager != null) {
            return clipboardManager;
        }
        ClipboardManager systemService = (ClipboardManager) (((Context) this.primary).getSystemService("clipboard"));
        systemService.getClass();
        this.secondary = systemService;
        return systemService;
    }

    /**
     * The InputMethodManager comes from the Lazy set by the View constructor and is resolved on
     * first use.
     */
    public final InputMethodManager getInputMethodManager() {
        Object value = ((Lazy<?>) this.secondary).getValue();
        return (InputMethodManager) value;
    }

    /**
     * Reads the State in secondary on every call; nothing is cached here.
     */
    public final MeasurePolicy getRootNodes() {
        return (MeasurePolicy) ((State) this.secondary).getValue();
    }

    /**
     * Stores both objects as given; which methods then work depends on what they are.
     */
    public BackupManager(Object obj, Object obj2) {
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Sets up the JSON role: the write methods use the JsonWriter over writer in primary, and
     * dispatchLog uses the serializer built from num in secondary.
     */
    public BackupManager(Writer writer, int num) {
        JsonWriter jsonWriter = new JsonWriter(writer);
        JsonObjectSerializer state = new JsonObjectSerializer(num);
        this.primary = jsonWriter;
        this.secondary = state;
    }

    /**
     * Only primary is set; getAutofillManager and getClipboardManager fill secondary on first use.
     */
    public BackupManager(Context ctx) {
        this.primary = ctx;
    }

    /**
     * Creates an empty store for putEntry, keyed through keyExtractor.
     */
    public BackupManager(KeyProvider keyExtractor) {
        this.primary = new ConcurrentHashMap();
        this.secondary = keyExtractor;
    }

    /**
     * The role openDatabase uses; secondary holds the config and primary the driver, the reverse
     * of the parameter order.
     */
    public BackupManager(BaseRoomConnectionManager config, SQLiteDriver driver) {
        this.secondary = config;
        this.primary = driver;
    }

    /**
     * The InputMethodManager lookup waits in a Lazy until getInputMethodManager is first called.
     */
    public BackupManager(View view) {
        this.primary = view;
        this.secondary = LazyKt.lazy(new InputMethodManagerProvider(this, (byte) 20));
    }

    public BackupManager() {
    }
}
