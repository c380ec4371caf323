/*
 * Renders a column as a two-line cell: a category icon spanning both rows, the column name on top,
 * and the method type label plus its hint underneath. The tooltip shows the column's type name.
 * The grid, labels and tooltip are built once per cell and only have their text changed on each
 * updateItem. The values come from the column's effective generator.
 */
package com.fenvetor.rdg.views.tables;

import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.GenerationMethod;
import com.fenvetor.rdg.model.project.Generator;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.registries.MethodCategoryVM;
import com.fenvetor.rdg.model.registries.MethodRegistryVM;
import com.fenvetor.rdg.model.registries.MethodTypeVM;
import com.fenvetor.rdg.util.Fx;

import java.util.Optional;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;

import org.apache.commons.lang3.StringUtils;

public class FancyColumnListCell extends ListCell<ColumnModel> {
  private final Label nameLabel = new Label();
  private final Label categoryLabel = new Label();
  private final GridPane grid;
  private final Label icon = Fx.label(null,20);
  private final MethodRegistryVM methodCategories;
  private final Tooltip tooltip = new Tooltip();

  public FancyColumnListCell(MethodRegistryVM methodCategories) {
    this.methodCategories = methodCategories;
    this.categoryLabel.setStyle("-fx-font-size: 11px");
    this.grid = new GridPane();
    grid.add(icon,0,0,1,2);
    grid.add(nameLabel,1,0);
    grid.add(categoryLabel,1, 1);

    grid.setPadding(new Insets(4));
    // Fixes the first column, which holds the icon, at 32 pixels wide so that names line up across
    // rows.
    grid.getColumnConstraints().add(new ColumnConstraints(32));
  }

  @Override
  protected void updateItem(ColumnModel item, boolean empty) {
    super.updateItem(item, empty);
    setText(null);
    if (empty) {
      setGraphic(null);
      setTooltip(null);
    } else {
      // Each map step yields empty when its result is null, so a missing generator, method or type
      // falls back to "" for both the icon and the type label.
      Optional<MethodType> methodType = Optional.ofNullable(item.getEffectiveGenerator()).map(Generator::getMethod).map(GenerationMethod::getType);
      // The icon is looked up by the type's root ancestor, while the label below uses the type
      // itself, so subtypes share their root's icon.
      Optional<MethodType> methodRootType = methodType.map(MethodType::getRootAncestor);
      icon.setText(methodRootType.map(methodCategories::getMethodCategory).map(MethodCategoryVM::getIcon).map(Labeled::getText).orElse(""));
      String typeName = methodType.map(methodCategories::getMethodTypeVM).map(MethodTypeVM::getLabel).orElse("");

      String description = Optional.ofNullable(item.getEffectiveGenerator()).map(Generator::getMethod).map(GenerationMethod::toHintString).orElse("");
      // A colon joins the hint only when it is non-empty. For example, type label "Random" and
      // hint "1..10" give "Random: 1..10", while an empty hint gives just "Random".
      String descriptionLabel = StringUtils.isEmpty(description)?"":": "+description;

      nameLabel.setText(item.getName());
      categoryLabel.setText(typeName+descriptionLabel);
      setGraphic(grid);

      // The one Tooltip instance is reused, with only its text updated for each item.
      tooltip.setText(item.getDescriptor().getTypeName());
      setTooltip(tooltip);
    }
  }
}
