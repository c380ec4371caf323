/*
 * Checks that a DownloadTask copies a file: URL byte for byte into the output file. The 20,000
 * bytes come from Random with a fixed seed, so every run uses the same content.
 */
package com.fenvetor.rdg.services;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.fenvetor.rdg.TestEnv;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DownloadServiceTest {

    @Test
    void downloadWritesTheSameBytes(@TempDir Path dir) throws Exception {
        TestEnv.start();  // the task reports its progress on the JavaFX thread
        byte[] content = new byte[20_000];  // more than one buffer
        new Random(7).nextBytes(content);
        Path source = Files.write(dir.resolve("driver.jar"), content);
        File output = dir.resolve("drivers-driver.jar").toFile();

        DownloadService.DownloadTask task = new DownloadService().createDownloadTask();
        task.setUrl(source.toUri().toString());
        task.setOutput(output);
        new Thread(task, "downloadDriver").start();
        // The task runs on a plain thread. get blocks until it ends, rethrows its failure wrapped
        // in an ExecutionException, and throws TimeoutException after 60 seconds.
        task.get(60, TimeUnit.SECONDS);

        assertArrayEquals(content, Files.readAllBytes(output.toPath()));
    }
}
