/*
 * Builds the project settings page, a grid of labelled controls that edit the current project's
 * connection, default row count, random generation tradeoff, generator locale, time zone and
 * commit policy. getNode builds the page on its first call and caches it, so the controls are
 * created and tied to the project only once. Most controls are bound to project properties through
 * the Fx and PropertyUtil helpers, while the locale and time zone fields use listeners that write
 * into the project. The grid sits in a white box that is centred horizontally inside a scroll
 * pane.
 */
package com.fenvetor.rdg.views.projectsettings;

import com.fenvetor.rdg.components.EditableLabel;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.MainPage;
import com.fenvetor.rdg.views.ProjectSubPage;
import com.fenvetor.rdg.views.tables.methods.TimeZoneListCell;

import java.time.ZoneId;
import java.util.Comparator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;

import org.apache.commons.lang3.StringUtils;

public class ProjectSettingsPage implements ProjectSubPage {

    private Node node;
    private final AppController controller;
    private final ProjectModel project;
    private final JsonDto.UiStateSettingsPageDTO uiState;

    /**
     * Column indices that match, in order, the five ColumnConstraints added in createNode; the
     * outer two columns only pad the content.
     */
    private static final int COL_PADDING_LEFT = 0;
    private static final int COL_HEADER = 1;
    private static final int COL_LABEL = 2;
    private static final int COL_VALUE = 3;
    private static final int COL_PADDING_RIGHT = 4;
    private static final int COLUMN_COUNT = 5;

    private GridPane grid;

    public ProjectSettingsPage(AppController controller, JsonDto.UiStateSettingsPageDTO uiState) {
        this.controller = controller;
        this.uiState = uiState;
        this.project = controller.getModel().getProject();
    }

