/*
 * Reloads database metadata on a JavaFX worker thread and merges it into an open project model.
 * The constructor fixes which parts to crawl and sets the task title and message. call crawls
 * through MetadataService off the UI thread, then queues the merge onto the JavaFX application
 * thread with Platform.runLater. The merge swaps non-logical unique constraints and physical
 * foreign keys for the crawled ones. refreshTables then diffs table names, and for each table its
 * column names, against the crawl; the handlers given as removal callbacks only flag tables and
 * columns stale instead of deleting them, and references are relinked at the end.
 */
package com.fenvetor.rdg.services.metadata;

import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.model.project.ColumnModel;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.util.MyUtil;
import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.sql.SqlBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.concurrent.Task;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RefreshMetadataTask extends Task<Void> {
    private static final Logger log = LogManager.getLogger(RefreshMetadataTask.class);

    private final ProjectModel project;
    private final boolean crawlForeignKeys;
    private final boolean crawlConstraints;
    private final ConnectionProvider cnxProvider;

    /**
     * With both flags true the message reads "Refresh tables, foreign keys, constraints"; with
     * both false it stays "Refresh tables". Only the connection provider is kept from dsl.
     */
    public RefreshMetadataTask(SqlBuilder dsl, ProjectModel project, boolean crawlForeignKeys, boolean crawlConstraints) {

        this.cnxProvider = dsl.getConnectionProvider();
        this.project = project;
        this.crawlForeignKeys = crawlForeignKeys;
        this.crawlConstraints = crawlConstraints;

        updateTitle("Refresh database metadata");
        String msg = "Refresh tables";
        if (crawlForeignKeys) msg += ", foreign keys";
        if (crawlConstraints) msg += ", constraints";
        updateMessage(msg);
    }

    /**
     * The crawl runs on the worker thread that executes call, while every change to project is
     * deferred to the JavaFX application thread. runLater only queues the block, so call returns,
     * and the task can reach its succeeded state, before the merge has run.
     */
    @Override
    protected Void call() throws Exception {

        MetadataService metadataService = new MetadataService(cnxProvider);

        CrawlResult result = metadataService.crawl(crawlForeignKeys, crawlConstraints);

        Platform.runLater(() -> {

            if (crawlConstraints) {
                // Only constraints typed LOGICAL survive; all others are discarded before the
                // crawled list is appended.
                project.getUniqueConstraints().removeIf(uk -> uk.getType() != UniqueConstraint.UkType.LOGICAL);
                project.getUniqueConstraints().addAll(result.getUniqueConstraints());
            }

            if (crawlForeignKeys) {
                // Foreign keys whose getPhysical is true are dropped and the crawled ones
                // appended; all other entries stay as they were.
                project.getForeignKeys().removeIf(fk -> fk.getPhysical());
                project.getForeignKeys().addAll(result.getForeignKeys());
            }

            // Runs after the constraint and key lists are rebuilt, so the final
            // linkReferencesToModel call runs with both lists already updated.
            refreshTables(result.getColumns(), result.getTables());

        });


        return null;
    }

    private void refreshTables(Map<String, List<ColumnDescriptor>> columnDescriptorMap, Map<String, TableDescriptor> tableMap) {

        // Earlier stale flags are cleared first, so the flags set below reflect only this crawl.
        project.getTableCatalog().resetTableAndColumnStaleness();

        Consumer<String> removedConsumer = tableName -> {
            log.debug("Table removed: " + tableName);
            TableModel t = project.getTableCatalog().getItem(tableName);
            t.setStale(true);
            t.getColumns().stream().forEach(c -> c.setStale(true));
        };

        Consumer<String> addedConsumer = tableName -> {
            log.debug("Table added: " + tableName);

            TableDescriptor tableDescriptor = tableMap.get(tableName);
            // Expects the name to be a key of both maps; without an entry in columnDescriptorMap,
            // newColumnDescriptors is null and the stream call below throws.
            List<ColumnDescriptor> newColumnDescriptors = columnDescriptorMap.get(tableName);

            List<ColumnModel> columns = newColumnDescriptors.stream().map(ColumnModel::new).collect(Collectors.toList());

            TableModel newTable = new TableModel(tableDescriptor, false, false, columns, project.getDefaultTargetRowCount());
            project.getTables().add(newTable);

            // Parent links are set only now because the table needs the finished column list to be
            // constructed, and the columns need the finished table.
            columns.stream().forEach(c -> c.setParentTable(newTable));
        };

        Consumer<String> updatedConsumer = tableName -> {
            log.debug("Table updated: " + tableName);
            TableDescriptor tableDescriptor = tableMap.get(tableName);
            TableModel tableModel = project.getTableCatalog().getItem(tableName);

            // Only the table type is refreshed here; the columns of every table are reconciled in
            // the loop below.
            tableModel.setType(tableDescriptor.getType());
        };

        // Copied into a separate set, so additions made through project.getTables() during the
        // diff cannot alter the set being compared.
        Set<String> tablesBefore = new HashSet<>(project.getTableCatalog().getItemMap().keySet());
        MyUtil.diffSets(tablesBefore, tableMap.keySet(), removedConsumer, addedConsumer, updatedConsumer);

        // Sorting happens after the diff so newly appended tables take their place in the order.
        project.getTableCatalog().sort();

        for (TableModel table : project.getTables()) {

            // A table absent from the crawl gets an empty list, so it is diffed against no columns
            // instead of failing on null.
            List<ColumnDescriptor> columnDescriptors = MyUtil.nvl(columnDescriptorMap.get(table.getName()), Collections.emptyList());
            // Collectors.toMap throws IllegalStateException if the crawl reports two columns with
            // the same name in one table.
            Map<String, ColumnDescriptor> columnMap = columnDescriptors.stream().collect(Collectors.toMap(ColumnDescriptor::getName, Function.identity()));
            Collection<String> newColumnNames = columnDescriptors.stream().map(ColumnDescriptor::getName).collect(Collectors.toList());

            Consumer<String> removedColumnConsumer = columnName -> {
                log.debug("Column removed: " + columnName);
                ColumnModel column = table.getColumnMap().get(columnName);
                // As with tables, the column is only flagged stale and stays in the table.
                column.setStale(true);
            };

            Consumer<String> addedColumnConsumer = columnName -> {
                log.debug("Column added: " + columnName);
                ColumnDescriptor descriptor = columnMap.get(columnName);
                table.getColumns().add(
                        new ColumnModel(descriptor.getName(), descriptor, table, null, false)
                );
            };

            Consumer<String> updatedColumnConsumer = columnName -> {
                log.debug("Column updated: " + columnName);
                ColumnDescriptor descriptor = columnMap.get(columnName);
                ColumnModel column = table.getColumnMap().get(columnName);
                column.setDescriptor(descriptor);
            };

            MyUtil.diffSets(table.getColumnMap().keySet(), newColumnNames, removedColumnConsumer, addedColumnConsumer, updatedColumnConsumer);

            // Sorted after the diff so columns appended by the added-column handler are put in
            // order.
            table.sortColumns();
        }

        // Runs last so it works on the complete set of tables and columns produced above.
        project.linkReferencesToModel();

    }
}
