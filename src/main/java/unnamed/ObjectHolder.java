/*
 * Holds one untyped value whose concrete type depends on the kind byte, and exposes many unrelated
 * operations that each cast that value to the type they need. These values include a depth-ordered
 * node set, a little-endian byte writer, a scheduled executor, a phone number normaliser, a
 * pointer-change tracker and gradient segments. The byte constructor builds the value for a kind,
 * while the other constructors take it from the caller or leave it null. Calling a method on a
 * holder of another kind fails at the cast, so each caller must pair a holder with the methods for
 * its kind. Some methods keep state between calls inside the value, such as the pointers currently
 * held down.
 */
package unnamed;

import android.os.Handler;
import android.util.Log;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.adivery.sdk.Z;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReadWriteLock;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ObjectHolder implements ViewModelProviderFactory, ProfileCallback, ExecutorSubmitter {
    /**
     * Mutable: runAndWatch can replace a single-channel manager held here with a builder.
     */
    public Object value;
    /**
     * Selects what value holds; clone and toString also branch on it.
     */
    public final byte kind;

    /**
     * Builds one row of gradient segments for each pair of neighbouring stops. With n stops there
     * are n - 1 rows, so styles needs at least n - 1 entries and colors needs n entries.
     */
    public ObjectHolder(int[] styles, float[] stops, float[][] colors) {
        kind = 2;
        int interpolableColorCount = stops.length - 1;
        GradientSegment[][] segments = new GradientSegment[interpolableColorCount][];
        int colorSpace = 1;
        int last_unadapted_colorspace = 1;
        for (int i = 0; i < interpolableColorCount; i++) {
            // Style picks the colour space. Styles 0, 4 and 5 map to spaces 3, 4 and 5. Styles 1
            // and 2 set the space and remember it, and style 3 flips the remembered space between
            // 1 and 2, so styles {3, 3} give spaces 2 then 1. Any other style keeps the previous
            // segment's space.
            switch (styles[i]) {
                case 0:
                    colorSpace = 3;
                    break;
                case 1:
                    last_unadapted_colorspace = 1;
                    colorSpace = last_unadapted_colorspace;
                    break;
                case 2:
                    last_unadapted_colorspace = 2;
                    colorSpace = last_unadapted_colorspace;
                    break;
                case 3:
                    last_unadapted_colorspace = last_unadapted_colorspace == 1 ? 2 : 1;
                    colorSpace = last_unadapted_colorspace;
                    break;
                case 4:
                    colorSpace = 4;
                    break;
                case 5:
                    colorSpace = 5;
                    break;
            }
            float[] c1 = colors[i];
            float[] c2 = colors[i + 1];
            float t1 = stops[i];
            float t2 = stops[i + 1];
            // Each colour row holds value pairs, so a row of length 4 yields two segments. The
            // first runs from (c1[0], c1[1]) to (c2[0], c2[1]) across t1..t2, and an odd trailing
            // value is dropped by the integer division.
            int segments_count = c1.length / 2;
            GradientSegment[] current = new GradientSegment[segments_count];
            for (int j = 0; j < segments_count; j++) {
                current[j] = new GradientSegment(colorSpace, t1, t2, c1[j * 2], c1[(j * 2) + 1], c2[j * 2], c2[(j * 2) + 1]);
            }
            segments[i] = current;
        }
        value = segments;
    }

    public ObjectHolder(byte kind) {
        this.kind = kind;
        // Creates the value that each kind's methods expect; kinds not listed fall to the default
        // branch and get an info source group.
        switch (kind) {
            case 3:
                value = new LazyEvaluator(new DebugHelper((byte) 3));
                break;
            case 7:
                // Kind 7 wraps a kind-19 phone normaliser, which getDelegate returns.
                value = new ObjectHolder((byte) 19);
                break;
            case 9:
                value = new DepthSortedSetImpl(ThreadPoolHolder.ORDER);
                break;
            case 11:
                value = new ByteArrayOutputStream();
                break;
            case 12:
                value = null;
                break;
            case 16: {
                ValuesStore store = new ValuesStore();
                value = store;
                // A closed store is left alone. Otherwise it is entered once, and the entered flag
                // is set only after onEnter returns, so a second entry is reported.
                if (!store.closed) {
                    if (store.entered) {
                        CompositionErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.onEnter();
                    store.entered = true;
                }
                break;
            }
            case 17:
                value = new CopyOnWriteArrayList<>();
                new HashMap<>();
                break;
            case 19:
                value = PhoneNumberHelper.getInstance();
                break;
            case 20:
                value = new LongKeyMap();
                break;
            case 24:
                value = new LookupRegistry();
                break;
            case 25:
                value = new LinkedHashSet<>();
                break;
            case 27: {
                ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(new ThreadFactoryImpl((byte) 2));
                new AutoClosableReentrantLock();
                value = service;
                break;
            }
            default: {
                // static reads kept for class initialization
                SchemaDefaults defaults = SchemaDefaults.INSTANCE;
                InfoSource info;
                // Looks up the descriptor-based factory by reflection. If the class or method is
                // absent, or the call throws, the shared DEFAULT_INFO is used instead.
                try {
                    info = (InfoSource)Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                            .getDeclaredMethod("getInstance")
                            .invoke((Object)null);
                } catch (Exception e) {
                    info = DEFAULT_INFO;
                }
                // The group lists the shared default source first, ahead of the one just looked
                // up.
                InfoSource[] factories = new InfoSource[]{ MessageInfoDefault.SHARED, info };
                InfoSourceGroup group = new InfoSourceGroup();
                group.sources = factories;
                Charset charset = TextEncodings.DEFAULT_CHARSET;
                value = group;
            }
        }
    }

    /**
     * Wraps a caller-supplied value directly, without checking that its type suits the kind.
     */
    public ObjectHolder(Object object, byte kind) {
        this.kind = kind;
        this.value = object;
    }

    public Object getValue() {
        return value;
    }

    /**
     * Sets only kind and leaves value null.
     */
    public ObjectHolder(byte kind, int nop) {
        this.kind = kind;
    }

    /**
     * Schedules a prefetch of the item at index for a holder that wraps a lazy list controller. It
     * returns the new task, or PrefetchHandles.NONE when the prefetch state has no owner.
     */
    public static PrefetchResult schedulePrefetch(ObjectHolder holder, int index) {
        LazyListController controller = (LazyListController) holder.value;
        TraceSession current = SessionScopes.currentOrNull();
        Function1 observer;
        if (current != null) {
            observer = current.getObserver();
        } else {
            observer = null;
        }
        // The previous session and its observer are restored in finally, even if reading the
        // layout state throws.
        TraceSession previous = SessionScopes.enterNonObserved(current);
        LayoutSnapshot measured;
        try {
            measured = (LayoutSnapshot) controller.layoutInfoState.getValue();
        } finally {
            SessionScopes.restoreNonObserved(current, previous, observer);
        }
        PrefetchState prefetchState = controller.prefetchState;
        long constraints = measured.childConstraints;
        boolean urgent = controller.urgentPrefetch;
        PrefetchItem item = new PrefetchItem(index, measured);
        PrefetchOwner owner = prefetchState.owner;
        if (owner != null) {
            DrawTarget target = prefetchState.drawTarget;
            PrefetchRunner runner = (PrefetchRunner) owner.scheduler;
            boolean handlerBacked = runner instanceof HandlerPrefetchRunner;
            PrefetchTask task = new PrefetchTask(owner, index, target, item);
            task.constraints = new ConstraintsValue(constraints);
            // A handler-backed runner queues the task with priority 1 when the prefetch is urgent
            // and 0 otherwise. It posts itself to its handler only when not already posted, so a
            // run of prefetches shares one post.
            if (handlerBacked) {
                HandlerPrefetchRunner handlerRunner = (HandlerPrefetchRunner) runner;
                handlerRunner.queue.add(new PrefetchTaskEntry(urgent ? 1 : 0, task));
                if (!handlerRunner.posted) {
                    handlerRunner.posted = true;
                    handlerRunner.handler.post(handlerRunner);
                }
            } else {
                // Other runners receive the task directly through schedule.
                runner.schedule(task);
            }
            TraceEvents.counter("compose:lazy:schedule_prefetch:index", index);
            return task;
        }
        return PrefetchHandles.NONE;
    }

    /**
     * Maps the phase ordinal to a rank, swapping ordinals 2 and 3 (2 gives 3, 3 gives 2) and
     * keeping 0, 1 and 4 unchanged; any other ordinal throws NoWhenBranchMatchedException.
     */
    public static int toCode(Phase sourceKind) {
        switch (sourceKind.ordinal()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * The contact matcher's (kind 7) list order: matched with photo, matched without photo,
     * ambiguous, not found, invalid number.
     */
    public int sortRank(AccountEntry result) {
        return toCode(result.status);
    }

    /**
     * Both set operations report a node that is not attached before delegating to the kind-9
     * depth-sorted set.
     */
    public boolean remove(UiNode node) {
        if (!node.isAttached()) ErrorReporter.report("DepthSortedSet.remove called on an unattached node");
        DepthSortedSetImpl set = (DepthSortedSetImpl)value;
        return set.remove(node);
    }

    public void add(UiNode node) {
        if (!node.isAttached()) ErrorReporter.report("DepthSortedSet.add called on an unattached node");
        DepthSortedSetImpl set = (DepthSortedSetImpl)value;
        set.add(node);
    }

    public void writeInt(int value) throws IOException {
        // Writes four bytes, least significant first; for example, 0x01020304 becomes 04 03 02 01.
        byte[] bytes = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
        ((ByteArrayOutputStream)this.value).write(bytes);
    }

    /**
     * Appends a length-prefixed, zero-padded block to the kind-11 stream. A 5-byte array gets the
     * prefix 05, the data and two zero bytes (1 + 5 = 6, padded to 8). A 300-byte array gets FE 2C
     * 01 00 and no padding, since 4 + 300 = 304 is already a multiple of four.
     */
    public void writeBytes(byte[] data) throws IOException {
        int start;
        ByteArrayOutputStream output = (ByteArrayOutputStream)value;

        // length prefix: one byte, or 0xFE followed by three length bytes
        if (data.length >= 254) {
            // The cutoff is 254, so a 253-byte array still gets a single prefix byte.
            output.write(new byte[]{ -2, (byte)data.length, (byte)(data.length >> 8), (byte)(data.length >> 16) });
            start = 4;
        } else {
            output.write(new byte[]{ (byte)data.length });
            start = 1;
        }

        output.write(data);
        // pad to a multiple of four bytes
        for(int i = 0; i < (-(start + data.length) & 3); ++i) {
            // -(start + length) & 3 is the number of bytes up to the next multiple of four, or 0
            // when the block is already aligned.
            output.write(new byte[]{ (byte)0 });
        }
    }

    /**
     * Runs r inside a nested session whose observer comes from the manager for channelId, between
     * manager.begin and manager.commit. If the current manager tracks a single different channel,
     * it is first promoted to a builder that resubscribes every existing subscriber to the old
     * channel.
     */
    public Object runAndWatch(SubscriptionKey channelId, Function0 r) {
        if ((SubscriptionManager)value == null) ManagerErrors.report("Called runAndWatch on a manager that has been disposed of");

        if ((SubscriptionManager)value instanceof SingleChannelManager) {
            SingleChannelManager cm = (SingleChannelManager) (SubscriptionManager)value;
            // Promotion happens only when a different channel is already held; the same channel,
            // or none yet, skips straight to running r.
            if (cm.channel != null && !cm.channel.equals(channelId)) {
                SubscriptionBuilder subscribedChannels = new SubscriptionBuilder();
                ChannelId singleChannel = cm.channel;
                if (singleChannel == null) {
                    ManagerErrors.report("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second");
                }

                HashedSet map = cm.subscribers;
                ArrayList list = subscribedChannels.subscriptions;
                // Without a subscriber set there is one subscriber, copied as a single
                // subscription; getClass fails fast if that subscriber is null.
                if (map == null) {
                    Object s = cm.subscriber;
                    s.getClass();
                    list.add(new Subscription(s, singleChannel));
                } else {
                    Object[] table = map.elements;
                    long[] metadata = map.metadata;
                    int metadataIndex = 0;
                    // length = metadata.length - 2 is the index of the last group scanned, so an
                    // array with fewer than two words skips the walk.
                    int length = metadata.length - 2;
                    if (length >= 0) {
                        // walk the occupied slots of each metadata group
                        while (true) {
                            long metadataWord = metadata[metadataIndex];
                            // A group is skipped when every one of its eight bytes has the high
                            // bit set and the low bit clear, meaning no slot in it is occupied.
                            // Otherwise, bytes below 128 mark occupied slots, read from the lowest
                            // byte up.
                            if ((~metadataWord << 7 & metadataWord & 0x8080808080808080L) != 0x8080808080808080L) {
                                // limit is 8 for every group before the last one scanned and 7 for
                                // that last group, because ~(index - length) >>> 31 is 1 only when
                                // index equals length. A group shorter than 8 also ends the walk.
                                int limit = 8 - (~(metadataIndex - length) >>> 31);
                                for (int bitIndex = 0; bitIndex < limit; bitIndex++) {
                                    if ((metadataWord & 0xFFL) < 128L) {
                                        Object element = table[(metadataIndex << 3) + bitIndex];
                                        list.add(new Subscription(element, singleChannel));
                                    }
                                    metadataWord >>= 8;
                                }
                                if (limit != 8) {
                                    break;
                                }
                            }
                            if (metadataIndex == length) {
                                break;
                            }
                            metadataIndex++;
                        }
                    }
                }
                // The builder is committed and the old manager released before the builder takes
                // its place in value.
                subscribedChannels.commit();
                cm.release();
                value = subscribedChannels;
            }
        }
        SubscriptionManager manager = (SubscriptionManager)value;
        manager.getClass();
        Function1 old = manager.observerFor(channelId);
        // If r throws, the session is still restored and disposed, but manager.commit is not
        // reached.
        TraceSession observer = SessionRoot.current().openNested(old);
        manager.begin(channelId);
        Object result;
        try {
            TraceSession oldScope = observer.enter();
            try {
                result = r.invoke();
            } finally {
                TraceSession.restore(oldScope);
            }
        } finally {
            observer.dispose();
        }
        manager.commit();
        return result;
    }

    /**
     * pivot packs x into its high 32 bits and y into its low 32 bits as float bits. Translating to
     * the pivot, scaling and translating back centres the scale on that point.
     */
    public void scaleAround(float scale, long pivot) {
        DrawTarget imageValues = (DrawTarget)value;
        CanvasHook hook = imageValues.getAttachedScope();
        hook.translate(Float.intBitsToFloat((int) (pivot >> 32)), Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL)));
        hook.scale(scale);
        hook.translate(-Float.intBitsToFloat((int) (pivot >> 32)), -Float.intBitsToFloat((int) (pivot & 0xFFFFFFFFL)));
    }

    /**
     * Follows the same pattern as scaleAround: the mask long is unpacked into x and y, and the
     * transform is applied about that point.
     */
    public void translateAround(float translation, float pivot, long mask) {
        DrawTarget imageValues = (DrawTarget)value;
        CanvasHook hook = imageValues.getAttachedScope();
        hook.translate(Float.intBitsToFloat((int)(mask >> 32)), Float.intBitsToFloat((int)(mask & 0xFFFFFFFFL)));
        hook.transform(translation, pivot);
        hook.translate(-Float.intBitsToFloat((int)(mask >> 32)), -Float.intBitsToFloat((int)(mask & 0xFFFFFFFFL)));
    }

    public void moveTo(float x, float y) {
        DrawTarget imageValues = (DrawTarget)value;
        CanvasHook hook = imageValues.getAttachedScope();
        hook.translate(x,y);
    }

    /**
     * Reads the current size packed into the sequence number and shrinks it by the region ending
     * at x + width and y + height. It stores the remainder back and moves the origin to (x, y).
     * For a 100 x 50 size with x = 10, width = 20, y = 5 and height = 15, the stored remainder is
     * 70 x 30.
     */
    public void setBounds(float x, float y, float width, float height) {
        DrawTarget imageValues = (DrawTarget)value;
        CanvasHook hook = imageValues.getAttachedScope();
        float width2 = Float.intBitsToFloat((int)(imageValues.getSequenceNumber() >> 32));
        float height2 =  Float.intBitsToFloat((int)(imageValues.getSequenceNumber() & 0xFFFFFFFFL));
        // packs the remaining width and height into one long
        long value = ((long) Float.floatToRawIntBits(width2 - (x + width)) << 32)
                | (Float.floatToRawIntBits(height2 - (y + height)) & 0xFFFFFFFFL);
        // The negated comparisons also catch NaN as well as any negative remainder.
        if (!(Float.intBitsToFloat((int)(value >> 32)) >= 0) || !(Float.intBitsToFloat((int)(value & 0xFFFFFFFFL)) >= 0)) {
            ErrorLogger.report("Width and height must be greater than or equal to zero");
        }
        imageValues.setSequenceNumber(value);
        hook.translate(x,y);
    }

    /**
     * Hands the task to the kind-27 single-thread scheduler, so submitted tasks run one at a time.
     */
    @Override
    public Future submit(Runnable task) {
        return ((ScheduledExecutorService)value).submit(task);
    }

    /**
     * Converts stack elements into frame records using the held tracker options. It returns null
     * for a null or empty array and otherwise at most 100 frames.
     */
    public ArrayList toStackFrames(StackTraceElement[] elements, boolean includeSdkFrames) {
        if (elements == null || elements.length <= 0) {
            return null;
        }

        ArrayList frames = new ArrayList();
        for (StackTraceElement item : elements) {
            if (item == null) {
                continue;
            }

            String className = item.getClassName();
            if (!includeSdkFrames) {
                // Without includeSdkFrames, frames from the SDK's own package prefix are dropped,
                // except those in its samples and mobile subpackages.
                if (className.startsWith("io.sentry.") && !className.startsWith("io.sentry.samples.") && !className.startsWith("io.sentry.mobile.")) {
                    continue;
                }
            }

            StackFrameRecord frame = new StackFrameRecord();
            TrackerOptions options = (TrackerOptions)value;

            // inApp is decided in order: a matching include prefix gives true, otherwise a
            // matching exclude prefix gives false, otherwise null. A null or empty class name
            // counts as in-app. For example, with include "com.app." and exclude "com.",
            // "com.app.Main" is in-app because includes are checked first.
            if (className != null && !className.isEmpty()) {
                Iterator it = options.inAppIncludes.iterator();
                loop: do {
                    while (it.hasNext()) {
                        String inAppInclude = (String)it.next();
                        if (className.startsWith(inAppInclude)) {
                            frame.inApp = (true);
                            break loop;
                        }
                    }
                    Iterator it2 = options.inAppExcludes.iterator();
                    while (it2.hasNext()) {
                        String inAppExclude = (String)it2.next();
                        if (className.startsWith(inAppExclude)) {
                            frame.inApp = (false);
                            break loop;
                        }
                    }
                    frame.inApp = (null);
                } while (false);
            } else {
                frame.inApp = (true);
            }
            frame.className = (className);
            frame.methodName = (item.getMethodName());
            frame.fileName = (item.getFileName());
            // Negative line numbers, which StackTraceElement uses for unknown or native lines,
            // leave lineNumber unset.
            if (item.getLineNumber() >= 0) {
                frame.lineNumber = (item.getLineNumber());
            }

            frame.isNative = (item.isNativeMethod());

            frames.add(frame);
            // Collection stops after the 100th kept frame, so later elements are never examined.
            if (frames.size() >= 100) {
                break;
            }
        }

        // Reversing puts the last collected element first.
        Collections.reverse(frames);
        return frames;
    }

    /**
     * Only checks that value is non-null; getClass throws NullPointerException otherwise.
     */
    public void verify() {
        ((AppStartState)value).getClass();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Only kind 13 delegates to its cache context's clone; every other kind falls through to
        // Object.clone.
        switch (kind) {
            case 13: return ((CacheContext)value).clone();
        }
        return super.clone();
    }

    @Override
    public String toString() {
        // Kind 9 prints its depth-sorted set; every other kind uses Object's default text.
        switch (kind) {
            case 9: return ((DepthSortedSetImpl)value).toString();
        }
        return super.toString();
    }

    /**
     * Returns a fixed true state when the registry's load state is already 1. Otherwise it returns
     * a new false cell, paired with this holder in a callback that is either posted at once or
     * queued for later dispatch.
     */
    public State acquireState() {
        InitRegistry cropUtils = InitRegistry.getInstance();
        if (cropUtils.getLoadState() == 1) {
            return new FixedState(true);
        }
        StateCell resultState = StateFactory.create(Boolean.FALSE);
        LayoutPair callback = new LayoutPair(resultState, this);
        ((ReadWriteLock)cropUtils.lock).writeLock().lock();
        try {
            // The load state is read again under the write lock, since it can change after the
            // first unlocked check. In states 1 and 2 the callback is posted to the main handler
            // with that state instead of being queued.
            if (cropUtils.loadState == 1 || cropUtils.loadState == 2) {
                List list = Arrays.asList(new LayoutPair[]{ callback });
                Handler handler = cropUtils.mainHandler;
                byte state = cropUtils.loadState;
                handler.post(new CallbackDispatch(list, state, null));
                return resultState;
            }
            cropUtils.callbacks.add(callback);
            return resultState;
        } finally {
            ((ReadWriteLock)cropUtils.lock).writeLock().unlock();
        }
    }

    /**
     * Logs the profile install result and hands the code to the receiver. Codes 6, 7 and 8 are
     * logged as errors with the diagnostic as their throwable, and all others at debug level. Code
     * 9 and any unlisted code log an empty message.
     */
    @Override
    public void onResult(int resultTask, Object resultDiagnostic) {
        String message;
        switch (resultTask) {
            case 1: message = "RESULT_INSTALL_SUCCESS"; break;
            case 2: message = "RESULT_ALREADY_INSTALLED"; break;
            case 3: message = "RESULT_UNSUPPORTED_ART_VERSION"; break;
            case 4: message = "RESULT_NOT_WRITABLE"; break;
            case 5: message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"; break;
            case 6: message = "RESULT_BASELINE_PROFILE_NOT_FOUND"; break;
            case 7: message = "RESULT_IO_EXCEPTION"; break;
            case 8: message = "RESULT_PARSE_EXCEPTION"; break;
            case 10: message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"; break;
            case 11: message = "RESULT_DELETE_SKIP_FILE_SUCCESS"; break;
            default: message = "";
        }
        if (resultTask == 6 || resultTask == 7 || resultTask == 8) {
            Log.e("ProfileInstaller", message, (Throwable) resultDiagnostic);
        } else {
            Log.d("ProfileInstaller", message);
        }
        ((ProfileInstallReceiver)value).setResultCode(resultTask);
    }

    @Override
    public void onCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Produces lookup keys for a phone number, kept in insertion order. The first is "digits:"
     * plus all its digits when there are at least 8. The second is "e164:" plus the formatted
     * number, added when parsing succeeds and the length check gives 1 or 2. For "(555) 123-4567"
     * the first key is digits:5551234567.
     */
    public Set normalizePhone(String number, String defaultRegion) throws IOException {
        PhoneNumberHelper util = (PhoneNumberHelper)value;
        String trimmed = StringsKt.trim(number).toString();
        // A blank or whitespace-only input yields the empty set before any parsing.
        if (trimmed.length() == 0) {
            return SetsKt.emptySet();
        }

        StringBuilder builder = (new StringBuilder());
        int index = 0;
        int builderIndex = 0;
        int builderLength = trimmed.length();
        if (builderLength > 0) {
            // Runs once per character of the trimmed string and keeps only digits; both counters
            // advance together.
            while (true) {
                char charAtIndex = trimmed.charAt(builderIndex);
                if (Character.isDigit(charAtIndex)) {
                    builder.append(charAtIndex);
                }
                if (index == builderLength - 1) {
                    break;
                }
                index++;
                builderIndex++;
            }
        }

        String digits = builder.toString();
        LinkedHashSet result = new LinkedHashSet();
        if (digits.length() >= 8) {
            StringBuilder builder2 = new StringBuilder("digits:");
            builder2.append(digits);
            result.add(builder2.toString());
        }

        StringsKt.startsWith(trimmed, "+", false);
        // Any failure while parsing or formatting is swallowed, so the result may hold only the
        // digits key or be empty.
        try {
            // The default region is passed only when the number lacks a leading "+", since such a
            // number carries its own country code.
            PhoneNumberRecord parsed = util.parse(trimmed, StringsKt.startsWith(trimmed, "+", false) ? null : defaultRegion);
            String nationalNumber = PhoneNumberHelper.nationalNumberOf(parsed);
            int countryCode = parsed.countryCode;
            int lengthResult;
            // A country code with no known region gets result 3, which adds no e164 key.
            if (!util.regionsByCode.containsKey(countryCode)) {
                lengthResult = 3;
            } else {
                lengthResult = PhoneNumberHelper.lengthCheck(nationalNumber, util.metadataFor(countryCode, util.regionFor(countryCode)), 12);
            }

            if (lengthResult == 1 || lengthResult == 2) {
                String e164;
                // When the national number is zero and either raw input exists or no country code
                // was set, the raw input is used as-is.
                if (parsed.nationalNumber == 0L && (parsed.rawInput.length() > 0 || !parsed.hasCountryCode)) {
                    e164 = parsed.rawInput;
                } else {
                    StringBuilder sb = new StringBuilder(20);
                    sb.setLength(0);
                    int code = parsed.countryCode;
                    sb.append(PhoneNumberHelper.nationalNumberOf(parsed));
                    // The E164 constant has ordinal 0, so the first branch runs. It builds "+",
                    // the country code and the national number with no separators, for example
                    // "+1" followed by "5551234567".
                    int format = com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.E164.ordinal();
                    if (format == 0) {
                        sb.insert(0, code).insert(0, '+');
                    } else if (format == 1) {
                        sb.insert(0, " ").insert(0, code).insert(0, '+');
                    } else if (format == 3) {
                        sb.insert(0, "-").insert(0, code).insert(0, '+').insert(0, "tel:");
                    }
                    e164 = sb.toString();
                }

                StringBuilder builder3 = new StringBuilder("e164:");
                builder3.append(e164);
                result.add(builder3.toString());
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * The kind-19 normaliser that a contact matcher (kind 7) holds.
     */
    public ObjectHolder getDelegate() {
        return (ObjectHolder) value;
    }

    public Set<String> normalize(String number, String region) throws IOException {
        return normalizePhone(number, region);
    }

    /**
     * All three create overloads end here. They ignore the requested class, key and extras and
     * build the same view model around the held session.
     */
    @Override
    public ScreenModel create(Class modelClass) {
        AccountSession authenticator = (AccountSession)value;
        return new AccountSyncViewModel(authenticator);
    }

    @Override
    public ScreenModel create(Class modelClass, ModelExtras extras) {
        return create(modelClass);
    }

    @Override
    public ScreenModel create(ModelKey key, ModelExtras extras) {
        return create(key.modelClass, extras);
    }

    /**
     * Builds a disk cache rooted at the configured directory path. It returns null after logging
     * when that path is null or empty, and the empty case logs at both info and error level.
     */
    public DiskCache resolveCache(CacheContext uriParser, TrackerOptions Ms) {
        CacheConfig executor = (CacheConfig)value;
        String newConfig = Z.a(executor.cacheDirSource);
        if (newConfig == null) {
            Ms.logger.log(LogLevel.ERROR, "No cache dir path is defined in options.", new Object[0]);
            return null;
        }

        TrackerLogger key = Ms.logger;
        if (newConfig.isEmpty()) {
            key.log(LogLevel.INFO, "No cached dir path is defined in options.", new Object[0]);
            Ms.logger.log(LogLevel.ERROR, "No cache dir path is defined in options.", new Object[0]);
            return null;
        }

        // The loader takes its settings, options and flags from Ms, and the same path string names
        // the File root.
        CacheLoader cached = new CacheLoader(uriParser, Ms.cacheSettings(), Ms.logger, Ms.cacheOptions, Ms.cacheFlags);
        TrackerLogger tempDir = Ms.logger;
        File cacheDir = new File(newConfig);
        return new DiskCache(tempDir, newConfig, cached, cacheDir);
    }

    /**
     * Turns one batch of raw pointer samples into changes keyed by pointer id, pairing each sample
     * with what was last seen for that id. The kind-20 map keeps the last sample of each pointer
     * still down, so state carries over from one call to the next.
     */
    public ChangeSet remap(PointerEvent raw, PositionMapper decoder) {
        LongKeyMap gaps = (LongKeyMap)value;
        ArrayList rawValues = (ArrayList)raw.samples;
        LongKeyMap cleaned = new LongKeyMap(rawValues.size());
        int length = rawValues.size();
        for (int index = 0; index < length; index++) {
            PointerSample unadapted = (PointerSample)rawValues.get(index);
            long id = unadapted.id;
            int slot = SortedKeys.indexOf(gaps.keys, gaps.size, id);
            Object found;
            // An absent id, or a slot that holds the removed marker, means there is no previous
            // sample.
            if (slot < 0 || (found = gaps.values[slot]) == ComposableLambdas.REMOVED) {
                found = null;
            }
            PreviousPointer distorted = (PreviousPointer)found;
            long previousUptime;
            long previousPosition;
            boolean previousDown;
            // A pointer with no history uses itself as its previous sample, not down. For example,
            // a first press at position p gives previous position p and previousDown false.
            if (distorted == null) {
                previousUptime = unadapted.uptime;
                previousPosition = unadapted.position;
                previousDown = false;
            } else {
                previousUptime = distorted.uptime;
                previousDown = distorted.down;
                // Stored positions are screen coordinates, so they are mapped into local ones
                // through the decoder.
                previousPosition = decoder.screenToLocal(distorted.screenPosition);
            }
            long pointerId = unadapted.id;
            cleaned.put(pointerId, new PointerChange(pointerId, unadapted.uptime, unadapted.position, unadapted.down, unadapted.pressure, previousUptime, previousPosition, previousDown, unadapted.type, unadapted.enterExit, unadapted.history, unadapted.scrollDelta, unadapted.originalPosition, unadapted.classification));
            boolean down = unadapted.down;
            // Pointers still down are remembered for the next batch. A lifted pointer is
            // forgotten, so its next press starts fresh.
            if (down) {
                gaps.put(id, new PreviousPointer(unadapted.uptime, unadapted.screenPosition, down));
            } else {
                gaps.remove(id);
            }
        }
        return new ChangeSet(cleaned, raw);
    }

    /**
     * Fallback info source for when the reflective factory lookup fails.
     */
    public static final MessageInfoDefault DEFAULT_INFO = new MessageInfoDefault((byte) 1);

}
