package h;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/** Alias: the short name the API classes use for okhttp3.RequestBody; wraps okhttp's body. */
public final class c0 extends RequestBody {
    private final RequestBody body;

    private c0(RequestBody body) {
        this.body = body;
    }

    public static c0 create(MediaType type, String content) {
        return new c0(RequestBody.create(type, content));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}
