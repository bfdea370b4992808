package e.a;

/** Alias: the short name the API classes use for io.reactivex.Observer. */
public interface s<T> extends io.reactivex.Observer<T> {
}
