/*
 * Builds the JavaFX panel that edits one generator: its generation method, its list of transforms,
 * its interleave sources, and a settings menu. Every part follows the selectedGenerator property.
 * Listeners added in createNode and createSettingsBtn rebuild or rebind each part whenever the
 * property changes, and they move per-generator listeners and bindings from the old generator to
 * the new one. If the selected generator's column is the foreign side of a foreign key, the editor
 * is hidden and a link to the referenced column is shown instead.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.components.FlatListView;
import com.fenvetor.rdg.components.SelectOnePopOver;
import com.fenvetor.rdg.components.WithLabelListCell;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.InterleaveSource;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.Transform;
import com.fenvetor.rdg.model.project.TransformType;
import com.fenvetor.rdg.model.registries.MethodCategoryVM;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.MethodTypeVM;
import com.fenvetor.rdg.model.registries.TransformRegistryVM;
import com.fenvetor.rdg.model.transform.TransformTypeVM;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.services.MethodViewFactory;
import com.fenvetor.rdg.services.TransformFactory;
import com.fenvetor.rdg.services.TransformViewFactory;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.CatalogUtil;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.PropertyUtil;
import com.fenvetor.rdg.views.View;

import java.util.Optional;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.geometry.Side;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.controlsfx.control.PopOver;

public class GeneratorAttributesView {
	private final MethodFactory methodFactory;
	private final MethodViewFactory methodViewFactory;
	/**
	 * Holds the same registry object as methodRegistry, since both are assigned from the same
	 * constructor argument.
	 */
	private final MethodRegistryVM methodCategories;
	private final TransformFactory transformFactory;
	private final TransformViewFactory transformViewFactory;
	private final TransformRegistryVM transforms;

	private final AppController controller;
	private final ProjectModel project;
	/**
	 * The generator being shown, which may be null; all listeners in this class are keyed on
	 * changes to it.
	 */
	private final ObjectProperty<Generator> selectedGenerator = new SimpleObjectProperty<>();
	private final Node node;
	private Button selectMethodBtn;
	private FlatListView<Transform<?>> transformsLV;
	private FlatListView<InterleaveSource> interleaveLV;
	private final MethodRegistryVM methodRegistry;

	public GeneratorAttributesView(AppController controller, Generator generator, MethodRegistryVM methodRegistry, MethodFactory methodFactory, TransformRegistryVM transforms) {
		this.controller = controller;
		this.methodRegistry = methodRegistry;
		this.project = controller.getModel().getProject();
		this.methodCategories = methodRegistry;
		this.methodFactory = methodFactory;
		this.methodViewFactory = new MethodViewFactory();

		this.transforms = transforms;
		this.transformFactory = new TransformFactory();
		this.transformViewFactory = new TransformViewFactory(controller);
		// The node must be built before the generator is set, so that the listeners registered in
		// createNode already exist and react to the set; the other order would leave the panel
		// empty.
		this.node = createNode();
		this.selectedGenerator.set(generator);
	}

	private Node createNode() {
		VBox vbox = new VBox();
		FxUtil.applyCommonLook(vbox);
		int paddingRight = 8, paddingLeft = 14;
		Insets padding = new Insets(0, paddingRight, 0, paddingLeft);
		vbox.setPadding(new Insets(16, 0, 16, 0));
		{// Select method button
			// The popover's generator property is bound to the selection, so picking a method
			// always applies to the generator currently shown.
			SelectMethodTypePopOver popOver = new SelectMethodTypePopOver(null,
					methodFactory, methodCategories);
			popOver.generatorProperty().bind(selectedGenerator);
			popOver.getNode().setDetachable(true);
			popOver.getNode().setArrowLocation(PopOver.ArrowLocation.RIGHT_TOP);
			selectMethodBtn = Fx.button("Select...", false, Fx.label(AwesomeIcon.ICON_CARET_DOWN));
			selectMethodBtn.setContentDisplay(ContentDisplay.RIGHT);
			selectMethodBtn.setStyle("-fx-font-family: \"Roboto Light\"; -fx-font-size: 16px; -fx-text-fill: #606060");
			selectMethodBtn.setCursor(Cursor.HAND);
			selectMethodBtn.setOnAction(e -> popOver.getNode().show(selectMethodBtn));
			VBox.setMargin(selectMethodBtn, new Insets(0, 0, 0, 4));
		}
		//fill with settings button
		Button settingsBtn = createSettingsBtn();
		vbox.getChildren().add(selectMethodBtn);

		// Method view wrapper
		BorderPane methodViewWrapper = new BorderPane();
		// Its center is replaced by onGeneratorMethodChanged with the view for the current method,
		// or cleared when there is none.
		methodViewWrapper.setPadding(new Insets(0, 8, 16, 14));
		methodViewWrapper.getStyleClass().add("bottomSeparator");
		vbox.getChildren().add(methodViewWrapper);

		//transforms list view
		transformsLV = new FlatListView<Transform<?>>(FXCollections.emptyObservableList(), this::createTransformView);
		// Starts on an empty list, and the selected generator's own list is installed by the
		// selection listener; the add action always creates a JOIN transform, which the user can
		// retype through the row's combo box.
		transformsLV.setAddFunction("Transform/filter", () -> transformFactory.create(TransformType.JOIN, selectedGenerator.get()));
		vbox.getChildren().add(transformsLV.getNode());
		transformsLV.getNode().setPadding(new Insets(0, 8, 12, 14));
		transformsLV.getNode().getStyleClass().add("bottomSeparator");

		//interleave list view
		interleaveLV = new FlatListView<>(FXCollections.emptyObservableList(), i -> new InterleaveSourceView(i, controller));
		// A new interleave source is not the generator's own source, starts at weight 50 and uses
		// a constant-null method.
		interleaveLV.setAddFunction("Interleave", () -> new InterleaveSource(false, selectedGenerator.get(), 50, new EmbeddedMethods.MethodConstantNull()));

		//interleaved generator (the one being currently viewed)
		BorderPane thisGeneratorInterleaveWrapper = new BorderPane();
		// Holds the row for the generator's own interleave weight; its visibility is bound in the
		// selection listener.
		Fx.addChild(vbox, thisGeneratorInterleaveWrapper, padding);
		Fx.addChild(vbox, interleaveLV.getNode(), padding);

		BorderPane infoLbl = new BorderPane(); {
			Label infoSign = Fx.label(AwesomeIcon.ICON_INFO_SIGN, 18); {
				FxUtil.addStyle(infoSign, "-fx-text-fill: #85acea;");
			}
			infoLbl.setLeft(infoSign);
			BorderPane.setAlignment(infoSign, Pos.CENTER);
			BorderPane.setMargin(infoSign, new Insets(8));
		}

		// Root node: the editor vbox and the foreign-key info label, whose visibility is toggled
		// so that normally only one of them shows.
		VBox vboxOrInfoVbox = new VBox(vbox, infoLbl);
		TitledPane res = Fx.titledPane("Generator attributes", vboxOrInfoVbox, true, settingsBtn);
		{
			selectedGenerator.addListener((observable, oldGenerator, generator) -> {
				//move name change listener to new generator
				ChangeListener<String> nameChangedListener = (o2, oldName, newName) -> {
					String title = String.format("Generator attributes: %s", newName);
					res.setText(title);
				};
				// A new name listener is created on each change and handed to moveListener
				// together with the old and new generator, so the title can follow later renames.
				PropertyUtil.moveListener(nameChangedListener, Generator::nameProperty, oldGenerator, generator);

				// The title is set directly because the name listener fires only on later name
				// changes.
				res.setText(generator == null ? "Generator attributes" : ("Generator attributes: " + generator.getName()));
				String subTitle = Optional.ofNullable(generator).map(Generator::getMethod).map(GenerationMethod::getType)
						.map(m -> methodRegistry.getMethodTypeVM(m))
						.map(MethodTypeVM::getSubTitle)
						.orElse("");
				selectMethodBtn.setTooltip(Fx.tooltip(subTitle));

				transformsLV.setItems(generator == null ? FXCollections.emptyObservableList() : generator.getTransforms());

				{
					InterleaveSourceView thisGeneratorInterleaveNode = generator == null ? null
							: new InterleaveSourceView(generator.getThisGeneratorInterleaveSource(), controller);
					thisGeneratorInterleaveWrapper.setCenter(thisGeneratorInterleaveNode);

					interleaveLV.setItems(generator == null ? FXCollections.emptyObservableList() : generator.getInterleaveSources());
					// With no generator, a constant false binding hides the wrapper. Otherwise the
					// row shows only while the generator has interleave sources: adding one shows
					// it, and removing the last one hides it. Binding managed as well as visible
					// makes the hidden row take no layout space.
					BooleanBinding atLeastOneInterleaveSource = generator == null ? Bindings.createBooleanBinding(() -> false)
							: generator.interleaveSourcesProperty().emptyProperty().not();
					thisGeneratorInterleaveWrapper.visibleProperty().bind(atLeastOneInterleaveSource);
					thisGeneratorInterleaveWrapper.managedProperty().bind(atLeastOneInterleaveSource);
				}


				//generator method change listener
				ChangeListener<GenerationMethod<?>> methodChangedListener = (o, oldMethod, newMethod) -> {
					onGeneratorMethodChanged(methodViewWrapper);
				};
				// The method listener is moved between generators in the same way as the name
				// listener.
				PropertyUtil.moveListener(methodChangedListener, Generator::methodProperty, oldGenerator, generator);

				//fill view with current method
				onGeneratorMethodChanged(methodViewWrapper);
				// The foreign-key branch below overrides this value in both of its cases.
				FxUtil.setVisible(vbox, generator != null);

				//determine whether to display info label depending on whether column is fk or not
				ColumnModel column = generator == null ? null : generator.getParentColumn();
				// The column is null when there is no generator, which leaves fk empty; the lookup
				// finds a key only when this column is on its foreign side.
				Optional<ForeignKey> fk = Optional.ofNullable(column).flatMap(project::getForeignKeyFromForeignColumn);
				if (fk.isPresent()) {
					// Maps this column's name to the matching column in the primary table. That
					// name and the key's primary table are then used to fetch the referenced
					// column for the link text.
					String primaryColumnName = fk.get().getAssociatedPrimaryColumn(column.getName());
					ColumnModel primaryColumn = project.getColumn(fk.get().getPrimaryTable(), primaryColumnName);
					infoLbl.setCenter(Fx.link(controller, String.format("This column is the target of a foreign key: [%s].\nIt references the table [%s], column [%s]",
							fk.get().getName(), primaryColumn.getParentTable().getName(), primaryColumn.getName()), fk.get(), primaryColumn.getParentTable(),
							primaryColumn));
					FxUtil.setVisible(infoLbl, true);
					FxUtil.setVisible(vbox, false);
				} else {
					FxUtil.setVisible(infoLbl, false);
					FxUtil.setVisible(vbox, true);
				}
			});
			// When this runs from the constructor, the property is still null, so both parts start
			// hidden; the listener shows them once a generator is set.
			FxUtil.setVisible(infoLbl, selectedGenerator.get() != null);
			FxUtil.setVisible(vbox, selectedGenerator.get() != null);
		}

		return vboxOrInfoVbox;
	}
	/**
	 * Creates a FK-like search field to select the generator for which attributes are displayed.
	 */
	public Button createSelectGeneratorField() {
		Button res = Fx.button("Select...", false, Fx.label(AwesomeIcon.ICON_CARET_DOWN));
		// Offers only visible generators through a live filtered view of the project's list, and
		// writes the choice straight into selectedGenerator, which drives the whole panel.
		SelectOnePopOver<Generator> selectGeneratorPopOver = new SelectOnePopOver<>(project.getGenerators().filtered(Generator::isVisible),
				Generator::getName, this.selectedGenerator, () -> new FancyGeneratorListCell(methodCategories));

		res.setContentDisplay(ContentDisplay.RIGHT);
		res.setCursor(Cursor.HAND);
		res.setOnAction(e -> selectGeneratorPopOver.show(res));
		return res;
	}
	private javafx.scene.Node createTransformView(Transform<?> t) {
		// Each transform row gets its own combo box, backed by a fresh list of all transform
		// types.
		ObservableList<TransformTypeVM> allTransformTypes = FXCollections.observableArrayList(transforms.getAllTransforms());
		ComboBox<TransformTypeVM> transformTypeField = Fx.comboBox(allTransformTypes); {
			transformTypeField.setCellFactory(c -> new WithLabelListCell<>());
			transformTypeField.setButtonCell(new WithLabelListCell<>());
		}

		TransformView<?> transformView = transformViewFactory.create(t);
		Node transformViewNode = transformView.createNode();

		//auto-select currently selected transform type
		transformTypeField.getSelectionModel().select(TransformTypeVM.fromObject(t.getType()));

		// A type change does not edit the transform in place: it swaps in a new transform of the
		// chosen type at the same index, dropping the old transform's settings. indexOf relies on
		// equals, and the assert is checked only when assertions are enabled.
		transformTypeField.getSelectionModel().selectedItemProperty().addListener((observable, oldType, newType) -> {
			Generator generator = selectedGenerator.get();
			int index = generator.getTransforms().indexOf(t);
			assert (index >= 0);
			Transform<?> newTransform = transformFactory.create(newType.getWrapped(), generator);
			generator.getTransforms().set(index, newTransform);
		});

		HBox res = Fx.hbox(12, transformTypeField, transformViewNode);
		HBox.setHgrow(transformViewNode, Priority.ALWAYS);
		return res;
	}


	private Button createSettingsBtn() {
		Button settingsBtn = Fx.button(null, false, Fx.hbox(2, Fx.label(AwesomeIcon.ICON_COG), Fx.label(AwesomeIcon.ICON_CARET_DOWN)));
		ContextMenu settingsMenu = new ContextMenu(); {
			// Its checked state is bound two ways to the selected generator's visible property by
			// the listener below.
			CheckMenuItem visibilityMenuItem = new CheckMenuItem("Public (reusable in other tables/columns)"); {
				settingsMenu.getItems().add(visibilityMenuItem);
			}

			MenuItem renameMenuItem = new MenuItem("Rename..."); {
				// Renaming goes through the generator catalog, starting from the current name.
				renameMenuItem.setOnAction(e -> CatalogUtil.rename(project.getGeneratorCatalog(), getSelectedGenerator().getName()));
				settingsMenu.getItems().add(renameMenuItem);
			}

			MenuItem deleteMenuItem = new MenuItem("Remove generator", Fx.label(AwesomeIcon.ICON_TRASH)); {
				deleteMenuItem.setOnAction(e -> {
					if (Fx.confirm("Remove generator", String.format("Delete generator \"%s\"?", getSelectedGenerator().getName()))) {
						// Removal happens only after the user confirms the dialog.
						project.getGenerators().remove(getSelectedGenerator());
					}
				});
				settingsMenu.getItems().add(deleteMenuItem);
			}

			MenuItem duplicateMenuItem = new MenuItem("Duplicate", Fx.label(AwesomeIcon.ICON_COPY)); {
				duplicateMenuItem.setOnAction(e -> {
					project.getGeneratorCatalog().duplicate(selectedGenerator.get());
				});
				settingsMenu.getItems().add(duplicateMenuItem);
			}

			// A left click opens the same context menu, placed below the button.
			settingsBtn.setOnAction(e -> settingsBtn.getContextMenu().show(settingsBtn, Side.BOTTOM, 0, 0));
			settingsBtn.setContextMenu(settingsMenu);

			// This listener is registered during createNode, before the one that fills the panel.
			// The old binding is undone first; otherwise toggling the item would still change the
			// previously shown generator.
			selectedGenerator.addListener((observable, oldGenerator, generator) -> {
				if (oldGenerator != null) {
					visibilityMenuItem.selectedProperty().unbindBidirectional(oldGenerator.visibleProperty());
				}
				if (generator != null) {
					visibilityMenuItem.selectedProperty().bindBidirectional(generator.visibleProperty());
				}
			});
		}
		return settingsBtn;
	}

	/**
	 * Runs on every generator switch and every method change. It builds a new method view from the
	 * generator's method property, sets the button text to the category and label of the method's
	 * root type (for example "category/label"), and sets a tooltip from the method's own type. It
	 * disables both lists while there is no method.
	 */
	public void onGeneratorMethodChanged(BorderPane methodViewWrapper) {
		GenerationMethod<?> newMethod = selectedGenerator.get() == null ? null : selectedGenerator.get().getMethod();
		View methodView = newMethod == null ? null : methodViewFactory.create(selectedGenerator.get().methodProperty());
		methodViewWrapper.setCenter(newMethod == null ? null : methodView.getNode());

		String text;
		if (newMethod == null) {
			text = "Select...";
		} else {
			MethodTypeVM vm = methodCategories.getMethodTypeVM(newMethod.getRootType());
			MethodCategoryVM category = methodCategories.getMethodCategory(newMethod.getRootType());
			text = category.getText() + "/" + vm.getLabel();
		}
		selectMethodBtn.setText(text);

		//show subtitle
		String subTitle = Optional.ofNullable(newMethod).map(GenerationMethod::getType)
				.map(m -> methodRegistry.getMethodTypeVM(m))
				.map(MethodTypeVM::getSubTitle)
				.orElse("");
		selectMethodBtn.setTooltip(Fx.tooltip(subTitle));

		//enable/disable transform lists
		transformsLV.setDisable(newMethod == null);
		interleaveLV.setDisable(newMethod == null);
	}

	public Node getNode() {
		return node;
	}

	public final ObjectProperty<Generator> selectedGeneratorProperty() {
		return this.selectedGenerator;
	}

	public final Generator getSelectedGenerator() {
		return this.selectedGeneratorProperty().get();
	}

	public final void setSelectedGenerator(final Generator selectedGenerator) {
		this.selectedGeneratorProperty().set(selectedGenerator);
	}

}
