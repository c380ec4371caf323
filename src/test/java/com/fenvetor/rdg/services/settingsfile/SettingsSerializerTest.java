/*
 * Checks that saving settings through the application controller writes a settings file that the
 * settings serializer reads back with every driver and its jar list, and that serializing what was
 * read gives the same text. The drivers are added to the live model before saveSettings is called,
 * so the saved file holds them.
 */
package com.fenvetor.rdg.services.settingsfile;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.model.settings.Settings;
import com.fenvetor.rdg.services.AppController;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SettingsSerializerTest {

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("rdg.headless", "true");
        TestEnv.start();
    }

    /**
     * Saved settings keep every driver with its jars (the PostgreSQL one with the jar added as "Add driver" does,
     * a user-defined one), and the saved file reads and writes back unchanged.
     */
    @Test
    void savedSettingsKeepDriversAndReadBackUnchanged() throws Exception {
        AppController controller = AppController.instance();
        TestEnv.postgresDriver();
        controller.getModel().getSettings().getDrivers().add(new DriverModel("My DB", "my.Driver", "jdbc:my://host/db",
                "URL format: jdbc:my://<host>/<db>", List.of("/opt/my.jar", "/opt/my-extra.jar"), true, "", "my.jar"));
        controller.saveSettings();

        String saved = Files.readString(controller.getSettingsFile().toPath());
        SettingsSerializer serializer = new SettingsSerializer();
        Settings read = serializer.deserialize(new StringReader(saved));
        // Comparing against the model's own driver count keeps the check valid whatever drivers
        // the default settings hold; the next two assertions check the jar lists of the two
        // drivers this test set up.
        assertEquals(controller.getModel().getSettings().getDrivers().size(), read.getDrivers().size());
        assertEquals(List.of(TestEnv.JDBC_JAR), read.getDriver("PostgreSQL").getJars());
        assertEquals(List.of("/opt/my.jar", "/opt/my-extra.jar"), read.getDriver("My DB").getJars());
        StringWriter out = new StringWriter();
        serializer.serialize(read, out);
        // Equality with the saved text shows the serializer writes exactly the form the controller
        // saved, so a read and write cycle changes nothing.
        assertEquals(saved, out.toString());
    }
}
