/*
 * Static factory helpers that build and configure JavaFX controls, layouts, fonts and dialogs,
 * each returning a ready node or the result of a blocking dialog. Overloads mostly fill in
 * defaults and pass on to the fullest variant, so behaviour lives in one place per family. Dialog
 * helpers block in showAndWait and turn the user's choice into a boolean, Optional or nullable
 * Boolean. Some builders push a control's later changes one way into a caller-supplied property
 * after copying its starting value. The class shares only two constants, the default font and the
 * bracket pattern, while modalDialog and titledPane reach application state through the
 * AppController singleton.
 */
package com.fenvetor.rdg.util;

import com.fenvetor.rdg.components.LabeledToggleSwitch;
import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.project.UiLocatable;
import com.fenvetor.rdg.services.AppController;
import com.jfoenix.controls.JFXDialog;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.animation.Animation;
import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.MenuItem;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.SplitMenuButton;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.TextInputDialog;
import javafx.scene.control.TitledPane;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;
import javafx.scene.text.FontPosture;
import javafx.scene.text.FontWeight;
import javafx.stage.Stage;
import javafx.util.Duration;

import org.apache.commons.lang3.StringUtils;
import org.controlsfx.control.ToggleSwitch;
import org.controlsfx.validation.ValidationSupport;
import org.controlsfx.validation.Validator;

public class Fx {

	/**
	 * Only the family of this font is read by the font helpers below; fontDefaultBold() also
	 * reuses its default size.
	 */
	private static final Font defaultFont = Font.font( "Roboto" );

	private static final boolean useJFX = false;
	/**
	 * The reluctant group stops at the first closing bracket, so "[a] and [b]" gives two matches
	 * with group 1 holding "a" and "b", not one match spanning "a] and [b".
	 */
	private static final Pattern linkBoundsPattern = Pattern.compile( "\\[(.*?)\\]" );

	public static ToggleButton toggleButton( String text ) {
		ToggleButton res = new ToggleButton();
		res.setText( text );
		return res;
	}

	public static ToggleSwitch toggleSwitch() {
		// Delegates to the overload with false, so the switch starts off.
		return toggleSwitch( false );
	}

	public static ToggleSwitch toggleSwitch( boolean selected ) {
		ToggleSwitch res = new ToggleSwitch();
		res.setSelected( selected );
		// The hand cursor marks the switch as clickable; the labeled overload below does not set
		// it.
		res.setCursor( Cursor.HAND );
		return res;
	}

	public static LabeledToggleSwitch toggleSwitch( String label, boolean selected ) {
		LabeledToggleSwitch res = new LabeledToggleSwitch( label );
		// The starting state is set on the inner switch reached through get(), not on the wrapper.
		res.get().setSelected( selected );
		return res;
	}

	public static TextField textField() {
		// The chain textField() to textField(null) to textField(null, true) ends in an editable
		// field with no starting text.
		return textField( null );
	}

	public static TextField textField( String text ) {
		return textField( text, true );
	}

	public static TextField textField( String text, boolean editable ) {
		TextField res = new TextField( text );
		res.setEditable( editable );
		return res;
	}


	/**
	 * Error alert with only content text, left with the default header; the call blocks until the
	 * alert is closed.
	 */
	public static void alert( String msg ) {
		Alert alert = new Alert( Alert.AlertType.ERROR );
		alert.setContentText( msg );

		alert.showAndWait();
	}


	public static void alert( String title, String msg ) {
		Alert alert = new Alert( Alert.AlertType.ERROR );
		alert.setContentText( msg );
		alert.setHeaderText( title );
		alert.showAndWait();
	}

	/**
	 * Passing buttons to the Alert constructor replaces the default buttons for the type; the
	 * returned Optional carries whichever button closed the dialog.
	 */
	public static Optional<ButtonType> alert( Stage stage, Alert.AlertType type, String contentText, ButtonType... buttons ) {
		Alert res = new Alert( type, contentText, buttons );
		return res.showAndWait();
	}

