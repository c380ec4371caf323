/*
 * Checks that a JDBC driver present only as a jar listed in the driver settings can be loaded by
 * the controller's connection test, and that a driver whose class name is not in its jar gives the
 * controller's not-found message rather than an exception.
 */
package com.fenvetor.rdg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.AppController;

import java.time.Instant;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DynamicClassPathTest {

    @BeforeAll
    static void start() throws Exception {
        TestEnv.start();
    }

    /** On Java 17 the driver named only by its jar in the driver settings loads and connects ("Test connection"). */
    @Test
    void testConnectionLoadsTheDriverFromTheSettingsJar() {
        // Guards the premise: if the driver class were on the test class path, the successful
        // connection below would prove nothing about loading from the settings jar.
        assertThrows(ClassNotFoundException.class, () -> Class.forName("org.postgresql.Driver"), "the driver must not be on the test class path");
        AppController controller = AppController.instance();

        // A null result means the connection succeeded; on failure testConnection returns the
        // message text, as the last assertion shows.
        assertNull(controller.testConnection(TestEnv.connection(TestEnv.DB_URL)));

        DriverModel wrong = controller.createNewDriver("Wrong class");
        wrong.setClassName("org.postgresql.NoSuchDriver");
        wrong.getJars().add(TestEnv.JDBC_JAR);
        ConnectionInfo cnx = new ConnectionInfo(ConnectionInfo.newId(), "wrong", TestEnv.DB_USER, TestEnv.DB_PASSWORD, true, TestEnv.DB_URL, wrong, Instant.now());
        assertEquals("The driver class was not found. Please check the driver settings.", controller.testConnection(cnx));
    }
}
