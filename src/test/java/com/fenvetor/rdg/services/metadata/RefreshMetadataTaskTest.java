/*
 * Checks what reading the schema puts into a project, and what a later read does after a column is
 * dropped. The schema has a department table with a unique code, an employee table with a foreign
 * key to it, and a view over both. TestEnv.refreshedProject reads it into a new project, and the
 * test checks tables, column types and sizes, nullability, primary keys, the foreign key and the
 * unique constraints. It then drops a column and runs RefreshMetadataTask again on the same
 * project, which must keep that column and mark it stale.
 */
package com.fenvetor.rdg.services.metadata;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.metadata.ColumnDescriptor;
import com.fenvetor.rdg.model.project.ForeignKey;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.AppController;

import java.sql.Types;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RefreshMetadataTaskTest {

    @BeforeAll
    static void start() throws Exception {
        TestEnv.startHeadless();
    }

    /** New project on a connection, then "Refresh" (tables, foreign keys, constraints), as the Relations page asks. */
    @Test
    void refreshReadsSchemaAndMarksDroppedColumnStale() throws Exception {
        // The view is included to show that views are listed among the tables and flagged as
        // views.
        String url = TestEnv.schema("refreshmetadatatasktest",
                "create table dept (id integer primary key, code varchar(10) not null unique, name varchar(40))",
                "create table emp (id integer primary key, dept_id integer not null references dept(id), note text)",
                "create view emp_view as select e.id, d.name from emp e join dept d on d.id = e.dept_id");
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.refreshedProject(url); // as "Connect" makes it, then "Refresh" of the Relations page

        // The names are sorted, so the order in which the project lists tables does not matter.
        assertEquals(List.of("dept", "emp", "emp_view"), project.getTables().stream().map(TableModel::getName).sorted().collect(Collectors.toList()));
        assertTrue(project.getTableCatalog().getItem("emp_view").getDescriptor().isView());
        TableModel dept = project.getTableCatalog().getItem("dept");
        ColumnDescriptor id = dept.getColumnMap().get("id").getDescriptor();
        ColumnDescriptor code = dept.getColumnMap().get("code").getDescriptor();
        ColumnDescriptor name = dept.getColumnMap().get("name").getDescriptor();
        // Column types are java.sql.Types codes. varchar(10) gives VARCHAR with size 10.
        assertEquals(Types.INTEGER, id.getType());
        assertEquals(Types.VARCHAR, code.getType());
        assertEquals(10, code.getSize());
        assertTrue(id.isPrimaryKey());
        assertFalse(code.isPrimaryKey());
        // The "not null" column reads as NO_NULLS, and name, which has no constraint, reads as
        // NULL.
        assertEquals(ColumnDescriptor.Nullability.NO_NULLS, code.getNullable());
        assertEquals(ColumnDescriptor.Nullability.NULL, name.getNullable());

        assertEquals(1, project.getForeignKeys().size());
        ForeignKey fk = project.getForeignKeys().get(0);
        // A foreign key read from the database is marked physical.
        assertTrue(fk.getPhysical());
        assertEquals("emp [dept_id] -> dept [id]", fk.getForeignTable() + " " + fk.getForeignColumns() + " -> " + fk.getPrimaryTable() + " " + fk.getPrimaryColumns());
        // There are three constraints: the two primary keys plus the unique code. The view
        // contributes none.
        assertEquals(List.of("dept PK [id]", "dept UNIQUE_CONSTRAINT [code]", "emp PK [id]"), project.getUniqueConstraints().stream()
                .map(uk -> uk.getTable() + " " + uk.getType().getId() + " " + uk.getColumns())
                .sorted().collect(Collectors.toList()));

        // second refresh after a column is dropped: the column stays, marked stale
        TestEnv.sql(url, "alter table emp drop column note");
        // The second refresh runs on the test thread against the same project object, so it
        // updates the existing models.
        new RefreshMetadataTask(controller.createFjdbcSql(), project, true, true).call();
        TestEnv.fxFlush();

        TableModel emp = project.getTableCatalog().getItem("emp");
        // The dropped column stays in the column map, marked stale, while a column that still
        // exists is not stale.
        assertTrue(emp.getColumnMap().get("note").isStale());
        assertFalse(emp.getColumnMap().get("dept_id").isStale());
        // The table itself still exists, so it is not stale.
        assertFalse(emp.isStale());
        // Dropping the note column leaves the constraint count at 3.
        assertEquals(3, project.getUniqueConstraints().size());
    }
}