	public static void alert( String title, Throwable ex ) {
		// The content falls back from the exception message to the cause's message to the simple
		// class name through MyUtil.nvl, then the full dialog with stack trace is built by the
		// three-argument overload.
		String msg = MyUtil.nvl( ex.getMessage(), MyUtil.map( ex.getCause(), Throwable::getMessage ), ex.getClass().getSimpleName() );
		alert( title, msg, ex );
	}

	/**
	 * Error alert whose header is the given title and whose content is msg, or the same exception
	 * fallback when msg is null; the stack trace goes in a collapsed section the user can expand.
	 */
	public static void alert( String title, String msg, Throwable ex ) {
		Alert alert = new Alert( Alert.AlertType.ERROR );
		alert.setTitle( "Error" );
		alert.setHeaderText( title );
		if ( msg != null ) {
			alert.setContentText( msg );
		}
		else {
			alert.setContentText( MyUtil.nvl( ex.getMessage(), MyUtil.map( ex.getCause(), Throwable::getMessage ), ex.getClass().getSimpleName() ) );
		}


		// Create expandable Exception.
		StringWriter sw = new StringWriter();
		// Printing into a StringWriter captures the full trace, causes included, as one string for
		// the text area.
		PrintWriter pw = new PrintWriter( sw );
		ex.printStackTrace( pw );
		String exceptionText = sw.toString();

		Label label = new Label( "The exception stacktrace was:" );

		TextArea textArea = new TextArea( exceptionText );
		textArea.setEditable( false );
		textArea.setWrapText( true );

		// Unbounded max sizes plus ALWAYS grow let the text area fill the expanded section when
		// the dialog is resized.
		textArea.setMaxWidth( Double.MAX_VALUE );
		textArea.setMaxHeight( Double.MAX_VALUE );
		GridPane.setVgrow( textArea, Priority.ALWAYS );
		GridPane.setHgrow( textArea, Priority.ALWAYS );

		GridPane expContent = new GridPane();
		expContent.setMaxWidth( Double.MAX_VALUE );
		expContent.add( label, 0, 0 );
		expContent.add( textArea, 0, 1 );

		// Set expandable Exception into the dialog pane.
		alert.getDialogPane().setExpandableContent( expContent );

		alert.showAndWait();
	}

	public static Optional<String> inputDialog( String title, String message, String defaultValue, Validator<String> validator ){
		// The dialog editor starts with defaultValue; cancelling or closing returns an empty
		// Optional, OK returns the editor text.
		TextInputDialog res = new TextInputDialog( defaultValue );
		res.setContentText( message );
		res.setHeaderText( title );

		if ( validator != null ) {
			ValidationSupport support = new ValidationSupport();
			support.registerValidator( res.getEditor(), validator );
			// With a validator, OK stays disabled while the ControlsFX support reports the editor
			// invalid, so OK can only return valid input.
			Button okButton = ((Button) res.getDialogPane().lookupButton( ButtonType.OK ));
			okButton.disableProperty().bind( support.invalidProperty() );
		}

		return res.showAndWait();
	}

	public static Optional<String> inputDialog( String title, String message, String defaultValue ){
		// No validator, so OK is always enabled.
		return inputDialog( title, message, defaultValue, null );
	}


	public static void info( String headerText, String text ) {
		Alert alert = new Alert( Alert.AlertType.INFORMATION );
		alert.setHeaderText( headerText );
		alert.setContentText( text );
		alert.showAndWait();
	}

	public static Pane hline() {
		Pane p = new Pane();
		// Only the bottom edge gets a color and a solid style, so the empty pane draws as a light
		// gray line along its bottom.
		p.setBorder( new Border( new BorderStroke( null, null, Color.LIGHTGRAY, null, null, null, BorderStrokeStyle.SOLID, null, null, null, null ) ) );
		return p;
	}

	public static Pane rightLine() {
		Pane p = new Pane();
		// Right stroke and style with widths (0, 1, 0, 0) draw a single one-pixel gray line on the
		// right edge only.
		BorderStroke borderStroke = new BorderStroke( null, Color.LIGHTGRAY, null, null, null, BorderStrokeStyle.SOLID, null, null, null, new BorderWidths( 0, 1, 0, 0 ), null );
		p.setBorder( new Border( borderStroke ) );
		return p;
	}

