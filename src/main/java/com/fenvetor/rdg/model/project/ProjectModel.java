/*
 * Holds a whole data-generation project in memory and turns it into a database fill task. It owns
 * catalogs for tables, unique constraints, foreign keys, generators and variables, plus JavaFX
 * properties for the connection, locale, time zone and commit settings. The constructor builds one
 * seeded Random that the Faker, MethodFactory and generators all share, and wires listeners that
 * raise the dirty flag. createFillDbTask walks the foreign keys to pull in referenced tables and
 * builds one TableLoader per table. detectProblems checks the same catalogs for broken references
 * and impossible cardinalities, then publishes the result on the JavaFX thread.
 */
package com.fenvetor.rdg.model.project;

import com.fenvetor.rdg.model.base.WithId;
import com.fenvetor.rdg.model.base.WithLabel;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.methods.EmbeddedMethods;
import com.fenvetor.rdg.model.project.catalogs.FkCatalog;
import com.fenvetor.rdg.model.project.catalogs.GeneratorCatalog;
import com.fenvetor.rdg.model.project.catalogs.TableCatalog;
import com.fenvetor.rdg.model.project.catalogs.UkCatalog;
import com.fenvetor.rdg.model.project.catalogs.VarCatalog;
import com.fenvetor.rdg.model.project.json.JsonDto;
import com.fenvetor.rdg.model.var.Variable;
import com.fenvetor.rdg.services.MethodFactory;
import com.fenvetor.rdg.services.fill.CombinatorialCoverageRowWriter;
import com.fenvetor.rdg.services.fill.FillDbTask;
import com.fenvetor.rdg.services.fill.ValueGenerator;
import com.fenvetor.rdg.services.project.ProjectVisitor;
import com.fenvetor.rdg.services.projectfile.RenameVarVisitor;
import com.fenvetor.rdg.util.MyUtil;
import com.github.fjdbc.sql.SqlBuilder;
import com.github.javafaker.Faker;
import com.github.valvilor.VisitEvent;
import com.github.valvilor.VisitResult;
import com.github.valvilor.Visitable;
import com.github.valvilor.VisitableList;
import com.google.common.collect.Range;
import com.google.common.math.LongMath;

import java.io.File;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ListProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;

import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Model object that defines the complete data generation project.
 */
public class ProjectModel implements Visitable<ProjectVisitor> {

    private static final Logger log = LogManager.getLogger(ProjectModel.class);
    public static final String UNNAMED_PROJECT = "Unnamed.json";

    /**
     * Shared listener that marks the project unsaved on any change; it is attached to individual
     * generators, the foreign key and unique constraint lists, the locale and the connection info.
     */
    private final InvalidationListener anyChangeListener = l -> setDirty(true);

    private final TableCatalog tableCatalog = new TableCatalog();
    private final UkCatalog ukCatalog = new UkCatalog();
    private final FkCatalog fkCatalog = new FkCatalog();
    private final GeneratorCatalog generatorCatalog = new GeneratorCatalog();
    private final VarCatalog varCatalog = new VarCatalog();
    private final ObjectProperty<ConnectionInfo> connectionInfo = new SimpleObjectProperty<>();
    private final ObjectProperty<Locale> locale = new SimpleObjectProperty<>();
    /**
     * Kept apart from the Random so that resetRandom and createFillDbTask can replay the exact
     * same random sequence.
     */
    private final long randomGeneratorSeed;
    /**
     * One Random instance is shared by the Faker, the MethodFactory, new generators and fill
     * tasks, so reseeding it affects all of them at once.
     */
    private final Random random;
    private final ObjectProperty<Faker> faker = new SimpleObjectProperty<>();
    /**
     * Replaced as a whole by detectProblems, and only through Platform.runLater.
     */
    private final ListProperty<Problem> problems = new SimpleListProperty<>(FXCollections.observableArrayList());
    private final StringProperty filePath = new SimpleStringProperty();
    /**
     * Derived from filePath by the listener set up in the constructor; there is no public setter.
     */
    private final StringProperty fileName = new SimpleStringProperty();
    private final BooleanProperty dirty = new SimpleBooleanProperty(false);
    private final ObjectProperty<TimeZone> timeZone = new SimpleObjectProperty<>();
    /**
     * Defaults to combinatorial coverage; createFillDbTask reads it to decide how finite-list
     * columns are written.
     */
    private final ObjectProperty<RandomGenerationTradeoff> randomGenerationTradeoff = new SimpleObjectProperty<>(RandomGenerationTradeoff.FAVOR_COMBINATORIAL_COVERAGE);
    private final MethodFactory methodFactory;
    private final LongProperty defaultTargetRowCount = new SimpleLongProperty();
    private final BooleanProperty commitAfterEachTable = new SimpleBooleanProperty();
    private final BooleanProperty commitEveryNRowsEnabled = new SimpleBooleanProperty();
    private final LongProperty commitEveryNRows = new SimpleLongProperty();
    /**
     * Plain field, not a property, so replacing it does not raise the dirty flag.
     */
    private JsonDto.ProjectUiStateDTO uiState;

