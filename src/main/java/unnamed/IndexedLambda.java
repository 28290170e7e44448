package unnamed;

// The comparison sheet's confirm click (R8 lambda, role 12): apply, then close the sheet.
public final class IndexedLambda implements Producer {
    public final Producer onConfirm;
    public final Producer onFinish;

    public IndexedLambda(Producer onConfirm, Producer onFinish, byte kind) {
        this.onConfirm = onConfirm;
        this.onFinish = onFinish;
    }

    @Override
    public Object invoke() {
        onConfirm.invoke();
        onFinish.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
