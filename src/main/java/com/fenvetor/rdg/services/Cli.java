/*
 * Command-line entry point that opens a project file, settles the database password, and then
 * either fills the database or runs one SQL statement. main follows a fixed order: parse arguments
 * (exiting on help or bad input), start the JavaFX toolkit, open the project named by the first
 * positional argument, check the license, set the password, then dispatch on the second positional
 * argument. The parsed CommandLine is kept in a field that every later step reads, so parseArgs
 * has to run first. Prompts, messages and query output all go to standard error.
 */
package com.fenvetor.rdg.services;

import com.fenvetor.rdg.model.AppModel;
import com.fenvetor.rdg.model.cnx.ConnectionInfo;
import com.fenvetor.rdg.services.csv.CsvWriter;
import com.fenvetor.rdg.services.fill.FillDbTask;
import com.fenvetor.rdg.services.licensefile.License;
import com.github.fjdbc.ConnectionProvider;
import com.github.fjdbc.sql.SqlBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.io.FileUtils;

public class Cli {
    private static final String OPT_PASSWORD_FILE_SHORT = "p";
    private static final String OPT_PASSWORD_FILE_LONG = "password-file";
    private static final String OPT_ASSUMEYES_SHORT = "y";
    private static final String OPT_ASSUMEYES_LONG = "assumeyes";
    private static final String OPT_HELP_SHORT = "h";
    private static final String OPT_HELP_LONG = "help";

    /**
     * Assigned by parseArgs and null until then, so every method that reads options or positional
     * arguments depends on parseArgs having run.
     */
    private CommandLine cmd;
    private final Options cliOptions;

    public Cli() {
        this.cliOptions = new Options();
        cliOptions.addOption(OPT_HELP_SHORT, OPT_HELP_LONG, false, "Display help message.");
        cliOptions.addOption(OPT_PASSWORD_FILE_SHORT, OPT_PASSWORD_FILE_LONG, true, "Path to a file containing the database password (UTF-8 text file). This is only required when the password is not stored in the project file.");
        cliOptions.addOption(OPT_ASSUMEYES_SHORT, OPT_ASSUMEYES_LONG, false, "Assume yes: do not request confirmation before executing commands.");
    }

    /**
     * Both accessors go through the AppController singleton, so they see whichever project
     * openProject loaded into it.
     */
    public AppModel model() {
        return AppController.instance().getModel();
    }

    public AppController controller() {
        return AppController.instance();
    }

    /**
     * Write a given {@link ResultSet} to CSV on a {@link Writer}, with a header row of column names.
     *
     * @param rs a JDBC {@code ResultSet} to write.
     * @param writer a {@code Writer} to write the CSV content to.
     * @param delimiter a field separator, e.g. {@code ','}.
     * @throws SQLException if reading the {@code ResultSet} throws.
     * @throws IOException if writing to the CSV payload throws.
     */
    public void writeResultSetToCsv(ResultSet rs, Writer writer, char delimiter) throws SQLException, IOException {
        CsvWriter csvWriter = new CsvWriter(writer, delimiter);

        ResultSetMetaData metaData = rs.getMetaData();
        int nCols = metaData.getColumnCount();

        // Write header
        List<String> columnNames = new ArrayList<>(nCols);
        // JDBC columns are 1-based, so index i reads column i + 1; for three columns the loop
        // reads columns 1, 2 and 3.
        for (int i = 0; i < nCols; i++) {
            String columnName = metaData.getColumnName(i + 1);
            columnNames.add(columnName);
        }
        csvWriter.writeRow(columnNames.toArray(new String[] {}));

        // Write rows
        while (rs.next()) {
            List<String> objs = new ArrayList<>(nCols);
            for (int i = 0; i < nCols; i++) {

                String valueStr;
                int colType = metaData.getColumnType(i + 1);
                // Timestamp.toString always uses the JDBC escape form yyyy-mm-dd
                // hh:mm:ss.fffffffff, so the text does not depend on the default locale.
                if (colType == Types.TIMESTAMP) {
                    // Avoid localization.
                    Timestamp o = rs.getTimestamp(i + 1);
                    valueStr = o == null ? null : o.toString();
                } else {
                    Object o = rs.getObject(i + 1);
                    valueStr = o == null ? null : o.toString();
                }
                // An SQL NULL stays a Java null in the row array; CsvWriter decides how it is
                // written.
                objs.add(valueStr);
            }
            csvWriter.writeRow(objs.toArray(new String[] {}));
        }

        // runCommandSql neither flushes nor closes the OutputStreamWriter it passes in, so this
        // final flush is what pushes the rows out.
        csvWriter.flush();
    }
    /**
     * The task is built before the prompt so the summary lists the execution steps it will run. It
     * is only called after the user confirms or the assume-yes option is set.
     */
    private void runCommandFill() throws Exception {
        SqlBuilder dsl = controller().createFjdbcSql();
        ConnectionInfo cnx = model().getProject().getConnectionInfo();

        FillDbTask task = model().getProject().createFillDbTask(dsl, null, true);

        StringBuilder msg = new StringBuilder();
        msg.append(String.format("Database: %s (%s)\n", cnx.getName(), cnx.getDriver().getName()));
        msg.append(String.format("Database URL: %s\n", cnx.getJdbcUrl()));
        msg.append("Execution steps:\n");
        for (String s : task.getExecutionSteps()) {
            msg.append("  - ").append(s).append("\n");
        }
        msg.append("\n");
        System.err.println(msg.toString());

        if (!askConfirmation("Fill the database? (y/n) ")) {
            return;
        }

        task.call();
        System.err.println("Completed successfully");
    }