    /**
     * Values are stored as given; listeners are attached only after the initial sets, so building
     * a project does not start it out dirty.
     */
    public ProjectModel(long randomGeneratorSeed,
                        RandomGenerationTradeoff randomGenerationTradeoff,
                        ConnectionInfo connectionInfo,
                        Locale locale,
                        long defaultTargetRowCount,
                        TimeZone timeZone,
                        boolean commitAfterEachTable,
                        boolean commitEveryNRowsEnabled,
                        long commitEveryNRows,
                        JsonDto.ProjectUiStateDTO uiState) {
        this.randomGeneratorSeed = randomGeneratorSeed;
        this.randomGenerationTradeoff.set(randomGenerationTradeoff);
        this.random = new Random(randomGeneratorSeed);
        this.locale.set(locale);
        // Faker may reject a locale; the catch falls back to English and logs the locale as
        // language(country), e.g. "de(AT)".
        try {
            faker.set(new Faker(locale, random));
        } catch (RuntimeException e) {
            String locale_str = locale.getLanguage() + (!StringUtils.isEmpty(locale.getCountry()) ? "(" + locale.getCountry() + ")" : "");
            log.warn(String.format("Locale does not exist in Faker: %s. resetting to english", locale_str));
            faker.set(new Faker(Locale.ENGLISH, random));
        }
        // Receives the faker property rather than its value, so it can see the Faker that is
        // rebuilt when the locale changes.
        this.methodFactory = new MethodFactory(random, faker, varCatalog);
        this.connectionInfo.set(connectionInfo);
        this.defaultTargetRowCount.set(defaultTargetRowCount);
        this.timeZone.set(timeZone);
        this.commitAfterEachTable.set(commitAfterEachTable);
        this.commitEveryNRowsEnabled.set(commitEveryNRowsEnabled);
        this.commitEveryNRows.set(commitEveryNRows);
        this.uiState = uiState;


        // Variable ids may not contain '.'.
        varCatalog.setForbiddenCharactersInId(new char[]{'.'});
        {
            // When generators are removed from the catalog, any column still pointing at them is
            // cleared and the dirty listener is detached; added generators get the dirty listener.
            // Every change batch ends with setDirty(true), even one with neither additions nor
            // removals.
            getGenerators().addListener((ListChangeListener<Generator>) c -> {
                    while (c.next()) {
                        if (c.wasRemoved()) {
                            // remove references from columns to generators to be removed
                            removeGeneratorReferences(c.getRemoved());
                            c.getRemoved().forEach(g -> g.removeListener(anyChangeListener));
                        } else if (c.wasAdded()) {
                            c.getAddedSubList().forEach(g -> g.addListener(anyChangeListener));
                        }
                    }
                    setDirty(true);
                });
            getForeignKeys().addListener(anyChangeListener);
            getUniqueConstraints().addListener(anyChangeListener);
            // Rebuilds the Faker on every locale change, reusing the shared Random. This listener
            // has no English fallback, unlike the constructor.
            this.locale.addListener((ChangeListener<Locale>) (observable, oldValue, newValue) -> {
                faker.set(new Faker(newValue, random));
            });
            // Registered after the Faker rebuild listener, so a locale change marks the project
            // dirty too.
            this.locale.addListener((anyChangeListener));
            connectionInfoProperty().addListener(anyChangeListener);
        }

        // Keeps fileName equal to the last path segment, e.g. "/home/p/demo.json" gives
        // "demo.json"; a null path gives a null name.
        this.filePath.addListener((ChangeListener<String>) (observable, oldValue, newValue) -> fileName.set(newValue == null ? null : new File(filePath.get()).getName()));
    }


    /**
     * Reseeds the shared Random in place. The Faker, MethodFactory and generators hold the same
     * instance, so they all restart from the seed's first value.
     */
    public void resetRandom() {
        random.setSeed(randomGeneratorSeed);
    }

    /**
     * The catalog picks the final name from the prefix; the generator gets the shared Random.
     */
    public Generator createGenerator(String namePrefix, boolean visible) {
        return generatorCatalog.create(namePrefix, visible, random);
    }

    /**
     * Stale tables are dropped first, so the column pass only visits the tables that survive.
     */
    public void removeStaleTablesAndColumns()  {
        getTables().removeIf(table -> table.isStale());
        getTables().stream().forEach(table -> table.getColumns().removeIf(ColumnModel::isStale));
    }

