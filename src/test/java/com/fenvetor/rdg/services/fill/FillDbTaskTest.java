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
        fk.setMinCardinality(1);
        fk.setMaxCardinality(3);

        FillDbTask task = controller.createFillDbTask(null, true);
        task.call();

        assertEquals(List.of("5,5,2"), TestEnv.query(url, "select count(*), count(distinct code), min(id) from parent"));
        assertEquals(List.of("12"), TestEnv.query(url, "select count(*) from child c join parent p on p.id = c.parent_id"));
        assertEquals(List.of("5,1,3"), TestEnv.query(url,
                "select count(*), min(n), max(n) from (select count(c.id) n from parent p left join child c on c.parent_id = p.id group by p.id) x"));

        FillDbReport report = task.getReport();
        assertEquals(FillDbReport.Status.OK_WITH_ERRORS, report.getStatus());
        FillDbReport.TableReport parentReport = report.getTableReport("parent");
        assertEquals(1, parentReport.getRowsInError());
        assertEquals(5, parentReport.getRowsOk());
        assertTrue(parentReport.getErrors().get(0).getMessage().contains("parent_id_check"), parentReport.getErrors().get(0).getMessage());
        assertEquals(0, report.getTableReport("child").getRowsInError());
    }
}