    private Node createNode() {

        grid = new GridPane();
        // Widths follow the index order: padding 30, header 12, label 180, value 400, padding 30.
        grid.getColumnConstraints().add(new ColumnConstraints(30));
        grid.getColumnConstraints().add(new ColumnConstraints(12));
        grid.getColumnConstraints().add(new ColumnConstraints(180));
        grid.getColumnConstraints().add(new ColumnConstraints(400));
        grid.getColumnConstraints().add(new ColumnConstraints(30));
        grid.setHgap(6);
        grid.setVgap(10);

        // Starts at -1 so that each ++row gives the next row index, with the header landing on row
        // 0.
        int row = -1;
        grid.add(Fx.headerLabel("PROJECT CONFIGURATION"), COL_HEADER, ++row, COLUMN_COUNT, 1);

        // A label and its control share a row, because only the label placement increments row.
        grid.add(new Label("Connection: "), COL_LABEL, ++row);

        ComboBox<ConnectionInfo> cnxField = Fx.comboBox(controller.getModel().getConnections(), project.connectionInfoProperty(), () -> new MainPage.ConnectionListCell());
        cnxField.setButtonCell(new MainPage.ConnectionListCell());
        Hyperlink gotoLink = new Hyperlink("Edit \u203A");
        // The link reads the project's connection when it is clicked, so it opens whichever
        // connection is selected at that moment.
        gotoLink.setOnAction(e -> controller.goTo(project.getConnectionInfo()));
        grid.add(Fx.hbox(2f, cnxField, gotoLink), COL_VALUE, row);

        grid.add(new Label("Default target row count: "), COL_LABEL, ++row);
        TextField rowCountField = Fx.textField(String.valueOf(project.getDefaultTargetRowCount()));
        // The field's initial text is set from the project, and the two-way binding then keeps the
        // text and the project value in step.
        PropertyUtil.bindBidirectionalPositiveLongToText(project.defaultTargetRowCountProperty(), rowCountField.textProperty());
        grid.add(rowCountField, COL_VALUE, row);

        ComboBox<ProjectModel.RandomGenerationTradeoff> randomGenerationTradeOffField =
                Fx.comboBox(ProjectModel.RandomGenerationTradeoff.values(), project.randomGenerationTradeoffProperty());
        grid.add(new Label("Random generation tradeoff:"), COL_LABEL, ++row);
        grid.add(randomGenerationTradeOffField, COL_VALUE, row);
        grid.add(new Label("Language of generators: "), COL_LABEL, ++row);
        ComboBox<Locale> localesField = Fx.comboBox(controller.getModel().getSettings().getLocales());
        // The current locale is selected before the listener is added, so this initial selection
        // is not written back to the project.
        localesField.getSelectionModel().select(project.getLocale());
        localesField.getSelectionModel()
                .selectedItemProperty()
                .addListener((o, oldValue, newValue) -> project.setLocale(newValue));
        localesField.setCellFactory(c -> new LocaleListCell());
        localesField.setButtonCell(new LocaleListCell());
        grid.add(localesField, COL_VALUE, row);
        localesField.setMaxWidth(Double.MAX_VALUE);
        grid.add(Fx.spacer(1, 16), COL_LABEL, ++row);


        grid.add(new Label("Time zone for date & times: "), COL_LABEL, ++row);
        // Every zone ID known to java.time becomes a TimeZone, and the list is sorted by ID using
        // timeZoneComparator.
        ObservableList<TimeZone> timeZones = FXCollections.observableArrayList(
                ZoneId.getAvailableZoneIds()
                        .stream()
                        .map(TimeZone::getTimeZone)
                        .sorted(timeZoneComparator)
                        .collect(Collectors.toList())
        );
        ComboBox<TimeZone> selectTimeZoneField = Fx.comboBox(timeZones, project.timeZoneProperty(), () -> new TimeZoneListCell());
        selectTimeZoneField.setMaxWidth(Double.MAX_VALUE);
        // The label shows the JVM's current default zone ID.
        String defaultTimeZoneLabel = String.format("System default (%s)", TimeZone.getDefault().getID());
        CheckBox defaultTimeZoneField = Fx.checkBox(defaultTimeZoneLabel);
        // A null time zone in the project means the system default, so the box starts checked in
        // that case.
        defaultTimeZoneField.setSelected(project.getTimeZone() == null);
        // Only checking the box clears the zone; unchecking it leaves the project value as it was
        // until a zone is picked in the combo box.
        defaultTimeZoneField.selectedProperty().addListener((o, oldValue, newValue) -> {
            if (newValue) {
                project.setTimeZone(null);
            }
        });
        // The zone picker is disabled while the system default is in use.
        selectTimeZoneField.disableProperty().bind(defaultTimeZoneField.selectedProperty());
        grid.add(defaultTimeZoneField, COL_VALUE, row);
        // The picker goes in the value column on the row below the checkbox.
        grid.add(selectTimeZoneField, COL_VALUE, ++row);

        grid.add(Fx.spacer(1, 16), COL_LABEL, ++row);

        grid.add(new Label("Commit policy: "), COL_LABEL, ++row);

        CheckBox commiteveryNRowsSwitch = Fx.checkBox("Every ", project.commitEveryNRowsEnabledProperty());
        EditableLabel commiteveryNRowsField = new EditableLabel(String.valueOf(project.getCommitEveryNRows()));
        commiteveryNRowsField.setPrefColumnCount(4);
        Label commiteveryNRowsLbl = new Label("rows");
        // The row count field is disabled whenever the "Every" switch is off.
        BooleanBinding commitEveryNRowsBinding = commiteveryNRowsSwitch.selectedProperty().not();
        commiteveryNRowsField.disableProperty().bind(commitEveryNRowsBinding);
        // Uses bindPositiveLongToText here, not the bidirectional helper used for the default row
        // count.
        PropertyUtil.bindPositiveLongToText(project.commitEveryNRowsProperty(), commiteveryNRowsField.textProperty());
        grid.add(Fx.hbox(4.0, commiteveryNRowsSwitch, commiteveryNRowsField, commiteveryNRowsLbl), COL_VALUE, row);

        VBox vbox = new VBox(grid);
        vbox.setBackground(Fx.background(Color.WHITE));
        vbox.setPadding(new Insets(32, 0, 80, 0));
        grid.setAlignment(Pos.TOP_CENTER);
        // The spacers on both sides centre the white box horizontally, and the fit settings
        // stretch the HBox to fill the viewport.
        ScrollPane res = new ScrollPane(
                new HBox(
                        Fx.hboxSpacer(),
                        vbox,
                        Fx.hboxSpacer()
                )
        );
        res.setFitToHeight(true);
        res.setFitToWidth(true);
        return res;
    }

    /**
     * Orders zones by the natural String order of their IDs, which is case-sensitive.
     */
    private static final Comparator<TimeZone> timeZoneComparator = (a, b) -> a.getID().compareTo(b.getID());

    @Override
    public Node getNode() {
        // The page is built on the first call and reused afterwards.
        if (node == null) {
            node = createNode();
        }
        return node;
    }

    public JsonDto.UiStateSettingsPageDTO getUiState() {
        return uiState;
    }

    /**
     * Shows a locale as its English language name, followed by the country in parentheses when
     * there is one; French for Canada shows "French (Canada)", and plain French shows "French".
     */
    private static class LocaleListCell extends ListCell<Locale> {

        @Override
        public void updateItem(Locale l, boolean empty) {
            super.updateItem(l, empty);
            if (l != null && !empty) {
                String language = l.getDisplayLanguage(Locale.ENGLISH);
                String country = l.getDisplayCountry(Locale.ENGLISH);
                setText(language + (StringUtils.isEmpty(country) ? "" : (" (" + country + ")")));
            } else {
                // Clearing the text for empty or null items stops reused cells from showing a
                // previous locale.
                setText(null);
            }
        }
    }
}
