/*
 * Deep-copies a list by serialising it into memory and reading it back.
 */
package com.base.base.utilcode.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

public final class ListUtils {
    /**
     * Deep copy through Java serialisation (elements must be Serializable); null for a null list or on failure.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) {
        if (src == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // This writes the list object itself, so the list class and every element must be
            // Serializable. A non-serialisable element throws NotSerializableException, an
            // IOException caught below.
            out.writeObject(src);
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            // The cast is unchecked, but the stream holds only the list written just above.
            return (List<T>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtils.file(e.toString());
            return null;
        }
    }
}
