/*
 * Runs one of three contact-photo jobs as a two-argument suspend lambda, chosen by opcode. Opcode
 * 0 checks whether the photo now on the contact still hashes to the hash stored with its backup.
 * Opcode 1 gathers the current photo and whether a current photo and a backup exist. Any other
 * value restores the photo state recorded in the backup. create copies contactData, request and
 * opcode into a fresh instance, and invoke runs that instance's invokeSuspend with Unit.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ContactPhotoTask extends SuspendLambda implements Function2 {
    /**
     * Selects the branch in create, invoke and invokeSuspend; 0 and 1 have their own cases and
     * every other byte takes the restore path.
     */
    public final byte opcode;
    public final EitaaSyncHelper contactData;
    public final AccountInfo request;

    public ContactPhotoTask(EitaaSyncHelper contactData, AccountInfo request, Continuation continuation, byte opcode) {
        super(2, continuation);
        this.opcode = opcode;
        this.contactData = contactData;
        this.request = request;
    }

    /**
     * Ignores obj and builds a new task bound to the same contactData and request; the cases
     * differ only in the opcode literal, so any opcode other than 0 or 1 becomes 2.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EitaaSyncHelper contactData = this.contactData;

        switch (this.opcode) {
            case 0: {
                return new ContactPhotoTask(contactData, this.request, continuation,
                        (byte) 0);
            }
            case 1: {
                return new ContactPhotoTask(contactData, this.request, continuation,
                        (byte) 1);
            }
            default: {
                return new ContactPhotoTask(contactData, this.request, continuation,
                        (byte) 2);
            }
        }
    }

    /**
     * Every opcode takes the same route: create a fresh task for continuation obj2, then run its
     * body with Unit as the resumed value.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;

        switch (this.opcode) {
            case 0: {
                return ((ContactPhotoTask) create(obj, (Continuation) obj2))
                        .invokeSuspend(unit);
            }
            case 1: {
                return ((ContactPhotoTask) create(obj, (Continuation) obj2))
                        .invokeSuspend(unit);
            }
            default: {
                return ((ContactPhotoTask) create(obj, (Continuation) obj2))
                        .invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        EitaaSyncHelper contactData = this.contactData;

        switch (this.opcode) {
            case 0: {
                // Each branch starts with throwOnFailure, so a failed Result passed in is rethrown
                // before any contact work starts.
                ResultKt.throwOnFailure(obj);

                // Backups are looked up by request.lookupKey; no backup, no stored hash, or a raw
                // contact that isRawContactWritable rejects all yield false.
                PhotoBackup backup = contactData.database.findBackup(request.lookupKey);

                Boolean matches;
                if (backup == null) {
                    matches = Boolean.FALSE;
                } else {
                    long rawContactId = backup.rawContactId;
                    String photoHash = backup.lastAppliedSha256;
                    if (photoHash == null) {
                        matches = Boolean.FALSE;
                    } else if (!contactData.isRawContactWritable(rawContactId)) {
                        matches = Boolean.FALSE;
                    } else {
                        // Fall back to the contact-level photo when the raw contact has none
                        byte[] bytes = contactData.readRawContactPhoto(rawContactId);
                        if (bytes == null) {
                            bytes = contactData.readContactPhoto(backup.contactId);
                            if (bytes == null) {
                                // Neither the raw-contact read nor the contact-level read returned
                                // bytes, so there is nothing to hash and the answer is false.
                                return Boolean.FALSE;
                            }
                        }
                        // String.equals makes the comparison exact and case-sensitive, so the
                        // stored hash must be in the same text form hashOf returns.
                        matches = PhotoBackupDatabase.hashOf(bytes).equals(photoHash);
                    }
                }
                return matches;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);

                // The three values are read independently; hasCurrentPhoto comes from
                // findCurrentPhoto, not from whether currentPhoto is null.
                byte[] currentPhoto = contactData.readContactPhoto(request.id);
                boolean hasCurrentPhoto =
                        contactData.findCurrentPhoto(request.id) != null;
                boolean hasBackup = contactData.database.findBackup(request.lookupKey) != null;

                return new RestoreStatus(
                        currentPhoto,
                        hasCurrentPhoto,
                        hasBackup);
            }
            default: {
                ResultKt.throwOnFailure(obj);

                PhotoBackupDatabase photoBackupCache = contactData.database;
                String accountName = request.lookupKey;
                String accountType = request.displayName;
                String lookupKey = request.lookupKey;
                // The backup lookup sits outside the try, so an exception from findBackup
                // propagates instead of becoming a failure result.
                PhotoBackup backup = photoBackupCache.findBackup(
                        accountName);
                if (backup == null) {
                    return contactData.failureResult(request,
                            PhotoSyncStatus.FAILED,
                            "No TeleSync backup exists for this contact.", "RESTORE");
                }
                try {
                    long contactId = backup.rawContactId;
                    // Checked before any write: if isRawContactWritable returns false, nothing is
                    // changed and the backup is kept.
                    if (!contactData.isRawContactWritable(contactId)) {
                        return contactData.failureResult(request,
                                PhotoSyncStatus.FAILED,
                                "The original raw-contact record no longer exists or is read-only. Restore was not attempted.",
                                "RESTORE");
                    }
                    PhotoSyncStatus newStatus;
                    // If the backup records a photo, its bytes are loaded and written back;
                    // otherwise the current photo is cleared. Both paths report RESTORED.
                    if (backup.originalHadPhoto) {
                        byte[] bytes = photoBackupCache.loadVerifiedPhoto(backup);

                        if (bytes == null) {
                            return contactData.failureResult(request,
                                    PhotoSyncStatus.FAILED,
                                    "The original photo backup file is missing or corrupted.", "RESTORE");
                        }
                        contactData.writePhoto(contactId, bytes);
                        newStatus = PhotoSyncStatus.RESTORED;
                    } else {
                        contactData.clearPhoto(contactId);
                        newStatus = PhotoSyncStatus.RESTORED;
                    }
                    String message = "Original contact photo state restored.";
                    // History logging failures are swallowed, so a write that already succeeded
                    // still deletes the backup and reports RESTORED.
                    try {
                        photoBackupCache.insertSyncHistory(
                                lookupKey, accountType, "RESTORE",
                                "RESTORED", message);
                    } catch (Throwable ignored) {
                    }
                    // The backup is deleted only after the photo write or clear returned without
                    // throwing; any earlier exception jumps to the catches and keeps it.
                    photoBackupCache.deleteBackup(backup);
                    return new SyncResult(
                            lookupKey, accountType,
                            newStatus, message);
                } catch (SecurityException exception) {
                    // SecurityException is caught ahead of the general Throwable, so a permission
                    // denial gets its own message.
                    return contactData.failureResult(request,
                            PhotoSyncStatus.FAILED,
                            "Android denied contact write access.", "RESTORE");
                } catch (Throwable ex) {
                    // Falls back to the exception's simple class name when it has no message; for
                    // example, a bare IllegalStateException yields "IllegalStateException".
                    String errorMessage = ex.getMessage();
                    return contactData.failureResult(request,
                            PhotoSyncStatus.FAILED, errorMessage != null
                                    ? errorMessage : ex.getClass().getSimpleName(), "RESTORE");
                }
            }
        }
    }
}
