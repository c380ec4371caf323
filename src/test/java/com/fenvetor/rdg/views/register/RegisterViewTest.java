/*
 * Checks the registration window while no valid licence exists. setUp starts a local licence
 * server through TestEnv.licenseServer and sets the rdg.licenseWsUrl property to its port before
 * TestEnv.start. The single test sets a manual HTTP proxy on that same port, presses REGISTER
 * first with the key field untouched and then with KEY, and expects both to be refused. Afterwards
 * the licence stays invalid and unregistered, no licence file is written, and the register screen
 * is still the stage's root.
 */
package com.fenvetor.rdg.views.register;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.settings.ProxyMode;
import com.fenvetor.rdg.model.settings.ProxySettings;
import com.fenvetor.rdg.services.AppController;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.util.List;

import javafx.scene.Parent;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.TextField;
import javafx.stage.Stage;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RegisterViewTest {

    /**
     * Typed into the key field; the local server refuses it, as the second dialog's text asserts.
     */
    private static final String KEY = "AAAA-BBBB-CCCC-DDDD-EEEE-FFFF";

    private static int port;

    @BeforeAll
    static void setUp() throws Exception {
        port = TestEnv.licenseServer();
        // Set before TestEnv.start, so the app finds the local server's URL when it starts.
        System.setProperty("rdg.licenseWsUrl", "http://127.0.0.1:" + port);
        TestEnv.start();
    }

    @Test
    void registerButtonWithUntouchedOrRefusedKeyLeavesLicenceInvalid() throws Exception {
        AppController controller = AppController.instance();
        Stage stage = TestEnv.fx(() -> {
            // as MainApp starts without a valid licence
            Stage s = new Stage();
            controller.setStage(s);
            controller.getModel().setLicense(controller.getLicenseChecker().checkLicense());
            controller.showRegisterWindow();
            s.show();
            return s;
        });
        Parent registerScreen = stage.getScene().getRoot();

        // "Proxy settings" tab: manual, the licence server stand-in serves as the proxy too (it answers absolute URIs)
        ProxySettings proxy = controller.getModel().getSettings().getProxy();
        proxy.setMode(ProxyMode.MANUAL);
        proxy.setHttpHost("127.0.0.1");
        proxy.setHttpPort(port);
        // answer returns the dialog pane that appeared and closes it with OK; the untouched field
        // gives a null key in the message.
        DialogPane untouched = TestEnv.answer(() -> TestEnv.button(registerScreen, "REGISTER").fire(), ButtonType.OK);
        assertEquals("Sorry, the license key null is invalid.", untouched.getContentText());
        // The default ProxySelector now routes HTTP to the manual host and port set above.
        Proxy selected = ProxySelector.getDefault().select(URI.create("http://127.0.0.1:" + port + "/check")).get(0);
        assertEquals(Proxy.Type.HTTP, selected.type());
        InetSocketAddress address = (InetSocketAddress) selected.address();
        assertEquals(List.of("127.0.0.1", port), List.of(address.getHostString(), address.getPort()));

        DialogPane refused = TestEnv.answer(() -> {
            TestEnv.find(registerScreen, TextField.class, f -> "XXXX-XXXX-XXXX-XXXX-XXXX-XXXX".equals(f.getPromptText())).setText(KEY);
            TestEnv.button(registerScreen, "REGISTER").fire();
        }, ButtonType.OK);
        assertEquals("Sorry, the license key " + KEY + " is invalid.", refused.getContentText());

        assertFalse(controller.getModel().getLicense().isValid());
        assertEquals("Unregistered", controller.getModel().getLicense().getType().getLabel());
        assertFalse(controller.getLicenseFile().exists());
        assertSame(registerScreen, stage.getScene().getRoot());  // no main page behind the gate
    }
}
