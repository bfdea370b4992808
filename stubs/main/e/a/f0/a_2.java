package e.a.f0;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** Alias: the short name the API classes use for io.reactivex.schedulers.Schedulers. */
public final class a_2 {
    public static Scheduler b() {
        return Schedulers.io();
    }
}
