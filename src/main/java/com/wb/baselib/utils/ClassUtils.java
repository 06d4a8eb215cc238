/*
 * Collects candidate class names, then loads each one and keeps the concrete classes assignable to
 * the given type. classNames reads the app's dex file first. When that gives nothing, as on a
 * plain JVM, it falls back to the class loader's resource directories and jars. The names go into
 * a TreeSet, which sorts them and drops duplicates.
 */
package com.wb.baselib.utils;

import android.content.Context;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/**
 * Finds the classes of a package (and its sub-packages) that implement an interface and creates
 * one object of each, in the order of their class names.
 */
public class ClassUtils {

    /**
     * Each match is made with its no-argument constructor. A class that fails to load or to
     * construct is skipped without notice.
     */
    public static <T> List<T> getObjectsWithInterface(Context context, Class<?> clazz, String path) {
        List<T> objects = new ArrayList<>();
        for (String name : classNames(context, path)) {
            try {
                // Passing true initialises the class, so its static blocks run even if it is then
                // not kept.
                Class<?> c = Class.forName(name, true, context.getClassLoader());
                if (clazz.isAssignableFrom(c) && !c.isInterface()
                        && !java.lang.reflect.Modifier.isAbstract(c.getModifiers())) {
                    objects.add((T) c.newInstance());
                }
            } catch (Throwable ignored) {
                // not a class that can be made here
            }
        }
        return objects;
    }

    private static TreeSet<String> classNames(Context context, String pkg) {
        TreeSet<String> names = new TreeSet<>();
        try {
            // On a device: the app's dex file.
            DexFile dex = new DexFile(context.getPackageCodePath());
            try {
                for (Enumeration<String> e = dex.entries(); e.hasMoreElements(); ) {
                    String n = e.nextElement();
                    // The dot after pkg keeps sibling packages out: for pkg a.b, a.bc.X is not
                    // taken but a.b.c.X is.
                    if (n.startsWith(pkg + ".")) names.add(n);
                }
            } finally {
                dex.close();
            }
        } catch (Throwable ignored) {
            // no dex (a JVM host): read the class path below
        }
        // The class path is read only when the dex gave no names.
        if (!names.isEmpty()) return names;
        String dir = pkg.replace('.', '/');
        try {
            for (Enumeration<URL> e = context.getClassLoader().getResources(dir); e.hasMoreElements(); ) {
                URL u = e.nextElement();
                if ("file".equals(u.getProtocol())) {
                    walk(new File(u.toURI()), pkg, names);
                } else if ("jar".equals(u.getProtocol())) {
                    try (JarFile jar = ((JarURLConnection) u.openConnection()).getJarFile()) {
                        for (Enumeration<JarEntry> je = jar.entries(); je.hasMoreElements(); ) {
                            String n = je.nextElement().getName();
                            // Six is the length of ".class"; the entry a/b/C.class becomes a.b.C.
                            if (n.startsWith(dir + "/") && n.endsWith(".class")) {
                                names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
            // nothing found
        }
        return names;
    }

    private static void walk(File dir, String pkg, TreeSet<String> names) {
        File[] files = dir.listFiles();
        // listFiles gives null when the path is not a readable directory.
        if (files == null) return;
        for (File f : files) {
            String n = f.getName();
            // Each sub-directory adds its name to the package, so classes in sub-packages are
            // included.
            if (f.isDirectory()) walk(f, pkg + "." + n, names);
            else if (n.endsWith(".class")) names.add(pkg + "." + n.substring(0, n.length() - 6));
        }
    }
}