	public static Background background( Color color ) {
		// Square corners and no insets fill the whole region with the color.
		return new Background( new BackgroundFill( color, CornerRadii.EMPTY, Insets.EMPTY ) );
	}

	public static Border border( Color color ) {
		return new Border( new BorderStroke( color, BorderStrokeStyle.SOLID, null, null ) );
	}

	/**
	 * Options for the label builders, gathered in an EnumSet so duplicates collapse.
	 */
	public static enum LabelFlags {
		WRAP_TEXT
	}

	public static Label label( String text, LabelFlags... flags ) {
		// The varargs become an EnumSet, so passing none gives a plain label and repeating
		// WRAP_TEXT counts once.
		EnumSet<LabelFlags> flagSet = EnumSet.noneOf( LabelFlags.class );
		flagSet.addAll( Arrays.asList( flags ) );
		return label( text, null, flagSet );
	}

	public static Label label( String text, String _class ) {
		return label( text, _class, EnumSet.noneOf( LabelFlags.class ) );
	}

	/**
	 * A null style class or null flag set is skipped; each flag in the set is applied in turn
	 * through the switch.
	 */
	public static Label label( String text, String _class, EnumSet<LabelFlags> flags ) {
		Label lbl = new Label( text );
		if ( _class != null ) {
			lbl.getStyleClass().add( _class );
		}

		if ( flags != null ) {
			for ( LabelFlags flag : flags ) {
				switch ( flag ) {
					case WRAP_TEXT:
						lbl.setWrapText( true );
						break;
				}
			}
		}
		return lbl;
	}

	public static com.jfoenix.controls.JFXButton floatingActionButton( AwesomeIcon icon ) {
		// The icon glyph is forced white so it stays visible on the primary-colored raised 56 by
		// 56 button.
		Label plusIcon = label( icon );
		FxUtil.addStyle( plusIcon, "-fx-text-fill: white" );
		com.jfoenix.controls.JFXButton res = new com.jfoenix.controls.JFXButton( null, plusIcon );
		res.setPrefSize( 56, 56 );
		res.getStyleClass().add( "floating-button" );
		res.getStyleClass().add( "primary" );
		res.setButtonType( com.jfoenix.controls.JFXButton.ButtonType.RAISED );
		return res;
	}

	/**
	 * Empty region that only asks for the given preferred size, used to space siblings apart.
	 */
	public static Region spacer( double width, double height ) {
		Region res = new Region();
		res.setPrefWidth( width );
		res.setPrefHeight( height );
		return res;
	}

	public static ScrollPane scrollPane( Node content ) {
		// Fit-to-width and fit-to-height stretch the content to the viewport when it is smaller
		// than the viewport.
		ScrollPane res = new ScrollPane( content );
		res.setFitToHeight( true );
		res.setFitToWidth( true );
		Timeline timeline = new Timeline();
		timeline.setCycleCount( 1 );
		timeline.setAutoReverse( false );
		// smooth scrolling: animate the vvalue towards an accumulated target position
		Pointer<Double> targetY = new Pointer<>( 0.0 );
		res.addEventFilter( ScrollEvent.SCROLL, e -> {
			// height is the scrollable pixel range, content height minus viewport height, and maps
			// to the 0 to 1 range of vvalue; the wheel delta is doubled for a longer step.
			double deltaY = e.getDeltaY() * 2;
			double height = res.getContent().getBoundsInLocal().getHeight() - res.getViewportBounds().getHeight();
			double vvalue = res.getVvalue();
			// A positive delta scrolls up, so at the top moving up or at the bottom moving down
			// there is nothing to animate.
			if ( vvalue < MyUtil.EPSILON && deltaY > 0 || vvalue > 1 - MyUtil.EPSILON && deltaY < 0 ) {
				return;
			}
			// When no animation runs the target restarts from the current position; during an
			// animation further wheel ticks add to the pending target, so fast scrolling piles up
			// distance.
			if ( timeline.getStatus() != Animation.Status.RUNNING ) {
				targetY.set( vvalue );
			}
			// Example: content 1200, viewport 400 gives height 800; a delta of 40 becomes 80, so
			// from vvalue 0.5 the target is 0.5 - 80 / 800 = 0.4, kept within 0 to 1.
			targetY.set( MyUtil.bounded( targetY.get() - deltaY / height, 0.0, 1.0 ) );
			timeline.stop();
			KeyValue kv = new KeyValue( res.vvalueProperty(), targetY.get(), Interpolator.EASE_OUT );
			KeyFrame kf = new KeyFrame( Duration.millis( 200 ), kv );
			// The old key frame is replaced with a single 200 ms ease-out toward the new target,
			// so each event retargets instead of queueing.
			timeline.getKeyFrames().setAll( kf );
			timeline.play();
		} );
		return res;
	}

