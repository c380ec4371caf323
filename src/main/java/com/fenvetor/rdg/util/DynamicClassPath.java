/*
 * Process-wide singleton that appends jar files to the running application class path by
 * reflection and checks whether classes can be loaded. Callers get it from instance(), call
 * addFile for each jar, and can then call classExists before using classes from that jar.
 */
package com.fenvetor.rdg.util;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Use this class to register URL's as jars in classpath during runtime
 */
public class DynamicClassPath {

    private static final Logger log = LogManager.getLogger(DynamicClassPath.class);

    private final static DynamicClassPath instance = new DynamicClassPath();
    private final Set<String> loadedFiles = new HashSet<>();

    private DynamicClassPath() {
    }

    public void addFile(File file) throws Exception {
        log.info("Registering jar file {}", file);
        // Java 9+: the system class loader is no longer a URLClassLoader (needs --add-opens java.base/jdk.internal.loader)
        Method method = ClassLoader.getSystemClassLoader().getClass().getDeclaredMethod("appendToClassPathForInstrumentation", String.class);
        // getDeclaredMethod only finds methods declared on the loader's own runtime class, and
        // setAccessible lets the reflective call bypass Java access checks on that internal
        // method.
        method.setAccessible(true);
        method.invoke(ClassLoader.getSystemClassLoader(), file.getPath());
        // The canonical path is recorded only after the append succeeded, so different paths to
        // one jar collapse to a single entry.
        loadedFiles.add(file.getCanonicalPath());
    }

    public static DynamicClassPath instance() {
        return instance;
    }

    public boolean classExists(String className) {
        try {
            Class.forName(className);
        } catch (ClassNotFoundException e) {
            log.info(String.format("Class not found: %s", className));
            return false;
        } catch (NoClassDefFoundError e) {
            log.info(String.format("Class not found: %s", className), e);
            return false;
        }

        return true;
    }

}