    /**
     * True when the column has no generator, or when it is a foreign column of some foreign key,
     * because its values then come from the paired row of the referenced table rather than from
     * its own generator.
     */
    public boolean isGeneratorEffectivelyNull(ColumnModel column) {
        if (column.getGenerator() == null) {
            return true;
        }
        // if the column is part of a foreign key, it is filled based on the key of the referenced table's row it is paired with.
        if (getForeignKeyFromForeignColumn(column).isPresent()) {
            return true;
        }
        return false;
    }

    public void renameVariableReferences(String oldName, String newName) {
        accept(new RenameVarVisitor(oldName, newName));
    }

    /**
     * Worklist closure over foreign keys: the result holds the given tables plus every table they
     * reference directly or indirectly as a primary table. The processed set makes cycles
     * terminate. For example, with A referencing B, B referencing C, and C referencing A, starting
     * from {A} gives {A, B, C}. An empty input gives an empty set.
     */
    public Set<TableModel> getDependentTables_transitive(Collection<TableModel> tables) {
        Set<TableModel> res = new HashSet<>();

        Set<TableModel> toProcess = new HashSet<>(tables);
        Set<TableModel> processed = new HashSet<>();

        while (!toProcess.isEmpty()) {
            TableModel t = toProcess.iterator().next();
            toProcess.remove(t);

            if (processed.contains(t)) {
                continue;
            }
            res.add(t);
            processed.add(t);

            toProcess.addAll(getPrimaryTableReferences(t));
        }
        return res;
    }

    /**
     * Matches foreign tables by name, ignoring case, and drops primary table names not found in
     * the catalog. Two foreign keys to the same primary table yield that table twice.
     */
    public Collection<TableModel> getPrimaryTableReferences(TableModel table) {
        return getForeignKeys().stream()
                .filter(fk -> fk.getForeignTable().equalsIgnoreCase(table.getName()))
                .map(ForeignKey::getPrimaryTable)
                .map(t -> tableCatalog.getItem(t))
                .filter(t -> t != null)
                .collect(Collectors.toList());
    }

    /**
     * The table name is compared ignoring case, but the column name must match exactly as stored
     * in the key's foreign column list.
     */
    public Optional<ForeignKey> getForeignKeyFromForeignColumn(ColumnModel column) {
        return getForeignKeys().stream()
                .filter(fk -> fk.getForeignTable().equalsIgnoreCase(column.getDescriptor().getTableName())
                        && fk.getForeignColumns().contains(column.getName()))
                .findAny();
    }

    /**
     *
     * Get all foreign keys that reference the specified table as their foreign table.
     * @param table spec. table
     * @return List<ForeignKey>
     */
    public List<ForeignKey> getForeignKeysFromForeignTable(TableModel table) {
        assert table != null;
        // Keys with a null foreign table are skipped instead of failing in equalsIgnoreCase.
        return getForeignKeys().stream()
                .filter(fk -> fk.getForeignTable() != null && fk.getForeignTable().equalsIgnoreCase(table.getName()))
                .collect(Collectors.toList());
    }

    /**
     * Remove invisible generators that are not used by any column.
     */
    public void removeOrphanedGenerators() {
        // The candidates start as every invisible generator; any generator referenced by a column
        // is then removed from the candidates.
        Set<Generator> generatorsToRemove = new HashSet<>(getGenerators());
        generatorsToRemove.removeIf(Generator::isVisible);

        Iterator<ColumnModel> it = tableCatalog.getColumnIterator();
        while (it.hasNext()) {
            ColumnModel column = it.next();
            generatorsToRemove.remove(column.getGenerator());
        }

        // Removing generators fires the generator-list listener, which clears column references,
        // detaches the dirty listener and marks the project dirty.
        getGenerators().removeAll(generatorsToRemove);
    }

    /**
     * Called from the generator-list listener. The set gives constant-time lookups for each column
     * visited by the catalog's column iterator.
     */
    private void removeGeneratorReferences(Collection<? extends Generator> generators) {
        HashSet<Generator> generators_set = new HashSet<>(generators);
        Iterator<ColumnModel> it = tableCatalog.getColumnIterator();
        while (it.hasNext()) {
            ColumnModel column = it.next();
            if (generators_set.contains(column.getGenerator())) {
                column.setGenerator(null);
            }
        }
    }