    /**
     * Runs one statement on a borrowed connection. If it yields a result set, the rows are printed
     * as comma-separated CSV on standard error. Otherwise the change is committed and the update
     * count is reported: 1 prints "1 row updated." and 0 prints "0 rows updated.".
     */
    private void runCommandSql(String sql) throws Exception, SQLException, IOException {
        SqlBuilder dsl = controller().createFjdbcSql();

        ConnectionProvider cnxProvider = dsl.getConnectionProvider();
        // Declared outside the try so the finally block can return the connection to the provider
        // on every path, including when the statement throws.
        Connection cnx = null;
        try {
            cnx = cnxProvider.borrow();
            Statement st = cnx.createStatement();
            st.execute(sql);

            ResultSet rs = st.getResultSet();

            if (rs != null) {
                writeResultSetToCsv(rs, new OutputStreamWriter(System.err), ',');
            } else {
                // A commit is issued only for statements without a result set.
                cnxProvider.commit(cnx);
                System.err.println(st.getUpdateCount() + (st.getUpdateCount() == 1 ? " row updated." : " rows updated."));
            }
        } finally {
            cnxProvider.giveBack(cnx);
        }
    }

    /**
     * Prints the synopsis and option list to standard error and then terminates the JVM with the
     * given code, so callers never continue past it. Help uses 0 and bad input uses 1.
     */
    public void usage(int exitCode) {
        HelpFormatter formatter = new HelpFormatter();
        StringBuilder msg = new StringBuilder();

        msg.append("rdgconsole [OPTIONS] <project_file> fill\n");
        msg.append("       rdgconsole [OPTIONS] <project_file> sql <command>\n");
        msg.append("\n");
        msg.append("Where <project_file> is the path to your Relational Data Generator project file.\n");
        msg.append("\n");
        msg.append("Commands:\n");
        msg.append(" fill             Fill the database according to the project file definitions.\n");
        msg.append(" sql <command>    Execute an arbitrary SQL command against the database.\n");
        msg.append("\n");

        msg.append("Options:\n");

        final int lineWidth = 100;
        // The hand-built text is passed as the syntax line with autoUsage off, so Commons CLI
        // prints it as given, followed by the options with 1 space of left padding and 4 before
        // each description. The PrintWriter flushes on each println, which gets the text out
        // before System.exit.
        formatter.printHelp(new PrintWriter(System.err, true), lineWidth, msg.toString(), "", cliOptions, 1, 4, "", false);

        System.exit(exitCode);
    }

    public void parseArgs(String[] args) {
        try {
            CommandLineParser parser = new DefaultParser();
            cmd = parser.parse(cliOptions, args);

            // Help takes priority over everything else: usage exits before the positional count is
            // checked.
            if (cmd.hasOption(OPT_HELP_SHORT)) {
                usage(0);
            }

            // One positional argument: project file. Then the command.
            if (cmd.getArgs().length < 2) {
                usage(1);
            }
        } catch (ParseException e) {
            System.err.println(e.getLocalizedMessage());
            System.err.println();
            usage(1);
        }
    }

