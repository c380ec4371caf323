/*
 * Shows HTML report files from the model's reports directory in a multi-select list and previews
 * the selected file in an embedded WebView, with actions to open it externally or delete the
 * selection. The node is created lazily on the first getNode call, and the list stays empty until
 * refresh reads the directory. setCurrentReport selects a report by file name and re-reads the
 * directory once if the name is not yet listed. The split pane's divider position is copied into
 * the UI state DTO on getUiState.
 */
package com.fenvetor.rdg.views.history;

import com.fenvetor.rdg.model.settings.json.JsonDto;
import com.fenvetor.rdg.services.AppController;
import com.fenvetor.rdg.util.AwesomeIcon;
import com.fenvetor.rdg.util.Fx;
import com.fenvetor.rdg.util.FxUtil;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.views.ProjectSubPage;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContextMenu;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.SplitPane;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.web.WebView;

public class HistoryPage implements ProjectSubPage {

  /**
   * Backing list for fileLV; refresh replaces its contents with setAll, so the ListView updates in
   * place.
   */
  private final ObservableList<File> reportList = FXCollections.observableArrayList();
  private final ListView<File> fileLV = new ListView<>(reportList);
  private Node node;
  private final AppController controller;
  private final JsonDto.UiStateHistoryPageDTO uiState;
  private SplitPane splitPane;

  public HistoryPage(AppController controller,
                     JsonDto.UiStateHistoryPageDTO uiState) {
    this.controller = controller;
    this.uiState = uiState;
  }

  private File getReportsDir() {
    return controller.getModel().getReportsDir();
  }

  private Node createNode() {
    fileLV.setCellFactory(listView -> new FileListCell());
    fileLV.setBorder(Fx.border(Color.gray(0.86)));
    // With multiple selection, the selected item is the most recently selected one, so preview and
    // external opening act on that single file while delete acts on all selected files.
    fileLV.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
    MenuItem deleteMenuItem = new MenuItem("Delete", Fx.label(AwesomeIcon.ICON_TRASH));
    MenuItem openExternal = new MenuItem("Open in external browser", Fx.label(AwesomeIcon.ICON_EXTERNAL_LINK));
    openExternal.setOnAction(event -> openExternal());
    deleteMenuItem.setOnAction(event -> {
      deleteSelectedFiles();
    });
    fileLV.setContextMenu(new ContextMenu(deleteMenuItem, openExternal));

    fileLV.setOnKeyPressed(event -> {
      if (event.getCode() == KeyCode.DELETE) {
        deleteSelectedFiles();
      }
    });

    fileLV.setOnMouseClicked(event -> {
      if (FxUtil.isDoubleCick(event)) {
        openExternal();
      }
    });

    WebView webView = new WebView();
    fileLV.getSelectionModel().selectedItemProperty().addListener((observable, oldValue, newValue) -> {
      File file = newValue;
      if (file != null) {
        // toURL declares a checked exception, so the load call is wrapped in MyUtil.quietly.
        MyUtil.quietly(() -> webView.getEngine().load(file.toURI().toURL().toExternalForm()));
      }
    });

    Button refreshBtn = Fx.button("Refresh", true, AwesomeIcon.ICON_REFRESH);
    refreshBtn.setOnAction(event -> refresh());
    Label reportsLbl = new Label("Reports in directory:");
    reportsLbl.setWrapText(true);
    // The directory path is captured when the node is built and shown read-only.
    TextField reportsTxt = new TextField(getReportsDir().getAbsolutePath());
    reportsTxt.setEditable(false);
    VBox vBox = new VBox(16, refreshBtn, reportsLbl, reportsTxt, fileLV);
    VBox.setVgrow(fileLV, Priority.ALWAYS);
    vBox.setPadding(new Insets(16, 0, 0, 0));

    splitPane = Fx.splitPane(vBox, webView);
    // The file list starts at 30% of the width; the saved divider value is only written, not
    // applied here.
    splitPane.setDividerPositions(0.3);
    return splitPane;
  }

  public void openExternal() {
    File file = fileLV.getSelectionModel().getSelectedItem();
    if (file == null) {
      return;
    }
    FxUtil.openWebPage(file);
  }

  public void deleteSelectedFiles() {
    ObservableList<File> selected = fileLV.getSelectionModel().getSelectedItems();
    int count = selected.size();
    // The prompt shows the number of selected files, for example "delete 3 report files".
    if (!Fx.confirm("Delete files", String.format("Are you sure you want to delete %s report files?", count))) {
      return;
    }
    // After the files are deleted, refresh re-reads the directory so the removed entries disappear
    // from the list.
    selected.forEach(File::delete);
    refresh();
  }

  @Override
  public void refresh() {
    // Only names that start with "report" and end with ".html" are listed.
    FilenameFilter filter = (file, name) -> name.startsWith("report") && name.endsWith(".html");
    File[] files = getReportsDir().listFiles(filter);
    // Names are sorted in descending order, so "report_2.html" is listed before "report_1.html".
    Arrays.sort(files, Comparator.comparing(File::getName).reversed());
    reportList.setAll(files);
  }

  @Override
  public Node getNode() {
    if (node == null) {
      node = createNode();
    }
    return node;
  }

  public void setCurrentReport(String fileName) {
    File file = reportList.stream()
        .filter(r -> r.getName().equals(fileName))
        .findFirst()
        .orElse(null);
    // The report may have been written after the last refresh, so the directory is read again once
    // before giving up.
    if (file == null) {
      refresh();
      file = reportList.stream()
          .filter(r -> r.getName().equals(fileName))
          .findFirst()
          .orElse(null);
    }
    if (file == null) {
      return;
    }
    int index = reportList.indexOf(file);
    assert index >= 0;
    fileLV.getFocusModel().focus(index);
    // Focus and clearAndSelect both use the index, so the selection is replaced by this single
    // report before the list scrolls to it.
    fileLV.getSelectionModel().clearAndSelect(index);
    fileLV.scrollTo(file);
  }

  public JsonDto.UiStateHistoryPageDTO getUiState() {
    updateUiState();
    return uiState;
  }

  private void updateUiState() {
    // Before getNode has run there is no split pane, so the DTO keeps its previous value.
    if (node == null) {
      return;
    }
    uiState.dividerPosition = splitPane.getDividerPositions()[0];
  }
}
