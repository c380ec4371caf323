package com.fenvetor.rdg.services.fill;

import com.fenvetor.rdg.model.base.MutableRandomHat;
import com.fenvetor.rdg.model.base.RandomHatImpl;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.util.MyUtil;
import com.github.fjdbc.query.Query;
import com.github.fjdbc.sql.SqlBuilder;
import com.google.common.math.LongMath;

import java.math.RoundingMode;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A RowWriter which sets the foreign key columns by choosing a row in the referenced table.
 */
public class FkRowWriter implements RowWriter {
	private static final Logger log = LogManager.getLogger(FkRowWriter.class);
	
	/**
	 * Built on first use and then reused; accept also calls it to put its SQL in the empty-table
	 * error message.
	 */
	private Query<Row> query ; // initialized lazily
	final private Collection<String> columns;
	private List<Row> primaryRows; 
	private MutableRandomHat<Row> primaryRowHat;
	final private Random rnd;
	final private Collection<String> primaryColumns;
	final private String primaryTable;
	final private FillDbTask fillDbTask;
	final private ForeignKey fk;
	/**
	 * Bounds on how many foreign rows may reference one primary row. validateCardinalities(true)
	 * may lower the minimum or raise the maximum so that they fit the row counts.
	 */
	private int minCardinality,maxCardinality;
	
	
	private final SqlBuilder dsl;

	/**
	 * Constructor
	 * @param dsl
	 *            - The JDBC object used to access the database
	 * @param fk
	 *            - The foreign key. Contains the column and table names. This object is used internally to build the SQL query
	 * @param rnd
	 *            - A source of randomness
	 * @param fillDbTask - the object which perform or orchestrate the filling
	 */
	public FkRowWriter(SqlBuilder dsl,ForeignKey fk, Random rnd,FillDbTask fillDbTask) {
		super();
		this.fk = fk;
		this.dsl = dsl;
		this.fillDbTask = fillDbTask;
		primaryColumns = fk.getPrimaryColumns();
		primaryTable = fk.getPrimaryTable();
		this.columns = fk.getForeignColumns();
		this.rnd = rnd;
		this.minCardinality= fk.getMinCardinality();
		this.maxCardinality = fk.getMaxCardinality();
	}
	
	private Query<Row>getQuery(){
		if(query == null)
			query = dsl.selectDistinct(primaryColumns.toArray(new String[0])).from(primaryTable).toQuery(new DataFillRowExtractor(primaryColumns));
		return query;
	}

	@Override
	public void accept(Row row) throws Exception {
		// This loads the primary rows only on the first call. It rebuilds the hat each time the
		// hat runs empty.
		computeFkTuples();
		if( primaryRows.isEmpty() )
			throw new RuntimeException("Cannot get a foreign key reference because the primary table is empty. The SQL query was:\n"+getQuery().getSql());
		
		// Each pop uses up one of the occurrences given to that row by buildRandomHat.
		final var primaryRow = primaryRowHat.pop();
		
		// Foreign and primary columns are paired by iteration order. If there are more foreign
		// columns than primary columns, next() throws NoSuchElementException.
		final var primaryColumns_it = primaryColumns.iterator();
		for(String c:columns) {
			row.put(c, primaryRow.get(primaryColumns_it.next()));
		}
		
	}

	/**
	 * Check that the cardinalities (see {@link #minCardinality} and {@link #maxCardinality} attribute) can be enforced while loading the table.
	 * If not, we will violate them
	 * @param fix - if TRUE, adjust the cardinalities so that they can be enforced
	 */
	private void validateCardinalities(boolean fix) {
		final long rowCount_foreign = fillDbTask.getTableLoader(fk.getForeignTable()).getTargetRowCount();
		final int rowCount_primary = primaryRows.size();
		
		if( minCardinality*rowCount_primary > rowCount_foreign ) {
			String errorMsg = String.format("Cannot fill table %s because of the cardinality of the foreign key %s: %s\n  - The row count for the primary table %s is %s\n  - The target row count for the foreign table %s is %s",
					fk.getForeignTable(),fk.getName(),fk.getCardinalityAsString(),fk.getPrimaryTable(),rowCount_primary,fk.getForeignTable(),rowCount_foreign,minCardinality);
			log.error(errorMsg);
			if(fix) {
				// Integer division rounds down, so 10 foreign rows over 3 primary rows gives a
				// minimum of 3. A zero primary count never gets here, because 0 > rowCount_foreign
				// is false.
				final long minCardinalityAtMost = rowCount_foreign / rowCount_primary;
				minCardinality = (int) minCardinalityAtMost;
			}
		}
		// An empty primary table with foreign rows to fill breaks every maximum; with fix the
		// maximum is set to 0.
		if( (maxCardinality != ForeignKey.CARDINALITY_UNBOUNDED && maxCardinality*rowCount_primary < rowCount_foreign) || (rowCount_foreign > 0 && rowCount_primary == 0) ) {
			String errorMsg = String.format("Cannot fill table %s because of the cardinality of the foreign key %s: %s\n  - The row count for the primary table %s is %s\n  - The target row count for the foreign table %s is %s",
					fk.getForeignTable(),fk.getName(),fk.getCardinalityAsString(),fk.getPrimaryTable(),rowCount_primary,fk.getForeignTable(),rowCount_foreign);
			log.error(errorMsg);
			if(fix) {
				// Rounds up so that every foreign row can be placed: 10 foreign rows over 3
				// primary rows gives a maximum of 4.
				final long maxCardinalityAtLeast =  rowCount_primary == 0 ? 0 : LongMath.divide(rowCount_foreign, rowCount_primary, RoundingMode.CEILING);
				maxCardinality = (int) maxCardinalityAtLeast;
			}
		}
	}	

