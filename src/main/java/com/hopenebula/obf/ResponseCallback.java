/*
 * Delivers a server request's outcome in one call that carries the code, the message and the data
 * together.
 */
package com.hopenebula.obf;

/** The answer of a server request: its code, its message and its data (null when none came). */
public interface ResponseCallback<T> {
    void onResponse(int responseCode, String responseMessage, T data);
}