	public static HBox hbox( double spacing, Node... children ) {
		// Defaults the alignment to center-left.
		return hbox( spacing, Pos.CENTER_LEFT, children );
	}

	public static HBox hbox( double spacing, Pos alignment, Node... children ) {
		HBox res = new HBox( children );
		res.setSpacing( spacing );
		res.setAlignment( alignment );
		return res;
	}

	public static VBox vbox( double spacing, Node... children ) {
		// Defaults to center-left alignment with no padding.
		return vbox( spacing, Pos.CENTER_LEFT, children );
	}

	public static VBox vbox( double spacing, Pos alignment, Node... children ) {
		return vbox( spacing, alignment, null, children );
	}

	public static VBox vbox( double spacing, Pos alignment, Insets padding, Node... children ) {
		VBox res = new VBox( children );
		res.setSpacing( spacing );
		res.setAlignment( alignment );
		// A null padding leaves the VBox's default padding as it is.
		if ( padding != null ) {
			res.setPadding( padding );
		}
		return res;
	}


	public static boolean confirm( String headerText, String text ) {
		Alert alert = new Alert( Alert.AlertType.CONFIRMATION );
		alert.setHeaderText( headerText );
		alert.setContentText( text );
		Optional<ButtonType> result = alert.showAndWait();
		// Only OK counts as consent; Cancel or closing the dialog returns false.
		if ( result.isPresent() && result.get() == ButtonType.OK ) {
			return true;
		}
		else {
			return false;
		}
	}

	public JFXDialog modalDialog( Node contents ) {
		// The dialog is attached to the main page's stack pane, so the main page must exist before
		// this runs; the caller still has to show the returned dialog.
		AppController controller = AppController.instance();

		int width = 600;
		int height = 600;

		Button okBtn = button( "Done", true );
		okBtn.getStyleClass().add( "primary" );
		okBtn.setStyle( "-fx-border-radius: 0" );
		// The Done button spans the full 600 pixel width under the contents and closes the dialog.
		okBtn.setPrefWidth( width );

		JFXDialog fullScreenDialog = new JFXDialog( controller.getMainPage().getStackPane(), vbox( 0, contents, okBtn ), null, true );
		okBtn.setOnAction( e -> fullScreenDialog.close() );
		// Ctrl+Enter closes the dialog only while the key event reaches the contents, that is,
		// while focus is inside them; Escape is handled by FxUtil.closeOnEscape.
		contents.addEventHandler( KeyEvent.KEY_PRESSED, e -> {
			if ( e.isControlDown() ) {
				if ( e.getCode() == KeyCode.ENTER ) {
					fullScreenDialog.close();
				}
			}
		} );
		fullScreenDialog.setPrefSize( width, height );
		FxUtil.closeOnEscape( fullScreenDialog );

		return fullScreenDialog;
	}