	/**
	 * Shares out size picks over the primary rows, each row between minCardinality and the
	 * maximum. Each row's share is chosen so the rows still to come can take exactly what is left.
	 */
	MutableRandomHat<Row> buildRandomHat(long size, List<Row> primaryRows) {
		// With no maximum, one primary row may be referenced by every foreign row.
		long _maxCardinality =  this.maxCardinality != ForeignKey.CARDINALITY_UNBOUNDED ? this.maxCardinality : fillDbTask.getTableLoader(fk.getForeignTable()).getTargetRowCount();
		
		int rowCount_primary = primaryRows.size();
		log.debug("foreignSize={} primarySize={} minCardinality={} maxCardinality={}", size,rowCount_primary,minCardinality,_maxCardinality);
		
		int[] indexes = new int[rowCount_primary]; // need to
		for (int i = 0; i < indexes.length; i++) { // build
			indexes[i] = i; // the
		}
		// Shuffled so that the rows forced to the minimum or maximum at the end are not always the
		// last ones in query order.
		MyUtil.shuffle(indexes, rnd); // indexes
		RandomHatImpl<Row> res = new RandomHatImpl<>(rnd, rowCount_primary); // the resulting hat
		long remainingRowsToAdd= size;
		for(int i=0;i<rowCount_primary;i++) {
			long cardinality = 0;
			// The rows left can only absorb the remainder by all taking the maximum. For example,
			// 3 rows left, a maximum of 2 and 6 remaining gives 2 to each.
			if(remainingRowsToAdd >= (rowCount_primary-i) * _maxCardinality) {
				// we must be on the critical path
				cardinality = _maxCardinality;
				log.debug("On the critical path, i={} remainingRowsToAdd={}. Adding {}", i,remainingRowsToAdd,cardinality);
			}
			else if( remainingRowsToAdd <= (rowCount_primary-i) * minCardinality) {
				// we must be on the critical path
				cardinality = minCardinality;
				log.debug("On the critical path, i={} remainingRowsToAdd={}. Adding {}", i,remainingRowsToAdd,cardinality);
			}
			else {
				// The least this row must take so the other rows, at their maximum, can cover the
				// rest, and the most it may take while leaving each of them its minimum. For
				// example, 10 remaining, 3 rows left, bounds 1..5 gives 0..8.
				final long minBound = remainingRowsToAdd - (rowCount_primary-i-1) * _maxCardinality;
				final long maxBound = remainingRowsToAdd - (rowCount_primary-i-1) * minCardinality;
				cardinality = MyUtil.bounded(nextRandomOccurenceCount(minCardinality,_maxCardinality), minBound, maxBound);
				log.debug("i={} cardinality={} minBound={} maxBound={} remainingRowsToAdd={}", i,cardinality,minBound,maxBound,remainingRowsToAdd);
			}
			// The minimum branch can ask for more than remains, such as a minimum of 2 with 1
			// remaining.
			cardinality = cardinality>remainingRowsToAdd? remainingRowsToAdd : cardinality;
			res.add(primaryRows.get(indexes[i]), (int) cardinality);
			remainingRowsToAdd -= cardinality;
		}
		
		return res;		
	}
	

	/**
	 * Get a random value between lowerBound and upperBound, skewed toward lowerBound.
	 */
	private long nextRandomOccurenceCount(long lowerBound, long upperBound) {
		// With r in [0,1), 3/(6-4r)-0.5 lies in [0,1). It is 0 at r=0 and 0.25 at r=0.5, so half
		// the draws fall in the lowest quarter of the range.
		return Math.round(( 3. / (6.0 - 4. * rnd.nextDouble()) - 0.5) * (upperBound-lowerBound) + lowerBound);
	}
	

	
	/** Compute the available tuples from the primary table */
	private void computeFkTuples() throws Exception {
		if( primaryRows == null) {
			final FillDbTask.TableLoader primaryTableLoader = fillDbTask.getTableLoader(primaryTable);
			// A primary table that is still to be filled is not queried; its precomputed rows
			// stand in for it.
			if( !primaryTableLoader.isLoaded() && primaryTableLoader.isToBeLoaded() ) {
				primaryRows = primaryTableLoader.getPreComputedRows();
			}
			else primaryRows = getQuery().toList();
			// Runs once, when the primary rows are first known, and may adjust the cardinalities
			// used by every hat built afterwards.
			validateCardinalities(true);
			
		}
		if( primaryRowHat == null || primaryRowHat.isEmpty() ) // again once rows refused as duplicates took its picks
			primaryRowHat = buildRandomHat(fillDbTask.getTableLoader(fk.getForeignTable()).getTargetRowCount(), primaryRows);
		
	}

	/** {@inheritDoc}
	 * @return an empty list
	 */
	@Override
	public Collection<String> getColumnsRead() {
		return Collections.emptyList();
	}

	@Override
	public Collection<String> getColumnsWritten() {
		return columns;
	}

	@Override
	public void reset() {
	}
}
