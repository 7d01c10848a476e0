/*
 * Replaces ARouter's ClassUtils lookup under Robolectric: it returns the fully qualified names of
 * the .class files found directly in each class path directory for the given package. Jar entries
 * and subpackages are not listed.
 */
package com.selvanor.zhiuser.testing;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

/** The host's part of ARouter's start: a device scans the APK's dex files for route tables, the JVM lists the class path. */
@Implements(ClassUtils.class)
public class ShadowClassUtils {

    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> classNames = new HashSet<>();
        // The package becomes a resource path, for example "a.b" becomes "a/b", and every class
        // path root that holds it is returned.
        Enumeration<URL> folders = ShadowClassUtils.class.getClassLoader().getResources(packageName.replace('.', '/'));
        while (folders.hasMoreElements()) {
            URL folder = folders.nextElement();
            // Only file: URLs are listed; others, such as jar: entries, give null and so an empty
            // array.
            String[] files = "file".equals(folder.getProtocol()) ? new File(folder.toURI()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    // Strips the suffix and prefixes the package, so "Foo.class" becomes "a.b.Foo"
                    // and a nested "Foo$Bar.class" becomes "a.b.Foo$Bar".
                    classNames.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
                }
            }
        }
        return classNames;
    }
}
