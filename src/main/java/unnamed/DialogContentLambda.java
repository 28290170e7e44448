/*
 * Runs many two-argument callbacks from one class: the byte switchId picks which body invoke runs,
 * and the captured fields first, second and third hold that body's inputs, cast back to the types
 * the body expects. Most bodies are composable content. They take a composer and a changed-flags
 * integer, decide whether to run, keep callback objects in the composer's remembered slots, and
 * either emit layout nodes or call another composable. Cases 9, 11 and 12 are plain callbacks over
 * their two arguments. Any other switchId is forwarded to com.adivery.sdk.m.a. Any Throwable
 * raised by a body leaves unchanged through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.adivery.sdk.G0;
import com.adivery.sdk.m$a;

import java.io.Closeable;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.quabevo.telesync.R;

// Several composable and callback lambdas merged into one class; switchId selects the body.
public final class DialogContentLambda implements Function2 {
   /**
    * Selects the body invoke runs: values 0 to 14 have their own case and any other value reaches
    * the default branch. It is fixed at construction, so one instance always runs the same body.
    */
   public final byte switchId;
   /**
    * Inputs captured for the selected body. Their types depend on switchId and each case casts
    * them back, so constructor arguments that do not match the switchId fail with
    * ClassCastException only when invoke runs.
    */
   public final Object first;
   public final Object third;
   public final Object second;

   /**
    * Builds the case 1 instance. Unlike the general constructors, it stores its second argument in
    * third and its third argument in second, which matches how case 1 reads state from third and
    * otherState from second.
    */
   public DialogContentLambda(Bitmap bitmap, FloatHolder state, FloatHolder otherState) {
      switchId = 1;
      this.first = bitmap;
      third = state;
      this.second = otherState;
   }

   /**
    * Composable cases read o as the composer and o1 as the changed flags, and return Unit. Case 9
    * instead receives an AccountInfo and a ChatInfo, case 11 a Boolean and a String, and case 12
    * two Floats.
    */
   @Override
   public final Object invoke(Object o, Object o1) {
      // Covers every case, so any Throwable goes through sneakyThrow unchanged. This includes
      // checked ones such as the FileNotFoundException that openInputStream may throw in case 11.
      try {
         byte switchId = this.switchId;
         // Locals shared by the cases. modifier is the base modifier for full-width layouts,
         // nodeFactory is passed to composer.k when composer.S is true, and empty is the marker
         // compared with composer.L() to decide whether a remembered object must be created and
         // stored with g0.
         xd1 modifier = xd1.a;
         wz0 nodeFactory = n31.X;
         EmptyMarker empty = bw.a;
         Unit unit = Unit.INSTANCE;
         Object third = this.third;
         Object second = this.second;
         Object first = this.first;
         switch (switchId) {
            // Chooses one of three layouts from the two bitmaps. If both are non-null, it shows
            // PhotoPreviewContent built from them and selection. If only the second bitmap is
            // non-null, it shows that bitmap in a box with an aj2.a element on top. Otherwise it
            // shows the compare_no_photo text. For example, a local photo with a null second
            // bitmap falls through to the text, because the middle test checks only the second
            // bitmap.
            case 0: {
               zu setModifier = a4.w;
               uv setCompositeKeyHash = a4.z;
               zu setLocalScope = a4.x;
               uv setMeasurePolicy = a4.y;
               Bitmap localPhoto = (Bitmap) first;
               Bitmap telegramPhoto = (Bitmap) second;
               FloatHolder selection = (FloatHolder) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               zk alignment = a4.f;
               // The body runs only when composer.O accepts bit 0 of changed and the flag for
               // whether bits 0 and 1 differ from 2 (changed 2 gives false, changed 3 gives true).
               // Otherwise composer.R() is called and nothing is emitted. Cases 1, 2, 4, 5, 10 and
               // 14 use the same gate.
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  if (localPhoto != null && telegramPhoto != null) {
                     // Each branch opens with its own W key and closes with p(false) before the
                     // case returns, so the calls stay balanced whichever branch is taken.
                     composer.W(574115925);
                     xb1.a(dd2.c, null, xb1.u(526088658, new PhotoPreviewContent(telegramPhoto, selection, localPhoto), composer), composer, 3078);
                     composer.p(false);
                  } else if (telegramPhoto != null) {
                     composer.W(579546908);
                     zf0 fillModifier = dd2.c;
                     MeasurePolicy measurePolicy = am.c(alignment, false);
                     int keyHash = Long.hashCode(composer.T);
                     cr1 localMap = composer.l();
                     UiModifier materialized = f23.I(composer, fillModifier);
                     vv.G.getClass();
                     // Every Z in this class is closed by a p(true) on the same path. When Z sits
                     // inside a W group, that p(true) comes before the group's p(false).
                     composer.Z();
                     if (composer.S) {
                        composer.k(nodeFactory);
                     } else {
                        composer.j0();
                     }

                     // The new or reused node receives its measure policy, local map and key hash,
                     // then qo0.C runs, then the materialized modifier is set. keyHash, localMap
                     // and the modifier were all read before Z. The other node setups in this
                     // class repeat this order.
                     qo0.E(setMeasurePolicy, composer, measurePolicy);
                     qo0.E(setLocalScope, composer, localMap);
                     qo0.E(setCompositeKeyHash, composer, keyHash);
                     qo0.C(composer);
                     qo0.E(setModifier, composer, materialized);
                     a4 boxScope = a4.s;
                     oo0.b(new j8(telegramPhoto), "Telegram Photo", fillModifier, composer, 25008);
                     e32 shape = f32.a(10.0F);
                     long background = os.b(0.65F, os.b);
                     aj2.a(xs2.M(boxScope.h(modifier, a4.i), 8.0F), shape, background, 0L, 0.0F, 0.0F, null, xs2.k, composer, 12583296, 120);
                     // Closes in nesting order: first the box node opened by Z, then the
                     // W(579546908) group that encloses it.
                     composer.p(true);
                     composer.p(false);
                  } else {
                     composer.W(580700108);
                     zf0 fillModifier = dd2.c;
                     MeasurePolicy measurePolicy = am.c(alignment, false);
                     int keyHash = Long.hashCode(composer.T);
                     cr1 localMap = composer.l();
                     UiModifier materialized = f23.I(composer, fillModifier);
                     vv.G.getClass();
                     composer.Z();
                     if (composer.S) {
                        composer.k(nodeFactory);
                     } else {
                        composer.j0();
                     }

                     qo0.E(setMeasurePolicy, composer, measurePolicy);
                     qo0.E(setLocalScope, composer, localMap);
                     qo0.E(setCompositeKeyHash, composer, keyHash);
                     qo0.C(composer);
                     qo0.E(setModifier, composer, materialized);
                     ro2.b(oo0.B(R.string.compare_no_photo, composer), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                     composer.p(true);
                     composer.p(false);
                  }
               } else {
                  composer.R();
               }

               return unit;
            }
            // Shows bitmap through a modifier that f23.y builds from an ActionPair over state and
            // otherState (kind 1). A null bitmap emits only the empty W(-769418743) group. The
            // ActionPair is created only when the slot holds empty and is reused afterwards, so it
            // keeps the state objects from the pass that created it.
            case 1: {
               Bitmap bitmap = (Bitmap) first;
               FloatHolder state = (FloatHolder) third;
               FloatHolder otherState = (FloatHolder) second;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  if (bitmap != null) {
                     composer.W(-764374392);
                     j8 painter = new j8(bitmap);
                     String description = oo0.B(R.string.ui_photoadjustmentdialog_aae38330, composer);
                     zf0 fillModifier = dd2.c;
                     Object remembered = composer.L();
                     if (remembered == empty) {
                        remembered = new ActionPair(state, otherState, (byte) 1);
                        composer.g0(remembered);
                     }

                     oo0.b(painter, description, f23.y(fillModifier, (Function1) remembered), composer, 24960);
                  } else {
                     composer.W(-769418743);
                  }

                  // One p(false) closes whichever W group the bitmap test opened.
                  composer.p(false);
               } else {
                  composer.R();
               }

               return unit;
            }
            // Wraps content in a single node. Its modifier is jz0.I applied to baseModifier and a
            // ValueAction over state (kind 0), which is remembered once. Its measure policy is
            // am.c(a4.b, true), where case 0 passes false.
            case 2: {
               UiModifier baseModifier = (UiModifier) first;
               MutableState state = (MutableState) second;
               uu content = (uu) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  Object remembered = composer.L();
                  if (remembered == empty) {
                     remembered = new ValueAction(state, (byte) 0);
                     composer.g0(remembered);
                  }

                  UiModifier clickModifier = jz0.I(baseModifier, (Function1) remembered);
                  MeasurePolicy measurePolicy = am.c(a4.b, true);
                  int keyHash = Long.hashCode(composer.T);
                  cr1 localMap = composer.l();
                  UiModifier materialized = f23.I(composer, clickModifier);
                  vv.G.getClass();
                  composer.Z();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.j0();
                  }

                  qo0.E(a4.y, composer, measurePolicy);
                  qo0.E(a4.x, composer, localMap);
                  Integer boxedKeyHash = keyHash;
                  qo0.E(a4.z, composer, boxedKeyHash);
                  qo0.C(composer);
                  qo0.E(a4.w, composer, materialized);
                  // content runs after the modifier setter and before p(true), so everything it
                  // emits falls inside this node's open span.
                  content.invoke(composer, 0);
                  composer.p(true);
               } else {
                  composer.R();
               }

               return unit;
            }
            // Forwards the three fields to yy1.b. The integer in o1 is only null-checked by
            // getClass, and yy1.b receives the constant kb2.G(55) rather than the incoming flags.
            case 3: {
               Function1 onFirst = (Function1) first;
               UiModifier contentModifier = (UiModifier) second;
               Function1 onThird = (Function1) third;
               UiComposer composer = (UiComposer) o;
               ((Integer) o1).getClass();
               yy1.b(onFirst, contentModifier, onThird, composer, kb2.G(55));
               return unit;
            }
            case 4: {
               Function1 onConfirm = (Function1) first;
               MutableState checkedState = (MutableState) second;
               MutableState textState = (MutableState) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  // When composer.f(onConfirm) returns true, or on the first pass, a new
                  // ToggleAction (kind 0) over onConfirm, checkedState and textState replaces the
                  // remembered one. A changed onConfirm therefore reaches the button; reusing the
                  // old object would keep calling the previous callback.
                  boolean callbackChanged = composer.f(onConfirm);
                  Object remembered = composer.L();
                  if (callbackChanged || remembered == empty) {
                     remembered = new ToggleAction(onConfirm, checkedState, textState, (byte) 0);
                     composer.g0(remembered);
                  }

                  // Enabled unless checkedState is true and the text is blank (StringsKt.isBlank),
                  // because !a || !b equals !(a && b).
                  f23.g((Function0) remembered, null, !(Boolean) checkedState.getValue() || !StringsKt.isBlank((String) textState.getValue()), null,
                        null, null, null, null, xb1.f, composer, 805306368, 506);
               } else {
                  composer.R();
               }

               return unit;
            }
            // Lays out an InspectResult in a column over dd2.b(modifier, 1F) with bt.a's policy. A
            // failed result shows an error message and, for some errors, a password field. A
            // successful one shows a title, four count lines, and an overwrite row when conflicts
            // is positive.
            case 5: {
               InspectResult result = (InspectResult) first;
               MutableState passwordState = (MutableState) second;
               MutableState overwriteState = (MutableState) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  UiModifier fillWidth = dd2.b(modifier, 1.0F);
                  dt columnPolicy = bt.a(new kf(8.0F, new c((byte) 2)), a4.m, composer, 6);
                  int keyHash = Long.hashCode(composer.T);
                  cr1 localMap = composer.l();
                  UiModifier materialized = f23.I(composer, fillWidth);
                  vv.G.getClass();
                  composer.Z();
                  if (composer.S) {
                     composer.k(nodeFactory);
                  } else {
                     composer.j0();
                  }

                  uv setMeasurePolicy = a4.y;
                  qo0.E(setMeasurePolicy, composer, columnPolicy);
                  zu setLocalScope = a4.x;
                  qo0.E(setLocalScope, composer, localMap);
                  Integer boxedKeyHash = keyHash;
                  uv setCompositeKeyHash = a4.z;
                  qo0.E(setCompositeKeyHash, composer, boxedKeyHash);
                  qo0.C(composer);
                  zu setModifier = a4.w;
                  qo0.E(setModifier, composer, materialized);
                  boolean success = result.success;
                  int conflicts = result.conflicts;
                  String error = result.error;
                  // message is the error text when it is non-null, otherwise the
                  // ui_archivedialogs_ca6d4b20 string. Each sub-branch has its own W and p(false)
                  // pair, even the one that draws nothing inside it.
                  if (!success) {
                     composer.W(468692615);
                     String message;
                     if (error == null) {
                        composer.W(-1647447525);
                        message = oo0.B(R.string.ui_archivedialogs_ca6d4b20, composer);
                        composer.p(false);
                     } else {
                        composer.W(-1647448145);
                        composer.p(false);
                        message = error;
                     }

                     ro2.b(message, null, ((ss) composer.j(us.a)).w, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                           ((jt2) composer.j(lt2.a)).k, composer, 0, 0, 131066);
                     Boolean needsPassword;
                     // needsPassword stays null when there is no error text. The password field is
                     // shown only when Intrinsics.areEqual matches it against Boolean.TRUE.
                     if (error == null) {
                        composer.W(468983580);
                        composer.p(false);
                        needsPassword = null;
                     } else {
                        // The resource string is read inside this group and matched with
                        // ignoreCase false. An error whose text contains it only in a different
                        // letter case therefore leaves the password field hidden.
                        composer.W(-1647439483);
                        // Derived from StringsKt.contains applied to the error text and a resource string.
                        boolean contains = StringsKt.contains(error, oo0.B(R.string.ui_archivedialogs_04e2d4bc, composer), false);
                        composer.p(false);
                        needsPassword = contains;
                     }

                     if (Intrinsics.areEqual(needsPassword, Boolean.TRUE)) {
                        composer.W(469070691);
                        // The field receives passwordState's current value and a ValueAction over
                        // passwordState (kind 1), remembered once, along with an sp1
                        // transformation and g21 keyboard options.
                        String password = (String) passwordState.getValue();
                        sp1 transformation = new sp1();
                        g21 keyboardOptions = new g21(7, 123);
                        UiModifier fieldModifier = dd2.b(modifier, 1.0F);
                        Object remembered = composer.L();
                        if (remembered == empty) {
                           remembered = new ValueAction(passwordState, (byte) 1);
                           composer.g0(remembered);
                        }

                        kn0.f(password, (Function1) remembered, fieldModifier, false, null, xb1.m, null, null, transformation, keyboardOptions, null, true, 0, 0,
                              null, null, composer, 1573296, 12779520, 8208312);
                     } else {
                        // The empty W(463804442) group keeps the later p(false) paired when no
                        // field is shown. The same key is reused for the empty no-conflict branch
                        // below.
                        composer.W(463804442);
                     }

                     // The first p(false) closes the password-field group and the second closes
                     // the W(468692615) failure group.
                     composer.p(false);
                     composer.p(false);
                  } else {
                     composer.W(469707028);
                     // manifest may be null. The contacts line and the manual-links line then show
                     // 0 instead of reading a list size.
                     BackupManifest manifest = result.manifest;
                     String title = oo0.B(R.string.ui_archivedialogs_8e712bc5, composer);
                     nb0 typography = lt2.a;
                     ro2.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((jt2) composer.j(typography)).i, composer, 0, 0,
                           131070);
                     ro2.b(
                           "\u2022 \u06a9\u0644 \u0645\u062e\u0627\u0637\u0628\u0627\u0646 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u06af\u0631\u0641\u062a\u0647 \u0634\u062f\u0647: " + (manifest != null ? manifest.contacts.size() : 0),
                           null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                     ro2.b("\u2022 \u0645\u0648\u0627\u0631\u062f \u062c\u062f\u06cc\u062f: " + result.newItems,
                           null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                     ro2.b(
                           "\u2022 \u062a\u062f\u0627\u062e\u0644 \u0628\u0627 \u067e\u0634\u062a\u06cc\u0628\u0627\u0646\u200c\u0647\u0627\u06cc \u0645\u0648\u062c\u0648\u062f: " + conflicts,
                           null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                     ro2.b(
                           "\u2022 \u067e\u06cc\u0648\u0646\u062f\u0647\u0627\u06cc \u062f\u0633\u062a\u06cc \u062a\u0644\u06af\u0631\u0627\u0645: " + (manifest != null ? manifest.manualLinks.size() : 0),
                           null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                     // conflicts decides whether the row is shown. For example, conflicts 0 shows
                     // that count line with 0 and takes the empty W(463804442) branch, while
                     // conflicts 3 adds the row.
                     if (conflicts > 0) {
                        composer.W(470270577);
                        yk verticalAlignment = a4.l;
                        UiModifier rowModifier = dd2.b(modifier, 1.0F);
                        m32 rowPolicy = l32.a(mf.a, verticalAlignment, composer, 48);
                        int rowKeyHash = Long.hashCode(composer.T);
                        cr1 rowLocalMap = composer.l();
                        UiModifier rowMaterialized = f23.I(composer, rowModifier);
                        composer.Z();
                        if (composer.S) {
                           composer.k(nodeFactory);
                        } else {
                           composer.j0();
                        }

                        qo0.E(setMeasurePolicy, composer, rowPolicy);
                        qo0.E(setLocalScope, composer, rowLocalMap);
                        // Here gn1.q is called with rowKeyHash and setCompositeKeyHash, where the
                        // other node setups call qo0.E for the key hash and then qo0.C.
                        gn1.q(rowKeyHash, composer, setCompositeKeyHash, composer);
                        qo0.E(setModifier, composer, rowMaterialized);
                        // The row passes overwriteState's boolean and a ValueAction over
                        // overwriteState (kind 2), remembered once, to o03.f, followed by the
                        // e79513d7 label.
                        boolean overwrite = (Boolean) overwriteState.getValue();
                        Object remembered = composer.L();
                        if (remembered == empty) {
                           remembered = new ValueAction(overwriteState, (byte) 2);
                           composer.g0(remembered);
                        }

                        o03.f(overwrite, (Function1) remembered, null, false, null, composer, 48, 60);
                        ro2.b(oo0.B(R.string.ui_archivedialogs_e79513d7, composer), null, 0L, 0L, null, 0L, null,
                              0L, 0, false, 0, 0, ((jt2) composer.j(typography)).l, composer, 0, 0, 131070);
                        // p(true) closes the row node. The two p(false) calls after the branch
                        // then close the conflict group and the success group.
                        composer.p(true);
                     } else {
                        composer.W(463804442);
                     }

                     composer.p(false);
                     composer.p(false);
                  }

                  // Closes the column node opened by Z, after whichever result branch ran.
                  composer.p(true);
               } else {
                  composer.R();
               }

               return unit;
            }
            // Like case 3, this forwards to xb1.a with the constant kb2.G(3079) instead of the
            // incoming flags, which are only null-checked.
            case 6: {
               UiModifier boxModifier = (UiModifier) first;
               b4 boxOptions = (b4) second;
               uu content = (uu) third;
               UiComposer composer = (UiComposer) o;
               ((Integer) o1).getClass();
               xb1.a(boxModifier, boxOptions, content, composer, kb2.G(3079));
               return unit;
            }
            // Forwards value, style and content to qw.a with kb2.G(1); o1 is only checked for
            // null.
            case 7: {
               jo1 value = (jo1) first;
               fb style = (fb) second;
               uu content = (uu) third;
               UiComposer composer = (UiComposer) o;
               ((Integer) o1).getClass();
               qw.a(value, style, content, composer, kb2.G(1));
               return unit;
            }
            // Forwards to o03.i with kb2.G(385). The incoming integer is unused beyond its null
            // check.
            case 8: {
               UiModifier panelModifier = (UiModifier) first;
               xn2 config = (xn2) second;
               uu content = (uu) third;
               UiComposer composer = (UiComposer) o;
               ((Integer) o1).getClass();
               o03.i(panelModifier, config, content, composer, kb2.G(385));
               return unit;
            }
            // getClass throws NullPointerException for a null argument before handler runs. Next,
            // handler receives both records, selection is cleared to null, and onDone runs last.
            // If handler throws, selection keeps its value and onDone is skipped.
            case 9: {
               Function2 handler = (Function2) first;
               Function0 onDone = (Function0) second;
               MutableState selection = (MutableState) third;
               AccountInfo left = (AccountInfo) o;
               ChatInfo right = (ChatInfo) o1;
               left.getClass();
               right.getClass();
               handler.invoke(left, right);
               selection.setValue(null);
               onDone.invoke();
               return unit;
            }
            case 10: {
               Function0 onFirst = (Function0) first;
               Function0 onSecond = (Function0) second;
               MutableState state = (MutableState) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  // The non-short-circuit | calls composer.f for both callbacks on every pass;
                  // with ||, a true first result would skip the second call. ButtonAction (kind 1)
                  // is rebuilt when either call returns true or the slot is empty.
                  boolean callbacksChanged = composer.f(onFirst) | composer.f(onSecond);
                  Object remembered = composer.L();
                  if (callbacksChanged || remembered == empty) {
                     remembered = new ButtonAction(onFirst, onSecond, state, (byte) 1);
                     composer.g0(remembered);
                  }

                  f23.g((Function0) remembered, null, false, null, null, null, null, null, q6.D, composer, 805306368, 510);
               } else {
                  composer.R();
               }

               return unit;
            }
            // Reads the Uri from uriState. When the Uri is set and the resolver returns a stream,
            // callback receives the stream, the caption and isPhoto. uriState is reset to null on
            // every path that does not throw, including a null Uri or a null stream.
            case 11: {
               Context context = (Context) first;
               MutableState uriState = (MutableState) second;
               Function3 callback = (Function3) third;
               Boolean isPhoto = (Boolean) o;
               isPhoto.getClass();
               String caption = (String) o1;
               Uri uri = (Uri) uriState.getValue();
               if (uri != null) {
                  Closeable stream = context.getContentResolver().openInputStream(uri);
                  if (stream != null) {
                     try {
                        callback.invoke(stream, caption, isPhoto);
                     } catch (Throwable t) {
                        try {
                           throw t;
                        } finally {
                           CloseableKt.closeFinally(stream, t);
                        }
                     }

                     // Closes the stream on the normal path; the throwing path closes it through
                     // closeFinally, so it is closed once either way.
                     stream.close();
                  }
               }

               uriState.setValue(null);
               return unit;
            }
            case 12: {
               h02 consumed = (h02) first;
               z62 scrollScope = (z62) second;
               x62 flingState = (x62) third;
               // Only the first Float is used. consumed.a holds the running total already applied,
               // so floatValue minus consumed.a is the new part. For example, with consumed.a at
               // 30 and floatValue at 50, 20 goes through scrollScope.e and scrollScope.i to form
               // velocity. The decay result from flingState.a.d, mapped through h and e, is added
               // to consumed.a, so the next call measures from the new total.
               float floatValue = (Float) o;
               ((Float) o1).getClass();
               long velocity = scrollScope.i(scrollScope.e(floatValue - consumed.a));
               z62 decayScope = flingState.a;
               float delta = scrollScope.e(scrollScope.h(decayScope.d(decayScope.k, velocity, 1)));
               consumed.a += delta;
               return unit;
            }
            case 13: {
               Function2 onValue = (Function2) first;
               uu content = (uu) second;
               to1 fieldState = (to1) third;
               UiComposer composer = (UiComposer) o;
               ((Integer) o1).getClass();
               kn0.i(onValue, content, fieldState, composer, kb2.G(1));
               return unit;
            }
            case 14: {
               x13 holder = (x13) first;
               zv renderer = (zv) second;
               uu content = (uu) third;
               UiComposer composer = (UiComposer) o;
               int changed = (Integer) o1;
               if (composer.O(changed & 1, (changed & 3) != 2)) {
                  // Launches two effects keyed on holder.a, each a w13 over holder (kinds 0 and
                  // 1). Each is rebuilt when composer.h(holder) returns true or its slot is empty.
                  // renderer.a then draws content with the same holder.a.
                  b6 observed = holder.a;
                  boolean holderChanged = composer.h(holder);
                  Object remembered = composer.L();
                  if (holderChanged || remembered == empty) {
                     remembered = new w13(holder, null, (byte) 0);
                     composer.g0(remembered);
                  }

                  Effects.launched((Function2) remembered, composer, observed);
                  boolean holderChangedAgain = composer.h(holder);
                  Object rememberedSecond = composer.L();
                  if (holderChangedAgain || rememberedSecond == empty) {
                     rememberedSecond = new w13(holder, null, (byte) 1);
                     composer.g0(rememberedSecond);
                  }

                  Effects.launched((Function2) rememberedSecond, composer, observed);
                  renderer.a(observed, content, composer, 0);
               } else {
                  composer.R();
               }

               return unit;
            }
            default:
               // Any switchId outside 0 to 14 forwards the fields and both arguments, cast as
               // shown, to com.adivery.sdk.m.a and returns its result.
               return com.adivery.sdk.m.a((G0) first, (String) second, (m$a) third, (Context) o, (Function0) o1);
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * o, o1 and o2 become first, second and third in that order. The caller must pick the switchId
    * whose case expects those types.
    */
   public DialogContentLambda(Object o, Object o1, Object o2, byte switchId) {
      this.switchId = switchId;
      first = o;
      second = o1;
      third = o2;
   }

   /**
    * Fills the fields exactly as the four-argument constructor does.
    */
   public DialogContentLambda(Object o, Object o1, Object o2, int i, byte switchId) {
      this.switchId = switchId;
      first = o;
      second = o1;
      third = o2;
   }

   /**
    * It never returns. The cast to T is erased, so the original Throwable, checked or not, is
    * rethrown as is. The RuntimeException return type only lets callers write throw
    * sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
