/*
 * Builds the settings form for MethodDateRandom: a GridPane holding a three-way subtype bar, From
 * and To date and time pickers, and switchable day, hour, minute and second ranges. Each control
 * is bound to a property of the method, so edits go straight into the model. A listener on the
 * subtype shows the date controls, the time controls or both, according to DateTimeType.hasDate
 * and hasTime. The form is built once per view, and getNode always returns that same node.
 */
package com.fenvetor.rdg.views.tables.methods;

import com.fenvetor.rdg.components.EditableLabel;
import com.fenvetor.rdg.components.LabeledToggleSwitch;
import com.fenvetor.rdg.model.methods.DateTimeType;
import com.fenvetor.rdg.model.methods.MethodDateRandom;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.tables.MethodView;
import com.jfoenix.controls.JFXDatePicker;
import com.jfoenix.controls.JFXTimePicker;

import java.time.format.FormatStyle;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.util.converter.LocalTimeStringConverter;

public class MethodDateRandomView extends MethodView<MethodDateRandom> {

    /**
     * Field initializers run after super(method) returns, so createNode can already read the
     * inherited method field here.
     */
    private final Node node = createNode();

    public MethodDateRandomView(MethodDateRandom method) {
        super (method);
    }

    @Override
    public Node getNode () {
        return node;
    }

