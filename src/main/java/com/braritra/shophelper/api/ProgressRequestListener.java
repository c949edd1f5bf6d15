/*
 * Receives the progress of a request body: bytes so far, total length, and a done flag.
 */
package com.braritra.shophelper.api;

/**
 * 描    述：上传时callback
 */

public interface ProgressRequestListener {
    void onRequestProgress(long bytesRead, long contentLength, boolean done);
}
