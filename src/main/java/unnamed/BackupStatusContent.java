/*
 * Draws one of five status panels for a backup or restore, picked by the kind byte and fed by
 * state, which each branch casts to the subtype it expects. It is called as a two-argument
 * function with a UiComposer and an Integer of change flags, and it returns Unit in every branch.
 * Kinds 0 and 3 emit a row holding an element from mx1.a and one fixed line of text. Kind 1 and
 * any value above 3 emit a column with a resource title and one line per count. Kind 2 emits only
 * the message text. Each branch first asks the composer's O whether to run and otherwise calls R.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import net.quabevo.telesync.R;

/**
 * Instances never change after construction: kind and state are set once and invoke only reads
 * them.
 */
public final class BackupStatusContent implements Function2 {
    /**
     * Chooses the branch in invoke: 0 expects ArchiveRestoring, 1 ArchiveRestored, 2
     * ArchiveMessage, 3 ArchiveBackingUp, and any other value ArchiveBackedUp.
     */
    public final byte kind;
    /**
     * Must be the subtype that kind expects, or the cast in invoke throws ClassCastException.
     */
    public final ArchiveState state;

    public BackupStatusContent(ArchiveState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The node factory and the plain modifier are shared by the four branches that open a
        // layout node.
        wz0 nodeFactory = n31.X;
        xd1 modifier = xd1.a;
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                // Restore in progress: spinner and status text in a row
                UiComposer composer = (UiComposer) p0;
                int changed = (Integer) p1;
                // O gets the low bit of changed and whether its low two bits differ from 2, so
                // changed=2 passes 0 and false, while changed=3 passes 1 and true.
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    // The row policy is built from a kf of 12.0F with a4.l; both column branches
                    // use 6.0F with a4.m instead.
                    m32 rowPolicy = l32.a(new kf(12.0F, new c((byte) 2)), a4.l, composer, 54);
                    // Long.hashCode folds the 64-bit T into an int by XOR of its halves, so
                    // T=0x100000002 gives 1^2=3.
                    int keyHash = Long.hashCode(composer.T);
                    cr1 localMap = composer.l();
                    UiModifier materialized = f23.I(composer, modifier);
                    vv.G.getClass();
                    composer.Z();
                    // When S is set, the factory is handed to k; otherwise j0 is called, so
                    // exactly one of the two runs per pass.
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    // The policy, local map, boxed key hash and materialized modifier go to qo0.E
                    // in the same order in every branch, with qo0.C between the hash and the
                    // modifier.
                    qo0.E(a4.y, composer, rowPolicy);
                    qo0.E(a4.x, composer, localMap);
                    Integer boxedKeyHash = keyHash;
                    qo0.E(a4.z, composer, boxedKeyHash);
                    qo0.C(composer);
                    qo0.E(a4.w, composer, materialized);
                    // The leading element of the row is emitted before the status text, so it sits
                    // first in the row.
                    mx1.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer, 0, 63);
                    ((ArchiveRestoring) this.state).getClass();
                    ro2.b("\u062f\u0631 \u062d\u0627\u0644 \u0628\u0627\u0632\u06cc\u0627\u0628\u06cc \u0627\u0637\u0644\u0627\u0639\u0627\u062a \u0648 \u0639\u06a9\u0633\u200c\u0647\u0627\u2026",
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                    // Ends the node begun with Z above; each branch pairs its Z with one p(true).
                    composer.p(true);
                } else {
                    // When O returns false, nothing is emitted and R is called instead.
                    composer.R();
                }
                return unit;
            }
            case 1: {
                // Restore finished: summary of the imported data in a column
                UiComposer composer2 = (UiComposer) p0;
                int changed = (Integer) p1;
                if (composer2.O(changed & 1, (changed & 3) != 2)) {
                    dt columnPolicy = bt.a(new kf(6.0F, new c((byte) 2)), a4.m, composer2, 6);
                    int keyHash = Long.hashCode(composer2.T);
                    cr1 localMap = composer2.l();
                    UiModifier materialized = f23.I(composer2, modifier);
                    vv.G.getClass();
                    composer2.Z();
                    if (composer2.S) {
                        composer2.k(nodeFactory);
                    } else {
                        composer2.j0();
                    }
                    qo0.E(a4.y, composer2, columnPolicy);
                    qo0.E(a4.x, composer2, localMap);
                    Integer boxedKeyHash = keyHash;
                    qo0.E(a4.z, composer2, boxedKeyHash);
                    qo0.C(composer2);
                    qo0.E(a4.w, composer2, materialized);
                    // The title is read from a string resource through oo0.B; the count lines that
                    // follow are fixed text joined with numbers.
                    ro2.b(oo0.B(R.string.ui_archivedialogs_99a8b82c, composer2), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer2, 0, 0, 262142);
                    // This cast is where a wrong state fails; its result supplies all four counts
                    // shown below.
                    ImportResult importResult = ((ArchiveRestored) this.state).result;
                    ro2.b(
                            "\u2022 \u0631\u06a9\u0648\u0631\u062f\u0647\u0627\u06cc \u0648\u0627\u0631\u062f \u0634\u062f\u0647: " + importResult.importedRecords,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    int importedImages = importResult.importedImages;
                    int skippedConflicts = importResult.skippedConflicts;
                    ro2.b(
                            "\u2022 \u062a\u0635\u0627\u0648\u06cc\u0631 \u0648\u0627\u0631\u062f \u0634\u062f\u0647: " + importedImages,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    ro2.b(
                            "\u2022 \u067e\u06cc\u0648\u0646\u062f\u0647\u0627\u06cc \u062f\u0633\u062a\u06cc: " + importResult.manualLinks,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    // The conflict line appears only for a positive count, so skippedConflicts=0
                    // shows three lines under the title and 2 shows four.
                    if (skippedConflicts > 0) {
                        // Both arms open a group with its own key, so the p(false) below closes a
                        // group whichever arm ran.
                        composer2.W(-106371429);
                        ro2.b("\u2022 \u0646\u0627\u062f\u06cc\u062f\u0647 \u06af\u0631\u0641\u062a\u0647 \u0634\u062f\u0647 (\u062a\u062f\u0627\u062e\u0644): "
                                + skippedConflicts, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer2, 0, 0, 262142);
                    } else {
                        composer2.W(-116879251);
                    }
                    // Closes the conflict group first, then p(true) closes the column node.
                    composer2.p(false);
                    composer2.p(true);
                } else {
                    composer2.R();
                }
                return unit;
            }
            case 2: {
                UiComposer composer3 = (UiComposer) p0;
                int changed = (Integer) p1;
                if (composer3.O(changed & 1, (changed & 3) != 2)) {
                    // Unlike every other ro2.b call here, the third argument is not 0L but the w
                    // field of what composer.j returns for us.a, and no layout node wraps the
                    // text.
                    ro2.b(((ArchiveMessage) this.state).message, null, ((ss) composer3.j(us.a)).w, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer3, 0, 0, 262138);
                } else {
                    composer3.R();
                }
                return unit;
            }
            case 3: {
                // Backup in progress: spinner and status text in a row
                UiComposer composer4 = (UiComposer) p0;
                int changed = (Integer) p1;
                if (composer4.O(changed & 1, (changed & 3) != 2)) {
                    m32 rowPolicy = l32.a(new kf(12.0F, new c((byte) 2)), a4.l, composer4, 54);
                    int keyHash = Long.hashCode(composer4.T);
                    cr1 localMap = composer4.l();
                    UiModifier materialized = f23.I(composer4, modifier);
                    vv.G.getClass();
                    composer4.Z();
                    if (composer4.S) {
                        composer4.k(nodeFactory);
                    } else {
                        composer4.j0();
                    }
                    qo0.E(a4.y, composer4, rowPolicy);
                    qo0.E(a4.x, composer4, localMap);
                    Integer boxedKeyHash = keyHash;
                    qo0.E(a4.z, composer4, boxedKeyHash);
                    qo0.C(composer4);
                    qo0.E(a4.w, composer4, materialized);
                    // Same leading element as the restore row, followed by the backup text.
                    mx1.a(null, 0L, 0.0F, 0L, 0, 0.0F, composer4, 0, 63);
                    ((ArchiveBackingUp) this.state).getClass();
                    ro2.b("\u062f\u0631 \u062d\u0627\u0644 \u0627\u06cc\u062c\u0627\u062f \u0641\u0627\u06cc\u0644 \u0641\u0634\u0631\u062f\u0647 \u0646\u0633\u062e\u0647 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u2026",
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                    composer4.p(true);
                } else {
                    composer4.R();
                }
                return unit;
            }
            default: {
                // Backup finished: summary of the exported data in a column
                UiComposer composer5 = (UiComposer) p0;
                int changed = (Integer) p1;
                if (composer5.O(changed & 1, (changed & 3) != 2)) {
                    // Same column setup as the restore summary, with a different title resource.
                    dt columnPolicy = bt.a(new kf(6.0F, new c((byte) 2)), a4.m, composer5, 6);
                    int keyHash = Long.hashCode(composer5.T);
                    cr1 localMap = composer5.l();
                    UiModifier materialized = f23.I(composer5, modifier);
                    vv.G.getClass();
                    composer5.Z();
                    if (composer5.S) {
                        composer5.k(nodeFactory);
                    } else {
                        composer5.j0();
                    }
                    qo0.E(a4.y, composer5, columnPolicy);
                    qo0.E(a4.x, composer5, localMap);
                    Integer boxedKeyHash = keyHash;
                    qo0.E(a4.z, composer5, boxedKeyHash);
                    qo0.C(composer5);
                    qo0.E(a4.w, composer5, materialized);
                    ro2.b(oo0.B(R.string.ui_archivedialogs_cb636a59, composer5), null, 0L, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer5, 0, 0, 262142);
                    // Casting here fails unless state is ArchiveBackedUp; its result supplies the
                    // counts and the encrypted flag.
                    ExportResult exportResult = ((ArchiveBackedUp) this.state).result;
                    ro2.b(
                            "\u2022 \u062a\u0639\u062f\u0627\u062f \u0631\u06a9\u0648\u0631\u062f\u0647\u0627\u06cc \u067e\u0634\u062a\u06cc\u0628\u0627\u0646: " + exportResult.recordCount,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    ro2.b(
                            "\u2022 \u062a\u0639\u062f\u0627\u062f \u062a\u0635\u0627\u0648\u06cc\u0631: " + exportResult.imageCount,
                            null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    // The encrypted flag picks one of two fixed labels; only the true label names
                    // AES-256.
                    ro2.b("\u2022 \u0631\u0645\u0632\u0646\u06af\u0627\u0631\u06cc \u0634\u062f\u0647: "
                            + (exportResult.encrypted ? "\u0628\u0644\u0647 (AES-256)" : "\u062e\u06cc\u0631"), null, 0L, 0L,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer5, 0, 0, 262142);
                    // Closes the column node; this summary has no optional lines, so no group is
                    // opened.
                    composer5.p(true);
                } else {
                    composer5.R();
                }
                return unit;
            }
        }
    }
}