    /**
     * @param selectedTables if null, all tables that are enabled are used
     * @param addDependentTables also fill the tables referenced by the selected tables.
     * @param  dsl db specialisation
     * @return task
     * @throws Exception if task creation could not be performed
     */
    public FillDbTask createFillDbTask(SqlBuilder dsl, Collection<TableModel> selectedTables, boolean addDependentTables) throws Exception {
        // A null selection means every enabled table. A non-null selection is used as given, even
        // if some of its tables are disabled.
        if (selectedTables == null) {
            selectedTables = tableCatalog.findItems(TableModel.TableFeature.ENABLED);
        }
        FillDbTask fillTask = new FillDbTask(dsl, connectionInfo.get(), random, randomGeneratorSeed);
        // The task's default row count is fixed at 10 here, not taken from defaultTargetRowCount.
        fillTask.setDefaultTargetRowCount(10);

        log.debug("Selected tables: {}", selectedTables);
        // The closure is always computed. Every table in it gets a TableLoader, even when
        // dependencies will not be loaded, so the foreign key loop below can always find the
        // loader it needs.
        Set<TableModel> selectedTablesPlusDeps = getDependentTables_transitive(selectedTables);

        Collection<TableModel> tablesToFill = addDependentTables ? selectedTablesPlusDeps : selectedTables;
        log.debug("Tables to fill: {}", tablesToFill);

        boolean combinatorial = randomGenerationTradeoff.get() == RandomGenerationTradeoff.FAVOR_COMBINATORIAL_COVERAGE;

        for (TableModel table : selectedTablesPlusDeps) {
            // Only columns that do not rely on a database default are written. Unique constraints
            // are then attached only if all of their columns are in this set.
            Set<String> columnNames = table.findColumns(ColumnModel.ColumnFeature.NOT_GENERATES_DB_DEFAULT).stream()
                    .map(ColumnModel::getName)
                    .collect(Collectors.toSet());

            // The long target row count is narrowed to int for the loader.
            FillDbTask.TableLoader tableLoader = fillTask.createTableLoader(table.getName(), (int)table.getTargetRowCount(), columnNames);

            getUniqueConstraints().stream()
                    .filter(uk -> uk.getTable().equals(table.getName()))
                    .filter(uk -> columnNames.containsAll(uk.getColumns())) // the database fills the other columns
                    .forEach(tableLoader::addUniqueConstraint);

            List<ColumnModel> columnsWithoutFiniteLists;
            // In combinatorial mode, finite-list columns are left out here because the
            // CombinatorialCoverageRowWriter below writes them. In random mode, every column gets
            // its own writer.
            if (combinatorial) {
                columnsWithoutFiniteLists = table.findColumns(EnumSet.of(ColumnModel.ColumnFeature.NOT_GENERATES_FINITE_LIST, ColumnModel.ColumnFeature.NOT_GENERATES_DB_DEFAULT));
            } else {
                columnsWithoutFiniteLists = table.getColumns();
            }

            for (ColumnModel column: columnsWithoutFiniteLists) {
                // A column with no generator gets NULL_GENERATOR, so every selected column still
                // has a writer.
                ValueGenerator<Object> valueGenerator = MyUtil.nvl(column.getGenerator(), ValueGenerator.NULL_GENERATOR);
                tableLoader.addRowWriter(column.getDescriptor().getName(), valueGenerator);
            }

            // column combination coverage logic
            if (combinatorial) {
                // Maps each finite-list column to its distinct values. One shared writer then gets
                // all of them, so their value combinations are covered jointly and not column by
                // column.
                Map<String, List<Object>> allowedValueMap = new HashMap<>();
                for (ColumnModel column: table.findColumns(EnumSet.of(ColumnModel.ColumnFeature.GENERATES_FINITE_LIST, ColumnModel.ColumnFeature.NOT_GENERATES_DB_DEFAULT))) {
                    List<Object> allowedValues = (List<Object>) column.getGenerator().getMethod().getDistinctValues();
                    allowedValueMap.put(column.getName(), allowedValues);
                }
                if (!allowedValueMap.isEmpty()) {
                    tableLoader.addRowWriter(new CombinatorialCoverageRowWriter(random, allowedValueMap));
                }
            }
        }

        // dependency-only tables are loaded only if requested and enabled
        Set<TableModel> dependenciesOnly = MyUtil.minus(selectedTablesPlusDeps, selectedTables);
        for (TableModel t : dependenciesOnly) {
            fillTask.getTableLoader(t.getName()).setToBeLoaded(addDependentTables && t.isEnabled());
        }

        // Attaches each foreign key to the loader of its foreign table. Keys with no columns, or
        // with different column counts on the two sides, are skipped as unusable.
        for(ForeignKey fk : getForeignKeys()) {
            if (fk.getForeignColumns().isEmpty() || fk.getPrimaryColumns().isEmpty()) {
                continue;
            }

            if (fk.getForeignColumns().size() != fk.getPrimaryColumns().size()) {
                continue;
            }

            // A foreign table missing from the catalog counts as disabled, which skips the key.
            Boolean enabled = Optional.ofNullable(tableCatalog.getItem(fk.getForeignTable()))
                    .map(TableModel::isEnabled)
                    .orElse(false);
            // Because tablesToFill is always a subset of the closure, any table that passes this
            // check has a loader created above.
            if (!enabled || !tablesToFill.contains(tableCatalog.getItem(fk.getForeignTable()))) {
                continue;
            }

            FillDbTask.TableLoader tableLoader = fillTask.getTableLoader(fk.getForeignTable());
            tableLoader.addLogicalForeignKey(fk);
        }
        return fillTask;
    }