    /**
     * A password file given with -p always overrides the project's password. Otherwise the user is
     * prompted only when the project holds no password and is not set to save one. In every other
     * case the loaded connection settings are left unchanged.
     */
    private void setDbPassword() throws IOException {
        ConnectionInfo cnx = controller().getModel().getProject().getConnectionInfo();

        if (cmd.hasOption(OPT_PASSWORD_FILE_SHORT)) {
            String passwordFile = cmd.getOptionValue(OPT_PASSWORD_FILE_SHORT);
            String password = FileUtils.readFileToString(new File(passwordFile), StandardCharsets.UTF_8);
            // Strips only a trailing run of CR and LF characters, so "secret\r\n" becomes
            // "secret". Leading or trailing spaces are kept.
            password = password.replaceAll("[\\r\\n]+$", "");
            cnx.setPassword(password);
        } else if (cnx.getPassword() == null && !cnx.isSavePassword()) {
            // System.console() is null when the streams are redirected. The fallback then reads a
            // plain line from standard input without masking it.
            if (System.console() != null) {
                char[] passwordChars = System.console().readPassword("Database password: ");
                cnx.setPassword(String.valueOf(passwordChars));
            } else {
                System.err.print("Database password: ");
                Scanner scanner = new Scanner(System.in);
                String password = scanner.nextLine();
                cnx.setPassword(password);
            }
        }
    }

    /**
     * Dispatches on the second positional argument, case-insensitively, so "SQL" and "sql" match.
     * parseArgs already guaranteed at least two arguments. sql needs a third one holding the
     * statement, as in "proj sql 'select 1'", and any other command prints usage and exits with 1.
     */
    private void runCommand() throws Exception {
        String[] positionalArgs = cmd.getArgs();
        String command = positionalArgs[1].toLowerCase();

        if (command.equals("fill")) {
            runCommandFill();
        } else if (command.equals("sql")) {
            if (positionalArgs.length < 3) {
                usage(1);
            }
            String sql = positionalArgs[2];
            runCommandSql(sql);
        } else {
            usage(1);
        }
    }

    /**
     * Ask the user the yes/no question {@code prompt} until they answer yes or no.
     *
     * @param prompt the question to print.
     * @return true if the user answers yes (or the assume-yes option is set), false if they answer no.
     */
    private boolean askConfirmation(String prompt) {
        if (cmd.hasOption(OPT_ASSUMEYES_SHORT)) {
            return true;
        }

        // Repeats the prompt until the answer is y, yes, n or no in any case; any other answer,
        // including an empty line, asks again.
        do {
            System.err.print(prompt);
            Scanner scanner = new Scanner(System.in);
            String res = scanner.nextLine();

            if (res == null) {
                continue;
            }

            if (res.equalsIgnoreCase("y") || res.equalsIgnoreCase("yes")) {
                return true;
            } else if (res.equalsIgnoreCase("n") || res.equalsIgnoreCase("no")) {
                return false;
            }
        } while (true);
    }

    private static boolean CHECK_LICENSE = false;

    private void checkLicense() {
        if (!CHECK_LICENSE) {
            return;
        }
        License license = controller().getLicenseChecker().checkLicense();
        controller().getModel().setLicense(license);

        if (!license.isValid()) {
            die("Unregistered product! Please execute the Relational Data Generator GUI and enter a valid license key.");
        }
    }

    /**
     * Validates the first positional argument before handing it to the controller. A missing path
     * raises FileNotFoundException and an existing non-file, such as a directory, raises
     * IllegalStateException; both messages carry the absolute path.
     */
    private void openProject() throws FileNotFoundException {
        String projectFilePath = cmd.getArgs()[0];
        File projectFile = new File(projectFilePath);
        if (!projectFile.exists()) {
            throw new FileNotFoundException("File does not exist: " + projectFile.getAbsolutePath());
        }
        if (!projectFile.isFile()) {
            throw new IllegalStateException("Not a normal file: " + projectFile.getAbsolutePath());
        }
        controller().openProject(projectFilePath);
    }

    /**
     * parseArgs runs before the try, so help and usage exits happen before JavaFX starts. new
     * JFXPanel() initialises the JavaFX toolkit as a side effect, and Platform.exit in finally
     * shuts it down even when a step throws. openProject must come before setDbPassword, which
     * reads and updates the loaded project's connection info.
     */
    public static void main(String[] args) throws Exception {
        Cli cli = new Cli();
        cli.parseArgs(args);

        try {
            new JFXPanel();

            cli.openProject();
            cli.checkLicense();

            cli.setDbPassword();

            cli.runCommand();
        } finally {
            Platform.exit();
        }
    }

    /**
     * Stops the JavaFX toolkit itself, because System.exit never returns and main's finally block
     * does not run.
     */
    private void die(String msg) {
        System.err.println(msg);
        Platform.exit();
        System.exit(1);
    }
}
