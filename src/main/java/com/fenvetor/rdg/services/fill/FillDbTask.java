/*
 * Deletes and refills a set of database tables with generated rows, one TableLoader per table.
 * Foreign keys add edges from the primary table to the dependent table. Tables whose edges form
 * cycles are flagged so their rows are built in memory first. Then call() deletes tables in
 * reverse topological order and inserts them in topological order. Each loader orders its columns
 * by which columns its RowWriters read, builds each row column by column, rejects rows its
 * Bloom-filter checkers may have seen, and streams one INSERT per row into a batch. Progress,
 * cancellation and per-table errors go through fields of the outer task and its FillDbReport.
 */
package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.Resettable;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.fenvetor.rdg.model.settings.DriverModel;
import com.fenvetor.rdg.services.MyTask;
import com.fenvetor.rdg.services.metadata.MetadataService;
import com.fenvetor.rdg.util.MyUtil;
import com.fenvetor.rdg.util.Pointer;
import com.github.fjdbc.internal.PreparedStatementEx;
import com.github.fjdbc.sql.BatchStatementOperation;
import com.github.fjdbc.sql.SqlBuilder;
import com.google.common.base.Charsets;
import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnel;
import com.google.common.hash.PrimitiveSink;

import java.math.BigDecimal;
import java.net.URL;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.LongStream;
import java.util.stream.Stream;

import org.apache.commons.io.IOUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jgrapht.graph.DefaultDirectedGraph;
import org.jgrapht.graph.DefaultEdge;

/**
 * Set up loaders with createTableLoader and register their writers, foreign keys and constraints
 * before running call() or getExecutionSteps(), since both compute the table order from the graph
 * those calls build.
 */
public class FillDbTask extends MyTask<Void> {
	private static final Logger log = LogManager.getLogger(FillDbTask.class);
	
	/**
	 * Keyed by table name; createTableLoader refuses a second loader for the same name.
	 */
	private final Map<String, TableLoader> tableLoaders = new HashMap<>();
	private final MetadataService metadata;
	private final SqlBuilder dsl;
	private int defaultTargetRowCount = 1000;
	/**
	 * Edges point from a primary table to the table holding the foreign key, so a topological
	 * ordering lists parents before children.
	 */
	private final MyGraph tableDependencies = new MyGraph(new DefaultDirectedGraph<String, DefaultEdge>(DefaultEdge.class));
	private final Random rnd;
	/**
	 * Counts statements produced across all tables of a run, not per table; with totalRowCount it
	 * drives the progress updates.
	 */
	private long insertedRowCount = 0;
	private long totalRowCount = 0;
	private final FillDbReport report;
	private final long randomGeneratorSeed;
	/**
	 * Shared with each batch operation, so a cancel reaches the running inserts as well as the
	 * task.
	 */
	private final AtomicBoolean cancelRequested = new AtomicBoolean();
		
	private final DriverModel.SqlDialect sqlDialect;

	public FillDbTask(SqlBuilder dsl, ConnectionInfo cnxInfo, Random rnd, long randomGeneratorSeed) throws SQLException {
		this.rnd = rnd;
		this.randomGeneratorSeed = randomGeneratorSeed;
		metadata = new MetadataService(dsl.getConnectionProvider());
		this.dsl = dsl;
		// Without connection info, column names are quoted with the standard dialect.
		sqlDialect = cnxInfo == null ? DriverModel.SqlDialect.STANDARD : cnxInfo.getDriver().getSqlDialect();
		report = new FillDbReport(cnxInfo);
	}
	
	public FillDbTask(SqlBuilder dsl) throws SQLException {
		// Uses a fixed seed; the Random's own initial seed has little effect, since each table
		// loader reseeds it before generating.
		this(dsl, null, new Random(), 12598L);
	}
	
	public long getTotalRowCount() {
		// Sums the target of every loader, including those with loading turned off; with no
		// loaders the sum is empty and 0 is returned.
		Optional<Long> sum = tableLoaders.values().stream().map(TableLoader::getTargetRowCount).reduce(Long::sum);
		return sum.orElse(0L);
	}

