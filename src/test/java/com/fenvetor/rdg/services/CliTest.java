/*
 * Runs the rdgconsole entry point Cli as a separate java process for each call, and checks its
 * exit code, its output and what it wrote to the database. makeProject builds a two-table project
 * over a fresh schema once. It saves the project as project.json in the user app directory and
 * saves the settings there too. The rdgconsole helper then starts the child with this JVM's
 * options and class path, points rdg.userAppDir at that same directory, feeds it the given input
 * and collects stdout and stderr into one file. The tests end by querying the shared schema
 * directly.
 */
package com.fenvetor.rdg.services;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvetor.rdg.TestEnv;
import com.fenvetor.rdg.model.project.MethodType;
import com.fenvetor.rdg.model.project.ProjectModel;
import com.fenvetor.rdg.model.project.TableModel;
import com.fenvetor.rdg.services.projectfile.ProjectSerializer;

import java.io.Writer;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** rdgconsole: Cli.main in a JVM of its own (it ends JavaFX and the JVM), set up as the launcher does. */
class CliTest {
    /**
     * URL of the shared schema. The tests query it to see what the child process wrote.
     */
    private static String url;
    /**
     * Taken from this JVM's rdg.userAppDir property, which must be set, and passed on to the child
     * so both read the same settings and project file.
     */
    private static Path userDir;
    private static Path projectFile;

    /** A project made as "Connect" makes it (new project + refresh metadata), saved, and the driver jar in the settings. */
    @BeforeAll
    static void makeProject() throws Exception {
        TestEnv.startHeadless();
        // pet.owner_id is not null and references person, so a fill must insert persons before
        // pets.
        url = TestEnv.schema("clitest",
                "create table person (id integer primary key, name varchar(40) not null)",
                "create table pet (id integer primary key, owner_id integer not null references person(id))");
        AppController controller = AppController.instance();
        ProjectModel project = TestEnv.refreshedProject(url); // as "Connect" makes it, then "Refresh" of the Relations page
        // Tables page: enable the tables, pick the columns' methods (pet.owner_id follows its foreign key)
        TableModel person = project.getTableCatalog().getItem("person");
        TableModel pet = project.getTableCatalog().getItem("pet");
        // Only enabled tables are filled.
        person.setEnabled(true);
        pet.setEnabled(true);
        TestEnv.generator(project, person, "id", MethodType.SEQUENCE_NUMERIC);
        TestEnv.generator(project, person, "name", MethodType.PERSON_FIRST_NAME);
        TestEnv.generator(project, pet, "id", MethodType.SEQUENCE_NUMERIC);
        // Path.of throws NullPointerException if the property is not set in this JVM.
        userDir = Path.of(System.getProperty("rdg.userAppDir"));
        projectFile = userDir.resolve("project.json");
        try (Writer writer = Files.newBufferedWriter(projectFile)) {
            // The serializer gets the drivers from the settings, and the same settings are saved
            // below for the child to read.
            new ProjectSerializer(controller.getModel().getSettings().getDrivers()).serialize(project, writer);
        }
        controller.saveSettings(); // settings.json of the user dir, with the driver jar added as "Add driver" does
    }


    /**
     * Holds the child's exit code and its combined stdout and stderr.
     */
    private record Run(int exitCode, String out) {
    }