	/**
	 * @return true if 1st option chosen, false if 2nd option chosen, null if alternative option chosen
	 */
	public static Boolean confirmOrAlternative( String headerText, String text, String alternativeLabel, String yesLabel, String noLabel ) {
		Alert alert = new Alert( Alert.AlertType.CONFIRMATION );

		// Button data sets the position in the platform button bar and marks the no button as the
		// cancel-close choice.
		ButtonType alternativeBtn = new ButtonType( alternativeLabel, ButtonBar.ButtonData.OTHER );
		ButtonType yesBtn = new ButtonType( yesLabel, ButtonBar.ButtonData.OK_DONE );
		ButtonType noBtn = new ButtonType( noLabel, ButtonBar.ButtonData.CANCEL_CLOSE );

		alert.getButtonTypes().add( alternativeBtn );
		alert.getButtonTypes().add( yesBtn );
		alert.getButtonTypes().add( noBtn );

		// The default OK and Cancel are removed after the custom buttons are added, leaving
		// exactly the three custom buttons.
		alert.getButtonTypes().remove( ButtonType.OK );
		alert.getButtonTypes().remove( ButtonType.CANCEL );

		alert.setHeaderText( headerText );
		alert.setContentText( text );
		Optional<ButtonType> result = alert.showAndWait();
		// An empty result, from closing the window, counts as the no choice; any button other than
		// yes and no is the alternative and gives null.
		if ( !result.isPresent() || result.get() == noBtn ) {
			return false;
		}
		else if ( result.get() == yesBtn ) {
			return true;
		}
		else {
			return null;
		}
	}

	public static Font fontDefaultBold() {
		// Bold variant of the default family at its default size; the overloads below take an
		// explicit size.
		return Font.font( defaultFont.getFamily(), FontWeight.BOLD, FontPosture.REGULAR, defaultFont.getSize() );
	}

	public static Font fontDefaultBold( double size ) {
		return Font.font( defaultFont.getFamily(), FontWeight.BOLD, FontPosture.REGULAR, size );
	}

	public static Font fontDefault( double size ) {
		return Font.font( defaultFont.getFamily(), FontWeight.NORMAL, FontPosture.REGULAR, size );
	}

	public static Label headerLabel( String text ) {
		// Style class h1 lets the stylesheet format the label as a heading.
		Label res = new Label( text );
		res.getStyleClass().add( "h1" );
		return res;
	}

	public static <T> ComboBox<T> comboBox() {
		return new ComboBox<>();
	}

	public static <T> ComboBox<T> comboBox( ObservableList<T> items ) {
		return new ComboBox<>( items );
	}

	public static <T extends WithLabel> ComboBox<T> comboBox( T[] items, Property<T> selectedProperty ) {
		// WithLabel items get a WithLabelListCell for both the list and the button cell.
		return comboBox( FXCollections.observableArrayList( items ), selectedProperty, () -> new WithLabelListCell<>() );
	}

	public static <T extends WithLabel> ComboBox<T> comboBox( Collection<T> items, Property<T> selectedProperty ) {
		return comboBox( FXCollections.observableArrayList( items ), selectedProperty, () -> new WithLabelListCell<>() );
	}

	public static <T> ComboBox<T> comboBox( ObservableList<T> items, Property<T> selectedProperty, Supplier<ListCell<T>> cellFactory ) {
		ComboBox<T> res = comboBox( items );
		if ( cellFactory != null ) {
			// The supplier is called once per list cell and once more for the button cell, because
			// each cell must be its own node.
			res.setCellFactory( c -> cellFactory.get() );
			res.setButtonCell( cellFactory.get() );
		}
		// The property's starting value is selected first; after that only combo changes are
		// pushed to the property, so later property changes do not move the combo, and
		// selectedProperty must not be null.
		if ( selectedProperty.getValue() != null ) {
			res.getSelectionModel().select( selectedProperty.getValue() );
		}
		res.getSelectionModel().selectedItemProperty().addListener( (o, old, val) -> selectedProperty.setValue( val ) );
		return res;
	}