    private Node createNode () {
        GridPane res = new GridPane();
        FxUtil.applyCommonLook(res);        

        // get(0) assumes applyCommonLook has already added a column constraint; with none it
        // throws IndexOutOfBoundsException.
        res.getColumnConstraints().get(0).setPrefWidth(190);

        // Each new grid row pre-increments row, so starting at -1 puts the subtype bar on row 0;
        // the second cell of a row is added with row unchanged.
        int row=-1;

        {
            ToggleGroup toggleGroup = new ToggleGroup();
            // Button order matches the ordinal order of DateTimeType
            ToggleButton[] toggles = {
                new ToggleButton("Date and time", Fx.hbox(2, Fx.label(AwesomeIcon.ICON_CALENDAR), Fx.label(AwesomeIcon.ICON_TIME))),
                new ToggleButton("Date", Fx.label(AwesomeIcon.ICON_CALENDAR)),
                new ToggleButton("Time", Fx.label(AwesomeIcon.ICON_TIME))
            };
            // The first, middle and last style classes mark each button's position within the bar.
            toggles[0].getStyleClass().add("first");
            toggles[1].getStyleClass().add("toggleButton");
            toggles[1].getStyleClass().add("middle");
            toggles[2].getStyleClass().add("toggleButton");
            toggles[2].getStyleClass().add("last");

            // Sharing one ToggleGroup makes the three buttons mutually exclusive.
            for (ToggleButton t : toggles) {
                t.setToggleGroup(toggleGroup);
                t.getStyleClass().add("toggleButton");
                t.setPadding(new Insets(6, 32, 6, 32));
            }
            // Clicking the selected ToggleButton again deselects it and gives val null;
            // reselecting old keeps one subtype always chosen and skips the model update.
            // Otherwise the chosen button is mapped back to its DateTimeType and stored in the
            // method.
            toggleGroup.selectedToggleProperty().addListener((o, old, val) -> {
                if (val == null) {
                    toggleGroup.selectToggle(old);
                    return;
                }
                DateTimeType subtype = val == toggles[0] ? DateTimeType.DATE_AND_TIME : (val == toggles[1] ? DateTimeType.DATE : DateTimeType.TIME);
                method.setSubtype(subtype);
            });        
            // The subtype's ordinal indexes toggles, so a subtype with ordinal 1 selects the Date
            // button. Selecting fires the listener above, which writes the same subtype back.
            toggleGroup.selectToggle(toggles[method.getSubtype().ordinal()]);                    

            // A column span of 2 stretches the bar across both the label and the value columns.
            res.add(Fx.hbox(0, toggles[0], toggles[1], toggles[2]), 0, ++row, 2, 1);
        }

        {
            JFXDatePicker startDateField = new JFXDatePicker(method.getStartDate());
            // bindBidirectional first copies the picker's value into the method's property; the
            // picker was seeded from the method, so the stored date is kept and later edits flow
            // both ways.
            method.startDateProperty().bindBidirectional(startDateField.valueProperty());
            JFXTimePicker startTimeField = new JFXTimePicker(method.getStartTime());
            startTimeField.set24HourView(true);
            // Times are shown and parsed in the default locale's SHORT style, on a 24-hour clock.
            startTimeField.setConverter(new LocalTimeStringConverter(FormatStyle.SHORT));
            method.startTimeProperty().bindBidirectional(startTimeField.valueProperty());
            res.add(new Label("From: "), 0, ++row);
            res.add(Fx.hbox(8, startDateField, startTimeField), 1, row);

            JFXDatePicker endDateField = new JFXDatePicker(method.getEndDate());
            method.endDateProperty().bindBidirectional(endDateField.valueProperty());
            JFXTimePicker endTimeField = new JFXTimePicker(method.getEndTime());
            endTimeField.set24HourView(true);
            endTimeField.setConverter(new LocalTimeStringConverter(FormatStyle.SHORT));
            method.endTimeProperty().bindBidirectional(endTimeField.valueProperty());
            res.add(new Label("To: "), 0, ++row);
            res.add(Fx.hbox(8, endDateField, endTimeField), 1, row);

            // Takes a row of its own, separating the From and To rows from the range rows.
            res.add(Fx.spacer(1, 16), 0, ++row);                                    

            LabeledToggleSwitch dayOfMonthChk = Fx.toggleSwitch("Day range: ", method.isDayOfMonthEnabled());
            // One-way bind: the enabled flag follows the switch, and while bound, setting it
            // elsewhere throws. The switch was seeded with isDayOfMonthEnabled, so the stored flag
            // survives.
            method.dayOfMonthEnabledProperty().bind(dayOfMonthChk.get().selectedProperty());
            TextField dayOfMonthStartField = new EditableLabel ();
            dayOfMonthStartField.setPrefColumnCount(2);
            // Keeps the start text and the integer day in sync, passing 1 and 31 as the bounds.
            PropertyUtil.bindIntegerToText(method.dayOfMonthStartProperty(), dayOfMonthStartField.textProperty(), 1, 31);
            TextField dayOfMonthEndField = new EditableLabel ();            
            dayOfMonthEndField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.dayOfMonthEndProperty(), dayOfMonthEndField.textProperty(), 1, 31);

            res.add(dayOfMonthChk.getNode(), 0, ++row);
            HBox dayOfMonthHBox = Fx.hbox(2, dayOfMonthStartField, new Label("-"), dayOfMonthEndField);
            // The range fields grey out while the flag is false, so only the switch decides
            // whether start and end can be edited.
            dayOfMonthHBox.disableProperty().bind(method.dayOfMonthEnabledProperty().not());
            res.add(dayOfMonthHBox, 1, row);


            // Same switch, text and disable wiring as the day row, with bounds 0 and 23.
            LabeledToggleSwitch hourChk = Fx.toggleSwitch("Hour range (0-23): ", method.isHourEnabled());
            method.hourEnabledProperty().bind(hourChk.get().selectedProperty());
            TextField hourStartField = new EditableLabel ();
            hourStartField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.hourStartProperty(), hourStartField.textProperty(), 0, 23);
            TextField hourEndField = new EditableLabel ();
            hourEndField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.hourEndProperty(), hourEndField.textProperty(), 0, 23);

            res.add(hourChk.getNode(), 0, ++row);
            HBox hourHBox = Fx.hbox(2, hourStartField, new Label("-"), hourEndField);
            hourHBox.disableProperty().bind(method.hourEnabledProperty().not());
            res.add(hourHBox, 1, row);

            // Same wiring for minutes, with bounds 0 and 59.
            LabeledToggleSwitch minuteChk = Fx.toggleSwitch("Minute range: ", method.isMinuteEnabled());
            method.minuteEnabledProperty().bind(minuteChk.get().selectedProperty());
            TextField minuteStartField = new EditableLabel ();
            minuteStartField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.minuteStartProperty(), minuteStartField.textProperty(), 0, 59);
            TextField minuteEndField = new EditableLabel ();
            minuteEndField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.minuteEndProperty(), minuteEndField.textProperty(), 0, 59);

            res.add(minuteChk.getNode(), 0, ++row);
            HBox minuteHBox = Fx.hbox(2, minuteStartField, new Label("-"), minuteEndField);
            minuteHBox.disableProperty().bind(method.minuteEnabledProperty().not());
            res.add(minuteHBox, 1, row);

            // Same wiring for seconds, with bounds 0 and 59.
            LabeledToggleSwitch secondChk = Fx.toggleSwitch("Second range: ", method.isSecondEnabled());
            method.secondEnabledProperty().bind(secondChk.get().selectedProperty());
            TextField secondStartField = new EditableLabel ();
            secondStartField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.secondStartProperty(), secondStartField.textProperty(), 0, 59);
            TextField secondEndField = new EditableLabel ();
            secondEndField.setPrefColumnCount(2);
            PropertyUtil.bindIntegerToText(method.secondEndProperty(), secondEndField.textProperty(), 0, 59);

            res.add(secondChk.getNode(), 0, ++row);
            HBox secondHBox = Fx.hbox(2, secondStartField, new Label("-"), secondEndField);
            secondHBox.disableProperty().bind(method.secondEnabledProperty().not());
            res.add(secondHBox, 1, row);

            // Date pickers and the day row show only when the subtype has a date, while time
            // pickers and the hour, minute and second rows show only when it has a time; a TIME
            // subtype, for example, leaves the From and To rows with just their time pickers. A
            // null subtype changes nothing.
            ChangeListener<? super DateTimeType> subTypeChangeListener = (o, old, val) -> {
                if (val == null) {
                    return;
                }
                FxUtil.setVisible(startDateField, val.hasDate());
                FxUtil.setVisible(endDateField, val.hasDate());
                                
                startTimeField.setVisible(val.hasTime());
                endTimeField.setVisible(val.hasTime());

                FxUtil.setVisible(dayOfMonthChk.getNode(), val.hasDate());
                FxUtil.setVisible(dayOfMonthHBox, val.hasDate());

                FxUtil.setVisible(hourChk.getNode(), val.hasTime());
                FxUtil.setVisible(hourHBox, val.hasTime());
                FxUtil.setVisible(minuteChk.getNode(), val.hasTime());
                FxUtil.setVisible(minuteHBox, val.hasTime());
                FxUtil.setVisible(secondChk.getNode(), val.hasTime());
                FxUtil.setVisible(secondHBox, val.hasTime());
            };
            method.subtypeProperty().addListener(subTypeChangeListener);
            // addListener reacts only to later changes, so calling the listener once here applies
            // the current subtype now; passing null as old is harmless because the listener
            // ignores old.
            subTypeChangeListener.changed(method.subtypeProperty(), null, method.getSubtype());
        }

        return res;
    }

}
