/*
 * Builds the Settings page: read-only paths of the application's log, settings, connections and
 * license files and its install directory, followed by the proxy settings editor from the register
 * view. The content sits in a five-column grid centred inside a scroll pane, and it is built on
 * the first getNode call and then reused.
 */
package com.fenvetor.rdg.views.appsettings;

import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.views.TopLevelPage;
import com.fenvetor.rdg.views.register.RegisterView;

import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.ReadOnlyStringWrapper;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

public class AppSettingsPage implements TopLevelPage {
    
    private Node node;
    private final AppController controller;
    private GridPane grid;
    
    /**
     * Grid column indices: fixed outer padding on both sides, a narrow indent for headers, then
     * the label and value columns.
     */
    private static final int
        COL_PADDING_LEFT = 0,
        COL_HEADER = 1,
        COL_LABEL = 2,
        COL_VALUE = 3,
        COL_PADDING_RIGHT = 4,
        COLUMN_COUNT = 5;
    
    
    
    public AppSettingsPage(AppController controller) {
        this.controller = controller;
    }

    
    
    private Node createNode() {
        grid = new GridPane();
        
        // Widths are added in index order, so the constraints line up with the COL_ constants at
        // 30, 12, 180, 400 and 30 pixels.
        grid.getColumnConstraints().add(new ColumnConstraints(30));
        grid.getColumnConstraints().add(new ColumnConstraints(12));
        grid.getColumnConstraints().add(new ColumnConstraints(180));
        grid.getColumnConstraints().add(new ColumnConstraints(400));
        grid.getColumnConstraints().add(new ColumnConstraints(30));
        
        grid.setHgap(6);
        grid.setVgap(10);
        
        // Starts at -1 so the first ++row gives row 0; each item below takes the next row.
        int row = -1;
        
        // APPLICATION FILES:
        
        grid.add(Fx.headerLabel("APPLICATION FILES"), COL_HEADER, ++row, COLUMN_COUNT, 1);
        
        grid.add(new Label("User log file: "), COL_LABEL, ++row);
        grid.add(Fx.textField(controller.getAppLogFile().getAbsolutePath(), false),
            COL_VALUE, row);
        
        grid.add(new Label("User settings file: "), COL_LABEL, ++row);
        grid.add(Fx.textField(controller.getSettingsFile().getAbsolutePath(), false),
            COL_VALUE, row);
        
        grid.add(new Label("User connections file: "), COL_LABEL, ++row);
        grid.add(Fx.textField(controller.getConnectionsFile().getAbsolutePath(), false),
            COL_VALUE, row);
        
        grid.add(new Label("User license file: "), COL_LABEL, ++row);
        grid.add(Fx.textField(controller.getLicenseFile().getAbsolutePath(), false),
            COL_VALUE, row);
        
        grid.add(new Label("Installation directory: "), COL_LABEL, ++row);
        grid.add(Fx.textField(controller.getAppInstallDir(), false),
            COL_VALUE, row);
        
        // COLUMN_COUNT - 3 spans two columns from COL_LABEL, which covers the label and value
        // columns.
        grid.add(Fx.spacer(20, 20), COL_LABEL, ++row, COLUMN_COUNT - 3, 1);
        
        // The line starts at column 0 and spans every column, so it also runs across the padding.
        grid.add(Fx.hline(), COL_PADDING_LEFT, ++row, COLUMN_COUNT, 1);
        
        // PROXY:
        
        grid.add(Fx.headerLabel("PROXY"), COL_HEADER, ++row, COLUMN_COUNT, 1);
        
        // Passes the proxy object from the current settings to the register view's proxy tab
        // builder.
        Node proxyView = RegisterView.createProxySettingsTab(
            controller.getModel().getSettings().getProxy());
        
        // COLUMN_COUNT - 2 spans three columns from COL_HEADER: the indent, the label and the
        // value.
        grid.add(proxyView, COL_HEADER, ++row, COLUMN_COUNT - 2, 1);
        
        VBox vbox = new VBox(grid);
        vbox.setBackground(Fx.background(Color.WHITE));
        vbox.setPadding(new Insets(32, 0, 80, 0));

        grid.setAlignment(Pos.TOP_CENTER);
        
        // Spacers on both sides centre the white panel, and the fit-to-width and fit-to-height
        // settings make the content fill the viewport.
        ScrollPane res = new ScrollPane(new HBox(Fx.hboxSpacer(), vbox,
            Fx.hboxSpacer()));
        res.setFitToHeight(true);
        res.setFitToWidth(true);
        
        return res;
    }
    
    
    
    @Override
    public Node getNode() {
        // Built on the first request and cached, so the controller's file paths are read only
        // once.
        if (node == null) {
            node = createNode();
        }
        
        return node;
    }

    
    
    @Override
    public ReadOnlyStringProperty nameProperty() {
        // Returns a new wrapper around the fixed name on each call; the value never changes.
        return new ReadOnlyStringWrapper(getName());
    }
    
    
    
    @Override
    public String getName() {
        return "Settings";
    }
}