	// Text parts in [brackets] become links to the given objects, in order; line breaks start a new row.
	public static Node link( AppController controller, String text, UiLocatable... objects ) {
		VBox vbox = new VBox();
		FlowPane flow = new FlowPane();
		vbox.getChildren().add( flow );
		flow.setAlignment( Pos.CENTER_LEFT );

		// Each bracket pair needs a matching entry in objects, used in order; more brackets than
		// objects makes the objects array access throw.
		Matcher m = linkBoundsPattern.matcher( text );
		int lastEndIndex = 0;
		// Starts at -1 and is incremented before use, so the first match uses objects[0].
		int objectIndex = -1;
		while ( m.find() ) {
			int startIndex = m.start( 1 );
			int endIndex = m.end( 1 );
			// Plain text between links becomes one label per line; every line but the last starts
			// a new FlowPane row. Example: "Open [file]\nthen [dir]" puts "Open " and link "file"
			// in row one, then the split ["", "then "] adds an empty label, starts row two, and
			// adds "then " before link "dir".
			if ( m.start() > lastEndIndex ) {
				String txt = text.substring( lastEndIndex, m.start() );
				String[] txt_splitted = txt.split("\n");
				for (int i = 0; i < txt_splitted.length; i++) {
					flow.getChildren().add( new Label( txt_splitted[i] ) );
					if (i < txt_splitted.length-1)
					{
						flow = new FlowPane();
						vbox.getChildren().add( flow );
					}
				}
			}
			String subText = text.substring( startIndex, endIndex );
			Hyperlink hyperlink = new Hyperlink( subText );
			objectIndex++;
			Node node = createLinkToObject( hyperlink, objects[objectIndex], controller );
			flow.getChildren().add( node );
			// Moves past the closing bracket so it never shows as text.
			lastEndIndex = m.end();
		}
		// Text after the last link follows the same line rule; String.split drops trailing empty
		// strings, so a trailing newline does not add a row.
		if ( lastEndIndex < text.length() ) {
			String txt = text.substring( lastEndIndex, text.length() );
			String[] txt_splitted = txt.split("\n");
			for (int i = 0; i < txt_splitted.length; i++) {
				flow.getChildren().add( new Label( txt_splitted[i] ) );
				if (i < txt_splitted.length-1)
				{
					flow = new FlowPane();
					vbox.getChildren().add( flow );
				}
			}
		}
		return vbox;
	}

	private static Node createLinkToObject( Node label, UiLocatable o, AppController controller ) {
		// A click on the node sends the controller to the object; the hyperlink's own action is
		// left unset.
		label.setOnMouseClicked( e -> {
			controller.goTo( o );
		} );
		return label;
	}

	public static SplitPane splitPane( Node... children ) {
		SplitPane splitPane = new SplitPane( children );
		// Hides the split pane's border.
		splitPane.setStyle( "-fx-box-border: transparent;" );
		return splitPane;
	}

	public static Node flowPaneSpacer() {
		Region spacer = new Region();
		// A 200 pixel wide, zero height region that takes horizontal space in a flow pane.
		spacer.setPrefSize( 200, 0 );
		return spacer;
	}

	public static Node vboxSpacer() {
		// ALWAYS vertical grow makes this pane take all spare height, pushing later VBox children
		// to the bottom.
		Region spacer = new Pane();
		VBox.setVgrow( spacer, Priority.ALWAYS );
		return spacer;
	}

	public static Node hboxSpacer() {
		// ALWAYS horizontal grow pushes later HBox children to the right edge.
		Region spacer = new Pane();
		HBox.setHgrow( spacer, Priority.ALWAYS );
		return spacer;
	}