	public TableLoader getTableLoader(String tableName)  {
		return tableLoaders.get(tableName);
	}

	public TableLoader createTableLoader(String tableName, int targetRowCount, Collection<String> columnNames) throws SQLException {
		if(tableLoaders.containsKey(tableName)) {
			throw new IllegalArgumentException("The table " + tableName + " already exists");
		}
		TableLoader res = new TableLoader(tableName, targetRowCount, columnNames);
		tableLoaders.put(tableName, res);
		// Adding the vertex here keeps tables without any foreign key in the topological ordering.
		tableDependencies.addVertex(tableName);
		return res;
	}
	
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		cancelRequested.set(true);
		return super.cancel(mayInterruptIfRunning);
	}
	
	public MyTask<Void> asTask() {
		return null;
	}
	
	public void initBeforeExecution() throws Exception {
		// We determine which tables are involved in a cyclic dependency.
		// Their rows are precomputed before the topological ordering is processed.
		Set<String> feedbackVertexSet = tableDependencies.removeCycles();
		// Each table returned by removeCycles gets precomputed rows, so its rows exist in memory
		// before their foreign-key columns are filled.
		for(String tableName: feedbackVertexSet) {
			tableLoaders.get(tableName).setToBePrecomputed(true);
		}
	}
	
	/**
	 * Describes the steps call() runs without touching the data: deletions children first, then
	 * inserts parents first. For a table B with a foreign key to A, the result reads: delete B,
	 * delete A, insert A, insert B.
	 */
	public List<String> getExecutionSteps() throws Exception {
		List<String> res = new ArrayList<>();
		initBeforeExecution();
		
		List<String> tablesOrdered = tableDependencies.computeTopologicalOrdering();
		List<String> tablesOrdered_reverse = new ArrayList<>(tablesOrdered);
		Collections.reverse(tablesOrdered_reverse);
		for(String tableName: tablesOrdered_reverse) {
			TableLoader tableLoader = tableLoaders.get(tableName);
			if(!tableLoader.isToBeLoaded()) {
				continue;
			}
			res.add(String.format("Delete all data from '%s'", tableLoader.getTableName()));
		}
		for(String tableName: tablesOrdered) {
			TableLoader tableFiller = tableLoaders.get(tableName);
			if(!tableFiller.isToBeLoaded()) {
				continue;
			}
			res.add(String.format("Insert data into '%s' (%s rows)", tableFiller.getTableName(), tableFiller.getTargetRowCount()));
		}
		return res;
	}
	
	@Override
	public Void call() throws Exception {
		initBeforeExecution();
		
		List<String> tablesOrdered = tableDependencies.computeTopologicalOrdering();
		List<String> tablesOrdered_reverse = new ArrayList<>(tablesOrdered);
		Collections.reverse(tablesOrdered_reverse);
		// Deleting child tables before their parents keeps foreign keys from blocking the deletes.
		for(String tableName: tablesOrdered_reverse) {
			TableLoader tableLoader = tableLoaders.get(tableName);
			if(tableLoader==null || !tableLoader.isToBeLoaded()) {
				continue;
			}
			updateMessage("Deleting table " + tableName);
			tableLoader.deleteAll();
		}
		// Computed once the deletes are done and used as the denominator of every progress update
		// during the inserts.
		totalRowCount = getTotalRowCount();
		// Parents are filled first, so the foreign-key writers of a child table find rows to
		// reference.
		for(String tableName: tablesOrdered) {
			TableLoader tableLoader = tableLoaders.get(tableName);
			if(tableLoader==null || !tableLoader.isToBeLoaded()) {
				continue;
			}
			updateMessage("Filling table " + tableName);
			tableLoader.insertAll();
		}
		return null;
	}
	
	/**
	 * Generates and inserts the rows of one table. Writers are registered per column,
	 * initBeforeExecution then orders the columns and resets state, and insertAll turns each
	 * generated row into one INSERT.
	 */
	public class TableLoader {
		private static final int MAX_ATTEMPTS = 1000;
		/**
		 * Keyed by written column. A writer that writes several columns appears under each of
		 * them, and a later writer for the same column replaces the earlier one.
		 */
		private final Map<String, RowWriter> suppliers = new HashMap<>();
		private final String tableName;
		/**
		 * Edges go from a column a writer reads to the columns it writes, so read columns are
		 * generated first.
		 */
		private final MyGraph columnDependencies = new MyGraph(new DefaultDirectedGraph<String, DefaultEdge>(DefaultEdge.class));
		private final Long targetRowCount;
		private final Set<String> columns;
		// Unique constraints are checked with Bloom filters
		private final Collection<UniqueConstraintChecker> uniqueConstraints = new ArrayList<>();
		private Collection<String> columnsOrdered;
		/**
		 * Columns filled by foreign-key writers; precomputation leaves them empty until every row
		 * exists.
		 */
		private final Set<String> foreignColumns = new HashSet<>();
		private List<Row> preComputedRows = null;
		private boolean toBePrecomputed = false;
		/**
		 * Position of the next precomputed row handed out by nextRow; initBeforeExecution resets
		 * it to 0.
		 */
		private int preComputedRows_currentIndex = 0;
		private boolean loaded;
		private boolean toBeLoaded = true;
		/**
		 * Counts every candidate row, rejected ones included, so the ids of kept rows can have
		 * gaps.
		 */
		private int currentRowId;

		public TableLoader(String tableName, int targetRowCount, Collection<String> columnNames) throws SQLException {
			this.tableName = tableName;
			this.targetRowCount	= (long) targetRowCount;
			this.columns = new HashSet<>(columnNames);
		}
		
		/**
		 * Builds the list only once: first all rows without their foreign columns, then those
		 * columns row by row. With two passes, the full row list exists before any foreign-key
		 * writer runs.
		 */
		private void preComputeRows() throws Exception {
			if(this.preComputedRows != null) {
				return;
			}
			
			log.debug("Pre-computation of rows has been requested for table {}", tableName);
			
			long _targetRowCount = targetRowCount != null ? targetRowCount : (long) defaultTargetRowCount;
			this.preComputedRows	= new ArrayList<>((int) _targetRowCount);
			for(int i=0; i<_targetRowCount; i++) {
				preComputedRows.add(generateUniqueRow(foreignColumns));
			}			
			for(Row row: preComputedRows) {
				// We create the value of columns with foreign keys with a cycle
				for(String column: foreignColumns) {
					suppliers.get(column).accept(row);
				}
			}
		}
		
		public void setToBePrecomputed(boolean toBePrecomputed) {
			this.toBePrecomputed = toBePrecomputed;
		}

		public <T> void addRowWriter(String columnName, ValueGenerator<?> valueGenerator) {
			addRowWriter(RowWriter.of(columnName, valueGenerator));
		}
		
		public void addRowWriter(RowWriter rowWriter) {
			// We declare the dependencies
			for(String columnRead: rowWriter.getColumnsRead()) {
				for(String columnWritten: rowWriter.getColumnsWritten()) {
					columnDependencies.addEdge(columnRead, columnWritten);
				}
			}

			for(String columnWritten: rowWriter.getColumnsWritten()) {
				suppliers.put(columnWritten, rowWriter);
			}
		}
				
		/**
		 * The checker's Bloom filter is sized for this table's target row count.
		 */
		public void addUniqueConstraint(UniqueConstraint uniqueConstraint) {
			uniqueConstraints.add(new UniqueConstraintChecker(uniqueConstraint, this.targetRowCount));
		}

		public void addLogicalForeignKey(ForeignKey fk) {
			addRowWriter(new FkRowWriter(dsl, fk, rnd, FillDbTask.this));
			
			// The primary table must be filled before this table
			tableDependencies.addEdge(fk.getPrimaryTable(), tableName);
			foreignColumns.addAll(fk.getForeignColumns());
		}

		public void deleteAll() {
			// Committed at once, so the rows stay deleted even if the later insert fails.
			dsl.deleteFrom(tableName).toStatement().executeAndCommit();
			loaded = false;
		}
		
		/**
		 * Must run before any row is generated. It fixes the column order, restores the seeded
		 * random state and clears the unique checkers and writers, so repeated calls start from
		 * the same state.
		 */
		public void initBeforeExecution() throws Exception {
			loaded = false;
			
			// Every column becomes a vertex, including columns without dependencies
			this.columns.forEach(columnDependencies::addVertex);
			columnsOrdered = columnDependencies.computeTopologicalOrdering();			
			log.debug("Column order for execution: {}", columnsOrdered);
			
			// Reseeding per table gives the same values on each run for the same writers and seed,
			// whatever tables ran before.
			rnd.setSeed(randomGeneratorSeed);
			
			// We reset the elements in case this method is called several times
			uniqueConstraints.forEach(UniqueConstraintChecker::reset);
			for(RowWriter supplier: this.suppliers.values()) {
				supplier.reset();
			}
			currentRowId = 0;
			preComputedRows_currentIndex = 0;
			// We create the value of columns with foreign keys with a cycle
			if(toBePrecomputed) {
				// preComputeRows returns early when the list already exists, so rows built on
				// demand through getPreComputedRows are kept.
				this.preComputeRows();			
			}
		}
		
		public void insertAll() throws Exception {
			FillDbReport.TableReport tableReport = report.getTableReport(tableName);
			try {
				initBeforeExecution();
				long _targetRowCount = this.targetRowCount != null ? this.targetRowCount : (long) defaultTargetRowCount;
				if(_targetRowCount>0) {
					// Built outside the stream so a failure on the first row surfaces here as a
					// checked exception; the lambda below cannot throw one and goes through
					// MyUtil.getQuietly.
					SqlBuilder.SqlStatement firstStatement = getInsertRowStatement();
					Pointer<Boolean> first = new Pointer<Boolean>(true);
					
					Stream<SqlBuilder.SqlStatement> stream = LongStream.range(0, _targetRowCount).mapToObj(i -> {
						SqlBuilder.SqlStatement res = first.get() ?
								firstStatement
								:
								MyUtil.getQuietly(() -> getInsertRowStatement());
						first.set(false);
						log.debug(res.getSql());

						// Counted when a statement is produced for the batch, not when the
						// database accepts it.
						insertedRowCount++;
						// Progress is reported every 100 statements of the whole run, e.g. at 100,
						// 200, 300.
						if(insertedRowCount % 100 == 0) {
							updateProgress(insertedRowCount, totalRowCount);
						}
						return res;
					});
					BatchStatementOperation<SqlBuilder.SqlStatement> batchStatement = dsl.batchStatement(stream, 1, 1000);
					tableReport.setRowsRequested(this.targetRowCount);											
					// Each failing statement is logged, recorded with its SQL and counted as one
					// row in error.
					batchStatement.setErrorHandler((e, statement) -> {
						String sql = statement.getSql();
						log.error("Error while executing statement: " + sql, e);
						tableReport.getErrors().add(new FillDbReport.ErrorInfo(e, sql));
						tableReport.incrementRowsInError();
					});
					batchStatement.setCancelRequestAtomicBoolean(cancelRequested);

					batchStatement.executeAndCommit();
				}
				// The precomputed list is dropped after a successful insert, so a later run builds
				// it again.
				preComputedRows = null;
				loaded = true;
			} catch(Exception e) {
				log.catching(e);
				tableReport.getErrors().add(new FillDbReport.ErrorInfo(e));
				tableReport.setRowsRequested(getTargetRowCount()); // the rows not inserted are in error
				// Rows in error are the target minus the rows actually in the table: a target of
				// 1000 with 400 counted gives 600. If counting fails, the default 0 puts all 1000
				// in error.
				tableReport.setRowsInError(getTargetRowCount() - MyUtil.getOrDefault(() -> new CountRowsTask(tableName, dsl).call(), 0L));
			}
		}

		/**
		 * Columns come from a HashSet, so their order in the statement is unspecified; each value
		 * is bound to its named column.
		 */
		private SqlBuilder.SqlStatement getInsertRowStatement() throws Exception {
			Row row = nextRow();
			SqlBuilder.SqlInsertBuilder builder = dsl.insertInto(tableName);
			for(String columnName: columns) {
				String columnName_quoted = sqlDialect.quote(columnName);
				Object value = row.get(columnName);
				if(value==null) {
					builder.values().set(columnName_quoted).value(null, null);
				} else {									
					Class<?> _class = value.getClass();
					// A value whose class is not in PreparedStatementEx.jdbcTypes is bound as its
					// toString() text.
					if(!PreparedStatementEx.jdbcTypes.contains(_class)) {
						log.warn("Unknown JDBC type: " + _class.getName());
						_class = String.class;
						value = value.toString();
					}
					builder.values().set(columnName_quoted).value(value, _class);
				}
			}
			return builder;
		}
		
		/**
		 * A Bloom filter can report a row it never saw, so a unique row may be rejected and
		 * regenerated; it never misses a row that was added.
		 */
		private boolean isRowUnique(Row row) {
			for(UniqueConstraintChecker checker: uniqueConstraints) {
				boolean contained = checker.contains(row);
				if(contained) {
					return false;
				}
			}
			return true;
		}
		
		public Row nextRow() throws Exception {
			// Precomputed rows are handed out in order; freshly generated rows exclude no column.
			return toBePrecomputed ? preComputedRows.get(preComputedRows_currentIndex++) : generateUniqueRow(Collections.<String>emptySet());
		}
		
		/**
		 * Retries until no checker reports the row, then adds the kept row to every checker.
		 */
		private Row generateUniqueRow(Collection<String> excludedColumns) throws Exception {
			Row row;
			int attempts = 0;
			Collection<? extends String> _columnsOrdered = MyUtil.removeAll(columnsOrdered, excludedColumns);

			while(true) {
				row = generateRow(currentRowId, columns, _columnsOrdered);
				currentRowId++;
				if(isRowUnique(row)) {
					break;
				}
				// The counter is tested before it is incremented, so after 1002 rejected
				// candidates the last one is kept anyway.
				if(attempts++ > MAX_ATTEMPTS) {
					log.warn("Maximum number of attempts reached: {}! Table={}", MAX_ATTEMPTS, tableName);
					break;
				}
			}
			
			for(UniqueConstraintChecker checker: uniqueConstraints) {
				checker.addRow(row);
			}
			return row;
		}

		/**
		 * Each column in columnOrder is expected to have a writer in suppliers.
		 */
		private Row generateRow(long rowId, Set<String> columns, Collection<? extends String> columnOrder) throws Exception {
			Row res = new RowImpl(rowId);

			// A row writer may write several columns; it is applied only once
			Set<String> alreadyProcessedColumns = new HashSet<>();
			for(String columnName: columnOrder) {
				if(alreadyProcessedColumns.contains(columnName)) {
					continue;
				}
				RowWriter supplier = suppliers.get(columnName);
				supplier.accept(res);
				// Marks every column this writer wrote, so its other columns later in the order
				// don't run it again.
				alreadyProcessedColumns.addAll(supplier.getColumnsWritten());
			}
			return res;
		}

		public long getTargetRowCount() {
			return targetRowCount != null ? targetRowCount.longValue() : (long) defaultTargetRowCount;
		}
		
		public boolean isLoaded() {
			return loaded;
		}
		
		/**
		 * On the first request, marks the table for precomputation and initializes it, so another
		 * table of its cycle can read these rows before this table is inserted.
		 */
		public List<Row> getPreComputedRows() throws Exception {
			if(preComputedRows == null) {
				toBePrecomputed = true; // a table of its cycle refers to rows that this one inserts later
				initBeforeExecution();
			}
			return preComputedRows;
		}

		public String getTableName() {
			return tableName;
		}
		
		public boolean isToBeLoaded() {
			return toBeLoaded;
		}
		
		public void setToBeLoaded(boolean toBeLoaded) {
			this.toBeLoaded = toBeLoaded;
		}
	}

	public int getDefaultTargetRowCount() {
		return defaultTargetRowCount;
	}

	public void setDefaultTargetRowCount(int defaultTargetRowCount) {
		this.defaultTargetRowCount = defaultTargetRowCount;
	}

	public Map<String, TableLoader> getTableLoaders() {
		return tableLoaders;
	}

	public MetadataService getMetadata() {
		return metadata;
	}
	
	/**
	 * Tracks the key values seen for one unique constraint; reset replaces the filter so each run
	 * starts empty.
	 */
	private static class UniqueConstraintChecker implements Resettable {
		private BloomFilter<Row> filter;
		private final Funnel<Row> funnel;
		private final long targetRowCount;
		
		public UniqueConstraintChecker(UniqueConstraint uniqueConstraint, long targetRowCount) {
			this.targetRowCount = targetRowCount;
			funnel = new RowFunnel(uniqueConstraint.getColumns());
			reset();
		}
		
		@Override
		public void reset() {
			// Sized for the expected number of rows with a 1% false-positive rate; more rows than
			// that raise the rate.
			filter = BloomFilter.create(funnel, targetRowCount, 0.01);
		}
		
		public void addRow(Row row) {
			filter.put(row);
		}
		
		public boolean contains(Row row) {
			return filter.mightContain(row);
		}
	}
	
	/**
	 * Feeds a row's values for the constraint's columns into a hash sink, in the order of the key
	 * collection.
	 */
	private static class RowFunnel implements Funnel<Row> {
		private static final long serialVersionUID = -690201849951400420L;
		private final Collection<String> keys;

		public RowFunnel(Collection<String> columns) {
			this.keys = columns;
		}
		
		@Override
		public void funnel(Row from, PrimitiveSink into) {
			for(String key: keys) {
				putAny(from.get(key), into);
			}
		}
		
		public void putAny(Object o, PrimitiveSink into) {
			// A null value adds nothing to the hash input.
			if(o==null) {
				return;
			} else if(o instanceof String) {
				into.putString((String) o, Charsets.UTF_8);
			} else if(o instanceof BigDecimal) {
				// Hashed through its string form, so 1.0 and 1.00 give different input.
				into.putString(o.toString(), Charsets.UTF_8);
			} else if(o instanceof Boolean) {
				into.putBoolean((boolean) o);
			} else if(o instanceof Integer) {
				into.putInt((int) o);
			} else if(o instanceof Long) {
				into.putLong((long) o);
			} else if(o instanceof Float) {
				into.putFloat((float) o);
			} else if(o instanceof Double) {
				into.putDouble((double) o);
			} else if(o instanceof byte[]) {
				into.putBytes((byte[]) o);
			} else if(o instanceof Date) {
				// Dates, times and timestamps are reduced to milliseconds since the epoch.
				into.putLong(((Date) o).getTime());
			} else if(o instanceof Time) {
				into.putLong(((Time) o).getTime());
			} else if(o instanceof Timestamp) {
				into.putLong(((Timestamp) o).getTime());
			} else if(o instanceof Clob) {
				MyUtil.quietly(() -> {
					// The whole ASCII stream is read into memory before hashing; failures go
					// through MyUtil.quietly.
					into.putBytes(IOUtils.toByteArray(((Clob) o).getAsciiStream()));
				});
			} else if(o instanceof Blob) {
				MyUtil.quietly(() -> {
					into.putBytes(IOUtils.toByteArray(((Blob) o).getBinaryStream()));
				});
			} else if(o instanceof URL) {
				into.putString(((URL) o).toExternalForm(), Charsets.UTF_8);
			} else {
				// An unsupported type aborts the filter put or lookup, and with it the row
				// generation.
				throw new IllegalArgumentException("Unknown type: " + o.getClass());
			}
		}
	}

	public FillDbReport getReport() {
		return report;
	}
}