    /**
     * Returns null when either the table or the column is not found.
     */
    public ColumnModel getColumn(String tableName, String columnName) {
        TableModel table = tableCatalog.getItem(tableName);
        if (table == null) {
            return null;
        }
        return table.getColumnMap().get(columnName);
    }

    /**
     *
     * @return the seed of the Random generator, used for recreating the exact same data generation.
     */
    public long getRandomGeneratorSeed() {
        return randomGeneratorSeed;
    }

    public Generator getGenerator(String generatorName) {
        return generatorCatalog.getItem(generatorName);
    }


    public void detectProblems() {
        // Problems are gathered in a local list and handed over in a single swap at the end, so
        // observers never see a half-built list.
        List<Problem> _problems = new ArrayList<>();
        for(TableModel table: getTables()) {
            if (!table.isEnabled()) {
                continue;
            }
            for(ColumnModel c: table.getColumns()) {
                // Foreign key columns are filled from the referenced rows, so a missing generator
                // on them is not reported.
                if (getForeignKeyFromForeignColumn(c).isPresent()) {
                    continue;
                }
                if (c.getGenerator() == null || c.getGenerator().getMethod() == null) {
                    String msg = String.format("No generation method selected for table %s, column [%s].", table.getName(), c.getName());
                    _problems.add(new Problem(msg, ProblemSeverity.ERROR, Problem.ProblemCategory.GENERATOR, c));

                }
                // Checked separately from the missing-method error, so one column can produce both
                // problems.
                if (c.getDescriptor().getNullable() == ColumnDescriptor.Nullability.NO_NULLS
                        && c.getGenerator() != null
                        && c.getGenerator().mayGenerateNulls()) {
                    _problems.add(new Problem(String.format("The column [%s] from table %s is NOT NULL but the associated generator may generate NULL values.", c.getName(), c.getParentTable().getName()),
                              ProblemSeverity.ERROR, Problem.ProblemCategory.GENERATOR, c));
                }
            }
        }
        for (Generator generator: getGenerators()) {
            if(generator.getMethod() != null) {
                _problems.addAll(generator.getMethod().detectProblems());
            }
        }
        // A missing primary table and a missing foreign table are reported independently. A
        // missing foreign table skips only that key's foreign column check, via continue.
        for (ForeignKey fk: getForeignKeys()) {
            TableModel primaryTable = tableCatalog.getItem(fk.getPrimaryTable());

            if (primaryTable == null) {
                _problems.add(new Problem(String.format("The table %s referenced by the foreign key [%s] does not exist", fk.getPrimaryTable(), fk.getName()),
                        ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, fk));
            } else {
                fk.getPrimaryColumns().stream()
                        .filter(c -> !primaryTable.getColumnMap().containsKey(c))
                        .map(c -> new Problem(String.format("The table [%s] referenced by the foreign key [%s] does not have a column named %s", primaryTable.getName(), fk.getName(), c),
                                ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, primaryTable, fk))
                        .forEach(_problems::add);
            }

            TableModel foreignTable = tableCatalog.getItem(fk.getForeignTable());

            if (foreignTable == null) {
                _problems.add(new Problem(String.format("The table %s referenced by the foreign key [%s] does not exist", fk.getForeignTable(), fk.getName()),
                        ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, fk));
                continue;
            }
            fk.getForeignColumns().stream()
                    .filter(c -> !foreignTable.getColumnMap().containsKey(c))
                    .map(c -> new Problem(String.format("The table [%s] referenced by the foreign key [%s] does not have a column named %s", foreignTable.getName(), fk.getName(), c),
                            ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, foreignTable, fk))
                    .forEach(_problems::add);
        }
        for (UniqueConstraint uk: getUniqueConstraints()) {
            if (tableCatalog.getItem(uk.getTable()) == null) {
                _problems.add(new Problem(String.format("The table %s referenced by the unique constraint [%s] does not exist", uk.getTable(), uk.getName()),
                        ProblemSeverity.ERROR, Problem.ProblemCategory.UNIQUE_CONSTRAINT, uk));
                continue;
            }
            TableModel table = tableCatalog.getItem(uk.getTable());
            uk.getColumns().stream()
                    .filter(c -> !table.getColumnMap().containsKey(c))
                    .map(c -> new Problem(String.format("The table [%s] referenced by the unique constraint [%s] does not have a column named %s", table.getName(), uk.getName(), c),
                            ProblemSeverity.ERROR, Problem.ProblemCategory.UNIQUE_CONSTRAINT, table, uk))
                    .forEach(_problems::add);
        }
        // Cardinality check: the minimum fails when min × primary exceeds foreign. For example,
        // primary 10, foreign 25 and min 3 give 30 > 25, with a suggested minimum of 25 / 10 = 2.
        // With primary 0 the product is 0, so this branch, and its division, is not reached for
        // non-negative foreign counts.
        for (ForeignKey fk: getForeignKeys()) {
            TableModel primaryTable = tableCatalog.getItem(fk.getPrimaryTable());
            TableModel foreignTable = tableCatalog.getItem(fk.getForeignTable());
            if(primaryTable != null && foreignTable != null) {
                long targetRowCount_primary = primaryTable.getTargetRowCount();
                long targetRowCount_foreign = foreignTable.getTargetRowCount();
                int minCardinality = fk.getMinCardinality();
                int maxCardinality = fk.getMaxCardinality();
                if (minCardinality * targetRowCount_primary > targetRowCount_foreign) {
                    long minCardinalityAtMost = targetRowCount_foreign / targetRowCount_primary;
                    String msg = String.format("The cardinality of the foreign key [%s] is incompatible with target row counts:\n" +
                            "the target row count for the primary table [%s] is %s\n" +
                            "the target row count for the foreign table [%s] is %s\n" +
                            "the minimum cardinality is %s (should be at most %s).",
                            fk.getName(), fk.getPrimaryTable(), targetRowCount_primary, fk.getForeignTable(), targetRowCount_foreign, minCardinality, minCardinalityAtMost);
                    _problems.add(new Problem(msg, ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, fk, primaryTable, foreignTable));
                }
                // The maximum fails when max × primary is below foreign. For example, primary 10,
                // foreign 25 and max 2 give 20 < 25, with a suggested maximum of ceil(25 / 10) =
                // 3. A zero primary count suggests 0 instead of dividing.
                if (maxCardinality != ForeignKey.CARDINALITY_UNBOUNDED && (maxCardinality * targetRowCount_primary < targetRowCount_foreign)) {
                    long maxCardinalityAtLeast = targetRowCount_primary == 0 ? 0 : LongMath.divide(targetRowCount_foreign, targetRowCount_primary, RoundingMode.CEILING);
                    String msg = String.format("The cardinality of the foreign key [%s] is incompatible with target row counts:\n" +
                            "the target row count for the primary table [%s] is %s\n" +
                            "The target row count for the foreign table [%s] is %s\n" +
                            "The maximum cardinality is %s (should be at least %s).",
                            fk.getName(), fk.getPrimaryTable(), targetRowCount_primary, fk.getForeignTable(), targetRowCount_foreign, maxCardinality, maxCardinalityAtLeast);
                    _problems.add(new Problem(msg, ProblemSeverity.ERROR, Problem.ProblemCategory.FOREIGN_KEY, fk, primaryTable, foreignTable));
                }
            }
        }

        // The problems property is bound to the UI, so the swap runs on the JavaFX thread. The new
        // list is therefore not visible yet when this method returns.
        Platform.runLater(() -> problems.get().setAll(_problems));
    }