	public static TitledPane titledPane( String text, Node content, boolean showMaximizeBtn, Button... additionalButtons ) {
		// The title is drawn by a label in a graphic header instead of the pane's own text; only
		// the maximize button goes in actionButtons.
		TitledPane res = new TitledPane( null, content );
		List<Button> actionButtons = new ArrayList<>( 2 );

		Label label = new Label( text );
		label.setMaxWidth( Double.MAX_VALUE );
		Node spacer = hboxSpacer();
		HBox hbox = hbox( 0, label );
		// Later setText calls on the pane are moved into the label: setting "x" fires this
		// listener, which clears the text (a nested call briefly nulls the label) and then writes
		// "x", so the outer call wins.
		res.textProperty().addListener( (o, old, val) -> {
			res.setText( null );
			label.setText( val );
		} );

		if ( additionalButtons != null ) {
			// Extra buttons sit after the title with 8 pixel gaps and stay visible; the growing
			// spacer added next pushes the maximize button to the right.
			for ( Button additionalButton : additionalButtons ) {
				additionalButton.getStyleClass().add( "titledPaneActionBtn" );

				hbox.getChildren().addAll( spacer( 8, 0 ), additionalButton );
			}
		}

		hbox.getChildren().add( spacer );
		if ( showMaximizeBtn ) {
			Button maximizeBtn = button( null, false, AwesomeIcon.ICON_EXPAND, 14 );
			maximizeBtn.getStyleClass().add( "titledPaneActionBtn" );
			// The project page flips maximization and returns the new state; the icon follows it,
			// collapsing is blocked while maximized, and the pane is forced open.
			Runnable toggleMaximized = () -> {
				boolean maximized = AppController.instance().getProjectPage().toggleMaximizedContent( res );
				maximizeBtn.setGraphic( label( maximized ? AwesomeIcon.ICON_COLLAPSE : AwesomeIcon.ICON_EXPAND, 14 ) );
				res.setCollapsible( !maximized );
				res.setExpanded( true );
			};
			maximizeBtn.setOnMouseClicked( e -> toggleMaximized.run() );

			actionButtons.add( maximizeBtn );

			// A double click anywhere on the header also toggles maximization.
			hbox.setOnMouseClicked( e -> {
				if ( !FxUtil.isDoubleCick( e ) ) {
					return;
				}
				toggleMaximized.run();
			} );
		}
		hbox.getChildren().addAll( actionButtons );
		res.setGraphic( hbox );
		// Binding the header's min width to the pane width minus 25 stretches it across the title
		// bar, so the spacer can push the maximize button right.
		hbox.minWidthProperty().bind( res.widthProperty().subtract( 25 ) );

		// The maximize button is hidden until the pointer enters the pane and hidden again when it
		// leaves.
		for ( Button b : actionButtons ) {
			b.setVisible( false );
		}

		res.setOnMouseEntered( e -> {
			for ( Button b : actionButtons ) {
				b.setVisible( true );
			}
		} );
		res.setOnMouseExited( e -> {
			for ( Button b : actionButtons ) {
				b.setVisible( false );
			}
		} );
		// Expanding and collapsing happen at once without animation.
		res.setAnimated( false );

		return res;
	}

	public static TitledPane titledPane( String text, Node content ) {
		return titledPane( text, content, false );
	}

	public static Button button( String text, boolean raised, Node icon ) {
		Button res = new Button( text, icon );
		// The raised style class lets the stylesheet draw the button as raised.
		if ( raised ) {
			res.getStyleClass().add( "raised" );
		}
		return res;
	}

	public static Button button( String text, boolean raised ) {
		// The cast picks the Node overload, since a bare null would match both the Node and
		// AwesomeIcon overloads.
		return button( text, raised, (Node) null );
	}

	public static Button button( String text, boolean raised, AwesomeIcon iconName ) {
		// 16 is the default icon size.
		Label iconLabel = label( iconName, 16 );
		return button( text, raised, iconLabel );
	}

	public static Button button( String text, boolean raised, AwesomeIcon iconName, int iconSize ) {
		Label iconLabel = label( iconName, iconSize );
		return button( text, raised, iconLabel );
	}


	public static Label label( AwesomeIcon iconName ) {
		return label( iconName, 16 );
	}

	public static Label label( AwesomeIcon iconName, int iconSize ) {
		// A null icon still gives a label with the FontAwesome style but no text.
		Label res = new Label( iconName == null ? null : iconName.getAsString() );
		res.setStyle( new StringBuilder( "-fx-font-family: FontAwesome; -fx-font-size: " ).append( iconSize ).toString() );
		return res;
	}

	public static BorderPane borderPane( Node child ) {
		return new BorderPane( child );
	}

	public static BorderPane borderPane( Node child, Insets insets ) {
		BorderPane res = new BorderPane( child );
		res.setPadding( insets );
		return res;
	}

	public static void addChild( VBox vbox, Node child, Insets padding ) {
		vbox.getChildren().add( child );
		// The padding is applied as the child's margin inside the VBox, not as VBox padding.
		VBox.setMargin( child, padding );
	}

