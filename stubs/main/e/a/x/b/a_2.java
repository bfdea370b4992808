package e.a.x.b;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Alias: the short name the API classes use for AndroidSchedulers. */
public final class a_2 {
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
