/*
 * A content lambda that takes a scope, a composer and change flags, and places the two photos of a
 * comparison one over the other. It reads the split holder each time it runs, so after the slider
 * moves, a recomposition uses the new value.
 */
package unnamed;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The comparison of DialogContentLambda case 0 (the content of its BoxWithConstraints): the phone
 * photo and the messenger photo side by side under the slider's split. The Telegram photo fills the
 * box and the phone photo covers it up to the split, a fraction of the width.
 */
public final class PhotoPreviewContent implements Function3 {
    public final Bitmap telegramPhoto;
    public final FloatHolder split;
    /**
     * split is a mutable holder, not a float, so the slider value is read when the content runs
     * rather than when the lambda is built.
     */
    public final Bitmap localPhoto;

    public PhotoPreviewContent(Bitmap telegramPhoto, FloatHolder split, Bitmap localPhoto) {
        this.telegramPhoto = telegramPhoto;
        this.split = split;
        this.localPhoto = localPhoto;
    }

    @Override
    public final Object invoke(Object scope, Object o1, Object o2) {
        UiComposer composer = (UiComposer) o1;
        int changed = (Integer) o2;
        // The flags choose the branch: for changed 16 the second argument is false, since 16 & 17
        // is 16, and for changed 17 it is true.
        if (composer.O(changed & 1, (changed & 17) != 16)) {
            oo0.b(new j8(telegramPhoto), "Telegram Photo", dd2.c, composer, 432);
            oo0.b(new j8(localPhoto), "Phone Photo", dd2.b(xd1.a, split.floatValue()), composer, 48);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}
