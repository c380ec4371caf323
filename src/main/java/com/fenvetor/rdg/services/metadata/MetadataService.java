/*
 * Crawls the current schema of a borrowed connection with SchemaCrawler and converts its tables,
 * views and columns into a CrawlResult. Foreign keys and primary key or unique constraints are
 * added only when their flags are set. The connection goes back to the provider however the crawl
 * ends. Constraints are read through override SQL on INFORMATION_SCHEMA that is built from the
 * connection's metadata.
 */
package com.fenvetor.rdg.services.metadata;

import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.metadata.TableDescriptor;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.UniqueConstraint;
import com.github.fjdbc.ConnectionProvider;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import schemacrawler.crawl.SchemaCrawler;
import schemacrawler.schema.Catalog;
import schemacrawler.schema.Column;
import schemacrawler.schema.Table;
import schemacrawler.schema.TableConstraint;
import schemacrawler.schema.TableConstraintType;
import schemacrawler.schemacrawler.DatabaseSpecificOverrideOptions;
import schemacrawler.schemacrawler.DatabaseSpecificOverrideOptionsBuilder;
import schemacrawler.schemacrawler.RegularExpressionInclusionRule;
import schemacrawler.schemacrawler.SchemaCrawlerException;
import schemacrawler.schemacrawler.SchemaCrawlerOptionsBuilder;
import schemacrawler.schemacrawler.SchemaInfoLevel;
import schemacrawler.schemacrawler.SchemaInfoLevelBuilder;
import schemacrawler.utility.Identifiers;

/**
 * Reads the tables, views, columns, foreign keys and unique constraints of the connection's current schema.
 */
public class MetadataService {
    private static final Logger log = LogManager.getLogger(MetadataService.class);

    private final ConnectionProvider cnxProvider;

    public MetadataService(ConnectionProvider cnxProvider) {
        this.cnxProvider = cnxProvider;
    }

    public CrawlResult crawl(boolean crawlForeignKeys, boolean crawlConstraints) throws SQLException, SchemaCrawlerException {
        Connection cnx = cnxProvider.borrow();
        try {
            // Built from this connection and passed to every descriptor factory below.
            Identifiers identifiers = Identifiers.identifiers().withConnection(cnx).build();

            SchemaInfoLevel infoLevel = SchemaInfoLevelBuilder.standard();
            // Routines and their columns are never read; foreign keys and constraint details
            // follow the two flags.
            infoLevel.setRetrieveRoutines(false);
            infoLevel.setRetrieveRoutineColumns(false);
            infoLevel.setRetrieveForeignKeys(crawlForeignKeys);
            infoLevel.setRetrieveTableConstraintInformation(crawlConstraints);

            SchemaCrawlerOptionsBuilder options = new SchemaCrawlerOptionsBuilder()
                    .withSchemaInfoLevel(infoLevel)
                    .tableTypes(Arrays.asList("TABLE", "VIEW"));
            String schema = cnx.getSchema();
            // Without a current schema, no schema filter is set and the crawl covers every schema
            // it sees.
            if (schema != null) {
                // The pattern accepts the schema name alone or after a prefix ending in a dot,
                // quoted or not; schema APP matches APP, "APP", DB.APP and DB."APP". Pattern.quote
                // keeps characters such as $ in the name literal.
                options.includeSchemas(new RegularExpressionInclusionRule("(.*\\.)?\"?" + Pattern.quote(schema) + "\"?"));
            }

            log.debug("Crawling metadata of schema {}", schema);
            Catalog catalog = new SchemaCrawler(cnx, overrideOptions(cnx)).crawl(options.toOptions());

            CrawlResult result = new CrawlResult();
            for (Table table : catalog.getTables()) {
                TableDescriptor tableDescriptor = TableDescriptor.fromSchemaCrawlerTable(table, identifiers);
                result.getTables().put(tableDescriptor.getName(), tableDescriptor);

                List<ColumnDescriptor> columns = new ArrayList<>();
                for (Column column : table.getColumns()) {
                    columns.add(ColumnDescriptor.fromSchemaCrawlerColumn(column, identifiers));
                }
                // The column list is stored under the same key as its table.
                result.getColumns().put(tableDescriptor.getName(), columns);

                // Only imported foreign keys are read, so each key is listed once, under its
                // referencing table.
                if (crawlForeignKeys) {
                    for (schemacrawler.schema.ForeignKey fk : table.getImportedForeignKeys()) {
                        result.getForeignKeys().add(ForeignKey.fromDescriptor(fk, identifiers));
                    }
                }

                if (crawlConstraints) {
                    for (TableConstraint constraint : table.getTableConstraints()) {
                        // Only primary key and unique constraints become UniqueConstraint;
                        // constraints of any other type are dropped.
                        if (constraint.getConstraintType() == TableConstraintType.primary_key
                                || constraint.getConstraintType() == TableConstraintType.unique) {
                            result.getUniqueConstraints().add(UniqueConstraint.fromDescriptor(constraint, identifiers));
                        }
                    }
                }
            }
            return result;
        } finally {
            // The connection is given back even when the crawl throws, so a failure does not keep
            // it borrowed.
            cnxProvider.giveBack(cnx);
        }
    }

    /**
     * SchemaCrawler reads primary keys and unique constraints as table constraints only through SQL on the
     * information schema, which it lacks for most databases: give it the standard INFORMATION_SCHEMA queries.
     */
    private static DatabaseSpecificOverrideOptions overrideOptions(Connection cnx) throws SQLException {
        // Databases without catalogs in table definitions get a NULL catalog column instead of
        // TC.CONSTRAINT_CATALOG.
        String catalog = cnx.getMetaData().supportsCatalogsInTableDefinitions() ? "TC.CONSTRAINT_CATALOG" : "NULL";
        String from = " FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS TC";
        String where = " WHERE TC.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE')";

        DatabaseSpecificOverrideOptionsBuilder builder = new DatabaseSpecificOverrideOptionsBuilder();
        // Both queries share the FROM and WHERE parts, so the constraint list and its columns
        // cover the same PRIMARY KEY and UNIQUE constraints. The column query joins
        // KEY_COLUMN_USAGE on catalog, schema, constraint and table name, giving one row per key
        // column with its ORDINAL_POSITION. Each constraint is reported as neither deferrable nor
        // initially deferred.
        builder.withInformationSchemaViews()
                .withTableConstraintsSql("SELECT " + catalog + " AS CONSTRAINT_CATALOG, TC.CONSTRAINT_SCHEMA, TC.CONSTRAINT_NAME,"
                        + " TC.TABLE_NAME, TC.CONSTRAINT_TYPE, 'NO' AS IS_DEFERRABLE, 'NO' AS INITIALLY_DEFERRED"
                        + from + where)
                .withTableConstraintsColumnsSql("SELECT " + catalog + " AS CONSTRAINT_CATALOG, TC.CONSTRAINT_SCHEMA, TC.CONSTRAINT_NAME,"
                        + " TC.TABLE_NAME, KCU.COLUMN_NAME, KCU.ORDINAL_POSITION"
                        + from + " JOIN INFORMATION_SCHEMA.KEY_COLUMN_USAGE KCU"
                        + " ON KCU.CONSTRAINT_CATALOG = TC.CONSTRAINT_CATALOG AND KCU.CONSTRAINT_SCHEMA = TC.CONSTRAINT_SCHEMA"
                        + " AND KCU.CONSTRAINT_NAME = TC.CONSTRAINT_NAME AND KCU.TABLE_NAME = TC.TABLE_NAME"
                        + where);
        return builder.toOptions();
    }
}