	public static CheckBox checkBox( String text ) {
		CheckBox res = new CheckBox( text );
		// A minimum height of 25 keeps check boxes at one height in forms.
		res.setMinHeight( 25 );
		return res;
	}

	public static CheckBox checkBox( String text, BooleanProperty selectedProperty ) {
		CheckBox res = new CheckBox( text );
		res.setMinHeight( 25 );
		// The property's value is copied in once, then only check box changes are pushed to it; a
		// null property leaves the box unbound.
		if ( selectedProperty != null ) {
			res.setSelected( selectedProperty.get() );
			res.selectedProperty().addListener( (o, old, val) -> selectedProperty.set( val ) );
		}
		return res;
	}

	/**
	 * Each level pairs the icon shown in a validation label with the style class that colors it.
	 */
	public enum ValidationLevel {
		INFO( AwesomeIcon.ICON_INFO_SIGN, "validation-info" ),
		WARN( AwesomeIcon.ICON_WARNING_SIGN, "validation-warning" ),
		ERROR( AwesomeIcon.ICON_EXCLAMATION_SIGN, "validation-error" );
		private final AwesomeIcon icon;
		private final String styleClass;

		private ValidationLevel( AwesomeIcon icon, String styleClass ) {
			this.icon = icon;
			this.styleClass = styleClass;
		}

		public AwesomeIcon getIcon() {
			return icon;
		}

		public String getStyleClass() {
			return styleClass;
		}
	}

	public static Label validationLabel( ValidationLevel level, String message ) {
		Label icon = label( level.getIcon() );
		Label res = new Label( message, icon );
		// The style class goes on both the label and its icon so the stylesheet can color both.
		res.getStyleClass().add( level.getStyleClass() );
		icon.getStyleClass().add( level.getStyleClass() );
		return res;
	}

	public static Tooltip tooltip( String text ) {
		// Null or empty text gives no tooltip, so setting the result on a control removes any
		// tooltip.
		if ( StringUtils.isEmpty( text ) ) {
			return null;
		}
		Tooltip res = new Tooltip( text );
		res.getStyleClass().add( "resetTooltip" );
		return res;
	}

	public static MenuItem menuItem( String text, AwesomeIcon graphic ) {
		// The graphic is an icon label at the default 16 size.
		return new MenuItem( text, label( graphic ) );
	}

	public static SplitMenuButton splitMenuButton( MenuItem... menuItems ) {
		SplitMenuButton res = new SplitMenuButton( menuItems );
		// An empty array gives a split button with no text, graphic or action.
		if ( menuItems.length > 0 ) {
			for ( MenuItem item : menuItems ) {
				item.addEventHandler( ActionEvent.ACTION, e -> {
					// Choosing an item turns the main button into that item: same text, a copy of
					// its graphic, and its action.
					res.setText( item.getText() );
					if ( item.getGraphic() instanceof Label ) {
						// The graphic is copied because one node cannot sit in both the menu item
						// and the button.
						res.setGraphic( FxUtil.copyLabel( (Label) item.getGraphic() ) );
					}
					// The item's handler is looked up at click time, so handlers set on the item
					// after this runs are still used.
					res.setOnAction( e2 -> item.getOnAction().handle( e2 ) );
				} );
			}
			// The first item is the main button's starting choice until another item is picked.
			MenuItem defaultItem = menuItems[0];
			res.setText( defaultItem.getText() );
			if ( defaultItem.getGraphic() instanceof Label ) {
				res.setGraphic( FxUtil.copyLabel( (Label) defaultItem.getGraphic() ) );
			}
			res.setOnAction( e -> defaultItem.getOnAction().handle( e ) );
		}
		return res;
	}

	public static Hyperlink webLink( String url, String text ) {
		return webLink( url, text, null );
	}

	public static Hyperlink webLink( String url, String text, Node graphic ) {
		Hyperlink link = new Hyperlink( text, graphic );
		// Clicking hands the URL to FxUtil.openWebPage; the text and optional graphic are only
		// what is shown.
		link.setOnAction( e -> FxUtil.openWebPage( url ) );
		return link;
	}
}
