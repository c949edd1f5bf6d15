/*
 * Wraps another RequestBody and keeps its content type and length. writeTo routes the bytes
 * through a counting sink and reports the running total to the listener after every write. A new
 * counter is made on each writeTo call, so a body written twice reports from zero again.
 */
package com.braritra.shophelper.api;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 描    述：包装 RequestBody, 写出时回调上传进度(在写出的线程上)
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRequestListener progressListener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // If the wrapped body reports -1 for an unknown length, the done flag never becomes true.
        final long total = contentLength();
        // The ForwardingSink sees each chunk on its way to the real sink. Okio.buffer around it
        // lets the wrapped body write in any sizes.
        BufferedSink bufferedSink = Okio.buffer(new ForwardingSink(sink) {
            private long written = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Example: a 3000-byte body passed down in chunks of 2048 and 952 bytes reports
                // (2048, 3000, false) and then (3000, 3000, true).
                progressListener.onRequestProgress(written, total, written == total);
            }
        });
        requestBody.writeTo(bufferedSink);
        // Without this flush, the bytes still in the buffer would never pass through the counting
        // sink, and the final callback would be missed.
        bufferedSink.flush();
    }
}
