package h;

import okhttp3.MediaType;

/** Alias: the short name the API classes use for okhttp3.MediaType.parse. */
public final class w {
    public static MediaType b(String type) {
        return MediaType.parse(type);
    }
}
