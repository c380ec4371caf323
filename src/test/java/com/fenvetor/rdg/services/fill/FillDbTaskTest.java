package com.fenvetor.rdg.services.fill;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.methods.MethodStringFromRegex;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FillDbTaskTest {

    @BeforeAll
    static void start() throws Exception {
        TestEnv.startHeadless();
    }

    /**
     * Parent (6 rows, the first one (id 1) refused by a CHECK, code unique among 9 possible values) and child (12 rows, 1..3 per
     * parent): the refused row goes to the report and the fill goes on.
     */
    @Test
    void fillsParentAndChildKeepingKeysAndReportingRefusedRow() throws Exception {
        // The CHECK refuses id 1, the first value of the id sequence. [A-C]{2} gives 3 x 3 = 9
        // codes, enough for 6 distinct ones.
        String url = TestEnv.schema("filldbtasktest",
                "create table parent (id integer primary key check (id > 1), code varchar(2) not null unique)",
                "create table child (id integer primary key, parent_id integer not null references parent(id), name varchar(40))");
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.refreshedProject(url); // as "Connect" makes it, then "Refresh" of the Relations page

        // Tables page: enable, row counts, generators; Relations page: cardinality
        TableModel parent = project.getTableCatalog().getItem("parent");
        TableModel child = project.getTableCatalog().getItem("child");
        parent.setEnabled(true);
        parent.setTargetRowCount(6);
        child.setEnabled(true);
        child.setTargetRowCount(12);
        TestEnv.generator(project, parent, "id", MethodType.SEQUENCE_NUMERIC);
        ((MethodStringFromRegex) TestEnv.generator(project, parent, "code", MethodType.STRING_FROM_REGEX).getMethod()).setRegex("[A-C]{2}");
        TestEnv.generator(project, child, "id", MethodType.SEQUENCE_NUMERIC);
        TestEnv.generator(project, child, "name", MethodType.PERSON_FIRST_NAME);
        ForeignKey fk = project.getForeignKeys().get(0);
        // Each parent gets 1 to 3 children; 12 children over 5 parents lies within the 5 to 15
        // this allows.
        fk.setMinCardinality(1);
        fk.setMaxCardinality(3);

        // null selects all tables; true takes their dependencies too.
        FillDbTask task = controller.createFillDbTask(null, true);
        // Runs on the test thread, so the rows are there once call returns.
        task.call();

        // The refused row is not retried with another id: 5 rows, 5 codes, ids from 2.
        assertEquals(List.of("5,5,2"), TestEnv.query(url, "select count(*), count(distinct code), min(id) from parent"));
        // All 12 children join a parent, so none points at the refused row.
        assertEquals(List.of("12"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
        // All 5 parents appear, and each has between 1 and 3 children.
        assertEquals(List.of("5,1,3"), TestEnv.query(url,
                "select count(*), min(n), max(n) from (select count(c.id) n from parent p left join child c on c.parent_id = p.id group by p.id) x"));

        FillDbReport report = task.getReport();
        assertEquals(FillDbReport.Status.OK_WITH_ERRORS, report.getStatus());
        FillDbReport.TableReport parentReport = report.getTableReport("parent");
        assertEquals(1, parentReport.getRowsInError());
        assertEquals(5, parentReport.getRowsOk());
        // The database's error names the constraint.
        assertTrue(parentReport.getErrors().get(0).getMessage().contains("parent_id_check"), parentReport.getErrors().get(0).getMessage());
        assertEquals(0, report.getTableReport("child").getRowsInError());
    }

    /**
     * Cycles of foreign keys: node refers to itself (a key of the database, checked at commit), a and b refer to each
     * other (relations of the project only, as "Create new relation" makes them). Their rows are computed before they
     * are inserted, and every key ends pointing at a row that the fill inserted.
     */
    @Test
    void fillsCyclesOfForeignKeys() throws Exception {
        // node's key is checked only at commit, so a row may point at one inserted later; a and b
        // have no key in the database.
        String url = TestEnv.schema("filldbtaskcycle",
                "create table node (id integer primary key, parent_id integer references node(id) deferrable initially deferred)",
                "create table a (id integer primary key, b_id integer not null)",
                "create table b (id integer primary key, a_id integer not null)");
        ProjectModel project = TestEnv.refreshedProject(url);
        for (TableModel table : project.getTables()) {
            table.setEnabled(true);
            table.setTargetRowCount(8);
            TestEnv.generator(project, table, "id", MethodType.SEQUENCE_NUMERIC);
        }
        relation(project, "a", "b_id", "b");
        relation(project, "b", "a_id", "a");
        project.linkReferencesToModel(); // their columns take the key's values, as once the project is reopened

        FillDbTask task = AppController.instance().createFillDbTask(null, true);
        // Three tables, each with a delete step and an insert step.
        assertEquals(6, task.getExecutionSteps().size()); // rdgconsole shows the steps, then fills with the same task
        task.call();

        assertEquals(FillDbReport.Status.OK, task.getReport().getStatus());
        // count(p.id) equals count(*): every parent_id matches a node, and none is null.
        assertEquals(List.of("8,8"), TestEnv.query(url, "select count(*), count(p.id) from node n left join node p on p.id = n.parent_id"));
        assertEquals(List.of("8,8,8,8"), TestEnv.query(url, "select (select count(*) from a), (select count(*) from a join b on b.id = a.b_id),"
                + " (select count(*) from b), (select count(*) from b join a on a.id = b.a_id)"));
    }

    private static void relation(ProjectModel project, String table, String column, String primaryTable) {
        // A relation of the project only; the database is not changed.
        ForeignKey fk = project.getFkCatalog().create("Unnamed", false);
        fk.setForeignTable(table);
        fk.getForeignColumns().add(column);
        fk.setPrimaryTable(primaryTable);
        fk.getPrimaryColumns().add("id");
    }

    /**
     * A fill of the selected table only keeps the rows of the table it refers to and points at them; with its
     * dependencies, the referenced table is emptied and filled first if it is enabled, kept if not. The steps are the
     * text that the confirmation and rdgconsole show.
     */
    @Test
    void fillsSelectedTableWithOrWithoutItsDependencies() throws Exception {
        // Rows that the fill does not make, ids 101 to 103.
        String url = TestEnv.schema("filldbtaskselected",
                "create table parent (id integer primary key)",
                "insert into parent values (101), (102), (103)",
                "create table child (id integer primary key, parent_id integer not null references parent(id))");
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.refreshedProject(url);
        TableModel parent = project.getTableCatalog().getItem("parent");
        TableModel child = project.getTableCatalog().getItem("child");
        parent.setEnabled(true);
        parent.setTargetRowCount(4);
        child.setEnabled(true);
        child.setTargetRowCount(6);
        TestEnv.generator(project, parent, "id", MethodType.SEQUENCE_NUMERIC);
        TestEnv.generator(project, child, "id", MethodType.SEQUENCE_NUMERIC);
        List<String> childOnly = List.of("Delete all data from 'child'", "Insert data into 'child' (6 rows)");

        FillDbTask selectedOnly = controller.createFillDbTask(Set.of(child), false);
        // Only the child is emptied and refilled; parent is not touched.
        assertEquals(childOnly, selectedOnly.getExecutionSteps());
        selectedOnly.call();
        // The three old parents remain, and all 6 children point at them.
        assertEquals(List.of("3,6"), TestEnv.query(url, "select (select count(*) from parent where id > 100), count(*) from child c join parent p on p.id = c.parent_id"));

        // A disabled dependency is kept as it is, which gives the same steps as the child alone.
        parent.setEnabled(false);
        assertEquals(childOnly, controller.createFillDbTask(Set.of(child), true).getExecutionSteps());
        parent.setEnabled(true);
        FillDbTask withDependencies = controller.createFillDbTask(Set.of(child), true);
        // child is emptied before parent, and parent is filled before child.
        assertEquals(List.of("Delete all data from 'child'", "Delete all data from 'parent'", "Insert data into 'parent' (4 rows)",
                "Insert data into 'child' (6 rows)"), withDependencies.getExecutionSteps());
        withDependencies.call();
        // parent now holds only 1 to 4; the old rows are gone, and the 6 children point at new
        // ones.
        assertEquals(List.of("1 2 3 4,6"), TestEnv.query(url, "select (select string_agg(id::text, ' ' order by id) from parent), count(*)"
                + " from child c join parent p on p.id = c.parent_id"));
    }

    /**
     * order_item's key is made of its two foreign keys. Filled alone while orders is empty, it fails as a whole and the
     * report says so; filled with all tables, it gets every row, with distinct pairs, although rows refused as duplicates
     * took picks of the random hats (4 orders x 4 products for 10 rows).
     */
    @Test
    void fillsJunctionTableWithDistinctPairsAndReportsTableThatCannotBeFilled() throws Exception {
        // The key columns have no generators; their values come from the two foreign keys.
        String url = TestEnv.schema("filldbtaskjunction",
                "create table orders (id integer primary key)",
                "create table product (id integer primary key)",
                "create table order_item (order_id integer references orders(id), product_id integer references product(id),"
                        + " qty integer, primary key (order_id, product_id))");
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.refreshedProject(url);
        for (TableModel table : project.getTables()) {
            table.setEnabled(true);
            // 10 of the 4 x 4 = 16 possible pairs.
            table.setTargetRowCount(table.getName().equals("order_item") ? 10 : 4);
        }
        TestEnv.generator(project, project.getTableCatalog().getItem("orders"), "id", MethodType.SEQUENCE_NUMERIC);
        TestEnv.generator(project, project.getTableCatalog().getItem("product"), "id", MethodType.SEQUENCE_NUMERIC);
        TestEnv.generator(project, project.getTableCatalog().getItem("order_item"), "qty", MethodType.SEQUENCE_NUMERIC);

        FillDbTask alone = controller.createFillDbTask(Set.of(project.getTableCatalog().getItem("order_item")), false);
        // orders is still empty, so no row can be made: the status is KO, with 0 of 10 rows
        // loaded.
        alone.call();
        FillDbReport.TableReport failed = alone.getReport().getTableReport("order_item");
        assertEquals(FillDbReport.Status.KO, alone.getReport().getStatus());
        assertEquals(10, failed.getRowsRequested());
        assertEquals(0, failed.getRowsOk()); // "Rows loaded: 0/10"
        assertTrue(failed.getErrors().get(0).getMessage().contains("primary table is empty"), failed.getErrors().get(0).getMessage());

        FillDbTask all = controller.createFillDbTask(null, true);
        all.call();
        assertEquals(FillDbReport.Status.OK, all.getReport().getStatus());
        // There are as many distinct pairs as rows.
        assertEquals(List.of("10,10"), TestEnv.query(url, "select count(*), count(distinct (order_id, product_id)) from order_item"));
    }
}