    /**
     * Boolean form of the reference checks in detectProblems: both tables must exist and must
     * contain every listed column. Cardinality is not checked.
     */
    public boolean isValid(ForeignKey fk) {
        TableModel primaryTable = tableCatalog.getItem(fk.getPrimaryTable());
        if (primaryTable == null) {
            return false;
        }
        for(String colName: fk.getPrimaryColumns()) {
            if (!primaryTable.getColumnMap().containsKey(colName)) {
                return false;
            }
        }
        TableModel foreignTable = tableCatalog.getItem(fk.getForeignTable());
        if (foreignTable == null) {
            return false;
        }
        for(String colName: fk.getForeignColumns()) {
            if (!foreignTable.getColumnMap().containsKey(colName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Intersects, over every foreign key in which the table is the foreign side, the row counts
     * the cardinality allows: [primary × min, primary × max], or at least primary × min when the
     * maximum is unbounded. Returns null when two such ranges do not overlap. For example, [10,30]
     * and [20,∞) give [20,30], while [10,30] and [40,∞) give null.
     */
    public Range<Long> computeTargetRowCountRange(TableModel table) {
        Range<Long> res = Range.all();
        List<ForeignKey> fks = getForeignKeysFromForeignTable(table);
        for(ForeignKey fk: fks) {
            TableModel primaryTable = tableCatalog.getItem(fk.getPrimaryTable());
            TableModel foreignTable = tableCatalog.getItem(fk.getForeignTable());
            if(primaryTable != null && foreignTable != null) {
                long targetRowCount_primary = primaryTable.getTargetRowCount();
                int minCardinality = fk.getMinCardinality();
                int maxCardinality = fk.getMaxCardinality();
                // A key allowing zero to unbounded children puts no limit on the row count.
                if(minCardinality == 0 && maxCardinality == ForeignKey.CARDINALITY_UNBOUNDED){
                    continue;
                }
                // A single-value range, so its two endpoints are both the primary table's target
                // row count.
                Range<Long> parentRange = Range.singleton(targetRowCount_primary);
                long lowerBound = parentRange.lowerEndpoint() * minCardinality;
                Long upperBound = maxCardinality == ForeignKey.CARDINALITY_UNBOUNDED? null: parentRange.upperEndpoint() * maxCardinality;
                // If minCardinality exceeds maxCardinality, Range.closed rejects the reversed
                // bounds with an IllegalArgumentException.
                Range<Long> range = createRange(lowerBound, upperBound);
                // Guava treats touching closed ranges as connected, so [10,20] and [20,30] narrow
                // to [20,20] instead of returning null.
                if (!res.isConnected(range)) {
                    return null;
                }
                res = res.intersection(range);
            }
        }
        return res;
    }

    /**
     * A null bound leaves that side open; both null means every value.
     */
    public static Range<Long> createRange(Long lowerBound, Long upperBound) {
        if (upperBound == null && lowerBound == null) {
            return Range.all();
        }
        if (upperBound == null) {
            return Range.atLeast(lowerBound);
        }
        if (lowerBound == null) {
            return Range.atMost(upperBound);
        }
        return Range.closed(lowerBound, upperBound);
    }

    /**
     * Moves the column's own generator into the catalog under a free name derived from the column
     * name. The column then gets a new generator whose method refers to the moved one, so the
     * column's values are still produced by the original generator.
     */
    public void extractToGenerator(ColumnModel column) {
        Generator generator = column.getGenerator();
        if (generator == null) {
            return;
        }
        generator.setParentColumn(null);

        String generatorName = generatorCatalog.nextFreeIdFromPrefix(column.getName());
        generator.setName(generatorName);
        // Adding it to the catalog fires the generator-list listener, which attaches the dirty
        // listener.
        generatorCatalog.getItems().add(generator);

        EmbeddedMethods.MethodRefGenerator method = new EmbeddedMethods.MethodRefGenerator();
        Generator newGenerator = new Generator("", true, random);
        newGenerator.setMethod(method);
        // The back-link to the wrapping generator is set before the target generator, and the
        // variable catalog is handed over, before the wrapper is attached to the column.
        method.setParentGenerator(newGenerator);
        method.setVarCatalog(varCatalog);
        method.setGenerator(generator);
        column.setGenerator(newGenerator);
    }

    @Override
    public void event(VisitEvent event, ProjectVisitor visitor) {
        visitor.event(event, this);
    }

    @Override
    public VisitResult visit(ProjectVisitor visitor, String identifier) {
        return visitor.visit(this, identifier);
    }

    /**
     * Visitors walk the children in this order: tables, generators, foreign keys, unique
     * constraints, then variables. renameVariableReferences relies on this walk to reach every
     * reference.
     */
    @Override
    public VisitableList<ProjectVisitor> getVisitableChildren() {
        VisitableList<ProjectVisitor> res = new VisitableList<>();
        res.add(tableCatalog.getItems());
        res.add(generatorCatalog.getItems());
        res.add(fkCatalog.getItems());
        res.add(ukCatalog.getItems());
        res.add(varCatalog.getItems());
        return res;
    }

    public Random getRandom() {
        return random;
    }

    // properties

    public final ObservableList<ForeignKey> getForeignKeys() {
        return fkCatalog.getItems();
    }

    public final ObservableList<UniqueConstraint> getUniqueConstraints() {
        return ukCatalog.getItems();
    }

    public final ObservableList<Generator> getGenerators() {
        return generatorCatalog.getItems();
    }

    public final ObservableList<TableModel> getTables() {
        return tableCatalog.getItems();
    }

    public final ObjectProperty<ConnectionInfo> connectionInfoProperty() {
        return connectionInfo;
    }

    public final ConnectionInfo getConnectionInfo() {
        return connectionInfoProperty().get();
    }

    public final void setConnectionInfo(ConnectionInfo connectionInfo) {
        this.connectionInfoProperty().set(connectionInfo);
    }

    public final ObjectProperty<Locale> localeProperty() {
        return locale;
    }

    public final Locale getLocale() {
        return localeProperty().get();
    }

    public final void setLocale(Locale locale) {
        this.localeProperty().set(locale);
    }

    public final ReadOnlyObjectProperty<Faker> fakerProperty() {
        return faker;
    }

    public final Faker getFaker() {
        return fakerProperty().get();
    }

    public final ReadOnlyListProperty<Problem> problemsProperty() {
        return problems;
    }

    public final ObservableList<Problem> getProblems() {
        return problemsProperty().get();
    }

    public final StringProperty filePathProperty() {
        return filePath;
    }

    public final String getFilePath() {
        return filePathProperty().get();
    }

    /**
     * Returns null when no path is set. It can also be null when the path has no parent segment,
     * such as a bare file name.
     */
    public final String getFileDir() {
        String _filePath = filePath.get();
        if (_filePath == null) {
            return null;
        }
        return new File(_filePath).getParent();
    }

    public final void setFilePath(String filePath) {
        filePathProperty().set(filePath);
    }

    public final ReadOnlyStringProperty fileNameProperty() { return fileName; }

    public final String getFileName() {
        return fileNameProperty().get();
    }

    /**
     * Resolves name-based references against this model in a fixed order: generators, then
     * columns, then variables. Variables are passed through twice.
     */
    public void linkReferencesToModel() {
        for(Generator g: getGenerators()) {
            g.linkReferencesToModel(this);
        }
        for (ColumnModel c: getTableCatalog().getAllColumns()) {
            c.linkReferencesToModel(this);
        }
        for(Variable v: varCatalog.getItems()) {
            v.linkReferencesToModel(this);
        }
        for(Variable v: varCatalog.getItems()) {
            v.linkReferencesToModel(this);
        }
    }

    public final BooleanProperty dirtyProperty() {
        return dirty;
    }

    public final boolean isDirty() {
        return dirtyProperty().get();
    }

    public final void setDirty(boolean dirty) {
        dirtyProperty().set(dirty);
    }

    public final ObjectProperty<TimeZone> timeZoneProperty() {
        return timeZone;
    }

    public final TimeZone getTimeZone() {
        return timeZoneProperty().get();
    }

    public final void setTimeZone(TimeZone timeZone) {
        this.timeZoneProperty().set(timeZone);
    }

    public final ObjectProperty<RandomGenerationTradeoff> randomGenerationTradeoffProperty() {
        return randomGenerationTradeoff;
    }

    public final RandomGenerationTradeoff getRandomGenerationTradeoff() {
        return randomGenerationTradeoffProperty().get();
    }

    public final void setRandomGenerationTradeoff(RandomGenerationTradeoff randomGenerationTradeoff) {
        this.randomGenerationTradeoffProperty().set(randomGenerationTradeoff);
    }

    public MethodFactory getMethodFactory() {
        return methodFactory;
    }

    public TableCatalog getTableCatalog() {
        return tableCatalog;
    }

    public UkCatalog getUkCatalog() {
        return ukCatalog;
    }

    public FkCatalog getFkCatalog() {
        return fkCatalog;
    }

    public GeneratorCatalog getGeneratorCatalog() {
        return generatorCatalog;
    }

    public VarCatalog getVarCatalog() {
        return varCatalog;
    }

    public LongProperty defaultTargetRowCountProperty() {
        return defaultTargetRowCount;
    }

    public long getDefaultTargetRowCount() { return defaultTargetRowCount.get(); }

    public boolean getCommitAfterEachTable() { return commitAfterEachTable.get(); }

    public BooleanProperty commitAfterEachTableProperty() {
        return commitAfterEachTable;
    }

    /**
     * Returns the boxed value of the long property, which is 0 when it is unset.
     */
    public Long getCommitEveryNRows() {
        return commitEveryNRows.getValue();
    }

    public LongProperty commitEveryNRowsProperty() {
        return commitEveryNRows;
    }

    public boolean isCommitEveryNRowsEnabled() {
        return commitEveryNRowsEnabled.get();
    }

    public BooleanProperty commitEveryNRowsEnabledProperty() {
        return commitEveryNRowsEnabled;
    }


    public JsonDto.ProjectUiStateDTO getUiState() {
        return uiState;
    }

    public void setUiState(JsonDto.ProjectUiStateDTO uiState) {
        this.uiState = uiState;
    }

    /**
     * Selects how createFillDbTask writes finite-list columns: as independent random values, or
     * through one combinatorial coverage writer per table.
     */
    public enum RandomGenerationTradeoff implements WithId, WithLabel {
        /**
         * Each id equals the constant's own name; the label is the display text.
         */
        FAVOR_RANDOMNESS("FAVOR_RANDOMNESS", "Favor randomness"),
        FAVOR_COMBINATORIAL_COVERAGE("FAVOR_COMBINATORIAL_COVERAGE", "Favor combinatorial coverage");

        private final String id;
        private final String label;

        RandomGenerationTradeoff(String id, String label) {
            this.id = id;
            this.label = label;
        }

        @Override
        public String getId() {
            return id;
        }

        @Override
        public String getLabel() {
            return label;
        }
    }
}