    /** Runs rdgconsole with the arguments and the input; returns its exit code and its output (stdout and stderr). */
    private static Run rdgconsole(String input, String... args) throws Exception {
        // Uses the java binary of the running runtime, so the child runs on the same Java.
        List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString()));
        // Copies this JVM's own options, such as -D properties, to the child.
        cmd.addAll(ManagementFactory.getRuntimeMXBean().getInputArguments());
        // Cli.main is started directly from the test class path, with the user app directory that
        // makeProject wrote to.
        cmd.addAll(List.of("-Drdg.userAppDir=" + userDir, "-Drdg.appDir=.", "-Drdg.headless=true",
                "-cp", System.getProperty("java.class.path"), Cli.class.getName()));
        // Whatever follows the class name reaches Cli.main as its arguments.
        cmd.addAll(List.of(args));
        // Output goes to a file rather than a pipe, so the child never blocks on a full pipe while
        // the test is waiting.
        Path out = Files.createTempFile(userDir, "rdgconsole", ".txt");
        // stderr is merged into stdout, so error messages show up in Run.out.
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(out.toFile()).start();
        // Closing stdin after writing ends the input. With "" the child sees end of input at once
        // instead of waiting.
        try (var stdin = process.getOutputStream()) {
            stdin.write(input.getBytes());
        }
        // A child that hangs is killed after 120 seconds. The assertion below then fails with
        // whatever output it produced.
        boolean ended = process.waitFor(120, TimeUnit.SECONDS);
        if (!ended) {
            process.destroyForcibly();
        }
        assertTrue(ended, Files.readString(out));
        // exitValue is safe to read here because the assertion above only passes once the process
        // has ended.
        return new Run(process.exitValue(), Files.readString(out));
    }

    @Test
    void fill() throws Exception {
        // The password is written with a trailing line break.
        Path passwordFile = Files.writeString(userDir.resolve("password.txt"), "rdg\n");  // as echo writes it
        // This run passes -y and gives no input, yet it still completes, unlike the run without
        // -y, which prompts.
        Run run = rdgconsole("", "-y", "-p", passwordFile.toString(), projectFile.toString(), "fill");
        assertEquals(0, run.exitCode(), run.out());
        assertTrue(run.out().contains("Completed successfully"), run.out());
        // makeProject sets no target row count, so 10 is the count the project's defaults give.
        assertEquals(List.of("10"), TestEnv.query(url, "select count(*) from person"), run.out());
        // Every pet row joins a person row, so each generated owner_id is an id the fill inserted.
        assertEquals(List.of("10"), TestEnv.query(url, "select count(*) from pet p join person o on o.id = p.owner_id"));
    }

    @Test
    void sql() throws Exception {
        // A statement that changes data reports its count of rows.
        Run run = rdgconsole("", projectFile.toString(), "sql", "insert into person values (-1, 'Ann')");
        assertTrue(run.out().contains("1 row updated."), run.out());
        // The negative id keeps the inserted row apart from the filled rows, which this filter
        // leaves out.
        run = rdgconsole("", projectFile.toString(), "sql", "select id, name from person where id < 0");
        // Query results come back as CSV: a header line, then one line per row.
        assertTrue(run.out().contains("id,name\n-1,Ann\n"), run.out());
    }

    @Test
    void usageMissingFileAndRefusedConfirmation() throws Exception {
        // -h prints the usage and exits with 0.
        Run help = rdgconsole("", "-h");
        assertEquals(0, help.exitCode(), help.out());
        assertTrue(help.out().contains("rdgconsole [OPTIONS] <project_file> sql <command>"), help.out());
        // A project file with no command is an error, which gives exit code 1.
        assertEquals(1, rdgconsole("", projectFile.toString()).exitCode());
        Run missing = rdgconsole("", userDir.resolve("missing.json").toString(), "fill");
        assertEquals(1, missing.exitCode());
        assertTrue(missing.out().contains("File does not exist: "), missing.out());
        // The count is taken before the refused run, so the check holds whatever earlier runs left
        // in the table.
        List<String> before = TestEnv.query(url, "select count(*) from person");
        // Answering "n" to the confirmation prompt must stop the fill before it writes anything.
        Run no = rdgconsole("n\n", projectFile.toString(), "fill");
        assertTrue(no.out().contains("Fill the database? (y/n)") && !no.out().contains("Completed successfully"), no.out());
        assertEquals(before, TestEnv.query(url, "select count(*) from person"));
    }
}
