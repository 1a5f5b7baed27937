/*
 * deserialize rebuilds a reminder from text by Base64-decoding the string and reading one
 * AlarmInfo from a Java object stream.
 */
package com.hopenebula.obf;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A scheduled reminder: its notification id, title and text, and the "param" that the main screen
 * runs when the notification is tapped. It travels as a Base64 string of its Java serialisation.
 */
public class AlarmInfo implements Serializable {
    /**
     * Kept fixed so that strings written by the same class shape read back; changing it makes
     * older strings fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public String title;
    public String content;
    public String param;

    public static AlarmInfo deserialize(String text) throws IOException, ClassNotFoundException {
        // A null string gives null rather than an exception.
        if (text == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)))) {
            // A stream holding another type fails here with ClassCastException.
            return (AlarmInfo) in.readObject();
        }
    }
}
