// Renamed kotlin.Result.Failure: a failed result holding its exception.
package unnamed;

public final class u12 {
    public final Throwable exception;

    public u12(Throwable exception) {
        this.exception = exception;
    }
}
